/*
 * Declares the shapes of an ad configuration response as nested classes whose public fields each
 * carry a FieldAlias annotation. AdConfigResponse is the root, and it reaches every other shape
 * through its fields, lists and string-keyed maps. Apart from the BidInfo constructor there is no
 * behaviour, so the classes only hold values for code that fills and reads them. Most nested
 * classes are inner rather than static, so creating one needs an enclosing AdConfig2 instance.
 * NamedItem, CategoryList, BiddingConfig, BidInfo and WaterfallConfig can be built alone.
 */
package adconfig;

import java.util.List;
import java.util.Map;

import json.FieldAlias;

public class AdConfig2 {
    /**
     * Every reference field here is null until assigned, whether or not it has an explicit null
     * initializer, so readers must null-check any section they use.
     */
    public class AdConfigResponse {
        @FieldAlias(value = "") public String version;
        @FieldAlias(value = "") public ClientInfo client;
        /**
         * networks and networkInfos have the same map type, but nothing in this class links the
         * two.
         */
        @FieldAlias(value = "") public Map<String, List<NetworkInfo2>> networks;
        @FieldAlias(value = "") public CategoryList categories;

        @FieldAlias(value = "") public Map<String, List<LoadEntry>> loadStrategies;
        @FieldAlias(value = "") public BiddingConfig bidding;
        @FieldAlias(value = "") public WaterfallConfig waterfall;
        @FieldAlias(value = "") public Map<String, VideoConfig> videoConfigs;
        @FieldAlias(value = "") public Map<String, List<StrategyEntry>> networkStrategies;
        @FieldAlias(value = "") public List<NetworkGroup> networkGroups = null;
        @FieldAlias(value = "") public Map<String, Map<String, String>> extraParams = null;
        @FieldAlias(value = "") public Map<String, List<NetworkInfo2>> networkInfos;
        /**
         * hooks, flags, options, extras and settings hold untyped Object values, so callers cast
         * each entry themselves.
         */
        @FieldAlias(value = "") public Map<String, Object> hooks = null;
        @FieldAlias(value = "") public Map<String, Object> flags = null;
        @FieldAlias(value = "") public Map<String, Object> options = null;
        @FieldAlias(value = "") public Map<String, Object> extras;
        @FieldAlias(value = "") public Map<String, Object> settings = null;
    }

    // video config items
    public class VideoConfig {
        @FieldAlias(value = "") public int video;
        @FieldAlias(value = "") public long startTime;
    }

    public class ClientInfo {
        /**
         * The explicit 0 matches the default for a float field.
         */
        @FieldAlias(value = "") public float ratio = 0;
    }

    public class NetworkEntry {
        @FieldAlias(value = "") public String id;
        @FieldAlias(value = "") public String sdk;
        /**
         * The level fields are primitive ints, so they read as 0 until assigned and cannot mark a
         * missing value the way the String fields can with null.
         */
        @FieldAlias(value = "") public int minLevel;
        @FieldAlias(value = "") public int maxLevel;
    }
    public class NetworkGroup {
        @FieldAlias(value = "") public String id;
        @FieldAlias(value = "") public int minLevel;
        @FieldAlias(value = "") public int groupLevel;
        @FieldAlias(value = "") public List<NetworkEntry> networks;
    }
    public static class NamedItem {
        @FieldAlias(value = "") public String name;
        @FieldAlias(value = "") public String groupId;
    }
    public static class CategoryList {
        @FieldAlias(value = "") public List<NamedItem> items;
        @FieldAlias(value = "") public List<NamedItem> fallbacks;
    }
    public class LoadEntry {
        @FieldAlias(value = "") public String sdk;
        @FieldAlias(value = "") public int groupLevel;
        @FieldAlias(value = "") public int minLevel;
    }
    public class NetworkInfo2 {
        @FieldAlias(value = "") public String sdk;
        @FieldAlias(value = "") public int minLevel;
        @FieldAlias(value = "") public int maxLevel;
    }
    public class StrategyEntry {
        @FieldAlias(value = "") public String strategy;
        @FieldAlias(value = "") public int maxLevel;
        @FieldAlias(value = "") public int limit;
        @FieldAlias(value = "") public int ttl;
    }
    /**
     * BidInfo lists appear both here and in WaterfallConfig.prices.
     */
    public static class BiddingConfig {
        @FieldAlias(value = "") public List<BidInfo> prices;
        @FieldAlias(value = "") public List<NetworkInfo2> all;
    }
    public static class BidInfo {
        @FieldAlias(value = "") public String sdk;
        @FieldAlias(value = "") public double price;
        @FieldAlias(value = "") public String extra;

        /**
         * This is the only constructor, so BidInfo has no no-argument form, and any code that
         * creates one must pass sdk, price and extra.
         */
        public BidInfo(String sdk, double price, String extra) {
            this.sdk = sdk;
            this.price = price;
            this.extra = extra;
        }
    }
    public static class WaterfallConfig {
        @FieldAlias(value = "") public List<NetworkInfo2> groups;
        @FieldAlias(value = "") public List<NetworkInfo2> all;
        @FieldAlias(value = "") public List<BidInfo> prices;
        @FieldAlias(value = "") public List<AdCreative> placements;
    }
    public class AdCreative {
        @FieldAlias(value = "") public String sdk;
        @FieldAlias(value = "") public int priority;
        @FieldAlias(value = "") public int weight;
        @FieldAlias(value = "") public int minLevel;
        @FieldAlias(value = "") public int maxLevel;
        @FieldAlias(value = "") public int limit;
        @FieldAlias(value = "") public String url;
    }


}
