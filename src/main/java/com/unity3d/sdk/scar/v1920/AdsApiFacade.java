/*
 * Exposes a flat set of public static entry points, each of which forwards its arguments unchanged
 * to one JsBridge method and returns that method's result, if there is one. No state is kept and
 * no checks are made here, so nulls and every value reach JsBridge exactly as the caller gave
 * them. A few overloads accept double arguments and narrow them to int with a Java cast before
 * delegating, either straight to JsBridge or to the int overload of the same name. Other same-name
 * overloads route to different JsBridge methods, so the argument types a caller picks decide which
 * bridge call runs.
 */
package com.unity3d.sdk.scar.v1920;

import ads.JsBridge;

import java.util.Map;

public class AdsApiFacade {

    public static boolean caInstall(String str) {
        return JsBridge.hasPermissionBool(str);
    }

    public static boolean gbValue(String str, boolean z) {
        return JsBridge.forwardF(str, z);
    }

    public static float gnValue(String str, float f) {
        return JsBridge.forwardC(str, f);
    }

    public static boolean geFunc(String str) {
        return JsBridge.forwardXa(str);
    }

    public static String gsValue(String str, String str2) {
        return JsBridge.queryJ(str, str2);
    }

    public static void rpError(String str) {
        JsBridge.reportError(str);
    }

    public static void opWebPage(String str) {
        JsBridge.postDEvent(str);
    }

    public static boolean hsSpoiledVideoAd(String adUnitId) {
        return JsBridge.hasRewardedVideoCheck(adUnitId);
    }

    public static boolean spinRdIconAd(String adUnitId) {
        return JsBridge.logWbFalse(adUnitId);
    }

    public static void aHeadRequestSpoiledAd(String adUnitId) {
        JsBridge.forwardEi(adUnitId);
    }

    public static boolean hPermission(String str) {
        return JsBridge.checkPermission(str);
    }

    public static void rPermission(String str, int i) {
        JsBridge.postIEvent(str, i);
    }

    /**
     * The one-argument form goes to forwardOa, while the two-argument form further down goes to
     * forwardY, so adding the second string switches the bridge target.
     */
    public static void startBiliAction(String str) {
        JsBridge.forwardOa(str);
    }

    public static void oaInPlay(String str) {
        JsBridge.postK2Event(str);
    }

    public static void lnSuccess(String str, String str2) {
        JsBridge.postIdentity(str, str2);
    }

    public static void uoState(String str) {
        JsBridge.forwardNb(str);
    }

    public static void gmLog(String str) {
        JsBridge.logString(str);
    }

    public static void shSpoilVideoAd(String str) {
        JsBridge.postNEvent(str);
    }

    public static boolean hsInsertScreenAd(String placementId) {
        return JsBridge.isReady(placementId);
    }

    public static void startBiliAction(String str, String str2) {
        JsBridge.forwardY(str, str2);
    }

    public static void csBiliIapPurcahase(String str) {
        JsBridge.forwardYb(str);
    }

    public static void shMediationToggle() {
        JsBridge.showMediationDebugger();
    }

    public static boolean shSpoilAdAtOnce(String str) {
        return JsBridge.showRewardedIfReady(str);
    }

    public static boolean spinInsertScreenReady(String placementId) {
        return JsBridge.isNotSupported(placementId);
    }

    public static void shInsertScreenAd(String str) {
        JsBridge.showInterstitialAd(str);
    }

    public static void paCreate(int i, String str, String str2) {
        JsBridge.forwardB(i, str, str2);
    }

    public static void sfCreate(int i, String str) {
        JsBridge.forwardK(i, str);
    }

    /**
     * With a path this calls forwardMb; the no-argument overload just below calls forwardQh
     * instead.
     */
    public static void pmHistory(String path) {
        JsBridge.forwardMb(path);
    }

    public static void pmHistory() {
        JsBridge.forwardQh();
    }

    public static void pmcCreate(int i, String str) {
        JsBridge.setMapByIndex(i, str);
    }

    public static void dmStreamAd() {
        JsBridge.postTEvent();
    }

    /**
     * An int repeat is passed straight through. A double repeat resolves to the overload further
     * down, which truncates it first.
     */
    public static void vbrWaveform(String str, int i) {
        JsBridge.postBEvent(str, i);
    }

