package app.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.platform.app.config.store.OrgConfig;
import core.platform.app.config.store.UserSession;

/**
 * The app's requests: each posts its form parameters to an ApiUrls address off the main thread
 * and answers the server's {code, msg, data} on the main thread, data as a JSON string.
 */
public final class ApiRequest {

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ApiRequest() {
    }

    // ------------------------------------------------------------------ the Mine tab

    /** The signed-in user's profile, level and points (UserInfoVo). */
    public static void getUserInfo(ApiCallback callback) {
        post(ApiUrls.getMyInfoUrl(), params(), callback);
    }

    // ------------------------------------------------------------------ practise and game

    /** The training's detail (AiTrainDetailVo). */
    public static void getAiTrainDetail(long aiTrainId, ApiCallback callback) {
        Map<String, Object> params = params();
        params.put("aiTrainId", aiTrainId);
        post(ApiUrls.getAiTrainDetailUrl(), params, callback);
    }

    /** The training's virtual-person questions and resource package (AiVirtualQuestionVo). */
    public static void getAiVirtualQuestion(long aiTrainId, ApiCallback callback) {
        Map<String, Object> params = params();
        params.put("aiTrainId", aiTrainId);
        post(ApiUrls.getAiQuestionUrl(), params, callback);
    }

    /** Starts an attempt of the training (StartAiTrainVo). */
    public static void startAiTrain(long aiTrainId, ApiCallback callback) {
        Map<String, Object> params = params();
        params.put("aiTrainId", aiTrainId);
        post(ApiUrls.getStartAiTrainUrl(), params, callback);
    }

    /** The user's games. */
    public static void getMyGames(ApiCallback callback) {
        post(ApiUrls.getMyGamesV2Url(), params(), callback);
    }

    /** Downloads the url into targetPath, with progress. */
    public static HttpHandler<File> downloadFile(String url, String targetPath, RequestCallBack<File> callback) {
        return new HttpUtils().download(url, targetPath, callback);
    }

    // ------------------------------------------------------------------ course detail

    // ------------------------------------------------------------------ transport

    /** The parameters every request carries (the session). */
    static Map<String, Object> params() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("accessToken", UserSession.getAccessToken());
        params.put("orgId", OrgConfig.getOrgId());
        return params;
    }

    static void post(final String url, final Map<String, ?> params, final ApiCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                String data = null;
                try {
                    JsonObject answer = JsonParser.parseString(send(url, encode(params))).getAsJsonObject();
                    code = answer.has("code") ? answer.get("code").getAsInt() : -1;
                    msg = answer.has("msg") && !answer.get("msg").isJsonNull() ? answer.get("msg").getAsString() : "";
                    JsonElement element = answer.get("data");
                    if (element != null && !element.isJsonNull()) {
                        data = element.isJsonPrimitive() ? element.getAsString() : element.toString();
                    }
                } catch (Exception e) {
                    code = -1;
                    msg = String.valueOf(e.getMessage());
                }
                final int finalCode = code;
                final String finalMsg = msg;
                final String finalData = data;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalCode == 0) {
                            callback.onSuccess(finalData, finalCode, finalMsg);
                        } else {
                            callback.onFailure(finalCode, finalMsg);
                        }
                    }
                });
            }
        });
    }

    /** Posts a form body and returns the answer's text; an HTTP error status throws. */
    static String send(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    static String encode(Map<String, ?> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        return form.toString();
    }
}
