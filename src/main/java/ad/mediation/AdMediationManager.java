/*
 * Chooses which rewarded video, interstitial or banner ad to show from three ordered adapter
 * lists, and falls back to separate managers when a list is empty or nothing in it can be shown.
 * The config setters rebuild each list from JSON or map entries, giving every adapter of a format
 * one shared internal listener and optional loop values, while initializeAdapters seeds the lists
 * with default adapters. The banner and interstitial show methods show at most one ad, then may
 * set a pending flag and reset every loop count, which the package-level reset methods repeat
 * while the flag holds. Rewarded videos go to the highest priced ready adapter, and the sorted
 * ready set then drives a win or loss report to the bidding adapter.
 */
package ad.mediation;

import adapters.BiddingRewardedVideo;
import adapters.NetworkBanner;
import adapters.NetworkBannerVariant;
import adapters.NetworkInterstitial;
import adapters.NetworkRewardedVideo;
import adapters.SecondaryInterstitial;
import adapters.SecondaryRewardedVideo;

import codec.StringDecoder;

import ads2.AppOpenAdManager2;
import ads2.InterstitialAdManager2;
import ads2.RewardedAdManager;

import app.ads.AppUtils;

import ads.core.AdEventListener2;
import ads.core.InterstitialAd2;
import ads.core.InterstitialAdListener;
import ads.core.PricedAd;
import ads.core.PricedAdListener;
import ads.core.CallbackAd;

