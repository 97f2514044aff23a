package app.billing;

// Starts a purchase flow; BillingFacade runs it on the UI thread.
class AppContext implements Runnable {
    final String sku;
    final String accountId;
    final String profileId;

    AppContext(String sku, String accountId, String profileId) {
        this.sku = sku;
        this.accountId = accountId;
        this.profileId = profileId;
    }

    @Override
    public void run() {
        // Runs on the UI thread, where the billing library expects launchBillingFlow to be called.
        BillingManager.getInstance().purchaseSku(sku, accountId, profileId);
    }
}
