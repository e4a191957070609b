// Stand-in for xUtils 2 (com.lidroid.xutils), written from its callers: starts downloads on a
// background pool.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    /**
     * The cached pool starts every download on a thread at once, with no limit; xUtils 2 queues
     * requests on a small fixed pool.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** Downloads the url into the target file. */
    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<>(url, target, callback);
        POOL.execute(handler);
        return handler;
    }
}
