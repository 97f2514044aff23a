/*
 * Models an exchange response. The payload holds coupon and product lists plus exchange items, and
 * each item carries its costs, a goods video config and reward rule fields. All the nested classes
 * are inner classes, so each instance holds a reference to an enclosing ExchangeResult.
 */
package app.ad.model;

import java.util.List;

import adconfig.AdConfig2;
import adconfig.AdRules;
import app.session.model.ApiResponse;
import json.FieldAlias;

public class ExchangeResult extends ApiResponse<ExchangeResult.ExchangeData> {

    public class ExchangeData {
        @FieldAlias("")
        public List<ExchangeProduct> coupons;

        @FieldAlias("")
        public List<ExchangeProduct> products;

        @FieldAlias("")
        public List<ExchangeItem> exchange;
    }

    public class ExchangeProduct {
        @FieldAlias("")
        public long id;

        @FieldAlias("")
        public ExchangeChannel channel;
    }

    public class ExchangeChannel {
        @FieldAlias("")
        public String channelName;
    }

    /**
     * One exchangeable offer; OrderListResult reuses this type as an order's reward.
     */
    public class ExchangeItem {
        @FieldAlias("")
        public int id;
        @FieldAlias("")
        public String title;
        @FieldAlias("")
        public int type;
        @FieldAlias("")
        public float amount;
        /**
         * An item may list several costs, each an amount paired with a named type.
         */
        @FieldAlias("")
        public List<ExchangeCost> costs;
        @FieldAlias("")
        public AdConfig2.VideoConfig goods;
        @FieldAlias("")
        public List<AdRules.RuleField> rewards;
    }

    public class ExchangeCost {
        @FieldAlias("")
        public float amount;
        @FieldAlias("")
        public String type;
    }

    public class ExchangeTag {
        @FieldAlias("")
        public String field;
        @FieldAlias("")
        public String name;
        @FieldAlias("")
        public String jumpUrl;

    }

    public class ExchangeTime {
        @FieldAlias("")
        public int video;
        @FieldAlias("")
        public long startTime;
    }
}
