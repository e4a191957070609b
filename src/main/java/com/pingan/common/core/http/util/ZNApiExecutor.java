/*
 * Performs the module's HTTP calls and schedules their streams. execute moves a request's work to
 * the I/O scheduler and its callbacks to the main thread, optionally cut off by a lifecycle
 * provider. request does the blocking exchange with HttpURLConnection against a base URL that
 * setBaseUrl can replace. The field is volatile, so a change made on one thread is seen by the I/O
 * threads that build addresses.
 */
package com.pingan.common.core.http.util;

import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs the module's requests: HTTP off the main thread, the answer on the main thread, and nothing
 * delivered after the screen that started it is destroyed.
 */
public final class ZNApiExecutor {

    /** The module server's address; a setting (tests point it at the stand-in backend). */
    private static volatile String baseUrl = "http://127.0.0.1:8080";

    private ZNApiExecutor() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** Subscribes the subscriber to the request on an I/O thread, bound to the screen's life. */
    public static <T> void execute(Flowable<T> request, ZNApiSubscriber<T> subscriber,
            LifecycleProvider<?> lifecycle) {
        Flowable<T> flow = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Without a provider, the callbacks still arrive after the screen is gone.
        if (lifecycle != null) {
            // RxLifecycle's binding completes the stream when the provider reaches the matching
            // end event, so later answers are dropped and the subscriber gets onComplete.
            flow = flow.compose(lifecycle.<T>bindToLifecycle());
        }
        flow.subscribe(subscriber);
    }

    /** A path below the base URL, or an address as it is. */
    private static String url(String pathOrUrl) {
        if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            return pathOrUrl;
        }
        // Adds a slash only when the path lacks one: "api/x" and "/api/x" both give base +
        // "/api/x".
        return baseUrl + (pathOrUrl.startsWith("/") ? "" : "/") + pathOrUrl;
    }

    /**
     * Blocking HTTP: a POST of the JSON body, or a GET when it is null. Any status but 200 is an
     * IOException.
     */
    public static String request(String pathOrUrl, String jsonBody) throws IOException {
        // Only creates the connection object; nothing goes over the network until the output
        // stream or the response code is requested.
        HttpURLConnection conn = (HttpURLConnection) new URL(url(pathOrUrl)).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // A null body leaves the default method GET and sends nothing. An empty string still
            // makes a POST.
            if (jsonBody != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                // Closing the stream ends the request body before the response code is read.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Blocks until the status line arrives, or until the 15-second read timeout runs out,
            // which throws.
            int status = conn.getResponseCode();
            // Every other status, 201 and 204 included, becomes an IOException carrying the number
            // and the path.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + pathOrUrl);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the reply in 8 KB chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                // Decodes all the bytes at once, so a multi-byte UTF-8 character split across two
                // chunks stays whole.
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs after success and after every exception, so the connection is released on all
            // paths.
            conn.disconnect();
        }
    }
}
