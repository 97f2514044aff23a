package ads;

import app.ads.AdManager;

class ShowStreamerAdTask implements Runnable {
    final int position;

    ShowStreamerAdTask(int position) {
        this.position = position;
    }

    @Override
    public void run() {
        AdManager.getInstance().setRewardLimit(this.position);
    }
}
