/*
 * Runnable that, when run, passes its offer id to showOfferWall on the OfferWallManager singleton.
 */
package ads;

import offerwall.OfferWallManager;

class TrackTask implements Runnable {
    final String offerId;

    TrackTask(String offerId) {
        this.offerId = offerId;
    }

    @Override
    public void run() {
        OfferWallManager.getInstance().showOfferWall(this.offerId);
    }
}
