/*
 * Runnable that routes an action either to the usage-access settings screen or to a permission
 * request. Both paths go through AppUtils with the current AdsSession Activity and the stored
 * request code.
 */
package ads;

import app.ads.AppUtils;
import codec.StringDecoder;

class ProcessRequestTask implements Runnable {
    final String action;
    final int requestCode;

    ProcessRequestTask(String str, int i) {
        this.action = str;
        this.requestCode = i;
    }

    @Override
    public void run() {
        // Compares the action case-insensitively against a decoded constant. Any other action
        // takes the else branch, and so does null, because equalsIgnoreCase returns false for
        // null.
        if (StringDecoder.decode(new byte[0], "").equalsIgnoreCase(this.action)) {
            AppUtils.openUsageAccessSettings(AdsSession.getInstance().getActivity(), this.requestCode);
        } else {
            AppUtils.requestPermissionOrOpenSettings(AdsSession.getInstance().getActivity(), this.action, this.requestCode);
        }
    }
}
