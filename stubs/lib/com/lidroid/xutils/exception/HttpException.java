// Stand-in for xUtils 2 (com.lidroid.xutils), written from its callers: a failed request.
package com.lidroid.xutils.exception;

/**
 * Carries no exception code, unlike xUtils 2's HttpException.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
