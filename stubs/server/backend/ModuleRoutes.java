// Stand-in backend: the module endpoints (see StubServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The practice-partner module's server: practice records, missions, results, answer history,
 * drawing answers and their drawing files, from stubs/server/data/module. Every answer is the
 * envelope {code, message, body}; code 0 is success.
 */
final class ModuleRoutes {

    private ModuleRoutes() {
    }

    static void register(StubServer server) {
        JsonArray records = StubServer.data("module/records.json").getAsJsonArray();
        JsonArray missions = StubServer.data("module/missions.json").getAsJsonArray();
        JsonObject questions = StubServer.data("module/questions.json").getAsJsonObject();
        JsonObject drawRecords = StubServer.data("module/draw_records.json").getAsJsonObject();
        JsonObject drawings = StubServer.data("module/drawings.json").getAsJsonObject();
        JsonElement scoreRule = StubServer.data("module/score_rule.json");

        // The user's records, newest first, one page.
        server.route("/practice/record/list", req -> {
            JsonObject in = req.json();
            List<JsonElement> sorted = new ArrayList<>();
            records.forEach(sorted::add);
            sorted.sort(Comparator.comparing((JsonElement r) -> text(r, "completedDate")).reversed());
            return page(sorted, intOf(in, "pageNo", 1), intOf(in, "pageSize", 10));
        });

        // Missions by end date, each with how many of its banks have a finished mission record.
        server.route("/practice/mission/list", req -> {
            Set<String> done = new HashSet<>();
            for (JsonElement r : records) {
                if (r.getAsJsonObject().get("type").getAsInt() == 2) {
                    done.add(text(r, "quesBankId"));
                }
            }
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement m : missions) {
                JsonObject mission = m.getAsJsonObject().deepCopy();
                JsonArray banks = mission.remove("quesBankIds").getAsJsonArray();
                int finished = 0;
                for (JsonElement bank : banks) {
                    finished += done.contains(bank.getAsString()) ? 1 : 0;
                }
                mission.addProperty("finishedCount", finished);
                mission.addProperty("totalCount", banks.size());
                list.add(mission);
            }
            list.sort(Comparator.comparing((JsonElement m) -> text(m, "endDate")));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("list", list);
            return ok(body);
        });

        // One study record's result.
        server.route("/practice/record/result", req -> {
            String id = text(req.json(), "studyRecordId");
            for (JsonElement r : records) {
                if (text(r, "studyRecordId").equals(id)) {
                    return ok(r);
                }
            }
            return fail(404, "no study record " + id);
        });

        server.route("/practice/score-rule", req -> ok(scoreRule));

        // The answers of a study record in question order, one page.
        server.route("/practice/question/list", req -> {
            JsonObject in = req.json();
            JsonElement answers = questions.get(text(in, "studyRecordId"));
            List<JsonElement> list = new ArrayList<>();
            if (answers != null) {
                answers.getAsJsonArray().forEach(list::add);
            }
            return page(list, intOf(in, "pageNo", 1), intOf(in, "pageSize", 10));
        });

        server.route("/practice/draw-record/detail", req -> {
            String id = text(req.json(), "questionRecordId");
            JsonElement detail = drawRecords.get(id);
            return detail == null ? fail(404, "no drawing answer " + id) : ok(detail);
        });

        // A drawing file as it is; an unknown one is an HTTP error.
        server.route("/practice/draw/*", req -> {
            String file = req.path.substring("/practice/draw/".length());
            JsonElement drawing = drawings.get(file);
            if (drawing == null) {
                throw new IllegalArgumentException("no drawing " + file);
            }
            return drawing.toString();
        });
    }

    private static Object page(List<JsonElement> all, int pageNo, int pageSize) {
        if (pageNo < 1 || pageSize < 1) {
            return fail(400, "bad page " + pageNo + "/" + pageSize);
        }
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("list", all.subList(from, Math.min(all.size(), from + pageSize)));
        body.put("total", all.size());
        return ok(body);
    }

    private static Map<String, Object> ok(Object body) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("code", 0);
        resp.put("message", "success");
        resp.put("body", body);
        return resp;
    }

    private static Map<String, Object> fail(int code, String message) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("code", code);
        resp.put("message", message);
        return resp;
    }

    private static String text(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int intOf(JsonObject object, String name, int fallback) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }
}
