// Stand-in for the AppLovin SDK settings: keeps the verbose-logging switch.
package com.applovin.sdk;

public class AppLovinSdkSettings {

    private boolean verboseLogging = false;

    /**
     * Stored only; nothing here logs.
     */
    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
