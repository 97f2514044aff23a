/*
 * Adapts AppLovin's MaxAdListener for one InterstitialAdWrapper. Each callback is passed to
 * whatever listener the wrapper holds at that moment, so setListener works before or after
 * loading. Click, display and hide callbacks are also reported through AdAnalytics.trackAdEvent
 * with fixed event and ad-type names, while load and display failures are only forwarded.
 */
package ads4;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * 插屏广告事件监听转发类 (AdListenerForwarder)
 * 实现 AppLovin 的 MaxAdListener 接口，将事件转发给包装类中设置的监听器。
 */
class AdListenerForwarder implements MaxAdListener {
    /**
     * Read on every callback rather than copied, so changing the listener on the wrapper takes
     * effect from the next event.
     */
    final InterstitialAdWrapper wrapper;

    AdListenerForwarder(InterstitialAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    // 广告被点击时的回调
    @Override
    public void onAdClicked(MaxAd maxAd) {
        // The app listener runs before tracking, so an exception thrown by it skips the
        // trackAdEvent report for that event.
        if (this.wrapper.mListener != null) {
            this.wrapper.mListener.onAdClicked(maxAd);
        }
        // 将点击事件交给 AdAnalytics 上报
        AdAnalytics.trackAdEvent(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, ""), maxAd);
    }

    // 广告展示失败时的回调
    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        if (this.wrapper.mListener != null) {
            this.wrapper.mListener.onAdDisplayFailed(maxAd, maxError);
        }
    }

    // 广告展示时的回调
    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        if (this.wrapper.mListener != null) {
            this.wrapper.mListener.onAdDisplayed(maxAd);
        }
        // 将展示事件交给 AdAnalytics 上报
        AdAnalytics.trackAdEvent(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, ""), maxAd);
    }

    // 广告关闭时的回调
    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (this.wrapper.mListener != null) {
            this.wrapper.mListener.onAdHidden(maxAd);
        }
        // 将关闭事件交给 AdAnalytics 上报
        AdAnalytics.trackAdEvent(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, ""), maxAd);
    }

    // 广告加载失败时的回调
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        if (this.wrapper.mListener != null) {
            this.wrapper.mListener.onAdLoadFailed(adUnitId, maxError);
        }
    }

    // 广告加载成功时的回调
    @Override
    public void onAdLoaded(MaxAd maxAd) {
        if (this.wrapper.mListener != null) {
            this.wrapper.mListener.onAdLoaded(maxAd);
        }
    }
}
