// Stand-in for xUtils 2 (com.lidroid.xutils), written from its callers: a running download that
// reports its progress and result on the main thread and can be stopped.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> implements Runnable {

    private final String url;
    private final File target;
    private final RequestCallBack<File> callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;

    public HttpHandler(String url, String target, RequestCallBack<File> callback) {
        this.url = url;
        this.target = new File(target);
        this.callback = callback;
    }

    /** Stops the download; no further answer reaches the callback. */
    public void pause() {
        stopped = true;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() >= 300) {
                    fail(new HttpException("HTTP " + connection.getResponseCode()));
                    return;
                }
                final long total = connection.getContentLengthLong();
                target.getParentFile().mkdirs();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; !stopped && (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final long current = done;
                        // Progress is posted after every read of up to 8192 bytes; xUtils 2 limits
                        // onLoading calls to the callback's rate, once a second by default.
                        post(() -> callback.onLoading(total, current, false));
                    }
                }
            } finally {
                connection.disconnect();
            }
            post(() -> callback.onSuccess(new ResponseInfo<>(target)));
        } catch (Exception e) {
            fail(new HttpException(String.valueOf(e.getMessage())));
        }
    }

    private void fail(HttpException error) {
        post(() -> callback.onFailure(error, error.getMessage()));
    }

    private void post(Runnable answer) {
        main.post(() -> {
            if (!stopped) {
                answer.run();
            }
        });
    }
}
