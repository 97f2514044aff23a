package app.billing;

import java.util.HashMap;

// Parameters of the billing-start event that BillingFacade.init records; none are set.
class ListenerHub extends HashMap<String, Object> {
    ListenerHub() {
    }
}
