/*
 * Every public request method builds a LinkedHashMap from params(), which holds the session's
 * userId, accessToken and orgId, adds its own fields and hands it to post(). post() queues call()
 * on the shared pool. call() form-encodes the map with encode(), sends it with send(), parses the
 * JSON reply into code, total, msg and data, and deliver() hops to the main looper to pick
 * onSuccess or onFailure. uploadCommentImage and requestHtml do their own work on the same pool
 * before reaching call() or the main thread. Any thrown exception becomes code -1 carrying the
 * exception's message.
 */
package app.api;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.platform.app.config.store.OrgConfig;
import core.platform.app.config.store.UserSession;
import core.platform.app.support.net.callback.WebCallback;
import core.platform.app.util.http.param.RequestParams;

/**
 * The app's requests: each posts its form parameters to an ApiUrls address off the main thread
 * and answers the server's {code, msg, data} on the main thread, data as a JSON string. A list's
 * answer may also carry "total", which then reaches onSuccess's int in place of the code (0).
 */
public final class ApiRequest {

    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, so a slow call does
     * not hold up later ones. post(), uploadCommentImage and requestHtml all share it.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Not instantiable; every entry point is static.
     */
    private ApiRequest() {
    }

    // ------------------------------------------------------------------ the Mine tab

    /** The signed-in user's profile, level and points (UserInfoVo). */
    public static void getUserInfo(ApiCallback callback) {
        // Only the session fields from params() are sent.
        post(ApiUrls.getMyInfoUrl(), params(), callback);
    }

    // ------------------------------------------------------------------ practise and game

    /** The training's detail (AiTrainDetailVo). */
    public static void getAiTrainDetail(long aiTrainId, ApiCallback callback) {
        Map<String, Object> params = params();
        // encode() turns the long into decimal text, so aiTrainId 42 goes out as aiTrainId=42
        // after the session fields.
        params.put("aiTrainId", aiTrainId);
        post(ApiUrls.getAiTrainDetailUrl(), params, callback);
    }

    /** The training's virtual-person questions and resource package (AiVirtualQuestionVo). */
    public static void getAiVirtualQuestion(long aiTrainId, ApiCallback callback) {
        Map<String, Object> params = params();
        // getAiVirtualQuestion and startAiTrain build the same one-field form as getAiTrainDetail;
        // only the address differs.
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
        // Bypasses post() and deliver(): xUtils' HttpUtils runs the download and reports through
        // the given RequestCallBack, and the returned HttpHandler is the caller's handle on that
        // running download.
        return new HttpUtils().download(url, targetPath, callback);
    }

    // ------------------------------------------------------------------ course detail

    /** A course with the user's state; courseTagId -1 leaves out the tag's competencies. */
    public static void getCourseDetail(long courseId, String courseTagId, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("courseId", courseId);
        // courseTagId is a String, so the -1 case goes out as the text "-1". A null tag is left
        // out of the body by encode().
        p.put("courseTagId", courseTagId);
        post(ApiUrls.getCourseDetailActionUrl(), p, callback);
    }

    /** The course before (offset 0) or after (offset 1) a course in its section. */
    public static void getCourseSectionItem(long sectionId, long courseId, int offset, ApiCallback callback) {
        Map<String, Object> p = params();
        // encode() keeps insertion order, so the body reads sectionId, courseId, offset after the
        // session fields.
        p.put("sectionId", sectionId);
        p.put("courseId", courseId);
        p.put("offset", offset);
        post(ApiUrls.getSectionCourseUrl(), p, callback);
    }

    public static void getRecommendCourses(long courseId, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("courseId", courseId);
        post(ApiUrls.getRecommendCourseListUrl(), p, callback);
    }

    public static void getCourseResourceFiles(long courseId, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("courseId", courseId);
        post(ApiUrls.getResourceFileListUrl(), p, callback);
    }

    /** The address of a third-party course, for the signed-in user. */
    public static void requestCourseUrl(int type, long courseId, String extra, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("type", type);
        // The course id travels under the generic key objId beside type and extra. A null extra is
        // left out of the body.
        p.put("objId", courseId);
        p.put("extra", extra);
        post(ApiUrls.getRedirectUrl(), p, callback);
    }

    public static void deleteComment(String commentId, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("commentId", commentId);
        post(ApiUrls.getDeleteBasicCommentUrl(), p, callback);
    }

    public static void submitScore(int objType, String objId, int score, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("objType", objType);
        // objId is text while objType and score are ints; all of them end up as decimal or plain
        // text in the form.
        p.put("objId", objId);
        p.put("score", score);
        post(ApiUrls.getSubmitScoreUrl(), p, callback);
    }

