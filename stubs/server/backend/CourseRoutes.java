// Stand-in backend: the course endpoints (see StubServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The course detail screen's endpoints, from the courses, sections and users under data/course.
 * Each user's coins, purchases and read courses are kept per server.
 */
final class CourseRoutes {

    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final JsonArray sections;
    private final Map<String, Integer> coins = new HashMap<>();
    private final Set<String> purchases = new HashSet<>();
    private final Set<String> readCourses = new HashSet<>();
    private final Map<String, Long> readSeconds = new HashMap<>();
    private final Set<String> finishedTaskItems = new HashSet<>();
    private final Set<String> joinedExams = new HashSet<>();
    private final Map<String, JsonObject> exams = new HashMap<>();
    private final Map<String, String> examTickets = new HashMap<>();
    private final Set<String> reports = new HashSet<>();
    private final Map<String, String> userNames = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<byte[]> commentImages = new ArrayList<>();
    private int lastCommentId;
    private final Set<String> appraises = new HashSet<>();
    private final Map<String, Map<String, Integer>> scores = new HashMap<>();
    private final Set<String> favorites = new HashSet<>();
    private final JsonArray lotteries;
    private final JsonArray activities;
    private final Map<String, String> draws = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Random random = new Random();

    private CourseRoutes() {
        for (JsonElement e : StubServer.data("course/courses.json").getAsJsonArray()) {
            courses.put(e.getAsJsonObject().get("courseId").getAsString(), e.getAsJsonObject());
        }
        sections = StubServer.data("course/sections.json").getAsJsonArray();
        for (JsonElement e : StubServer.data("course/exams.json").getAsJsonArray()) {
            exams.put(e.getAsJsonObject().get("examId").getAsString(), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : StubServer.data("course/users.json").getAsJsonObject().entrySet()) {
            coins.put(e.getKey(), e.getValue().getAsJsonObject().get("coins").getAsInt());
            userNames.put(e.getKey(), e.getValue().getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement e : StubServer.data("course/comments.json").getAsJsonArray()) {
            comments.add(e.getAsJsonObject());
            lastCommentId = Math.max(lastCommentId, e.getAsJsonObject().get("commentId").getAsInt());
        }
        for (JsonObject course : courses.values()) {
            Map<String, Integer> given = new HashMap<>();
            if (course.has("scores")) {
                for (Map.Entry<String, JsonElement> e : course.getAsJsonObject("scores").entrySet()) {
                    given.put(e.getKey(), e.getValue().getAsInt());
                }
            }
            scores.put(course.get("courseId").getAsString(), given);
        }
        lotteries = StubServer.data("course/lotteries.json").getAsJsonArray();
        activities = StubServer.data("course/activities.json").getAsJsonArray();
    }

    static void register(StubServer server) {
        CourseRoutes routes = new CourseRoutes();
        server.route("/front/basicCourse/getCourseDetail.action", routes::detail);
        server.route("/front/virtualCoin/spendCoin4Object", routes::spendCoins);
        server.route("/front/basicCourse/sectionCourse", routes::sectionItem);
        server.route("/front/supplier/getRedirectUrl", routes::redirectUrl);
        server.route("/front/basicCourse/htmlCourseShow.action", routes::htmlPage);
        server.route("/front/basicCourse/*", routes::courseAction);
        server.route("/front/courseFile/*", routes::file);
        server.route("/front/task/finishTaskItem", routes::finishTaskItem);
        server.route("/front/classes/writeUserCourseHistory", r -> routes.report(r, "history", "itemId", "courseId"));
        server.route("/front/activityManage/finishActivity", r -> routes.report(r, "activity", "activityId", "objId"));
        server.route("/front/classLesson/resFinish", r -> routes.report(r, "classRes", "classId", "eventResId"));
        server.route("/front/basicCourse/getCourseExam", routes::courseExam);
        server.route("/front/exam/findExamActivityById", routes::examActivity);
        server.route("/front/exam/checkExamAuth", routes::examAuth);
        server.route("/front/exam/submitExamWithQuestionsV2", routes::examSubmit);
        server.route("/front/newBasicCourse/getCommentLs", routes::commentList);
        server.route("/front/basicCourse/publishComment", routes::publishComment);
        server.route("/front/basicCourse/uploadCommentImage", routes::uploadCommentImage);
        server.route("/front/commentImage/*", routes::commentImage);
        server.route("/front/basicCourse/deleteComment", routes::deleteComment);
        server.route("/front/basicCourse/userAppraise.action", routes::appraise);
        server.route("/front/workbench/submitScore", routes::submitScore);
        server.route("/front/studyCommon/collect", r -> routes.collect(r, true));
        server.route("/front/studyCommon/cancelCollect", r -> routes.collect(r, false));
        server.route("/front/appShare/generateShareUrl", routes::shareUrl);
        server.route("/front/basicCourse/markShareCourse", r -> routes.report(r, "share", "courseId", "channel"));
        server.route("/front/lotteryManage/getAwardOfObject", routes::lotteryOfObject);
        server.route("/front/lotteryManage/startAward", routes::startLottery);
        server.route("/front/lotteryManage/getAwardResult", routes::lotteryResult);
        server.route("/front/activityManage/getActivityOfObject", routes::activitiesOfObject);
        server.route("/front/basicCourse/getRecommendCourseList", routes::recommendCourses);
        server.route("/front/basicCourse/resourceFileLs", routes::resourceFiles);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", "");
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    JsonObject course(StubServer.Request request, String name) {
        return courses.get(request.param(name, ""));
    }

    private static int price(JsonObject course) {
        return course.has("price") ? course.get("price").getAsInt() : 0;
    }

    /** A server path in the data as an address on this server. */
    static String absolute(StubServer.Request request, String path) {
        return path.startsWith("/") ? "http://" + request.header("host") + path : path;
    }

    /** The course as the user sees it: read state, price flag, addresses, competencies per tag. */
    private Object detail(StubServer.Request request) {
        JsonObject course = course(request, "courseId");
        if (course == null) {
            return fail(404, "课程不存在");
        }
        String userId = request.param("userId", "");
        JsonObject vo = course.deepCopy();
        vo.remove("price");
        vo.remove("supplierUrl");
        for (String key : new String[]{"scores", "recommendIds", "files"}) {
            vo.remove(key);
        }
        addReactions(vo, userId);
        vo.addProperty("hasReaded", readCourses.contains(userId + "/" + vo.get("courseId").getAsString()));
        int price = price(course);
        if (price > 0) {
            vo.addProperty("price2Str", String.valueOf(price));
            vo.addProperty("courseShowFlag", purchases.contains(userId + "/" + vo.get("courseId").getAsString()) ? "PBCR" : "PNCR");
        } else {
            vo.addProperty("courseShowFlag", "NPCR");
        }
        for (String key : new String[]{"resUrl", "middleIcon"}) {
            if (vo.has(key)) {
                vo.addProperty(key, absolute(request, vo.get(key).getAsString()));
            }
        }
        if (vo.has("examId")) {
            vo.addProperty("joinFlag", joinedExams.contains(userId + "/" + vo.get("examId").getAsString()) ? 1 : 0);
        }
        if ("-1".equals(request.param("courseTagId"))) {
            vo.remove("compyVoLs");
        }
        return ok(vo);
    }

    /** Buys a course with the user's coins at the course's own price; a bought course is not charged again. */
    private Object spendCoins(StubServer.Request request) {
        JsonObject course = course(request, "objId");
        if (course == null || !"GMKC".equals(request.param("bizType"))) {
            return fail(400, "无效的购买对象");
        }
        String userId = request.param("userId", "");
        String key = userId + "/" + course.get("courseId").getAsString();
        synchronized (this) {
            if (purchases.contains(key)) {
                return ok("SUCCESS");
            }
            int balance = coins.getOrDefault(userId, 0);
            if (balance < price(course)) {
                return ok("NO_ENOUGH_MONEY");
            }
            coins.put(userId, balance - price(course));
            purchases.add(key);
        }
        return ok("SUCCESS");
    }

    /** The course before (offset 0) or after (offset 1) the given one in its section; none: no data. */
    private Object sectionItem(StubServer.Request request) {
        long sectionId = Long.parseLong(request.param("sectionId", "0"));
        long courseId = Long.parseLong(request.param("courseId", "0"));
        for (JsonElement e : sections) {
            JsonObject section = e.getAsJsonObject();
            if (section.get("sectionId").getAsLong() != sectionId) {
                continue;
            }
            JsonArray ids = section.getAsJsonArray("courseIds");
            int index = -1;
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsLong() == courseId) {
                    index = i;
                }
            }
            int target = index + ("0".equals(request.param("offset")) ? -1 : 1);
            if (index < 0 || target < 0 || target >= ids.size()) {
                return ok(null);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("sectionId", sectionId);
            item.put("objId", ids.get(target).getAsLong());
            item.put("title", courses.get(ids.get(target).getAsString()).get("title").getAsString());
            Map<String, Object> extend = new LinkedHashMap<>();
            extend.put("itemVo", item);
            extend.put("beginFlag", target == 0);
            extend.put("endFlag", target == ids.size() - 1);
            extend.put("total", ids.size());
            extend.put("index", target + 1);
            return ok(extend);
        }
        return fail(404, "章节不存在");
    }

    /** A third-party course's address with the user's sign-on ticket. */
    private Object redirectUrl(StubServer.Request request) {
        JsonObject course = course(request, "objId");
        if (course == null || !course.has("supplierUrl")) {
            return fail(400, "不是第三方课程");
        }
        String userId = request.param("userId", "");
        String ticket = Integer.toHexString((userId + "/" + course.get("courseId").getAsString()).hashCode());
        return ok(course.get("supplierUrl").getAsString() + "?userId=" + userId + "&ticket=" + ticket);
    }

    /**
     * /basicCourse/{courseId}/markCourseReadTime adds a visit's seconds to the user's time on the
     * course (answer: the total); /basicCourse/{courseId}/markCourseReaded.action marks it read.
     */
    private Object courseAction(StubServer.Request request) {
        String[] parts = request.path.split("/");
        if (parts.length != 5 || !courses.containsKey(parts[3])) {
            return fail(404, "no route " + request.path);
        }
        String key = request.param("userId", "") + "/" + parts[3];
        long seconds = Long.parseLong(request.param("duration", "0"));
        synchronized (this) {
            if (parts[4].equals("markCourseReadTime")) {
                long total = readSeconds.getOrDefault(key, 0L) + seconds;
                readSeconds.put(key, total);
                return ok(total);
            }
            if (parts[4].equals("markCourseReaded.action")) {
                readCourses.add(key);
                return ok(true);
            }
        }
        return fail(404, "no route " + request.path);
    }

    /** A course's media file (courseFile/{courseId}/{name}) from data/course/files. */
    private Object file(StubServer.Request request) throws java.io.IOException {
        String name = request.path.substring("/front/courseFile/".length());
        java.nio.file.Path path = StubServer.dataFile("course/files/" + name).normalize();
        if (name.contains("..") || !java.nio.file.Files.isRegularFile(path)) {
            throw new java.io.FileNotFoundException(name);
        }
        return java.nio.file.Files.readAllBytes(path);
    }

    /** Finishes a task item for the user; an item finishes once. */
    private synchronized Object finishTaskItem(StubServer.Request request) {
        if (!finishedTaskItems.add(request.param("userId", "") + "/" + request.param("taskItemId", ""))) {
            return fail(1, "任务已完成");
        }
        return ok(true);
    }

    /** Records that the user finished something (a kind and its two ids), once; answers whether it was new. */
    private synchronized Object report(StubServer.Request request, String kind, String first, String second) {
        if (request.param(first, "").isEmpty() || request.param(second, "").isEmpty()) {
            return fail(400, "缺少参数");
        }
        return ok(reports.add(kind + "/" + request.param("userId", "") + "/" + request.param(first) + "/" + request.param(second)));
    }

    /** Whether a course has exercises, which, and whether the user has joined them. */
    private Object courseExam(StubServer.Request request) {
        JsonObject course = course(request, "courseId");
        if (course == null) {
            return fail(404, "课程不存在");
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        boolean hasExam = course.has("examId");
        vo.put("hasExamFlag", hasExam ? 1 : 0);
        vo.put("examId", hasExam ? course.get("examId").getAsLong() : 0L);
        vo.put("joinFlag", hasExam && joinedExams.contains(request.param("userId", "") + "/" + course.get("examId").getAsString()) ? 1 : 0);
        return ok(vo);
    }

    private Object examActivity(StubServer.Request request) {
        JsonObject exam = exams.get(request.param("examId", ""));
        return exam == null ? fail(404, "考试不存在") : ok(exam);
    }

    /** A ticket to take an exam; refused once the user has handed it in. */
    private synchronized Object examAuth(StubServer.Request request) {
        String examId = request.param("examId", "");
        String key = request.param("userId", "") + "/" + examId;
        if (!exams.containsKey(examId)) {
            return fail(404, "考试不存在");
        }
        if (joinedExams.contains(key)) {
            return fail(2, "你已参加过该练习");
        }
        String ticket = Long.toHexString(random.nextLong());
        examTickets.put(ticket, key);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("ticket", ticket);
        return ok(vo);
    }

    /** Hands in an exam with the user's unused ticket for it: the user has then joined it. */
    private synchronized Object examSubmit(StubServer.Request request) {
        String key = request.param("userId", "") + "/" + request.param("examId", "");
        if (!key.equals(examTickets.get(request.param("ticket", "")))) {
            return fail(3, "答题凭证无效");
        }
        examTickets.remove(request.param("ticket"));
        joinedExams.add(key);
        return ok(true);
    }

    /** The page of an HTML5 course (type 8), rendered from its title and contents. */
    private Object htmlPage(StubServer.Request request) {
        JsonObject course = course(request, "courseId");
        if (course == null || !"8".equals(course.get("resTypeId").getAsString())) {
            throw new IllegalArgumentException("no HTML5 course " + request.param("courseId"));
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + course.get("title").getAsString() + "</title></head><body><h1>"
                + course.get("title").getAsString() + "</h1>" + course.get("contents").getAsString() + "</body></html>";
    }

    // ------------------------------------------------------------------ comments, likes, grades, favourites

    /** The user's like, grade and favourite of a course, with its like count and average grade. */
    private synchronized void addReactions(JsonObject vo, String userId) {
        String courseId = vo.get("courseId").getAsString();
        int likes = vo.has("appraiseNum") ? vo.get("appraiseNum").getAsInt() : 0;
        for (String key : appraises) {
            if (key.endsWith("/" + courseId)) {
                likes++;
            }
        }
        vo.addProperty("appraiseNum", String.valueOf(likes));
        vo.addProperty("hasAppraised", appraises.contains(userId + "/" + courseId));
        vo.addProperty("hasFavrited", favorites.contains(userId + "/" + courseId));
        Map<String, Integer> given = scores.get(courseId);
        int total = 0;
        for (int score : given.values()) {
            total += score;
        }
        vo.addProperty("starTotal", total);
        vo.addProperty("starUserTotal", given.size());
        vo.addProperty("avgStar", given.isEmpty() ? 0 : Math.round(10.0 * total / given.size()) / 10.0);
        vo.addProperty("markStarNum", given.getOrDefault(userId, 0));
    }

    /** A comment as the list shows it: its author's name and the name of the one it answers. */
    private JsonObject commentVo(JsonObject comment) {
        JsonObject vo = comment.deepCopy();
        vo.addProperty("userName", userNames.getOrDefault(comment.get("userId").getAsString(), ""));
        if (comment.has("parentId")) {
            for (JsonObject parent : comments) {
                if (parent.get("commentId").getAsString().equals(comment.get("parentId").getAsString())) {
                    vo.addProperty("parentUserName", userNames.getOrDefault(parent.get("userId").getAsString(), ""));
                }
            }
        }
        return vo;
    }

    /** A page of a course's comments, sort 2 by likes then time, else newest first; "total" counts them all. */
    private synchronized Object commentList(StubServer.Request request) {
        String courseId = request.param("courseId", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (comment.get("resId").getAsString().equals(courseId)) {
                found.add(comment);
            }
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(c -> -c.get("createTime").getAsLong());
        found.sort("2".equals(request.param("sort"))
                ? Comparator.<JsonObject>comparingInt(c -> -c.get("likeNum").getAsInt()).thenComparing(newest) : newest);
        int page = Integer.parseInt(request.param("page", "1"));
        int size = Integer.parseInt(request.param("pageSize", "20"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(commentVo(found.get(i)));
        }
        Map<String, Object> answer = ok(rows);
        answer.put("total", found.size());
        return answer;
    }

    /** Stores a comment (parentId "0") or a reply to one of the same course; blank text is refused. */
    private synchronized Object publishComment(StubServer.Request request) {
        String content = request.param("content", "").trim();
        String resId = request.param("resId", "");
        String parentId = request.param("parentId", "0");
        if (content.isEmpty()) {
            return fail(400, "评论内容不能为空");
        }
        if (!"1".equals(request.param("type")) || !courses.containsKey(resId)) {
            return fail(404, "课程不存在");
        }
        JsonObject comment = new JsonObject();
        if (!"0".equals(parentId)) {
            JsonObject parent = null;
            for (JsonObject c : comments) {
                if (c.get("commentId").getAsString().equals(parentId) && c.get("resId").getAsString().equals(resId)) {
                    parent = c;
                }
            }
            if (parent == null) {
                return fail(404, "回复的评论不存在");
            }
            comment.addProperty("parentId", parentId);
        }
        comment.addProperty("commentId", String.valueOf(++lastCommentId));
        comment.addProperty("resId", resId);
        comment.addProperty("userId", request.param("userId", ""));
        comment.addProperty("content", content);
        comment.addProperty("createTime", System.currentTimeMillis());
        comment.addProperty("likeNum", 0);
        JsonArray images = new JsonArray();
        for (String image : request.param("images", "").split(",")) {
            if (!image.isEmpty()) {
                images.add(image);
            }
        }
        comment.add("images", images);
        comments.add(comment);
        return ok(commentVo(comment));
    }

    /** Keeps a comment's picture (Base64 in "image") and answers its address on this server. */
    private synchronized Object uploadCommentImage(StubServer.Request request) {
        byte[] image = Base64.getDecoder().decode(request.param("image", ""));
        if (image.length == 0) {
            return fail(400, "图片为空");
        }
        commentImages.add(image);
        return ok(absolute(request, "/front/commentImage/" + commentImages.size()));
    }

    private synchronized Object commentImage(StubServer.Request request) {
        int index = Integer.parseInt(request.path.substring(request.path.lastIndexOf('/') + 1));
        return commentImages.get(index - 1);
    }

    /** Deletes a comment of the user's own. */
    private synchronized Object deleteComment(StubServer.Request request) {
        for (JsonObject comment : comments) {
            if (comment.get("commentId").getAsString().equals(request.param("commentId", ""))) {
                if (!comment.get("userId").getAsString().equals(request.param("userId", ""))) {
                    return fail(403, "只能删除自己的评论");
                }
                comments.remove(comment);
                return ok(true);
            }
        }
        return fail(404, "评论不存在");
    }

    /** One like per user and course; answers the new count. */
    private Object appraise(StubServer.Request request) {
        JsonObject course = course(request, "courseId");
        if (course == null) {
            return fail(404, "课程不存在");
        }
        String userId = request.param("userId", "");
        synchronized (this) {
            if (!appraises.add(userId + "/" + course.get("courseId").getAsString())) {
                return fail(1, "你已经点过赞了");
            }
        }
        JsonObject vo = course.deepCopy();
        addReactions(vo, userId);
        return ok(vo.get("appraiseNum").getAsString());
    }

    /** One grade (1 to 5) per user and course; answers the new average. */
    private Object submitScore(StubServer.Request request) {
        JsonObject course = course(request, "objId");
        int score = Integer.parseInt(request.param("score", "0"));
        if (course == null || !"1".equals(request.param("objType"))) {
            return fail(404, "课程不存在");
        }
        if (score < 1 || score > 5) {
            return fail(400, "评分须在1到5之间");
        }
        String userId = request.param("userId", "");
        synchronized (this) {
            Map<String, Integer> given = scores.get(course.get("courseId").getAsString());
            if (given.containsKey(userId)) {
                return fail(1, "你已经评过分了");
            }
            given.put(userId, score);
        }
        JsonObject vo = course.deepCopy();
        addReactions(vo, userId);
        return ok(vo.get("avgStar").getAsDouble());
    }

    /** Adds (or removes) a course (objType 3) to the user's favourites. */
    private synchronized Object collect(StubServer.Request request, boolean add) {
        if (!"3".equals(request.param("objType")) || !courses.containsKey(request.param("objId", ""))) {
            return fail(404, "课程不存在");
        }
        String key = request.param("userId", "") + "/" + request.param("objId");
        if (add ? !favorites.add(key) : !favorites.remove(key)) {
            return fail(1, add ? "已经收藏过了" : "尚未收藏");
        }
        return ok(true);
    }

    /** The address others open a shared course at, naming who shared it. */
    private Object shareUrl(StubServer.Request request) {
        JsonObject course = course(request, "objId");
        if (course == null) {
            return fail(404, "课程不存在");
        }
        return ok(absolute(request, "/front/share/course/" + course.get("courseId").getAsString()
                + "?sharer=" + request.param("userId", "")));
    }

    // ------------------------------------------------------------------ raffle, activities, recommendations, files

    /** The raffle of an object (objType KC: a course, HD: an activity); none: no data. */
    private Object lotteryOfObject(StubServer.Request request) {
        for (JsonElement e : lotteries) {
            JsonObject lottery = e.getAsJsonObject();
            if (lottery.get("objType").getAsString().equals(request.param("objType"))
                    && lottery.get("objId").getAsString().equals(request.param("objId"))) {
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("lotteryId", lottery.get("lotteryId").getAsLong());
                vo.put("objType", lottery.get("objType").getAsString());
                vo.put("objId", lottery.get("objId").getAsString());
                return ok(vo);
            }
        }
        return ok(null);
    }

    /** Draws one of the raffle's prizes for the user, once; answers a ticket for the result. */
    private synchronized Object startLottery(StubServer.Request request) {
        JsonObject found = null;
        for (JsonElement e : lotteries) {
            if (e.getAsJsonObject().get("lotteryId").getAsString().equals(request.param("lotteryId"))) {
                found = e.getAsJsonObject();
            }
        }
        if (found == null || !found.get("objId").getAsString().equals(request.param("objId"))) {
            return fail(404, "抽奖不存在");
        }
        String key = request.param("userId", "") + "/" + found.get("lotteryId").getAsString();
        if (draws.containsKey(key)) {
            return fail(1, "你已经抽过奖了");
        }
        JsonArray prizes = found.getAsJsonArray("prizes");
        draws.put(key, prizes.get(random.nextInt(prizes.size())).getAsString());
        String ticket = Integer.toHexString(key.hashCode()) + draws.size();
        tickets.put(ticket, key);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("lotteryId", found.get("lotteryId").getAsLong());
        vo.put("ticket", ticket);
        return ok(vo);
    }

    /** The prize drawn with a ticket. */
    private synchronized Object lotteryResult(StubServer.Request request) {
        String key = tickets.get(request.param("ticket", ""));
        if (key == null || !key.equals(request.param("userId", "") + "/" + request.param("lotteryId"))) {
            return fail(404, "抽奖凭证无效");
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("prizeName", draws.get(key));
        return ok(vo);
    }

    /** The activities an object belongs to. */
    private Object activitiesOfObject(StubServer.Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement e : activities) {
            for (JsonElement obj : e.getAsJsonObject().getAsJsonArray("objs")) {
                if (obj.getAsJsonObject().get("objType").getAsString().equals(request.param("objType"))
                        && obj.getAsJsonObject().get("objId").getAsString().equals(request.param("objId"))) {
                    JsonObject vo = e.getAsJsonObject().deepCopy();
                    vo.remove("objs");
                    found.add(vo);
                }
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("objType", request.param("objType"));
        vo.addProperty("objId", request.param("objId"));
        vo.add("objActVoLs", found);
        return ok(vo);
    }

    /** The courses recommended beside a course, as list rows. */
    private Object recommendCourses(StubServer.Request request) {
        JsonObject course = course(request, "courseId");
        if (course == null) {
            return fail(404, "课程不存在");
        }
        JsonArray rows = new JsonArray();
        if (course.has("recommendIds")) {
            for (JsonElement id : course.getAsJsonArray("recommendIds")) {
                JsonObject other = courses.get(id.getAsString());
                JsonObject row = new JsonObject();
                for (String key : new String[]{"courseId", "title", "resTypeId", "appraiseNum"}) {
                    row.add(key, other.get(key));
                }
                if (other.has("middleIcon")) {
                    row.addProperty("middleIcon", absolute(request, other.get("middleIcon").getAsString()));
                }
                rows.add(row);
            }
        }
        return ok(rows);
    }

    /** A course's attachments with their addresses and sizes. */
    private Object resourceFiles(StubServer.Request request) {
        JsonObject course = course(request, "courseId");
        if (course == null) {
            return fail(404, "课程不存在");
        }
        JsonArray rows = new JsonArray();
        if (course.has("files")) {
            for (JsonElement e : course.getAsJsonArray("files")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                String path = row.remove("path").getAsString();
                row.addProperty("fileUrl", absolute(request, "/front/courseFile/" + path));
                row.addProperty("fileSize", StubServer.dataFile("course/files/" + path).toFile().length());
                rows.add(row);
            }
        }
        return ok(rows);
    }
}
