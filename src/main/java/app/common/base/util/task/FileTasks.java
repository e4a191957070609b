/*
 * Each helper builds a task with its source file, destination path and callback, starts it at once
 * and returns the running task.
 */
package app.common.base.util.task;

import android.os.AsyncTask;

import java.io.File;

/** Starts the file tasks on the background pool and hands them back for cancelling. */
public final class FileTasks {

    private FileTasks() {
    }

    public static CacheFileTask cacheFile(File source, String cachePath, CacheFileTask.Callback callback) {
        CacheFileTask task = new CacheFileTask(source, cachePath, callback);
        // THREAD_POOL_EXECUTOR lets several file tasks run at the same time, instead of queuing
        // behind every other task on the serial default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    public static CopyFileTask copyFile(File source, String targetPath, CopyFileTask.Callback callback) {
        CopyFileTask task = new CopyFileTask(source, targetPath, callback);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }
}
