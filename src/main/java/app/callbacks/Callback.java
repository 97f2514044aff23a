/*
 * Single-method callback that signals completion, passing no result or error.
 */
package app.callbacks;

public interface Callback {
    void onFinished();
}
