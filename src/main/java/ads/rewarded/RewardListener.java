/*
 * Relays playback events from the video dialog back to its owning adapter. Each of the three
 * callbacks logs a tracking event through the adapter, then forwards to the adapter's listener
 * only when one is set.
 */
package ads.rewarded;

import ads.manager.RewardedAdCallback;

import codec.StringDecoder;

class RewardListener implements RewardedAdCallback {

    /**
     * Back-reference to the owner; every callback reads the network, listener and dialog through
     * it.
     */
    final RewardedAdAdapter adapter;

    RewardListener(RewardedAdAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * Called when the video has been completed
     */
    @Override
    public void onAdCompleted() {
        // Runs before tracking and onAdShown, so the adapter's loaded handling happens before the
        // listener reacts.
        adapter.onLoaded();
        // The adapter's network fills both the productId and timecode arguments; the numeric id is
        // always 0.
        adapter.sendTrackingEvent(adapter.getNetwork(), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", adapter.getNetwork(), "");
        if (adapter.getListener() != null) {
            adapter.getListener().onAdShown(adapter);
        }
    }


    /**
     * Called when the reward has been granted
     */
    @Override
    public void onAdRewarded() {
        adapter.sendTrackingEvent(adapter.getNetwork(), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", adapter.getNetwork(), "");
        if (adapter.getListener() != null) {
            adapter.getListener().onRewarded(adapter);
        }
    }

    /**
     * Called when the rewarded ad is closed
     */
    @Override
    public void onRewardedAdClosed() {
        adapter.sendTrackingEvent(adapter.getNetwork(), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", adapter.getNetwork(), "");
        // The dialog is dismissed before onAdClosed, so it is already gone when the listener
        // reacts.
        if (adapter.dialog != null) {
            adapter.dialog.dismiss();
        }
        if (adapter.getListener() != null) {
            adapter.getListener().onAdClosed(adapter);
        }

    }

}
