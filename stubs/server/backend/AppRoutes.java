// Stand-in backend: the app endpoints (see StubServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AppRoutes {

    private AppRoutes() {
    }

    static void register(StubServer server) {
        JsonObject users = StubServer.data("app/users.json").getAsJsonObject();
        server.route("/front/personalCenter/myInfo", request -> {
            JsonObject user = sessionUser(users, request);
            return user == null ? fail(401, "登录已失效，请重新登录") : ok(userInfo(user, users.getAsJsonArray("levels")));
        });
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
