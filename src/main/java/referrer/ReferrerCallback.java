/*
 * Receives the install referrer string once ReferrerManager has handled it.
 */
package referrer;

public interface ReferrerCallback {
    void onReferrer(String referrer);
}
