/*
 * Response envelope holding a numeric code, a payload of type T and a message.
 */
package app.session.model;

import json.FieldAlias;

public class ApiResponse<T> {

    @FieldAlias("")
    public long code;

    @FieldAlias("")
    public T data;

    @FieldAlias("")
    public String message;
}
