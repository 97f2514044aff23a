/*
 * Callback contract for a failure message and for per-token purchase, restore and consume
 * outcomes.
 */
package app.bridge;

public interface EventListener {
    void onFailed(String msg);

    void onPurchased(String tokenId);

    void onRestored(String tokenId);

    void onConsumed(String tokenId);
}
