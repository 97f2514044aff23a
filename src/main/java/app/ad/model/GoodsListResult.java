/*
 * Response wrapper whose payload is a list of goods entries. Each entry gives an app's name,
 * package, version, size, price, icon and deep link.
 */
package app.ad.model;

import java.util.List;

import app.session.model.ApiResponse;
import json.FieldAlias;

public class GoodsListResult extends ApiResponse<List<GoodsListResult.GoodsItem>> {

    /**
     * Static nested, so entries can be created without an enclosing GoodsListResult.
     */
    public static class GoodsItem {
        @FieldAlias("")
        public String id;
        @FieldAlias("")
        public String appKey;
        /**
         * Price is a boxed Double, so it starts as null rather than zero.
         */
        @FieldAlias("")
        public Double price;
        @FieldAlias("")
        public String fileSize;
        @FieldAlias("")
        public String name;
        @FieldAlias("")
        public String network;
        @FieldAlias("")
        public String description;
        @FieldAlias("")
        public String versionName;
        @FieldAlias("")
        public String packageName;
        @FieldAlias("")
        public String icon;
        @FieldAlias("")
        public String deepLink;
    }
}
