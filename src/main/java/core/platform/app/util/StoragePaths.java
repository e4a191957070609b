/*
 * Picks the app's root folder once in init: the external files folder when available, else
 * internal files. getBaseDir needs init to have run.
 */
package core.platform.app.util;

import android.content.Context;

import java.io.File;

/** Where the app keeps its files (offline courses under offline/courseId). */
public final class StoragePaths {

    private static File baseDir;

    private StoragePaths() {
    }

    public static void init(Context context) {
        File external = context.getExternalFilesDir(null);
        baseDir = external != null ? external : context.getFilesDir();
    }

    public static String getBaseDir() {
        return baseDir.getAbsolutePath();
    }
}
