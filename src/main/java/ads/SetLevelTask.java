/*
 * Runnable that passes its stored int to setRewardLimit on the app.ads.AdManager singleton.
 */
package ads;

import app.ads.AdManager;

class SetLevelTask implements Runnable {
    final int level;

    SetLevelTask(int i) {
        this.level = i;
    }

    @Override
    public void run() {
        AdManager.getInstance().setRewardLimit(this.level);
    }
}
