// Stand-in backend: the sdk endpoints (see StubServer). Everything lives under /aitrs/; answers are
// the envelope {code, message, data} with code 0 for success. A session token from init names the
// user of every later request. The server answers on one thread, so the maps need no locks.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class SdkRoutes {

    private SdkRoutes() {
    }

    /** One SDK user: registration state and search history (newest first). */
    static final class User {
        final String userId;
        int voiceRegister;
        final List<String> searches = new ArrayList<>();

        User(String userId, int voiceRegister) {
            this.userId = userId;
            this.voiceRegister = voiceRegister;
        }
    }

    /** A voiceprint session: the readings uploaded so far. */
    static final class VoiceSession {
        final User user;
        final long created = System.currentTimeMillis();
        int uploaded;

        VoiceSession(User user) {
            this.user = user;
        }
    }

    static void register(StubServer server) {
        JsonObject users = StubServer.data("sdk/users.json").getAsJsonObject();
        JsonObject voice = StubServer.data("sdk/voice.json").getAsJsonObject();
        int encrypt = users.get("encrypt").getAsInt();
        long sessionMillis = voice.get("sessionMinutes").getAsLong() * 60000;
        List<String> sentences = new ArrayList<>();
        voice.getAsJsonArray("sentences").forEach(e -> sentences.add(e.getAsString()));

        Map<String, User> byName = new HashMap<>();
        for (JsonElement e : users.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            byName.put(u.get("userName").getAsString(), new User(u.get("userId").getAsString(), u.get("voiceRegister").getAsInt()));
        }
        Map<String, User> sessions = new HashMap<>();
        Map<String, VoiceSession> voiceSessions = new HashMap<>();
        int[] counter = {0};

        server.route("/aitrs/init", req -> {
            String userName = req.param("userName", "");
            if (userName.isEmpty() || req.param("token", "").isEmpty()) {
                return answer(40001, "参数错误", null);
            }
            User user = byName.computeIfAbsent(userName, n -> new User("u" + (2000 + byName.size()), 0));
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            data.put("userId", user.userId);
            data.put("voiceRegister", user.voiceRegister);
            data.put("encrypt", encrypt);
            return answer(0, "success", data);
        });
        server.route("/aitrs/keepAlive", req -> user(sessions, req) == null
                ? answer(40101, "登录已失效", null) : answer(0, "success", null));
        server.route("/aitrs/logout", req -> {
            return sessions.remove(req.param("token", "")) == null
                    ? answer(40101, "登录已失效", null) : answer(0, "success", null);
        });
        server.route("/aitrs/voice/text", req -> {
            User user = user(sessions, req);
            if (user == null) {
                return answer(40101, "登录已失效", null);
            }
            // A new session replaces the user's earlier ones.
            voiceSessions.values().removeIf(s -> s.user == user);
            String sessionId = "vs" + (++counter[0]);
            voiceSessions.put(sessionId, new VoiceSession(user));
            List<String> text = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                text.add(sentences.get((counter[0] + i) % sentences.size()));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sessionId", sessionId);
            data.put("text", text);
            return answer(0, "success", data);
        });
        server.route("/aitrs/voice/register", req -> {
            User user = user(sessions, req);
            if (user == null) {
                return answer(40101, "登录已失效", null);
            }
            VoiceSession session = voiceSessions.get(req.param("sessionId", ""));
            if (session == null || session.user != user || System.currentTimeMillis() - session.created > sessionMillis) {
                return answer(40105, "会话已超时", null);
            }
            if (req.body.length == 0) {
                return answer(40002, "录音为空", null);
            }
            if (!String.valueOf(session.uploaded + 1).equals(req.param("index"))) {
                return answer(40003, "录音序号有误", null);
            }
            session.uploaded++;
            if (session.uploaded == 5) {
                user.voiceRegister = 1;
                voiceSessions.remove(req.param("sessionId"));
            }
            return answer(0, "success", null);
        });
        registerScenes(server, sessions);
    }

    /** The scene list, the practice history, the covers and the per-user search history. */
    static void registerScenes(StubServer server, Map<String, User> sessions) {
        List<JsonObject> scenes = new ArrayList<>();
        StubServer.data("sdk/scenes.json").getAsJsonObject().getAsJsonArray("scenes")
                .forEach(e -> scenes.add(e.getAsJsonObject()));

        server.route("/aitrs/scenes/list", req -> page(sessions, req, scenes, req.param("status", "")));
        // the practice history: the scenes done (status 4 unless another is asked for)
        server.route("/aitrs/scenes/history", req -> page(sessions, req, scenes, req.param("status", "4")));
        server.route("/aitrs/showPicture", req -> {
            String picId = req.param("picId", "");
            for (JsonObject scene : scenes) {
                if (!picId.isEmpty() && picId.equals(text(scene, "pictureId"))) {
                    return java.nio.file.Files.readAllBytes(StubServer.dataFile("sdk/cover.png"));
                }
            }
            return answer(40004, "图片不存在", null);
        });
        server.route("/aitrs/search/tips", req -> {
            if (user(sessions, req) == null) {
                return answer(40101, "登录已失效", null);
            }
            List<String> tips = new ArrayList<>();
            for (JsonObject scene : scenes) {
                String name = text(scene, "name");
                if (name.contains(req.param("keyword", "")) && matches(scene, "", req.param("type", ""), "")) {
                    tips.add(name);
                }
            }
            return answer(0, "success", tips);
        });
        server.route("/aitrs/search/history", req -> {
            User user = user(sessions, req);
            if (user == null) {
                return answer(40101, "登录已失效", null);
            }
            List<Map<String, String>> list = new ArrayList<>();
            for (String content : user.searches) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("content", content);
                list.add(item);
            }
            return answer(0, "success", list);
        });
        server.route("/aitrs/search/add", req -> {
            User user = user(sessions, req);
            String content = req.param("content", "").trim();
            if (user == null) {
                return answer(40101, "登录已失效", null);
            }
            if (content.isEmpty()) {
                return answer(40001, "参数错误", null);
            }
            // a term searched again moves to the front
            user.searches.remove(content);
            user.searches.add(0, content);
            return answer(0, "success", null);
        });
        server.route("/aitrs/search/delete", req -> {
            User user = user(sessions, req);
            if (user == null) {
                return answer(40101, "登录已失效", null);
            }
            user.searches.clear();
            return answer(0, "success", null);
        });
    }

    /** One page (pageNum from 1) of the scenes that match keyword, type and status, with the total. */
    static Object page(Map<String, User> sessions, StubServer.Request req, List<JsonObject> scenes, String status) {
        if (user(sessions, req) == null) {
            return answer(40101, "登录已失效", null);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject scene : scenes) {
            if (matches(scene, req.param("keyword", ""), req.param("type", ""), status)) {
                found.add(scene);
            }
        }
        int size = Integer.parseInt(req.param("pageSize", "10"));
        int from = Math.min((Integer.parseInt(req.param("pageNum", "1")) - 1) * size, found.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalSize", found.size());
        data.put("rows", found.subList(from, Math.min(from + size, found.size())));
        return answer(0, "success", data);
    }

    /**
     * Whether the scene's name or profile holds the keyword and it has a part of the type (1 the
     * training, 2 the exam, empty either) in the status (empty: any).
     */
    static boolean matches(JsonObject scene, String keyword, String type, String status) {
        if (!text(scene, "name").contains(keyword) && !text(scene, "profile").contains(keyword)) {
            return false;
        }
        List<String> parts = type.isEmpty() ? List.of("trainInfo", "examInfo")
                : type.equals("1") ? List.of("trainInfo") : type.equals("2") ? List.of("examInfo") : List.of();
        for (String part : parts) {
            JsonElement info = scene.get(part);
            if (info != null && info.isJsonObject()
                    && (status.isEmpty() || status.equals(info.getAsJsonObject().get("status").getAsString()))) {
                return true;
            }
        }
        return false;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The user whose session token the request carries, or null. */
    static User user(Map<String, User> sessions, StubServer.Request req) {
        return sessions.get(req.param("token", ""));
    }

    static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }
}
