package ads;

import offerwall.OfferWallManager;

class OpenOfferTask implements Runnable {
    final String offerId;

    OpenOfferTask(String offerId) {
        this.offerId = offerId;
    }

    @Override
    public void run() {
        OfferWallManager.getInstance().showOfferWall(this.offerId);
    }
}
