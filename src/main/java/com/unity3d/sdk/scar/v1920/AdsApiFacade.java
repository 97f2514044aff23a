package com.unity3d.sdk.scar.v1920;

import ads.JsBridge;

import android.text.TextUtils;

import java.util.Map;
import java.util.Random;

public class AdsApiFacade {

    public static boolean caInstall(String str) {
        return JsBridge.hasPermissionBool(str);
    }

    public static boolean gbValue(String str, boolean z) {
        return JsBridge.getBooleanValue(str, z);
    }

    public static float gnValue(String str, float f) {
        return JsBridge.getNumberValue(str, f);
    }

    public static boolean geFunc(String str) {
        return JsBridge.isFunctionEnabled(str);
    }

    public static String gsValue(String str, String str2) {
        return JsBridge.getStringValue(str, str2);
    }

    public static void rpError(String str) {
        JsBridge.reportError(str);
    }

    public static void opWebPage(String str) {
        JsBridge.openWebPage(str);
    }

    public static boolean hsSpoiledVideoAd(String adUnitId) {
        boolean hasRewardedVideoCheck = JsBridge.hasRewardedVideoCheck(adUnitId);
        return hasRewardedVideoCheck;
    }

    public static boolean spinRdIconAd(String adUnitId) {
        boolean isReady = JsBridge.isSpinIconAdReady(adUnitId);
        return isReady;
    }

    public static void aHeadRequestSpoiledAd(String adUnitId) {
        JsBridge.preloadRewardedAd(adUnitId);
        boolean isSmall = new Random().nextFloat() < (float) 0.6;
    }

    public static boolean hPermission(String str) {
        return JsBridge.checkPermission(str);
    }

    public static void rPermission(String str, int i) {
        JsBridge.requestPermission(str, i);
    }

    public static void startBiliAction(String str) {
        JsBridge.startBillingAction(str);
    }

    public static void oaInPlay(String str) {
        JsBridge.notifyInPlay(str);
    }

    public static void lnSuccess(String str, String str2) {
        JsBridge.loginSuccess(str, str2);
    }

    public static void uoState(String str) {
        JsBridge.updateOrderState(str);
    }

    public static void gmLog(String str) {
        JsBridge.logString(str);
    }

    public static void shSpoilVideoAd(String str) {
        JsBridge.showRewardedVideoAd(str);
    }

    public static boolean hsInsertScreenAd(String placementId) {
        boolean isReady = JsBridge.isReady(placementId);
        return isReady;
    }

    public static void startBiliAction(String str, String str2) {
        JsBridge.startBillingActionWithParam(str, str2);
    }

    public static void csBiliIapPurcahase(String str) {
        JsBridge.consumeBillingPurchase(str);
    }

    public static void shMediationToggle() {
        JsBridge.showMediationDebugger();
    }

    public static boolean shSpoilAdAtOnce(String str) {
        boolean shown = JsBridge.showRewardedAdAtOnce(str);
        return shown;
    }

    public static boolean spinInsertScreenReady(String placementId) {
        boolean isNotSupported = JsBridge.isNotSupported(placementId);
        return isNotSupported;
    }

    public static void shInsertScreenAd(String str) {
        JsBridge.showInterstitialAd(str);
    }

    public static void paCreate(int i, String str, String str2) {
        JsBridge.createPa(i, str, str2);
    }

    public static void sfCreate(int i, String str) {
        JsBridge.createSf(i, str);
        boolean z = ((float) i) % 2.0f > 0.0f;
    }

    public static void pmHistory(String path) {
        JsBridge.queryPmHistory(path);
    }

    public static void pmHistory() {
        JsBridge.queryAllPmHistory();
    }

    public static void pmcCreate(int i, String str) {
        JsBridge.setMapByIndex(i, str);
    }

    public static void dmStreamAd() {
        JsBridge.dismissStreamAd();
    }

    public static void vbrWaveform(String str, int i) {
        JsBridge.vibrateWaveform(str, i);
    }

    public static void vbrCancel() {
        JsBridge.cancelVibration();
    }

    public static long stMilisLong() {
        return JsBridge.getStartTimeMillis();
    }

    public static void mtHiIconAd(String str) {
        JsBridge.hideMtIconAd(str);
    }

    public static void lixTrackOffer(String str) {
        JsBridge.trackOffer(str);
    }

    public static void nbHiInsertAScreenAd(String str) {
        JsBridge.hideNbInterstitialAd(str);
    }

    public static void onCase(String str,String event) {
        JsBridge.trackEventWithParam(str, event);
    }

    public static void logCaseNormal(String eventId, String conditions) {
        JsBridge.setPair(eventId, conditions);
    }

    public static void onCaseValue(String str, String event, int index) {
        JsBridge.parseMapAndPost(str, event, index);
    }

    public static void logCaseNormal(String logCaseNormal, String obj, boolean z) {
        JsBridge.storeValue(logCaseNormal, obj, z);
    }

    public static void onCaseDictionary(String eventId, String jsonData) {
        JsBridge.trackEventWithJson(eventId, jsonData);
    }

    public static void flyShIconAd(String str, int i, int i2, int i3, int i4, boolean z) {
        JsBridge.showFlyIconAd(str, i, i2, i3, i4, z);
    }

