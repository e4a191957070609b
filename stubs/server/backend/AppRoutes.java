// Stand-in backend: the app endpoints (see StubServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AppRoutes {

    private AppRoutes() {
    }

    static void register(StubServer server) {
        JsonObject users = StubServer.data("app/users.json").getAsJsonObject();
        server.route("/front/personalCenter/myInfo", request -> {
            JsonObject user = sessionUser(users, request);
            return user == null ? fail(401, "登录已失效，请重新登录") : ok(userInfo(user, users.getAsJsonArray("levels")));
        });
        registerPractise(server, users);
        JsonArray games = StubServer.data("app/games.json").getAsJsonObject().getAsJsonArray("games");
        server.route("/front/game/getMyGamesV2", request -> {
            JsonObject user = sessionUser(users, request);
            if (user == null) {
                return fail(401, "登录已失效，请重新登录");
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : games) {
                if (e.getAsJsonObject().getAsJsonArray("userIds").contains(user.get("userId"))) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort(Comparator.comparingInt(g -> g.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject game : mine) {
                JsonObject row = new JsonObject();
                row.add("gameId", game.get("gameId"));
                row.add("gameName", game.get("gameName"));
                list.add(row);
            }
            return ok(list);
        });
    }

    /** The AI trainings: details with the attempts left per user, questions, starts and packages. */
    static void registerPractise(StubServer server, JsonObject users) {
        JsonObject data = StubServer.data("app/ai_trains.json").getAsJsonObject();
        Map<String, Integer> attempts = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("attempts")) {
            attempts.merge(e.getAsJsonObject().get("userId").getAsString() + "/" + e.getAsJsonObject().get("aiTrainId").getAsString(), 1, Integer::sum);
        }
        int[] resultIds = {9000};
        server.route("/aitraining/aiTrain/*", request -> {
            JsonObject user = sessionUser(users, request);
            if (user == null) {
                return fail(401, "登录已失效，请重新登录");
            }
            JsonObject train = find(data.getAsJsonArray("trains"), "aiTrainId", request.param("aiTrainId"));
            if (train == null) {
                return fail(404, "练习不存在");
            }
            String key = user.get("userId").getAsString() + "/" + train.get("aiTrainId").getAsString();
            int left = Math.max(0, train.get("maxCount").getAsInt() - attempts.getOrDefault(key, 0));
            boolean limited = train.get("type").getAsInt() == 2;
            switch (request.path.substring(request.path.lastIndexOf('/') + 1)) {
                case "getAiTrainDetail":
                    JsonObject detail = copy(train, "aiTrainId", "name", "type", "retryCount", "backgroundUrl", "personName", "positionName");
                    detail.addProperty("againCount", limited ? left : 0);
                    return ok(detail);
                case "getAiQuestion":
                    JsonObject question = copy(train, "imageName", "videoWaitName", "videoAskNameList", "questions");
                    question.addProperty("packageUrl", "http://" + request.header("host") + "/aitraining/package/" + train.get("package").getAsString());
                    return ok(question);
                case "getStartAiTrain":
                    if (limited && left < 1) {
                        return fail(2, "考核次数已用完");
                    }
                    attempts.merge(key, 1, Integer::sum);
                    JsonObject start = new JsonObject();
                    start.addProperty("resultId", ++resultIds[0]);
                    JsonArray results = new JsonArray();
                    for (JsonElement e : train.getAsJsonArray("questions")) {
                        JsonObject result = copy(e.getAsJsonObject(), "questionId", "question");
                        result.addProperty("questionResultId", resultIds[0] * 100 + results.size());
                        result.addProperty("questionRetryCount", train.get("retryCount").getAsInt());
                        result.addProperty("state", 1);
                        results.add(result);
                    }
                    start.add("results", results);
                    return ok(start);
                default:
                    return fail(404, "no such request");
            }
        });
        server.route("/aitraining/package/*", request -> {
            JsonObject train = find(data.getAsJsonArray("trains"), "package", request.path.substring(request.path.lastIndexOf('/') + 1));
            return train == null ? fail(404, "no such package") : zip(train.getAsJsonArray("packageFiles"));
        });
    }

    /** A zip holding each named file, its name as its content. */
    static byte[] zip(JsonArray names) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JsonElement name : names) {
                zip.putNextEntry(new ZipEntry(name.getAsString()));
                zip.write(name.getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key).deepCopy());
        }
        return to;
    }

    /** The user the request's userId names, when its accessToken is that user's. */
    static JsonObject sessionUser(JsonObject users, StubServer.Request request) {
        for (JsonElement e : users.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("userId").getAsString().equals(request.param("userId"))
                    && user.get("accessToken").getAsString().equals(request.param("accessToken"))) {
                return user;
            }
        }
        return null;
    }

    /** The profile with the level the points reach and the points to the next one. */
    static JsonObject userInfo(JsonObject user, JsonArray levels) {
        int points = user.get("points").getAsInt();
        JsonObject level = levels.get(0).getAsJsonObject();
        JsonObject next = null;
        for (JsonElement e : levels) {
            if (e.getAsJsonObject().get("from").getAsInt() <= points) {
                level = e.getAsJsonObject();
            } else if (next == null) {
                next = e.getAsJsonObject();
            }
        }
        int nextFrom = next == null ? points : next.get("from").getAsInt();
        JsonObject info = new JsonObject();
        for (String key : new String[]{"userId", "realName", "nickName", "mobile", "email", "avasterURL", "sex", "remark"}) {
            info.add(key, user.get(key));
        }
        info.addProperty("level", level.get("level").getAsInt());
        info.addProperty("levelName", level.get("name").getAsString());
        info.addProperty("integralAmount", points);
        info.addProperty("integralToNextLevel", nextFrom - points);
        info.addProperty("integralAmountStr", String.valueOf(points));
        info.addProperty("integralOfNextLevelStr", String.valueOf(nextFrom));
        info.addProperty("integralValidStr", String.valueOf(points - user.get("spentPoints").getAsInt()));
        return info;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}
