/*
 * Gives the app's storage folders and removes and lists files. getCacheDir needs init to have
 * stored the application context; the other folder methods use the context passed to them.
 * deleteDir removes a tree depth first. findFiles lists the matching plain files of one folder
 * without descending into subfolders.
 */
package core.platform.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The app's folders, file lookups and removal. init(context) is called once by the application. */
public final class FileUtils {

    private static Context appContext;

    private FileUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Where downloads land: the app's external download folder, else its files folder. */
    public static String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to the internal files folder when external storage gives null or the folder
        // cannot be made.
        return dir != null && (dir.isDirectory() || dir.mkdirs()) ? dir.getPath() : getFilesDir(context);
    }

    /** The app's cache folder, for copies kept between visits. */
    public static String getCacheDir() {
        return appContext.getCacheDir().getPath();
    }

    public static String getFilesDir(Context context) {
        return context.getFilesDir().getPath();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /** Deletes the folder with everything in it. */
    public static void deleteDir(String path) {
        // listFiles gives null for a missing path or a plain file; then only the final delete
        // runs.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children go first because File.delete fails on a folder that is not empty.
                    // Each delete's result is ignored, so a child that stays keeps its parent too.
                    deleteDir(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        new File(path).delete();
    }

    /** The files in a folder (the file itself when it is one, else parentDir) ending with suffix. */
    public static List<File> findFiles(File file, String parentDir, String suffix) throws IOException {
        // Example: file /a/b.txt with parentDir /a and suffix .txt lists every .txt file in /a. If
        // the chosen path is not a listable folder, listFiles gives null and an IOException
        // follows.
        File dir = file.isDirectory() ? file : new File(parentDir);
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a folder: " + dir);
        }
        List<File> found = new ArrayList<>();
        for (File f : files) {
            // Only plain files match, and subfolders are neither returned nor searched. The suffix
            // test is case-sensitive.
            if (f.isFile() && f.getName().endsWith(suffix)) {
                found.add(f);
            }
        }
        return found;
    }
}