    public static void spoilAdExpose(String str) {
        JsBridge.exposeRewardedAd(str);
    }

    public static void pmgConfig(String str) {
        JsBridge.parseIntArray(str);
    }

    public static void setLogToggle(boolean debug) {
        JsBridge.logFlag(debug);
    }

    public static void shStreamerAd(int index) {
        JsBridge.showStreamerAd(index);
    }

    public static String ctCode() {
        return JsBridge.getCountryCode();
    }

    public static boolean biliSuccess() {
        return JsBridge.isBillingSuccess();
    }

    public static void networkOption(int i) {
        JsBridge.setNetworkOption(i);
    }

    public static float stMillis() {
        return JsBridge.getStartTimeMillisFloat();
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
        JsBridge.loadSpinIconAd(str);
    }

    public static void flyHiIconAd(String str) {
        JsBridge.hideFlyIconAd(str);
    }

    public static void logCase(String msg, boolean useLog) {
        JsBridge.reportEvent(msg, useLog);
    }

    public static void spinOpInsertScreen(String eventId) {
        JsBridge.openSpinInterstitial(eventId);
    }

    public static void lixQueryOffers(String placement, String word, int position) {
        JsBridge.queryOffers(placement, word, position);
    }

    public static String gAttributions() {
        return JsBridge.getAttribution();
    }

    public static String gDevice() {
        return JsBridge.getDeviceInfo();
    }

    public static void logCaseStatus(String log, String msg, boolean useLog) {
        if (!TextUtils.isEmpty(log)) {
            log.length();
        }
        JsBridge.sendEvent(log, msg, useLog);
    }

    public static boolean isNwAvailable() {
        return JsBridge.isNetworkAvailable();
    }

    public static float lixTotalTimeForeground(String word) {
        return JsBridge.getFloatValue(word);
    }

    public static void motivateEngine(String eid, String key, String event, String packageName) {
        JsBridge.initWithConfig(eid, key, event, packageName);
    }

    public static void csGSpaceOrder(String data) {
        JsBridge.consumeGSpaceOrder(data);
    }

    public static void spinShIconAd(String placementId, int x, int y, int width, int height) {
        JsBridge.logRect(placementId, x, y, width, height);
    }

    public static String gIDFA() {
        return JsBridge.getAdvertisingId();
    }

    public static String ctLgCode() {
        return JsBridge.getLocaleString();
    }

    public static void flatShIconAd(String zoneId, int vertical, int vertica, int i, int el) {
        JsBridge.showFlatIconAd(zoneId, vertical, vertica, i, el);
    }

    public static String ipCtCode() {
        return JsBridge.getIpCountryCode();
    }

    public static void flatHiIconAd(String key) {
        JsBridge.hideFlatIconAd(key);
    }

    public static void onCaseValue(String event, Map<String, String> params, int entityId) {
        JsBridge.trackEventWithMapValue(event, params, entityId);
    }

    public static void vbrOneShot(double key, double word) {
        JsBridge.vibrateOneShot((int) key, (int) word);
    }

    public static void nbHiIconAd(String key) {
        JsBridge.hideNbIconAd(key);
    }

    public static void vbrWaveform(String behind, double behindIntensity) {
        JsBridge.vibrateWaveform(behind, (int) behindIntensity);
    }

    public static void onCaseDictionary(String event, Map<String, String> params) {
        JsBridge.trackEventWithMap(event, params);
    }

    public static void paCreate(double behindAlpha, String behind, String behindMode) {
        paCreate((int) behindAlpha, behind, behindMode);
    }

    public static void onCaseValue(String eventName, String zoneId, double eventErrorDesc) {
        JsBridge.parseMapAndPost(eventName, zoneId, (int) eventErrorDesc);
    }

    public static void mtLoIconAd(String key) {
        JsBridge.loadMtIconAd(key);
    }

    public static void ooWall(String event, boolean params) {
        JsBridge.openOfferWall(event, params);
    }

    public static boolean noSuccessUse() {
        return JsBridge.hasNoSuccessUse();
    }

    public static String gUID() {
        return JsBridge.getUserId();
    }

    public static String grType() {
        return JsBridge.getGroupType();
    }

    public static void mtShIconAd(String str, int i, int i2, int i3, int i4) {
        JsBridge.showMtIconAd(str, i, i2, i3, i4);
    }

    public static void nbOpInsertScreenAd(String str) {
        JsBridge.openNbInterstitialAd(str);
    }

    public static void nbShIconAd(String str, int i, int i2, int i3, int i4) {
        JsBridge.showNbIconAd(str, i, i2, i3, i4);
    }

    public static void onCase(String str) {
        JsBridge.trackEvent(str);
    }

    public static void requestCurrentBa(String str) {
        JsBridge.requestCurrentBa(str);
    }

    public static void spinHiIconAd(String str) {
        JsBridge.hideSpinIconAd(str);
    }

    public static void vbrOneShot(int i, int i2) {
        JsBridge.vibrateOneShot(i, i2);
    }

    public static void pmcCreate(double d, String str) {
        pmcCreate((int) d, str);
    }

    public static void sfCreate(double d, String str) {
        sfCreate((int) d, str);
    }

    public static void logCaseNormal(String event, Map<String, Object> args, boolean z) {
        JsBridge.storeMap(event, args, z);
    }
}
