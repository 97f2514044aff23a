// Stand-in for Adjust's log levels.
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only VERBOSE here. The SDK's enum has further levels, such as DEBUG and ERROR.
     */
    VERBOSE
}
