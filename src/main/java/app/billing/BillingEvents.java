package app.billing;

import android.app.Activity;

// What BillingFacade.init and setUid hand to the billing classes.
public class BillingEvents {
    /**
     * Static and shared. Each is null until set, so readers check it before use.
     */
    public static String UID;
    public static PurchaseListener LISTENER;
    public static Activity activity;
}