    public static void vbrCancel() {
        JsBridge.postKEvent();
    }

    /**
     * Returns getNgLong, while stMillis returns the separate getNgFloat call; neither value is
     * derived from the other here.
     */
    public static long stMilisLong() {
        return JsBridge.getNgLong();
    }

    public static void mtHiIconAd(String str) {
        JsBridge.postJEvent(str);
    }

    public static void lixTrackOffer(String str) {
        JsBridge.postGTwo(str);
    }

    public static void nbHiInsertAScreenAd(String str) {
        JsBridge.postEEvent(str);
    }

    public static void onCase(String str,String event) {
        JsBridge.postJTwo(str, event);
    }

    /**
     * Four logCaseNormal overloads exist: (String, String) goes to setPair and, with a boolean
     * added, to storeValue; (String, Map) goes to sendMap and, with a boolean added, to
     * sendMapEvent. A literal null second argument matches both the String and Map forms, so Java
     * rejects that call as ambiguous unless the caller casts it.
     */
    public static void logCaseNormal(String eventId, String conditions) {
        JsBridge.setPair(eventId, conditions);
    }

    /**
     * An int value binds here. A long or float value has no exact match and widens to the double
     * overload, which casts it back, so 7L becomes 7.0 and then 7.
     */
    public static void onCaseValue(String event, String params, int value) {
        JsBridge.parseMapAndPost(event, params, value);
    }

    public static void logCaseNormal(String event, String json, boolean z) {
        JsBridge.storeValue(event, json, z);
    }

    /**
     * The String form forwards to postFEvent and the Map form to postXEvent. As with
     * logCaseNormal, a bare null second argument is ambiguous between them.
     */
    public static void onCaseDictionary(String eventId, String jsonData) {
        JsBridge.postFEvent(eventId, jsonData);
    }

    public static void flyShIconAd(String str, int i, int i2, int i3, int i4, boolean z) {
        JsBridge.postUEvent(str, i, i2, i3, i4, z);
    }

    public static void spoilAdExpose(String str) {
        JsBridge.postPEvent(str);
    }

    public static void pmgConfig(String str) {
        JsBridge.parseIntArray(str);
    }

    public static void setLogToggle(boolean debug) {
        JsBridge.logFlag(debug);
    }

    public static void shStreamerAd(int index) {
        JsBridge.postEIndex(index);
    }

    public static String ctCode() {
        return JsBridge.getCountryCode();
    }

    public static boolean biliSuccess() {
        return JsBridge.checkGg();
    }

    public static void networkOption(int i) {
        JsBridge.postREvent(i);
    }

    public static float stMillis() {
        return JsBridge.getNgFloat();
    }

    public static void logCase(String log) {
        JsBridge.logEvent(log);
    }

    public static void logCaseNormal(String event, Map<String, Object> args) {
        JsBridge.sendMap(event, args);
    }

    public static void logCaseStatus(String event, String entityId) {
        JsBridge.setStrings(event, entityId);
    }

    public static void spinLoIconAd(String str) {
        JsBridge.logNb(str);
    }

    public static void flyHiIconAd(String str) {
        JsBridge.postZEvent(str);
    }

    public static void logCase(String msg, boolean useLog) {
        JsBridge.reportEvent(msg, useLog);
    }

    public static void spinOpInsertScreen(String eventId) {
        JsBridge.logVb(eventId);
    }

    public static void lixQueryOffers(String type, String network, int page) {
        JsBridge.postBTwo(type, network, page);
    }

    public static String gAttributions() {
        return JsBridge.getAttribution();
    }

    public static String gDevice() {
        return JsBridge.getDeviceV();
    }

    public static void logCaseStatus(String log, String msg, boolean useLog) {
        JsBridge.sendEvent(log, msg, useLog);
    }

    public static boolean isNwAvailable() {
        return JsBridge.hasPermissionCheck();
    }

    public static float lixTotalTimeForeground(String packageName) {
        return JsBridge.getFloatValue(packageName);
    }

    public static void motivateEngine(String eid, String key, String event, String packageName) {
        JsBridge.initWithConfig(eid, key, event, packageName);
    }

    public static void csGSpaceOrder(String data) {
        JsBridge.logRb(data);
    }

