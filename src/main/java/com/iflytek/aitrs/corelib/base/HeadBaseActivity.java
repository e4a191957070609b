/*
 * Extends the screen base with shared helpers: head setup in one call, debug logging under the
 * subclass's own name, and removal of recorded audio files from the app's cache folder.
 */
package com.iflytek.aitrs.corelib.base;

import android.util.Log;
import android.view.View;

import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.view.CustomTitle;

import java.io.File;

/**
 * A screen with a title head (the CustomTitle with id custom_title): setHead shows the title and
 * wires the head's back icon to back(). It also keeps the screen's cache folder for recordings.
 */
public abstract class HeadBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity<V, P> {

    /**
     * getClass gives the runtime subclass, so each screen logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();

    public void setHead(String title) {
        // The layout from getLayoutId must contain this view; otherwise findViewById gives null
        // and setTitle throws.
        CustomTitle head = findViewById(R.id.custom_title);
        head.setTitle(title);
        head.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /** The head's back icon; closes the screen unless a screen says otherwise. */
    public void back() {
        finish();
    }

    public void printLog(String msg) {
        Log.d(TAG, msg);
    }

    /** The folder where recordings are written before upload. */
    public String getCacheFileDirectory() {
        // The app's private cache folder from the platform.
        return getCacheDir().getPath();
    }

    /** Deletes the recordings left in the cache folder. */
    public void clearCacheFile() {
        // listFiles gives null when the folder cannot be listed, and then nothing is deleted. Only
        // regular .pcm files directly in the folder are removed; subfolders are not entered.
        File[] files = new File(getCacheFileDirectory()).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".pcm")) {
                file.delete();
            }
        }
    }
}
