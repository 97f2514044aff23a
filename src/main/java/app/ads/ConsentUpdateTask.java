/*
 * Carries one consent value to MediationInit.applyConsent when the shared handler runs it.
 */
package app.ads;

import app.MediationInit;

class ConsentUpdateTask implements Runnable {
    final ConsentListener consentListener;
    final boolean consent;

    ConsentUpdateTask(ConsentListener consentListener, boolean consent) {
        this.consentListener = consentListener;
        this.consent = consent;
    }

    @Override
    public void run() {
        MediationInit.applyConsent(this.consent);
    }
}
