/*
 * Callback that receives either the collected signals string or a failure reason.
 */
package app.signals;

public interface SignalCollectionListener {

    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String reason);

}
