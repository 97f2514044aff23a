/*
 * Receives consent changes from the registration made in AdManager.initialize and posts each one
 * to the shared handler, so MediationInit.applyConsent runs on that handler's thread.
 */
package app.ads;

import consent.ConsentCallback;

class ConsentListener implements ConsentCallback {
    final AdManager adManager;

    ConsentListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onConsentChanged(boolean consent) {
        try {
            // Any exception while posting is printed, and that change is not applied.
            AppUtils.getHandler().post(new ConsentUpdateTask(this, consent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
