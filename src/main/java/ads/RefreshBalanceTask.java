package ads;

import app.ads.AdManager;

class RefreshBalanceTask implements Runnable {
    final String offerWall;

    RefreshBalanceTask(String offerWall) {
        this.offerWall = offerWall;
    }

    @Override // java.lang.Runnable
    public void run() {
        AdManager.getInstance().setSegment(this.offerWall);
    }
}
