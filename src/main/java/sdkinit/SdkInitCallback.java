package sdkinit;

/**
 * Told when the Bigo SDK has started (or failed to start) for the app id it was registered under.
 */
public interface SdkInitCallback {
    void onSuccess();

    /**
     * Reports the code and message of a failed start.
     */
    void onError(int code, String message);
}
