/*
 * Keeps the page last reached for each user and paged resource, in a one-table SQLite database.
 * init creates the single helper over the application context. save writes a row through the
 * helper and the static find reads one back, so init must run before either. The primary key on
 * user_id and res_url allows one row per pair.
 */
package core.platform.app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylefen.saas_reconfiguration.modules.course.db.PPTRecord;

/** The last page per user and paged course, in a local SQLite table. */
public final class PptRecordDb extends SQLiteOpenHelper {

    private static PptRecordDb instance;
    private final Context appContext;

    private PptRecordDb(Context appContext) {
        super(appContext, "ppt_record.db", null, 1);
        this.appContext = appContext;
    }

    /** Opens the table for the app's context (the screens' base does it). */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // Recreated only when absent or when the application context has changed, so calls from
        // every screen reuse one helper.
        if (instance == null || instance.appContext != app) {
            instance = new PptRecordDb(app);
        }
    }

    public static PptRecordDb get() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created.
        db.execSQL("CREATE TABLE ppt_record (user_id TEXT NOT NULL, res_url TEXT NOT NULL, page INTEGER NOT NULL,"
                + " PRIMARY KEY (user_id, res_url))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(PPTRecord record) {
        ContentValues values = new ContentValues();
        values.put("user_id", record.getUserId());
        values.put("res_url", record.getResUrl());
        values.put("page", record.getPage());
        // CONFLICT_REPLACE removes the existing row for the same user and url and inserts the new
        // one. Saving page 5 after page 3 leaves only page 5.
        getWritableDatabase().insertWithOnConflict("ppt_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static PPTRecord find(String userId, String resUrl) {
        // try-with-resources closes the cursor even when reading fails.
        try (Cursor cursor = get().getReadableDatabase().rawQuery(
                "SELECT page FROM ppt_record WHERE user_id = ? AND res_url = ?", new String[]{userId, resUrl})) {
            // No row gives null: the user has no saved page for that resource.
            return cursor.moveToFirst() ? new PPTRecord(userId, resUrl, cursor.getInt(0)) : null;
        }
    }
}
