/*
 * Holds one order record as public fields with no behaviour, identified by an int id and an
 * external id string.
 */
package adconfig;

import json.FieldAlias;

public class Order {
    public static class OrderItem {
        @FieldAlias(value = "") public int id;
        @FieldAlias(value = "") public String type;
        @FieldAlias(value = "") public String externalId;
        @FieldAlias(value = "") public String currency;
        /**
         * amount and rate are floats, which keep about seven significant digits.
         */
        @FieldAlias(value = "") public float amount;
        @FieldAlias(value = "") public float rate;
        @FieldAlias(value = "") public int count;
        @FieldAlias(value = "") public String description;
        @FieldAlias(value = "") public String code;
        @FieldAlias(value = "") public String state;
    }

}
