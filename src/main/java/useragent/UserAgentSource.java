package useragent;

/**
 * Source of the user agent string: the registered libraries as "name/version" pairs.
 */
public interface UserAgentSource {
    /**
     * Returns the whole string, built from every registered library.
     */
    String getUserAgent();
}
