// Stand-in backend (not app code): the in-memory data of the stand-in server, seeded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Named collections of JSON objects, sessions and uploaded files. Every caller locks the store
 * itself (synchronized (store)) around a whole request, so the maps are plain.
 */
final class Store {
    private final Map<String, List<JsonObject>> colls = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    final Map<String, byte[]> fileBytes = new HashMap<>();
    private long seq = 100000;

    Store(Path seed) throws IOException {
        if (seed != null && Files.exists(seed)) {
            JsonObject root = new JsonParser().parse(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    // "name#part" adds one part's entries to the collection "name"
                    if (item.isJsonObject()) coll(e.getKey().replaceAll("#.*", "")).add(item.getAsJsonObject());
                }
            }
        }
    }

    String newId() {
        return String.valueOf(++seq);
    }

    List<JsonObject> coll(String name) {
        return colls.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** First item of the collection whose field equals the value, or null. */
    JsonObject find(String coll, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : coll(coll)) {
            if (value.equals(str(o, field))) return o;
        }
        return null;
    }

    List<JsonObject> findAll(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : coll(coll)) {
            if (value != null && value.equals(str(o, field))) out.add(o);
        }
        return out;
    }

    /** The user's last saved display flag k (msgset1–3) of a chat (/msgset/save), 1 where nothing was saved. */
    int msgset(String userId, String paramId, int k) {
        int v = 1;
        for (JsonObject o : findAll("msgset", "createId", userId)) {
            if (str(o, "paramId").equals(paramId) && o.has("msgset" + k)) v = "0".equals(str(o, "msgset" + k)) ? 0 : 1;
        }
        return v;
    }

    JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    /** Finds a user by any of the names a person can log in with. */
    JsonObject userByAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        for (JsonObject u : coll("users")) {
            for (String f : new String[]{"username", "mobile", "email", "accId", "userId"}) {
                if (account.equalsIgnoreCase(str(u, f))) return u;
            }
        }
        return null;
    }

    String newSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    String sessionUser(String token) {
        return token == null ? null : sessions.get(token);
    }

    void endSessions(String userId) {
        sessions.values().removeIf(userId::equals);
    }

    static String str(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        try {
            return Long.parseLong(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(k, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, null);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }
}
