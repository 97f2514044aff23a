/*
 * Runnable bound to one BannerAd when it is created; when run, it sends error code -1 with a
 * message that contains the network name, and does nothing if no listener is set.
 */
package ads.mediation;

import codec.StringDecoder;

// Reports a load timeout to the banner's listener.
class SdkTimeoutTask implements Runnable {
    final BannerAd bannerAd;

    SdkTimeoutTask(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void run() {
        if (this.bannerAd.getAdListener() != null) {
            this.bannerAd.getAdListener().onError(-1, StringDecoder.decode(new byte[]{}, "") + this.bannerAd.getSdk() + StringDecoder.decode(new byte[]{}, ""));
        }
    }
}
