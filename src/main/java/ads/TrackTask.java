package ads;

import offerwall.OfferWallManager;

class TrackTask implements Runnable {
    final String id;

    TrackTask(String str) {
        this.id = str;
    }

    @Override
    public void run() {
        OfferWallManager.getInstance().showOfferWall(this.id);
    }
}