import com.unity3d.sdk.core.UnitySdkCore;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdMediationManager {
    private static AdMediationManager instance;

    /**
     * Tag for every verbose log call in this class; it is computed once per instance.
     */
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Outside listener stored by setRewardedVideoCallback and returned by
     * getRewardedVideoCallback; this class only stores and returns it.
     */
    private PricedAdListener rewardedVideoCallback;
    private InterstitialAdListener interstitialCallback;
    /**
     * Internal listener, built once in the constructor around this manager, that every rewarded
     * adapter created here is given; it is separate from the outside callback above.
     */
    private PricedAdListener rewardedVideoListener;
    private InterstitialAdListener interstitialListener;

    /**
     * Banner adapters in priority order; showBanner tries them front to back, and setBannerConfig
     * or initializeAdapters replace the contents.
     */
    private List<CallbackAd> bannerList = null;
    /**
     * Outside banner listener, stored by setBannerCallback; it is package-visible and has no
     * getter here.
     */
    AdEventListener2 bannerCallback = null;
    private AdEventListener2 bannerAdListener = null;

    /**
     * Rewarded adapters in config order; setRewardedVideoConfig keeps any bidding adapters already
     * in it, while the other builders clear it fully.
     */
    private List<PricedAd> rewardedVideoList = null;
    /**
     * Gate for resetRewardedVideoLoops; while false that method does nothing.
     */
    private boolean rewardedVideoLoopPending = false;

    /**
     * Set by showBanner when its pass decided the loop should restart; resetBannerLoops acts only
     * while it is true.
     */
    private boolean bannerLoopPending = false;

    /**
     * Interstitial adapters in priority order, walked front to back by showInterstitial.
     */
    private List<InterstitialAd2> interstitialList = null;
    /**
     * Rewritten by each showInterstitial call with a non-empty list, true only when that pass
     * chose to restart the loop; gates resetInterstitialLoops.
     */
    private boolean interstitialLoopPending = false;

    /**
     * Private so getInstance is the only way to get the manager. Each list starts empty, so until
     * a config setter or initializeAdapters runs, the availability and show methods use the
     * fallback managers and isBannerReady returns false.
     */
    private AdMediationManager() {
        rewardedVideoList = new ArrayList<>();
        rewardedVideoListener = new DelegatingStatusListener(this);

        interstitialList = new ArrayList<>();
        interstitialListener = new DelegatingLoadListener(this);

        bannerList = new ArrayList<>();
        bannerAdListener = new DelegatingAdListener(this);
    }

    /**
     * Creates the manager lazily on the first call and returns that same object afterwards.
     */
    public static AdMediationManager getInstance() {
        if (instance == null) {
            instance = new AdMediationManager();
        }
        return instance;
    }

    /**
     * Repeats the loop-count reset of the last showInterstitial pass, but only while that pass
     * left interstitialLoopPending true; with the flag false every count is left as it is.
     */
    final void resetInterstitialLoops() {
        if (interstitialLoopPending) {
            if (interstitialList != null && interstitialList.size() > 0) {
                for (int i = 0; i < interstitialList.size(); i++) {
                    interstitialList.get(i).resetLoopCount();
                }
            }
        }
    }

    /**
     * Resets every rewarded adapter's loop count, but only while rewardedVideoLoopPending is true.
     */
    final void resetRewardedVideoLoops() {
        if (rewardedVideoLoopPending) {
            if (rewardedVideoList != null && rewardedVideoList.size() > 0) {
                for (int i = 0; i < rewardedVideoList.size(); i++) {
                    rewardedVideoList.get(i).resetLoopCount();
                }
            }
        }
    }

    /**
     * Rewarded fallback: shows the first ready adapter in list order, ignoring price, and if none
     * is ready or the list is empty hands the request to RewardedAdManager.
     */
    private void showFirstAvailableRewardedVideo(Activity activity, String region) {
        boolean shown = false;
        if (rewardedVideoList != null && rewardedVideoList.size() > 0) {
            for (int i = 0; i < rewardedVideoList.size(); i++) {
                PricedAd pricedAd = rewardedVideoList.get(i);
                if (pricedAd.isReady()) {
                    shown = true;
                    pricedAd.show(activity, region);
                    break;
                }
            }
        }
        if (!shown) {
            RewardedAdManager.getInstance().showRewardedVideo(activity, region);
        }
    }

    /**
     * Interstitial fallback: first ready adapter in list order, otherwise InterstitialAdManager2.
     * showInterstitial reaches this only after its own walk, which tests isAvailable rather than
     * isReady, showed nothing.
     */
    private void showFirstAvailableInterstitial(Activity activity, String region) {
        boolean shown = false;
        if (interstitialList != null && interstitialList.size() > 0) {
            for (int i = 0; i < interstitialList.size(); i++) {
                InterstitialAd2 pricedAd = interstitialList.get(i);
                if (pricedAd.isReady()) {
                    shown = true;
                    pricedAd.show(activity, region);
                    break;
                }
            }
        }
        if (!shown) {
            InterstitialAdManager2.getInstance().showInterstitial(activity, region);
        }
    }

    /**
     * Resets each banner's loop count while bannerLoopPending holds, in the same way as the
     * interstitial and rewarded versions.
     */
    final void resetBannerLoops() {
        if (bannerLoopPending) {
            if (bannerList != null && bannerList.size() > 0) {
                for (int i = 0; i < bannerList.size(); i++) {
                    bannerList.get(i).resetLoopCount();
                }
            }
        }
    }

    /**
     * Keeps only BiddingRewardedVideo instances, in place and in their existing order; an empty
     * list is left as it is. Example: [network, bidding, secondary] becomes [bidding].
     */
    private void filterRewardedVideoList() {
        List<PricedAd> biddingList = new ArrayList<>();
        if (rewardedVideoList != null && rewardedVideoList.size() > 0) {
            for (PricedAd pricedAd : rewardedVideoList) {
                if (pricedAd instanceof BiddingRewardedVideo) {
                    biddingList.add(pricedAd);
                }
            }
            rewardedVideoList.clear();
            rewardedVideoList.addAll(biddingList);
        }
    }

    // Reports the auction outcome of the ready ads to the bidding ad.
    private void notifyLowerPriceBidders(List<PricedAd> list) {
        // An empty list returns at once, and a list of one is sorted but sends no report.
        // PriceComparator sorts the caller's list in place, and the first element that is one of
        // the three adapter types drives at most one report.
        if (list != null && list.size() > 0) {
            Collections.sort(list, new PriceComparator(this));
            if (list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    PricedAd pricedAd = list.get(i);
                    // Only elements before the last can start a report, because a report needs a
                    // partner later in the sorted list.
                    if (i <= list.size() - 2) {
                        if (pricedAd instanceof BiddingRewardedVideo) {
                            BiddingRewardedVideo bidding = (BiddingRewardedVideo) pricedAd;
                            // The inner loop reuses the outer index i, so it starts at the bidder
                            // itself; if no NetworkRewardedVideo follows, i reaches the end and
                            // the outer loop stops too. Example: sorted [bidding, secondary,
                            // network] gives notifyWin with the network ad's price and name.
                            for(;i < list.size(); i++) {
                                if (list.get(i) instanceof NetworkRewardedVideo) {
                                    NetworkRewardedVideo network = (NetworkRewardedVideo) list.get(i);
                                    bidding.notifyWin(network.getPrice(), network.getNetworkName());
                                    return;
                                }
                            }
                        } else if (pricedAd instanceof NetworkRewardedVideo) {
                            // A network ad ahead of the bidder sends a loss to the first bidder
                            // after it, with that network's price, name and code 102. Example:
                            // sorted [network, bidding] gives one notifyLoss on the bidder.
                            NetworkRewardedVideo network = (NetworkRewardedVideo) pricedAd;
                            for(;i < list.size(); i++) {
                                if (list.get(i) instanceof BiddingRewardedVideo) {
                                    ((BiddingRewardedVideo) list.get(i))
                                            .notifyLoss(network.getPrice(), network.getNetworkName(), 102);
                                    return;
                                }
                            }
                        } else if (pricedAd instanceof SecondaryRewardedVideo) {
                            // The same loss report when a secondary ad comes first, using the
                            // secondary's price, a fixed name and code 102.
                            SecondaryRewardedVideo secondary = (SecondaryRewardedVideo) pricedAd;
                            for(;i < list.size(); i++) {
                                if (list.get(i) instanceof BiddingRewardedVideo) {
                                    ((BiddingRewardedVideo) list.get(i))
                                            .notifyLoss(secondary.getPrice(),
                                                    StringDecoder.decode(new byte[]{}, ""),
                                                    102);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Test mode from AppUtils; the config setters use it to call onFailed on each adapter right
     * after building the list.
     */
    private boolean isDebugEnabled() {
        return AppUtils.isTestMode();
    }

    /**
     * True if any interstitial adapter is ready; once set the flag stays true because of the b ||
     * available test, and the scan does not stop early. Only an empty list asks
     * InterstitialAdManager2, so a non-empty list with nothing ready returns false.
     */
    public boolean isInterstitialAvailable(String forRegion) {
        boolean available = false;
        if (interstitialList != null && interstitialList.size() > 0) {
            for (int i = 0; i < interstitialList.size(); i++) {
                boolean b = interstitialList.get(i).isReady();
                if (b || available) {
                    available = true;
                } else {
                    available = false;
                }
            }
        } else {
            available = InterstitialAdManager2.getInstance().isInterstitialAvailable(forRegion);
        }
        return available;
    }

    /**
     * With no adapters this shows the app open ad from AppOpenAdManager2 if it is ready. Otherwise
     * it shows at most one banner, decides whether the loop restarts, and on a restart sets
     * bannerLoopPending and resets every loop count.
     */
    public void showBanner() {
        boolean displayed = false;
        boolean shouldLoop = false;
        if (bannerList == null || bannerList.size() <= 0) {
            AppOpenAdManager2.getInstance().showAdIfReady();
        } else {
            int size = bannerList.size();
            // A single banner is shown only if isAvailable, and the loop restarts every time,
            // whether or not it was shown.
            if (size == 1) {
                CallbackAd pricedAd = bannerList.get(0);
                if (pricedAd.isAvailable()) {
                    displayed = true;
                    pricedAd.show();
                }
                shouldLoop = true;
            } else {
                // Shows the first banner whose canShow is true. shouldLoop only turns on, never
                // off, and any earlier banner that cannot show and is not limited sets it. Example
                // with three: index 0 unshowable and not limited sets it, then index 1 shows, so
                // counts reset; if index 0 were limited, only index 2 could set it, by showing
                // with shouldLoad true or by failing to show.
                for (int i = 0; i < size; i++) {
                    CallbackAd pricedAd = bannerList.get(i);
                    if (pricedAd.canShow()) {
                        displayed = true;
                        if (pricedAd.shouldLoad()) {
                            if (i == size - 1) {
                                shouldLoop = true;
                            }
                        }
                        pricedAd.show();
                        break;
                    } else {
                        if (pricedAd.isLimited()) {
                            if (i == size - 1) {
                                shouldLoop = true;
                            }
                        } else {
                            shouldLoop = true;
                        }
                    }
                }
            }
            // Nothing shown from the list, including a single banner that was not available, falls
            // back to the app open ad.
            if (!displayed) {
                AppOpenAdManager2.getInstance().showAdIfReady();
            }
            // Cleared on every non-empty pass, so the flag reflects only this call's decision when
            // resetBannerLoops runs later.
            bannerLoopPending = false;
            if (shouldLoop) {
                bannerLoopPending = true;
                for (int i = 0; i < bannerList.size(); i++) {
                    bannerList.get(i).resetLoopCount();
                }
            }
        }
    }

    /**
     * Rebuilds the rewarded list from maps, dropping every existing entry, including any bidding
     * adapter that initializeAdapters added. Null or empty input leaves one default network
     * adapter with no loop values set. Each map gives one adapter with the shared listener unless
     * an exception reaches the outer catch.
     */
    public void setRewardedVideoConfigFromMaps(List<Map<String, Object>> list) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (list == null || list.size() <= 0) {
                rewardedVideoList.clear();
                PricedAd pricedAd = new NetworkRewardedVideo(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""));
                pricedAd.setListener(rewardedVideoListener);
                rewardedVideoList.add(pricedAd);
            } else {
                rewardedVideoList.clear();
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> curMapData = list.get(i);
                    String network = StringDecoder.decode(new byte[]{}, "");
                    // -1 stays for either loop value when its key is missing or its text does not
                    // parse, and is passed to the adapter's setters as it is.
                    int maxLoop = -1;
                    int loopCount = -1;
                    // A failing lookup skips the remaining fields; the ad is still created.
                    try {
                        network = (String) curMapData.get(StringDecoder.decode(new byte[]{}, ""));
                        Object maxLoopStr = curMapData.get(StringDecoder.decode(new byte[]{}, ""));
                        if (maxLoopStr != null) {
                            String maxLoopText = maxLoopStr.toString();
                            try {
                                // Parsed as a double and then cast, so "3" and "3.0" give 3 and
                                // "2.7" gives 2; text such as "abc" throws and keeps -1.
                                maxLoop = (int) Double.parseDouble(maxLoopText);
                            } catch (Exception e) {
                                // keeps the default of -1
                            }
                        }
                        Object currentLoopStr = curMapData.get(StringDecoder.decode(new byte[]{}, ""));
                        if (currentLoopStr != null) {
                            String currentLoopText = currentLoopStr.toString();
                            try {
                                loopCount = (int) Double.parseDouble(currentLoopText);
                            } catch (Exception e) {
                                // keeps the default of -1
                            }
                        }
                        Log.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, ""))
                                .append(network).append(StringDecoder.decode(new byte[]{}, ""))
                                .append(maxLoop).append(StringDecoder.decode(new byte[]{}, ""))
                                .append(loopCount).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The name picks the adapter class. The first and last branches build the same
                    // NetworkRewardedVideo, so only a name matching the second test gives a
                    // SecondaryRewardedVideo.
                    if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, ""))) {
                        NetworkRewardedVideo networkAd = new NetworkRewardedVideo(AppUtils.getContext(), network);
                        networkAd.setMaxLoops(maxLoop);
                        networkAd.setLoopCount(loopCount);
                        networkAd.setListener(rewardedVideoListener);
                        rewardedVideoList.add(networkAd);
                    } else if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, ""))) {
                        SecondaryRewardedVideo sec = new SecondaryRewardedVideo(AppUtils.getContext(), network);
                        sec.setMaxLoops(maxLoop);
                        sec.setLoopCount(loopCount);
                        sec.setListener(rewardedVideoListener);
                        rewardedVideoList.add(sec);
                    } else {
                        NetworkRewardedVideo pricedAd = new NetworkRewardedVideo(AppUtils.getContext(), network);
                        pricedAd.setMaxLoops(maxLoop);
                        pricedAd.setLoopCount(loopCount);
                        pricedAd.setListener(rewardedVideoListener);
                        rewardedVideoList.add(pricedAd);
                    }
                }
            }
        } catch (Exception e) {
            // An exception that escapes the per-entry handling, for example from an adapter
            // constructor, discards the partial list and leaves one default network adapter, as
            // for empty input.
            rewardedVideoList.clear();
            PricedAd pricedAd = new NetworkRewardedVideo(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""));
            pricedAd.setListener(rewardedVideoListener);
            rewardedVideoList.add(pricedAd);
        }
        // In test mode each adapter just configured gets onFailed, including the default from the
        // empty or error path.
        if (isDebugEnabled()) {
            if (rewardedVideoList != null && rewardedVideoList.size() > 0) {
                for (int i = 0; i < rewardedVideoList.size(); i++) {
                    rewardedVideoList.get(i).onFailed();
                }
            }
        }
    }

    /**
     * Returns the outside interstitial listener from setInterstitialCallback, or null before that
     * is called.
     */
    public InterstitialAdListener getInterstitialCallback() {
        return interstitialCallback;
    }

    /**
     * True as soon as one banner reports isAvailable; an empty list returns false with no
     * fallback, unlike the interstitial and rewarded checks.
     */
    public boolean isBannerReady() {
        boolean ready = false;
        if (bannerList != null && bannerList.size() > 0) {
            for (int i = 0; i < bannerList.size(); i++) {
                boolean b = bannerList.get(i).isAvailable();
                if (b || ready) {
                    ready = true;
                } else {
                    ready = false;
                }
                if (ready) {
                    break;
                }

            }
        }
        return ready;
    }

    /**
     * An empty list hands the request to InterstitialAdManager2. A single adapter is shown only if
     * isReady and always restarts the loop. With several, the first isAvailable adapter is shown,
     * and shouldLoop is set by showing the last adapter with shouldLoad true, by the last adapter
     * being unavailable, or by any unavailable adapter that is not limited.
     */
    public void showInterstitial(Activity activity, String region) {
        boolean shown = false;
        boolean shouldLoop = false;
        if (interstitialList == null || interstitialList.size() <= 0) {
            InterstitialAdManager2.getInstance().showInterstitial(activity, region);
        } else {
            int size = interstitialList.size();
            if (size == 1) {
                InterstitialAd2 ad = interstitialList.get(0);
                if (ad.isReady()) {
                    shown = true;
                    ad.show(activity, region);
                }
                shouldLoop = true;
            } else {
                for (int i = 0; i < size; i++) {
                    InterstitialAd2 ad = interstitialList.get(i);
                    if (ad.isAvailable()) {
                        shown = true;
                        if (ad.shouldLoad()) {
                            if (i == size - 1) {
                                shouldLoop = true;
                            }
                        }
                        ad.show(activity, region);
                        break;
                    } else {
                        if (ad.isLimited()) {
                            if (i == size - 1) {
                                shouldLoop = true;
                            }
                        } else {
                            shouldLoop = true;
                        }
                    }
                }
            }

            // When the walk shows nothing, a second scan by isReady runs before
            // InterstitialAdManager2 is asked, so an adapter that is ready but not available can
            // still be shown.
            if (!shown) {
                showFirstAvailableInterstitial(activity, region);
            }
            // Cleared and then set from this pass only, so resetInterstitialLoops later acts on
            // this call's decision.
            interstitialLoopPending = false;
            if (shouldLoop) {
                interstitialLoopPending = true;
                for (int i = 0; i < interstitialList.size(); i++) {
                    interstitialList.get(i).resetLoopCount();
                }
            }
        }
    }

    /**
     * True if any rewarded adapter is ready; as in isInterstitialAvailable, RewardedAdManager is
     * asked only when the list is empty.
     */
    public boolean hasRewardedVideo(String region) {
        boolean has = false;
        if (rewardedVideoList != null && rewardedVideoList.size() > 0) {
            for (int i = 0; i < rewardedVideoList.size(); i++) {
                boolean b = rewardedVideoList.get(i).isReady();
                if (b || has) {
                    has = true;
                } else {
                    has = false;
                }
            }
        } else {
            has = RewardedAdManager.getInstance().hasRewardedVideo(region);
        }
        return has;
    }

    /**
     * An empty list goes to RewardedAdManager. A single adapter is shown if ready, otherwise
     * through the first-ready fallback. With several, the highest priced ready adapter is shown.
     */
    public void showRewardedVideo(Activity activity, String region) {
        if (rewardedVideoList != null && rewardedVideoList.size() > 0) {
            int size = rewardedVideoList.size();
            if (size == 1) {
                PricedAd pricedAd = rewardedVideoList.get(0);
                if (pricedAd.isReady()) {
                    pricedAd.show(activity, region);
                } else {
                    showFirstAvailableRewardedVideo(activity, region);
                }
            } else {
                // Only ready adapters compete on price, and readyList keeps the config order.
                List<PricedAd> readyList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    PricedAd pricedAd = rewardedVideoList.get(i);
                    if (pricedAd.isReady()) {
                        readyList.add(pricedAd);
                    }
                }
                if (readyList.size() > 1) {
                    PricedAd pricedAdTopPrice = readyList.get(0);
                    for (int m = 1; m < readyList.size(); m++) {
                        PricedAd ad = readyList.get(m);
                        // Strict less-than keeps the earlier adapter on a tie. Example: ready
                        // prices 2.0, 5.0, 5.0 show the second adapter.
                        if (pricedAdTopPrice.getPrice() < ad.getPrice()) {
                            pricedAdTopPrice = ad;
                        }
                    }
                    pricedAdTopPrice.show(activity, region);
                } else if (readyList.size() == 1) {
                    readyList.get(0).show(activity, region);
                } else {
                    // No adapter was ready; the fallback checks isReady again in list order before
                    // asking RewardedAdManager.
                    showFirstAvailableRewardedVideo(activity, region);
                }
                // Runs after the show in every multi-adapter case; with one or no ready adapters
                // it sends nothing.
                notifyLowerPriceBidders(readyList);
            }
        } else {
            RewardedAdManager.getInstance().showRewardedVideo(activity, region);
        }
    }

    /**
     * Seeds the lists with defaults and replaces earlier rewarded and interstitial config. A
     * config setter called afterwards replaces these again, but setRewardedVideoConfig keeps the
     * bidding adapter added here.
     */
    public void initializeAdapters(Map<String, String> stringStringMap) {
        rewardedVideoList.clear();
        PricedAd pricedAd = new NetworkRewardedVideo(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""));
        pricedAd.setListener(rewardedVideoListener);
        rewardedVideoList.add(pricedAd);

        // The bidding adapter is added only when UnitySdkCore reports a primary set and the map
        // has non-empty values for both keys read here; a null map skips it.
        if (UnitySdkCore.isPrimarySet()) {
            if (stringStringMap != null) {
                String primaryBiddingValue = stringStringMap.get(StringDecoder.decode(new byte[]{}, ""));
                String secondaryBiddingValue = stringStringMap.get(StringDecoder.decode(new byte[]{}, ""));
                if (!TextUtils.isEmpty(primaryBiddingValue) && !TextUtils.isEmpty(secondaryBiddingValue)) {
                    PricedAd biddingRewardedVideo = new BiddingRewardedVideo(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""));
                    biddingRewardedVideo.setListener(rewardedVideoListener);
                    rewardedVideoList.add(biddingRewardedVideo);
                }
            }
        }

        interstitialList.clear();
        InterstitialAd2 interstitial = new NetworkInterstitial(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""));
        interstitial.setListener(interstitialListener);
        interstitialList.add(interstitial);

        // Banners are reset only in max mode; otherwise the banner list keeps what it held before.
        if (UnitySdkCore.isMaxMode()) {
            bannerList.clear();
            CallbackAd banner = new NetworkBanner(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""));
            banner.setListener(bannerAdListener);
            bannerList.add(banner);
        }
    }

    /**
     * Rebuilds the interstitial list from JSON with the same rules as the map-based rewarded
     * builder: null or empty input gives one default network adapter, each entry gives one
     * adapter, loop values default to -1, and an escaping exception leaves the single default.
     */
    public void setInterstitialConfig(JSONArray configJsonArray) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (configJsonArray == null || configJsonArray.length() <= 0) {
                interstitialList.clear();
                InterstitialAd2 interstitial = new NetworkInterstitial(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""));
                interstitial.setListener(interstitialListener);
                interstitialList.add(interstitial);
            } else {
                interstitialList.clear();
                for (int i = 0; i < configJsonArray.length(); i++) {
                    // optJSONObject returns null for an entry that is not an object. The opt call
                    // below then throws inside the inner try, so that entry still gives an adapter
                    // with the default name and -1 for both loop values.
                    JSONObject curJsonMap = configJsonArray.optJSONObject(i);
                    String network = StringDecoder.decode(new byte[]{}, "");
                    int maxLoop = -1;
                    int loopCount = -1;
                    // A failing lookup skips the remaining fields; the ad is still created.
                    try {
                        // opt returns null for a missing key, so network becomes null rather than
                        // the default; a value that is not a string throws ClassCastException,
                        // caught by the inner catch.
                        network = (String) curJsonMap.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object maxLoopObject = curJsonMap.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (maxLoopObject != null) {
                            String maxLoopText = maxLoopObject.toString();
                            try {
                                maxLoop = (int) Double.parseDouble(maxLoopText);
                            } catch (Exception e) {
                                // keeps the default of -1
                            }
                        }
                        Object loopCountObject = curJsonMap.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (loopCountObject != null) {
                            String loopCountText = loopCountObject.toString();
                            try {
                                loopCount = (int) Double.parseDouble(loopCountText);
                            } catch (Exception e) {
                                // keeps the default of -1
                            }
                        }
                        Log.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, ""))
                                .append(network).append(StringDecoder.decode(new byte[]{}, ""))
                                .append(maxLoop).append(StringDecoder.decode(new byte[]{}, ""))
                                .append(loopCount).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only a name matching the second test gives a SecondaryInterstitial; every
                    // other name becomes a NetworkInterstitial.
                    if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, ""))) {
                        NetworkInterstitial interstitial = new NetworkInterstitial(AppUtils.getContext(), network);
                        interstitial.setMaxLoops(maxLoop);
                        interstitial.setLoopCount(loopCount);
                        interstitial.setListener(interstitialListener);
                        interstitialList.add(interstitial);
                    } else if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, ""))) {
                        SecondaryInterstitial sec = new SecondaryInterstitial(AppUtils.getContext(), network);
                        sec.setMaxLoops(maxLoop);
                        sec.setLoopCount(loopCount);
                        sec.setListener(interstitialListener);
                        interstitialList.add(sec);
                    } else {
                        NetworkInterstitial interstitial = new NetworkInterstitial(AppUtils.getContext(), network);
                        interstitial.setMaxLoops(maxLoop);
                        interstitial.setLoopCount(loopCount);
                        interstitial.setListener(interstitialListener);
                        interstitialList.add(interstitial);
                    }
                }
            }
        } catch (Exception e) {
            interstitialList.clear();
            InterstitialAd2 interstitial = new NetworkInterstitial(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""));
            interstitial.setListener(interstitialListener);
            interstitialList.add(interstitial);
        }
        // In test mode every interstitial just configured gets onFailed.
        if (isDebugEnabled()) {
            if (interstitialList != null && interstitialList.size() > 0) {
                for (int i = 0; i < interstitialList.size(); i++) {
                    interstitialList.get(i).onFailed();
                }
            }
        }
    }

    /**
     * Unlike the other builders, an entry whose name matches neither test is dropped, so a
     * non-empty config can leave the list empty. showBanner then goes to the app open ad, and
     * isBannerReady returns false.
     */
    public void setBannerConfig(JSONArray configJsonArray) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (configJsonArray == null || configJsonArray.length() <= 0) {
                bannerList.clear();
                CallbackAd banner = new NetworkBanner(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""));
                banner.setListener(bannerAdListener);
                bannerList.add(banner);
            } else {
                bannerList.clear();
                for (int i = 0; i < configJsonArray.length(); i++) {
                    JSONObject curJsonMap = configJsonArray.optJSONObject(i);
                    String network = StringDecoder.decode(new byte[]{}, "");
                    int maxLoop = -1;
                    int loopCount = -1;
                    // A failing lookup skips the remaining fields; the ad is still created.
                    try {
                        network = (String) curJsonMap.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object bannerObj = curJsonMap.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (bannerObj != null) {
                            String maxLoopText = bannerObj.toString();
                            try {
                                maxLoop = (int) Double.parseDouble(maxLoopText);
                            } catch (Exception e) {
                                // keeps the default of -1
                            }
                        }
                        Object object = curJsonMap.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (object != null) {
                            String loopCountText = object.toString();
                            try {
                                loopCount = (int) Double.parseDouble(loopCountText);
                            } catch (Exception e) {
                                // keeps the default of -1
                            }
                        }
                        Log.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, ""))
                                .append(network).append(StringDecoder.decode(new byte[]{}, ""))
                                .append(maxLoop).append(StringDecoder.decode(new byte[]{}, ""))
                                .append(loopCount).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, ""))) {
                        NetworkBanner banner = new NetworkBanner(AppUtils.getContext(), network);
                        banner.setMaxLoops(maxLoop);
                        banner.setLoopCount(loopCount);
                        banner.setListener(bannerAdListener);
                        bannerList.add(banner);
                    } else if (UnitySdkCore.isPrimarySet()) {
                        if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, ""))) {
                            // The variant is built only when UnitySdkCore reports a primary set;
                            // without that, names matching this test are dropped too.
                            NetworkBannerVariant variant = new NetworkBannerVariant(AppUtils.getContext(), network);
                            variant.setMaxLoops(maxLoop);
                            variant.setLoopCount(loopCount);
                            variant.setListener(bannerAdListener);
                            bannerList.add(variant);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An escaping exception leaves one default NetworkBanner with the shared listener.
            bannerList.clear();
            CallbackAd banner = new NetworkBanner(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""));
            banner.setListener(bannerAdListener);
            bannerList.add(banner);
        }
        // Unlike the other setters, the banner test-mode onFailed calls also require max mode.
        if (UnitySdkCore.isMaxMode()) {
            if (isDebugEnabled()) {
                if (bannerList != null && bannerList.size() > 0) {
                    for (int i = 0; i < bannerList.size(); i++) {
                        bannerList.get(i).onFailed();
                    }
                }
            }
        }
    }

    /**
     * Returns the stored outside rewarded listener, null until setRewardedVideoCallback runs.
     */
    public PricedAdListener getRewardedVideoCallback() {
        return rewardedVideoCallback;
    }

    /**
     * Replaces any earlier banner listener; passing null clears it.
     */
    public void setBannerCallback(AdEventListener2 listener) {
        this.bannerCallback = listener;
    }

    /**
     * Replaces the outside rewarded listener; the internal listener given to adapters is not
     * changed.
     */
    public void setRewardedVideoCallback(PricedAdListener listener) {
        this.rewardedVideoCallback = listener;
    }

    /**
     * Rebuilds the rewarded list from JSON but keeps bidding adapters: filterRewardedVideoList
     * first removes everything else. Example: after initializeAdapters added a bidder, an empty
     * config gives [default network, bidder].
     */
    public void setRewardedVideoConfig(JSONArray configJsonArray) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (configJsonArray == null || configJsonArray.length() <= 0) {
                filterRewardedVideoList();
                PricedAd pricedAd = new NetworkRewardedVideo(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""));
                pricedAd.setListener(rewardedVideoListener);
                // Index 0 puts the default ahead of the kept bidders, so the first-ready fallback
                // tries it first.
                rewardedVideoList.add(0, pricedAd);
            } else {
                // New entries are appended after the kept bidders, so here the bidders come first
                // in list order.
                filterRewardedVideoList();
                for (int i = 0; i < configJsonArray.length(); i++) {
                    JSONObject curJsonMap = configJsonArray.optJSONObject(i);
                    String network = StringDecoder.decode(new byte[]{}, "");
                    int maxLoop = -1;
                    int loopCount = -1;
                    // A failing lookup skips the remaining fields; the ad is still created.
                    try {
                        network = (String) curJsonMap.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object maxLoopObject = curJsonMap.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (maxLoopObject != null) {
                            String maxLoopText = maxLoopObject.toString();
                            try {
                                maxLoop = (int) Double.parseDouble(maxLoopText);
                            } catch (Exception e) {
                                // keeps the default of -1
                            }
                        }
                        Object loopCountObject = curJsonMap.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (loopCountObject != null) {
                            String loopCountText = loopCountObject.toString();
                            try {
                                loopCount = (int) Double.parseDouble(loopCountText);
                            } catch (Exception e) {
                                // keeps the default of -1
                            }
                        }
                        Log.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, ""))
                                .append(network).append(StringDecoder.decode(new byte[]{}, ""))
                                .append(maxLoop).append(StringDecoder.decode(new byte[]{}, ""))
                                .append(loopCount).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, ""))) {
                        NetworkRewardedVideo pricedAd = new NetworkRewardedVideo(AppUtils.getContext(), network);
                        pricedAd.setMaxLoops(maxLoop);
                        pricedAd.setLoopCount(loopCount);
                        pricedAd.setListener(rewardedVideoListener);
                        rewardedVideoList.add(pricedAd);
                    } else if (UnitySdkCore.isPrimarySet()
                            && TextUtils.equals(network, StringDecoder.decode(new byte[]{}, ""))) {
                        // A secondary adapter is built only when UnitySdkCore reports a primary
                        // set; otherwise the name falls through to the last test.
                        SecondaryRewardedVideo secondary = new SecondaryRewardedVideo(AppUtils.getContext(), network);
                        secondary.setMaxLoops(maxLoop);
                        secondary.setLoopCount(loopCount);
                        secondary.setListener(rewardedVideoListener);
                        rewardedVideoList.add(secondary);
                    } else if (!TextUtils.equals(network, StringDecoder.decode(new byte[]{}, ""))) {
                        // A name equal to the value in the last test gives no adapter; any other
                        // name gets a NetworkRewardedVideo.
                        NetworkRewardedVideo pricedAd = new NetworkRewardedVideo(AppUtils.getContext(), network);
                        pricedAd.setMaxLoops(maxLoop);
                        pricedAd.setLoopCount(loopCount);
                        pricedAd.setListener(rewardedVideoListener);
                        rewardedVideoList.add(pricedAd);
                    }
                }
            }
        } catch (Exception e) {
            // The filter also removes adapters appended before the exception, keeping only
            // bidders, and one default goes in front of them.
            filterRewardedVideoList();
            PricedAd pricedAd = new NetworkRewardedVideo(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""));
            pricedAd.setListener(rewardedVideoListener);
            rewardedVideoList.add(0, pricedAd);
        }
        if (isDebugEnabled()) {
            if (rewardedVideoList != null && rewardedVideoList.size() > 0) {
                for (int i = 0; i < rewardedVideoList.size(); i++) {
                    rewardedVideoList.get(i).onFailed();
                }
            }
        }
    }

    /**
     * Replaces the outside interstitial listener returned by getInterstitialCallback.
     */
    public void setInterstitialCallback(InterstitialAdListener listener) {
        this.interstitialCallback = listener;
    }
}
