/*
 * An AsyncTask whose background step copies source to target in 8 KB chunks and returns null or
 * the exception it hit. onPostExecute turns that into onSuccess or onFailure and then calls
 * onComplete, which checks the target's first two bytes. Each instance runs once, as AsyncTask
 * requires.
 */
package app.common.base.util.task;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file off the main thread, reporting the percent copied (0-100); the callback runs on
 * the main thread: onStart, onProgress..., onSuccess or onFailure, then onComplete.
 */
public class CopyFileTask extends AsyncTask<Void, Long, Exception> {

    public interface Callback {
        void onStart();

        void onProgress(long total, long current);

        void onSuccess();

        void onFailure(Exception e);

        /** Last call, with whether the copy is a zip file (starts with "PK"). */
        void onComplete(boolean isZipFile, File file);
    }

    private final File source;
    private final File target;
    private final Callback callback;

    public CopyFileTask(File source, String targetPath, Callback callback) {
        this.source = source;
        this.target = new File(targetPath);
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Exception doInBackground(Void... voids) {
        // The size is read once before copying, so progress is measured against the size at the
        // start.
        long total = source.length();
        long done = 0;
        // The target's folders are made first so the copy can write to a path that does not exist
        // yet.
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Cancelling stops the loop after the current chunk. AsyncTask then skips
            // onPostExecute, so none of the result callbacks run.
            for (int n; (n = in.read(buffer)) > 0 && !isCancelled(); ) {
                out.write(buffer, 0, n);
                done += n;
                // The second value is a percentage, not bytes: 16384 of 65536 bytes gives 25.
                // Math.max keeps an empty source from dividing by zero.
                publishProgress(total, done * 100 / Math.max(total, 1));
            }
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        callback.onProgress(values[0], values[1]);
    }

    @Override
    protected void onPostExecute(Exception error) {
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onFailure(error);
        }
        // Runs after either outcome, so the target is checked even after a failed copy. isZip
        // gives false if the file cannot be opened.
        callback.onComplete(isZip(target), target);
    }

    private static boolean isZip(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return in.read() == 'P' && in.read() == 'K';
        } catch (Exception e) {
            return false;
        }
    }
}