    /** Spends the user's coins on an object (bizType "GMKC": a course); data SUCCESS or NO_ENOUGH_MONEY. */
    public static void buyCourse(String bizType, String objId, String objName, String price, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("bizType", bizType);
        p.put("objId", objId);
        p.put("objName", objName);
        // price is sent as the text given. The outcome word arrives in onSuccess's data because a
        // JSON primitive is unwrapped with getAsString() in call().
        p.put("price", price);
        post(ApiUrls.getSpendCoin4ObjectUrl(), p, callback);
    }

    public static void appraiseCourse(long courseId, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("courseId", courseId);
        post(ApiUrls.getUserAppraiseActionUrl(), p, callback);
    }

    public static void getLotteryInfo(String objType, String objId, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("objType", objType);
        p.put("objId", objId);
        post(ApiUrls.getAwardOfObjectUrl(), p, callback);
    }

    public static void startLottery(long lotteryId, String objType, String objId, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("lotteryId", lotteryId);
        p.put("objType", objType);
        p.put("objId", objId);
        post(ApiUrls.getStartAwardUrl(), p, callback);
    }

    public static void addFavorite(String objId, String objType, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("objId", objId);
        p.put("objType", objType);
        // addFavorite and cancelFavorite send identical forms and differ only in the address.
        post(ApiUrls.getStudyCollectUrl(), p, callback);
    }

    public static void cancelFavorite(String objId, String objType, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("objId", objId);
        p.put("objType", objType);
        post(ApiUrls.getCancelCollectUrl(), p, callback);
    }

    public static void finishTaskItem(String taskItemId, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("taskItemId", taskItemId);
        post(ApiUrls.getFinishTaskItemUrl(), p, callback);
    }

    public static void getRelatedActivities(String objType, String objId, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("objType", objType);
        p.put("objId", objId);
        post(ApiUrls.getActivityOfObjectUrl(), p, callback);
    }

    /** A page of a course's comments, sort 1 newest or 2 hottest; the answer's total reaches onSuccess's code. */
    public static void getCommentList(long courseId, int page, int pageSize, int sort, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("courseId", courseId);
        p.put("page", page);
        p.put("pageSize", pageSize);
        // page, pageSize and sort go out as decimal text. When the reply has a total, call()
        // passes it as onSuccess's int: a reply with code 0 and total 37 gives onSuccess(data, 37,
        // msg).
        p.put("sort", sort);
        post(ApiUrls.getCommentListUrl(), p, callback);
    }

    /** Posts a comment (parentId "0") or a reply on an object (type "1": a course), with its pictures. */
    public static void publishComment(String content, String type, String resId, String parentId, List<String> images,
                                      ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("content", content);
        p.put("type", type);
        p.put("resId", resId);
        p.put("parentId", parentId);
        // A null list is still sent, as an empty images field, rather than dropped; otherwise the
        // addresses are comma-joined, so two entries become "first,second".
        p.put("images", images == null ? "" : TextUtils.join(",", images));
        post(ApiUrls.getPublishCommentUrl(), p, callback);
    }

