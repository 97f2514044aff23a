/*
 * Relays load and error callbacks to whatever listener OfferWallManager holds at the moment of
 * each call, and drops them when none is set.
 */
package offerwall;

class OfferListenerForwarder implements OfferWallListener {
  final OfferWallManager manager;

  OfferListenerForwarder(OfferWallManager manager) {
    this.manager = manager;
  }

  @Override
  public void onOfferLoaded(String desc) {
    if(manager.listener != null){
      manager.listener.onOfferLoaded(desc);
    }
  }

  @Override
  public void onOfferError(String desc) {
    if(manager.listener != null){
      manager.listener.onOfferError(desc);
    }
  }
}
