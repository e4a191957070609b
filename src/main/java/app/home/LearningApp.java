package app.home;

import android.app.Application;

import core.platform.app.config.store.PrefStore;
import core.platform.app.util.FileUtils;

/** The app's process: opens the config stores before any screen. */
public class LearningApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefStore.init(this);
        FileUtils.init(this);
    }
}
