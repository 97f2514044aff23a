/*
 * Receives H5AdView events for one AdContainer: finished-close becomes onClose, close removes the
 * container's view, and reward becomes onReward.
 */
package ads.unit;

import ad.reward.H5AdView;

class H5ContainerListener implements H5AdView.H5Listener {
    final AdContainer container;
    H5ContainerListener(AdContainer container) {
        this.container = container;
    }
    @Override
    public void notifyFinishedClose() {
        container.onClose();
    }

    @Override
    public void notifyClose() {
        container.remove();
    }

    @Override
    public void onReward() {
        container.onReward();
    }
}
