// Stand-in for xUtils 2 (com.lidroid.xutils): the database utilities' checked exception.
package com.lidroid.xutils.exception;

/** A database read or write that failed. */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
