/*
 * Receives each consent change that OptionalModule.setConsent passes on.
 */
package consent;

public interface ConsentCallback {
    void onConsentChanged(boolean consent);
}
