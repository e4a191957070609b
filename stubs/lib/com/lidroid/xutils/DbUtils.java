// Stand-in for xUtils 2 (com.lidroid.xutils): the database utilities, on SQLite.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.DbException;

/** Keeps objects in an SQLite database, one table per class. */
public class DbUtils {

    public void saveOrUpdate(Object entity) throws DbException {
    }
}
