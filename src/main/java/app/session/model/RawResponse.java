/*
 * Holds an unparsed JSON string together with a route string.
 */
package app.session.model;

public class RawResponse {
    public String json;
    public String route;
}
