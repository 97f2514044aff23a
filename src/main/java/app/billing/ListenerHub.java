package app.billing;

import java.util.HashMap;

// Parameters of the billing-start event that BillingFacade.init records; the first commit names none.
class ListenerHub extends HashMap<String, Object> {
    ListenerHub() {
    }
}
