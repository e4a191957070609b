// Stand-in for xUtils 2 (com.lidroid.xutils), written from its callers: a request's result.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    /**
     * Holds only the result; xUtils 2's ResponseInfo also has the status code and headers.
     */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
