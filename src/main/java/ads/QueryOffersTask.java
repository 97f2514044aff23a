package ads;

import offerwall.OfferWallManager;

class QueryOffersTask implements Runnable {
    final String type;
    final String network;
    final int page;

    QueryOffersTask(String type, String network, int page) {
        this.type = type;
        this.network = network;
        this.page = page;
    }

    @Override
    public void run() {
        OfferWallManager.getInstance().trackEvent(this.type, this.network, this.page);
    }
}
