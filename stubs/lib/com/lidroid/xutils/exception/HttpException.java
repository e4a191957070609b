// Stand-in for xUtils 2 (com.lidroid.xutils), written from its callers: a failed request.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status, 0 when the request failed before one arrived. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
