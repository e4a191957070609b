/*
 * Sets up the shared preference store, file, network, storage-path and database helpers with the
 * application context, once per process, in onCreate, which runs before any activity is created.
 */
package app.home;

import android.app.Application;

import core.platform.app.config.store.PrefStore;
import core.platform.app.util.DownloadDbUtils;
import core.platform.app.util.FileUtils;
import core.platform.app.util.NetworkUtils;
import core.platform.app.util.PptRecordDb;
import core.platform.app.util.StoragePaths;

/** The app's process: opens the config stores, folders and databases before any screen. */
public class LearningApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefStore.init(this);
        FileUtils.init(this);
        NetworkUtils.init(this);
        StoragePaths.init(this);
        PptRecordDb.init(this);
        DownloadDbUtils.init(this);
    }
}
