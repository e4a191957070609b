/*
 * Public fields with no accessors needed, so Gson fills them straight from the reply's JSON keys.
 */
package com.pingan.common.core.http.model;

/** The envelope of every module answer: code 0 is success, message tells why not, body the data. */
public class GenericResp<T> {

    public int code;

    public String message;

    public T body;

    public boolean isSuccess() {
        // A missing code parses as 0, so a reply without a code counts as success.
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }
}