    /** Uploads a picture read from its local address (Base64 in the form); data holds its address on the server. */
    public static void uploadCommentImage(final ContentResolver resolver, final String localUri, final ApiCallback callback) {
        // Reading the picture is blocking I/O, so it also runs on the pool. It then calls call()
        // directly on that worker instead of post(), which avoids a second queued task.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> p = params();
                // The stream is closed whether reading succeeds or fails. RuntimeException is
                // caught as well, so a bad address or unreadable resource is reported through the
                // callback instead of ending the worker task.
                try (InputStream in = resolver.openInputStream(Uri.parse(localUri))) {
                    // NO_WRAP keeps the Base64 text on one line for a single form field; encode()
                    // then percent-escapes its plus, slash and equals characters.
                    p.put("image", Base64.encodeToString(readAll(in), Base64.NO_WRAP));
                } catch (IOException | RuntimeException e) {
                    // The network is skipped and code -1 is delivered. The -1 total never shows,
                    // because deliver() only passes total to onSuccess, and String.valueOf turns a
                    // missing message into the text "null".
                    deliver(-1, -1, String.valueOf(e.getMessage()), null, callback);
                    return;
                }
                call(ApiUrls.getUploadCommentImageUrl(), p, callback);
            }
        });
    }

    /** The prize of a started raffle draw (its ticket). */
    public static void getLotteryResult(long lotteryId, String ticket, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("lotteryId", lotteryId);
        p.put("ticket", ticket);
        post(ApiUrls.getAwardResultUrl(), p, callback);
    }

    /** The address a course is shared at (objType "KC"). */
    public static void getShareUrl(String objType, String objId, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("objType", objType);
        p.put("objId", objId);
        post(ApiUrls.getGenerateShareUrl(), p, callback);
    }

    /** Records that the user shared a course (through a channel). */
    public static void markShareCourse(String courseId, String channel, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("courseId", courseId);
        p.put("channel", channel);
        post(ApiUrls.getMarkShareCourseUrl(), p, callback);
    }

    /** Posts a form and hands the answer's text (a page) to the callback on the main thread. */
    public static void requestHtml(final String url, final RequestParams params, final WebCallback callback) {
        // Uses the same pool as post(), but the raw response text goes to a WebCallback unparsed,
        // so neither the code/msg/data envelope nor deliver() is involved.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String html = null;
                String error = null;
                try {
                    // params.getParams() supplies the map that encode() turns into the body; only
                    // IOException, including HTTP error statuses from send(), becomes an error
                    // here.
                    html = send(url, encode(params.getParams()));
                } catch (IOException e) {
                    error = String.valueOf(e.getMessage());
                }
                // The outcome is copied into final locals because the anonymous Runnable posted
                // below can only capture effectively final variables.
                final String finalHtml = html;
                final String finalError = error;
                // A Handler on the main looper moves the callback onto the UI thread. A null error
                // selects onSuccess, so even an empty page counts as success.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalError == null) {
                            callback.onSuccess(finalHtml);
                        } else {
                            callback.onFailure(-1, finalError);
                        }
                    }
                });
            }
        });
    }

    public static void getCourseExamResult(long courseId, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("courseId", courseId);
        post(ApiUrls.getCourseExamUrl(), p, callback);
    }

    public static void getExamActivity(long examId, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("examId", examId);
        post(ApiUrls.getExamActivityByIdUrl(), p, callback);
    }

    /** Leave for the user to take an exam (type 1: a course's exercises); data holds the ticket. */
    public static void getExamAuth(long examId, int type, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("examId", examId);
        p.put("type", type);
        post(ApiUrls.getCheckExamAuthUrl(), p, callback);
    }

    /** Hands in an exam with the ticket its leave gave. */
    public static void submitExam(long examId, String ticket, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("examId", examId);
        p.put("ticket", ticket);
        // The ticket passes through unchanged; if it is null, encode() drops it from the form.
        post(ApiUrls.getSubmitExamWithQuestionsV2Url(), p, callback);
    }

    /** Marks a course read for the user after one visit (started at startTime) of the given seconds. */
    public static void markCourseRead(String courseId, long startTime, long seconds, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("startTime", startTime);
        p.put("duration", seconds);
        // The address is a format pattern, and String.format puts courseId into it, so only
        // startTime and duration go in the body.
        post(String.format(ApiUrls.getMarkCourseReadedActionUrl(), courseId), p, callback);
    }

    /** Reports the seconds studied in one visit to a course; the server adds them to the user's time. */
    public static void reportReadTime(String courseId, long startTime, long seconds, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("startTime", startTime);
        p.put("duration", seconds);
        // Unlike markCourseRead, the course id is put into the address by the ApiUrls getter
        // itself, and the body again carries startTime and duration.
        post(ApiUrls.getCourseReadTimeUrl(courseId), p, callback);
    }

    /** Writes a class item's course (type 2) into the user's study history. */
    public static void writeCourseHistory(String itemId, int type, String courseId, String userId, ApiCallback callback) {
        Map<String, Object> p = params();
        // This replaces the session userId that params() stored under the same key. The
        // LinkedHashMap keeps the key in its first position, so the body starts with the caller's
        // userId.
        p.put("userId", userId);
        p.put("itemId", itemId);
        p.put("type", type);
        p.put("courseId", courseId);
        post(ApiUrls.getWriteUserCourseHistoryUrl(), p, callback);
    }

    /** Reports an activity's step (the object the user entered it by) as done. */
    public static void finishActivity(String objType, String objId, String activityId, String extra, boolean finished,
                                      ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("objType", objType);
        p.put("objId", objId);
        p.put("activityId", activityId);
        p.put("extra", extra);
        // String.valueOf sends the boolean as the text true or false.
        p.put("finished", finished);
        post(ApiUrls.getFinishActivityUrl(), p, callback);
    }

    /** Finishes a smart-class event's resource. */
    public static void finishClassResource(long classId, long eventResId, long extra, ApiCallback callback) {
        Map<String, Object> p = params();
        p.put("classId", classId);
        p.put("eventResId", eventResId);
        p.put("extra", extra);
        post(ApiUrls.getResFinishUrl(), p, callback);
    }

    // ------------------------------------------------------------------ transport

    /** The parameters every request carries (the session). */
    static Map<String, Object> params() {
        // LinkedHashMap keeps insertion order, so the session fields lead the encoded body and
        // callers' fields follow in the order they are put. A null session value is left out of
        // the body by encode().
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("accessToken", UserSession.getAccessToken());
        params.put("orgId", OrgConfig.getOrgId());
        return params;
    }

    static void post(final String url, final Map<String, ?> params, final ApiCallback callback) {
        // Only queues the work: the caller's thread returns at once and the callback fires later
        // on the main thread. The map is used as passed, so it must not be changed after post()
        // returns.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                call(url, params, callback);
            }
        });
    }

    /** Posts the form on this (worker) thread and delivers the answer. */
    static void call(String url, Map<String, ?> params, ApiCallback callback) {
        int code;
        // total starts at 0 because the catch below does not set it; it reaches a callback only
        // when code is 0.
        int total = 0;
        String msg;
        String data = null;
        try {
            // Any failure while sending or parsing lands in the catch below, including a reply
            // that is not a JSON object or a code that is not a number.
            JsonObject answer = JsonParser.parseString(send(url, encode(params))).getAsJsonObject();
            // A reply without code counts as failure (-1), since only code 0 reaches onSuccess.
            code = answer.has("code") ? answer.get("code").getAsInt() : -1;
            // total falls back to code, which is 0 on success. So a reply of code 0 with total 12
            // gives onSuccess 12, and code 0 alone gives 0.
            total = answer.has("total") ? answer.get("total").getAsInt() : code;
            // A missing or JSON-null msg becomes "", so this path always hands callbacks a
            // non-null msg.
            msg = answer.has("msg") && !answer.get("msg").isJsonNull() ? answer.get("msg").getAsString() : "";
            JsonElement element = answer.get("data");
            if (element != null && !element.isJsonNull()) {
                // A primitive is unwrapped, so a string comes without its quotes and a number as
                // its digits. Objects and arrays are re-serialised as JSON text for the caller to
                // parse, and absent or null data stays null.
                data = element.isJsonPrimitive() ? element.getAsString() : element.toString();
            }
        } catch (Exception e) {
            // Whatever code was parsed is replaced by -1, and msg reads "null" when the exception
            // had no message.
            code = -1;
            msg = String.valueOf(e.getMessage());
        }
        deliver(code, total, msg, data, callback);
    }

    /** Hands an answer to the callback on the main thread: code 0 to onSuccess, any other to onFailure. */
    static void deliver(final int code, final int total, final String msg, final String data, final ApiCallback callback) {
        // Posting to the main looper makes every ApiCallback method run on the UI thread after the
        // worker has finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only exactly 0 is success. Any other server code goes to onFailure unchanged
                // with the server's msg, so code 5 gives onFailure(5, msg).
                if (code == 0) {
                    callback.onSuccess(data, total, msg);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /** Posts a form body and returns the answer's text; an HTTP error status throws. */
    static String send(String url, String form) throws IOException {
        // The connection is only configured here; the request goes out when the body is written
        // and the status is read.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 10 s to connect and 20 s of silence while reading. Exceeding either throws
            // SocketTimeoutException, an IOException that call() turns into code -1.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            // Required before getOutputStream() can write a request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // The body is written and its stream closed before getResponseCode(), so the request
            // is complete when the status is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // Statuses from 400 up throw here, so getInputStream() below only runs for lower
            // statuses. The message carries the number, such as "HTTP 500".
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                // The whole body is buffered and decoded as UTF-8, whatever charset the response
                // declares.
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } finally {
            // disconnect() in finally runs on every path, including the throw above.
            connection.disconnect();
        }
    }

    /**
     * Copies into memory in 8 KB reads until read() returns -1 at end of stream; the caller opens
     * and closes the stream.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /**
     * Builds the form body: null values are skipped, and each key and value is percent-encoded as
     * UTF-8 with spaces as plus. So a=1, b=null, c="x y" gives "a=1&c=x+y", and a null or empty
     * map gives "". The IOException comes only from the charset-named URLEncoder overload.
     */
    static String encode(Map<String, ?> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                // The builder's length decides whether a separator is needed, so skipped nulls
                // leave no stray ampersand.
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
