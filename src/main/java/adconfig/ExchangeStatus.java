/*
 * Plain holder of an error record with type, status, count and error text, each field marked with
 * a JSON field alias.
 */
package adconfig;

import json.FieldAlias;

public class ExchangeStatus {
    public static class ErrorInfo {
        @FieldAlias(value = "") public String type;
        @FieldAlias(value = "") public int status;
        @FieldAlias(value = "") public int count;
        @FieldAlias(value = "") public String err;
    }
}
