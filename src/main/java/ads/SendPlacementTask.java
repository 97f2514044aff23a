package ads;

import offerwall.OfferWallManager;

class SendPlacementTask implements Runnable {
    final String first;
    final String second;
    final int code;

    SendPlacementTask(String str, String str2, int i) {
        this.first = str;
        this.second = str2;
        this.code = i;
    }

    @Override
    public void run() {
        OfferWallManager.getInstance().trackEvent(this.first, this.second, this.code);
    }
}
