// Stand-in for the AppLovin SDK configuration handed to the init listener; the callers only take it as a type.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