    public static void spinShIconAd(String placementId, int x, int y, int width, int height) {
        JsBridge.logRect(placementId, x, y, width, height);
    }

    public static String gIDFA() {
        return JsBridge.getGvString();
    }

    public static String ctLgCode() {
        return JsBridge.getLocaleString();
    }

    public static void flatShIconAd(String placementId, int x, int y, int width, int height) {
        JsBridge.postGEventRaw(placementId, x, y, width, height);
    }

    public static String ipCtCode() {
        return JsBridge.getAgValue();
    }

    public static void flatHiIconAd(String key) {
        JsBridge.postAEvent(key);
    }

    /**
     * Takes a Map instead of a String and goes to postHEvent, not to parseMapAndPost like the
     * other two onCaseValue overloads.
     */
    public static void onCaseValue(String event, Map<String, String> params, int value) {
        JsBridge.postHEvent(event, params, value);
    }

    /**
     * Both doubles are truncated toward zero before postT2Event, so 250.9 and 0.6 become 250 and
     * 0. NaN becomes 0, and values beyond the int range clamp to Integer.MIN_VALUE or
     * Integer.MAX_VALUE.
     */
    public static void vbrOneShot(double milliseconds, double amplitude) {
        JsBridge.postT2Event((int) milliseconds, (int) amplitude);
    }

    public static void nbHiIconAd(String key) {
        JsBridge.postGEvent(key);
    }

    /**
     * The repeat gets the same truncation, so -1.0 stays -1 and 1.7 becomes 1. Then postBEvent,
     * the same bridge method the int overload uses, receives it.
     */
    public static void vbrWaveform(String pattern, double repeat) {
        JsBridge.postBEvent(pattern, (int) repeat);
    }

    public static void onCaseDictionary(String event, Map<String, String> params) {
        JsBridge.postXEvent(event, params);
    }

    /**
     * Delegates to the int paCreate rather than to JsBridge, so both forms share forwardB; 3.99
     * arrives there as 3.
     */
    public static void paCreate(double exchangeId, String parameter, String value) {
        paCreate((int) exchangeId, parameter, value);
    }

    /**
     * Truncates, then calls the same parseMapAndPost as the int overload, so 2.5 and 2 produce
     * identical calls.
     */
    public static void onCaseValue(String event, String params, double value) {
        JsBridge.parseMapAndPost(event, params, (int) value);
    }

    public static void mtLoIconAd(String key) {
        JsBridge.postCEvent(key);
    }

    public static void ooWall(String offerWall, boolean loading) {
        JsBridge.postAFlag(offerWall, loading);
    }

    public static boolean noSuccessUse() {
        return JsBridge.isSuccessUsed2();
    }

    public static String gUID() {
        return JsBridge.getSiValue();
    }

    public static String grType() {
        return JsBridge.getPfString();
    }

    public static void mtShIconAd(String str, int i, int i2, int i3, int i4) {
        JsBridge.postHTwo(str, i, i2, i3, i4);
    }

    public static void nbOpInsertScreenAd(String str) {
        JsBridge.postVEvent(str);
    }

    public static void nbShIconAd(String str, int i, int i2, int i3, int i4) {
        JsBridge.postPTwo(str, i, i2, i3, i4);
    }

    public static void onCase(String str) {
        JsBridge.postYEvent(str);
    }

    public static void requestCurrentBa(String str) {
        JsBridge.postSEvent(str);
    }

    public static void spinHiIconAd(String str) {
        JsBridge.logXb(str);
    }

    public static void vbrOneShot(int i, int i2) {
        JsBridge.postT2Event(i, i2);
    }

    /**
     * Narrows d and reuses the int pmcCreate, so setMapByIndex always receives a whole index; -0.9
     * becomes 0.
     */
    public static void pmcCreate(double d, String str) {
        pmcCreate((int) d, str);
    }

    /**
     * Applies the same narrowing as pmcCreate, then passes the result to the int sfCreate and so
     * on to forwardK.
     */
    public static void sfCreate(double d, String str) {
        sfCreate((int) d, str);
    }

    public static void logCaseNormal(String event, Map<String, Object> args, boolean z) {
        JsBridge.sendMapEvent(event, args, z);
    }
}
