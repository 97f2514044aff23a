package analytics;

import java.util.HashMap;

// The attribution kept from earlier sessions (network, creative), recorded at Adjust start.
class AttributionInfoMap extends HashMap<String, Object> {
    /**
     * The values are read once, when the map is built; later changes to the stored attribution are
     * not seen.
     */
    AttributionInfoMap() {
        put("network", AdjustTracker.getStoredNetwork());
        put("creative", AdjustTracker.getStoredCreative());
    }
}
