package app.analytics;

import backend.AnalyticsBackend;
import codec.StringDecoder;

/**
 * Runnable that stores a URL and a uid through DeviceUtils.putString3, tells the tracker the
 * identity changed and then sends a backend event carrying the URL as given.
 */
class SaveUidTask implements Runnable {
    final String uid;
    final String url;

    SaveUidTask(String uid, String url) {
        this.uid = uid;
        this.url = url;
    }

    public void run() {
        DebugLog.v(Analytics.TAG, StringDecoder.decode(new byte[]{}, "") + uid + StringDecoder.decode(new byte[]{}, "") + url);

        // stored without a trailing slash
        String trimmedUrl = url;
        // Removes at most one trailing slash: "a/b/" becomes "a/b", "a/b//" becomes "a/b/"; url
        // must be non-empty for charAt to succeed.
        if (trimmedUrl.charAt(trimmedUrl.length() - 1) == '/') {
            trimmedUrl = trimmedUrl.substring(0, trimmedUrl.length() - 1);
        }
        DeviceUtils.putString3(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), trimmedUrl);

        DebugLog.v(Analytics.TAG, StringDecoder.decode(new byte[]{}, "") + url);
        DeviceUtils.putString3(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), uid);
        // Called only after both values have been stored.
        Analytics.tracker.onIdentityChanged();

        try {
            // Sent with the untrimmed url; failures are only printed.
            AnalyticsBackend.trackEvent(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
