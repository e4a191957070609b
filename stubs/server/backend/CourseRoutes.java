// Stand-in backend: the course endpoints (see StubServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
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
    private final Set<String> reports = new HashSet<>();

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
        }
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

    /** A ticket to take an exam once: the user joins it; a second ask is refused. */
    private synchronized Object examAuth(StubServer.Request request) {
        String examId = request.param("examId", "");
        String key = request.param("userId", "") + "/" + examId;
        if (!exams.containsKey(examId)) {
            return fail(404, "考试不存在");
        }
        if (!joinedExams.add(key)) {
            return fail(2, "你已参加过该练习");
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("ticket", Integer.toHexString(key.hashCode()));
        return ok(vo);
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
}
