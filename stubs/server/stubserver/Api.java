/*
 * Stand-in for the app's server: the answer envelope ({"server_time", "errors", "data"}), small JSON
 * helpers the endpoint files share, and the registration of every endpoint file.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Map;

final class Api {
    private Api() {
    }

    /** {"server_time", "errors": [], "data": data} */
    static StandInServer.Reply ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("server_time", State.now());
        envelope.add("errors", new JsonArray());
        envelope.add("data", data == null ? new JsonObject() : State.pub(data));
        return new StandInServer.Reply(200, envelope);
    }

    /** A success that only says so: {"success": true}. */
    static StandInServer.Reply success() {
        return ok(o("success", true));
    }

    static StandInServer.Reply error(int status, int code, String message) {
        JsonArray errors = new JsonArray();
        errors.add(o("code", code, "message", message));
        JsonObject envelope = new JsonObject();
        envelope.addProperty("server_time", State.now());
        envelope.add("errors", errors);
        envelope.add("data", JsonNull.INSTANCE);
        return new StandInServer.Reply(status, envelope);
    }

    /** A JSON object from name/value pairs; values may be strings, numbers, booleans, JSON, collections or null. */
    static JsonObject o(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            object.add((String) pairs[i], json(pairs[i + 1]));
        }
        return object;
    }

    static JsonArray a(Object... values) {
        JsonArray array = new JsonArray();
        for (Object v : values) array.add(json(v));
        return array;
    }

    static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof String) return new JsonPrimitive((String) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object v : (Collection<?>) value) array.add(json(v));
            return array;
        }
        if (value instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) object.add(String.valueOf(e.getKey()), json(e.getValue()));
            return object;
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    /** A required, non-blank string field; 400 when missing. */
    static String required(JsonObject body, String name) {
        String value = str(body, name);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.fail(400, name + " is required");
        }
        return value.trim();
    }

    /** A string field (numbers and booleans as text), or null. */
    static String str(JsonObject body, String name) {
        if (body == null) return null;
        JsonElement value = body.get(name);
        if (value == null || value.isJsonNull()) return null;
        if (value.isJsonPrimitive()) return value.getAsString();
        return value.toString();
    }

    /** The first present string field among the names, or null. */
    static String first(JsonObject body, String... names) {
        for (String n : names) {
            String v = str(body, n);
            if (v != null && !v.trim().isEmpty()) return v.trim();
        }
        return null;
    }

    static int integer(JsonObject body, String name, int fallback) {
        String v = str(body, name);
        if (v == null || v.trim().isEmpty()) return fallback;
        try {
            return (int) Math.round(Double.parseDouble(v.trim()));
        } catch (NumberFormatException e) {
            throw ApiError.fail(400, name + " must be a number");
        }
    }

    static boolean bool(JsonObject body, String name, boolean fallback) {
        String v = str(body, name);
        return v == null ? fallback : Boolean.parseBoolean(v.trim());
    }

    static JsonObject obj(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static int queryInt(StandInServer.Request request, String name, int fallback) {
        String v = request.query.get(name);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.fail(400, name + " must be a number");
        }
    }

    static void register(StandInServer server) {
        Accounts.register(server);
        Web.register(server);
        Store.register(server);
        Payments.register(server);
        Orders.register(server);
        Passes.register(server);
        FareMedia.register(server);
        Misc.register(server);
        Schedules.register(server);
    }
}
