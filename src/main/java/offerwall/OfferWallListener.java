/*
 * Callbacks for offer-wall load success and failure, each carrying a text description.
 */
package offerwall;

public interface OfferWallListener {
  void onOfferLoaded(String desc);
  void onOfferError(String desc);
}
