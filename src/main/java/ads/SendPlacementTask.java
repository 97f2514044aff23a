/*
 * Runnable that calls requestExchange on the OfferWallManager singleton. It passes a channel id, a
 * task id and an integer reward value, all fixed when the task is built.
 */
package ads;

import offerwall.OfferWallManager;

class SendPlacementTask implements Runnable {
    final String channelId;
    final String taskId;
    final int rewardValue;

    SendPlacementTask(String channelId, String taskId, int rewardValue) {
        this.channelId = channelId;
        this.taskId = taskId;
        this.rewardValue = rewardValue;
    }

    @Override
    public void run() {
        OfferWallManager.getInstance().requestExchange(this.channelId, this.taskId, this.rewardValue);
    }
}
