/*
 * Adds no behaviour: the constructor passes everything to CopyFileTask, and its Callback only
 * renames CopyFileTask.Callback.
 */
package app.common.base.util.task;

import java.io.File;

/** Copies a downloaded file into the cache folder, with the same steps as CopyFileTask. */
public class CacheFileTask extends CopyFileTask {

    public interface Callback extends CopyFileTask.Callback {
    }

    public CacheFileTask(File source, String cachePath, Callback callback) {
        super(source, cachePath, callback);
    }
}
