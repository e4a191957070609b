/*
 * Runs every request on one daemon thread: it builds the address from the named base URL, writes
 * the form or body, reads a 200 answer fully and unpacks the envelope, then posts the result to
 * the main thread. Base URLs live in a concurrent map, so add may be called from any thread, and
 * all callers share the single FACTORY instance.
 */
package com.iflytek.aitrs.corelib.httpapi;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's HTTP client. Base addresses are kept by name (add); a request goes to a path under
 * one of them on a background thread, and its answer, a JSON envelope {code, message, data}, is
 * parsed with Gson and handed to the callback on the main thread.
 */
public class ApiFactory {

    /** The answer of one request: code 0 is success; a failed exchange gives -1 and no message. */
    public interface Callback {
        void onAnswer(int code, String message, Object data);
    }

    private static final ApiFactory FACTORY = new ApiFactory();

    private final Map<String, String> baseUrls = new ConcurrentHashMap<>();
    /** One thread, so requests reach the server in the order they are made. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "aitrs-http");
        // Daemon, so this thread alone does not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });
    private final Gson gson = new Gson();

    public static ApiFactory getFactory() {
        return FACTORY;
    }

    public void add(String key, String baseUrl) {
        baseUrls.put(key, baseUrl);
    }

    /**
     * POSTs params as a form (or, with a body, in the query and the body as raw bytes) to
     * base(key) + path; dataType is the type of the envelope's data.
     */
    public void post(final String key, final String path, final Map<String, String> params, final byte[] body,
                     final Type dataType, final Callback callback) {
        executor.execute(() -> {
            // Defaults for every failure path: a non-200 status, a thrown exception and a missing
            // code field all end in code -1 with a null message.
            int code = -1;
            String message = null;
            Object data = null;
            try {
                String query = encode(params);
                // Without a body the params travel as the form body, not in the address. With a
                // body and params {a=1}, the address is base + path + "?a=1".
                String address = baseUrls.get(key) + path + (body != null ? "?" + query : "");
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                // 10 s to connect and 15 s to read; a timeout throws and ends in the catch.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                byte[] out = body != null ? body : query.getBytes("UTF-8");
                connection.setRequestProperty("Content-Type", body != null
                        ? "application/octet-stream" : "application/x-www-form-urlencoded;charset=utf-8");
                try (OutputStream stream = connection.getOutputStream()) {
                    stream.write(out);
                }
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JsonObject json = JsonParser.parseString(read(connection.getInputStream())).getAsJsonObject();
                    code = json.has("code") ? json.get("code").getAsInt() : -1;
                    message = json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : null;
                    // data is parsed only when the caller gave dataType; an absent or null data
                    // field leaves it null even when code is 0.
                    if (json.has("data") && !json.get("data").isJsonNull() && dataType != null) {
                        data = gson.fromJson(json.get("data"), dataType);
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                code = -1;
                message = null;
            }
            final int c = code;
            final String m = message;
            final Object d = data;
            // The callback runs once per request, on the main thread, so it must not be null.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAnswer(c, m, d));
        });
    }

    /**
     * Joins the entries as key=value pairs with &, URL-encoding both sides as UTF-8, and a null
     * value becomes empty. For example {a=1, b=x y} gives a=1&b=x+y, in the map's iteration order.
     */
    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return query.toString();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until the stream ends, then decodes the whole answer as UTF-8.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
