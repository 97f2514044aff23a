/*
 * Runnable that stores a new uid, a token and a normalized URL in preferences and then tells
 * Analytics.tracker that the identity changed. The URL must not be empty, because the
 * trailing-slash check reads its last character.
 */
package app.analytics;

import codec.StringDecoder;

class UidUpdateTask implements Runnable {
    final String url;
    final String token;
    final long uid;

    UidUpdateTask(long uid, String token, String url) {
        this.uid = uid;
        this.token = token;
        this.url = url;
    }

    @Override
    public void run() {
        // The token itself is never logged, only whether it is null.
        DebugLog.v(Analytics.TAG, StringDecoder.decode(new byte[]{}, "") + this.uid + StringDecoder.decode(new byte[]{}, "") + (this.token == null ? "null" : "***") + StringDecoder.decode(new byte[]{}, "") + this.url);
        String trimmed = this.url;
        // drop a trailing slash before normalizing
        if (trimmed.charAt(trimmed.length() - 1) == '/') {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        // Two string replacements run on the trimmed URL before it is stored.
        String normalizedUrl = trimmed.replace(StringDecoder.decode(new byte[]{}, ""), "").replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        DebugLog.v(Analytics.TAG, StringDecoder.decode(new byte[]{}, "") + normalizedUrl);
        DeviceUtils.putString3(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), normalizedUrl);
        // The uid is stored both as a long and as its decimal string, so it can be read back
        // either as a number or as text.
        DeviceUtils.putLong3(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), this.uid);
        DeviceUtils.putString3(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), this.uid + "");
        DeviceUtils.putString3(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), this.token);
        // Runs only after all four values are written, so the tracker sees the new identity.
        Analytics.tracker.onIdentityChanged();
    }
}
