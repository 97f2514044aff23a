package ads;

import app.ads.AdManager;

class FetchCurrencyBalanceTask implements Runnable {
    final String offerWall;

    FetchCurrencyBalanceTask(String offerWall) {
        this.offerWall = offerWall;
    }

    @Override // java.lang.Runnable
    public void run() {
        AdManager.getInstance().setSegment(this.offerWall);
    }
}
