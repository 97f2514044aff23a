/*
 * Bridges AdContainer callbacks to an AdOverlayController: close and reward go to onClosed and
 * onRewarded, and removal detaches the controller's container listener.
 */
package ads.unit;

class ContainerListenerAdapter implements AdContainer.ContainerCallbacks{
    final AdOverlayController controller;
    ContainerListenerAdapter(AdOverlayController controller) {
        this.controller = controller;
    }
    @Override
    public void onClose() {
        controller.onClosed();
    }

    @Override
    public void onRemove() {
        controller.container.setListener(null);
    }

    @Override
    public void onReward() {
        controller.onRewarded();
    }
}
