/*
 * Holds one server answer's code, message and payload of type T, all set together by the
 * constructor.
 */
package com.iflytek.aitrs.sdk.request.bean;

/** The server's answer envelope: code 0 is success. */
public class BaseData<T> {
    public int code;
    public String message;
    public T data;

    public BaseData(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
