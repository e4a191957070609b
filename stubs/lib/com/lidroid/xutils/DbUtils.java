// Stand-in for xUtils 2 (com.lidroid.xutils): the database utilities, on SQLite.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps objects in an SQLite database, one table per class (named after it), one row per id. The
 * id is the field named "id" or "_id", else the class's first field whose name ends in "Id"; a
 * numeric id of 0 gets the next free number on saving.
 */
public class DbUtils {

    private static final Gson GSON = new Gson();
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    private String table(Class<?> type) {
        String table = type.getSimpleName();
        // Each object is kept whole as JSON in one body column, whereas xUtils 2 gives every field
        // a column of its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (id TEXT PRIMARY KEY, body TEXT NOT NULL)");
        return table;
    }

    private static Field idField(Class<?> type) throws DbException {
        Field byName = null;
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            if (field.getName().equals("id") || field.getName().equals("_id")) {
                field.setAccessible(true);
                return field;
            }
            // Falling back to a field whose name ends in Id is this stub's own rule; xUtils 2
            // looks for an @Id annotation, then id, then _id.
            if (byName == null && field.getName().endsWith("Id")) {
                byName = field;
            }
        }
        if (byName == null) {
            throw new DbException("no id in " + type.getName());
        }
        byName.setAccessible(true);
        return byName;
    }

    public void saveOrUpdate(Object entity) throws DbException {
        try {
            String table = table(entity.getClass());
            Field field = idField(entity.getClass());
            Object id = field.get(entity);
            if (id instanceof Number && ((Number) id).longValue() == 0) {
                long next;
                try (Cursor cursor = db.rawQuery("SELECT IFNULL(MAX(CAST(id AS INTEGER)), 0) + 1 FROM \"" + table + "\"", null)) {
                    cursor.moveToFirst();
                    next = cursor.getLong(0);
                }
                id = field.getType() == int.class || field.getType() == Integer.class ? (Object) (int) next : next;
                field.set(entity, id);
            }
            ContentValues values = new ContentValues();
            values.put("id", String.valueOf(id));
            values.put("body", GSON.toJson(entity));
            db.insertWithOnConflict("\"" + table + "\"", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (IllegalAccessException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    public <T> T findById(Class<T> type, Object id) throws DbException {
        try (Cursor cursor = db.rawQuery("SELECT body FROM \"" + table(type) + "\" WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst() ? GSON.fromJson(cursor.getString(0), type) : null;
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> type) throws DbException {
        List<T> all = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT body FROM \"" + table(type) + "\"", null)) {
            while (cursor.moveToNext()) {
                all.add(GSON.fromJson(cursor.getString(0), type));
            }
            return all;
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }
}
