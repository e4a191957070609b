package core.platform.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** The app's folders and file removal. init(context) is called once by the application. */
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
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        new File(path).delete();
    }
}
