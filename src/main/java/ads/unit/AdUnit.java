/*
 * Mutable holder of one ad unit's config fields, filled by AdManager.parseConfig for each entry.
 */
package ads.unit;

public class AdUnit {
    public long startTime;
    public String url = "";
    public String title;
    public String type;
    public String subtype;
    public String extra;
    public String id;
    public String label;
    public long intervalSeconds;
    public int maxShowCount;
}
