/*
 * Immutable holder for one ad placement. Both constructors take a placement id and ad network,
 * while unit id, ad string and priority are optional.
 */
package ads5;

/**
 * Basic implementation of ad placement information data class
 */
public class AdPlacementInfo {

    private String placementId;
    private String adNetwork;
    private String adUnitId;
    private String adString;
    private Integer priority;

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdString() {
        return adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public Integer getPriority() {
        return priority;
    }

    public AdPlacementInfo(String placementId, String adNetwork) {
        // The short form leaves unit id, ad string and priority null, so callers must check
        // getPriority for null before unboxing it.
        this(placementId, adNetwork, null, null, null);
    }

    public AdPlacementInfo(String placementId, String adNetwork, String adUnitId, String adString, Integer priority) {
        this.placementId = placementId;
        this.adNetwork = adNetwork;
        this.adUnitId = adUnitId;
        this.adString = adString;
        this.priority = priority;
    }
}
