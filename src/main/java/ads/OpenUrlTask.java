/*
 * Runnable that opens its stored URL through AppUtils.openUrl. It uses the Activity that
 * AdsSession holds at run time, not one captured at construction.
 */
package ads;

import app.ads.AppUtils;

class OpenUrlTask implements Runnable {
    final String url;

    OpenUrlTask(String str) {
        this.url = str;
    }

    @Override
    public void run() {
        AppUtils.openUrl(AdsSession.getInstance().getActivity(), this.url);
    }
}
