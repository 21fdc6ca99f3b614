/*
 * Stand-in for the app's server: the endpoints the app calls (accounts API and platform API share
 * this one server; the app's two base URLs both point here), each doing its work on State.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

final class Api {
    private Api() {
    }

    /** {"server_time", "errors": [], "data": data} */
    static StandInServer.Reply ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("server_time", Instant.now().toString());
        envelope.add("errors", new JsonArray());
        envelope.add("data", data == null ? new JsonObject() : data);
        return new StandInServer.Reply(200, envelope);
    }

    static StandInServer.Reply error(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("server_time", Instant.now().toString());
        envelope.add("errors", errors);
        envelope.add("data", null);
        return new StandInServer.Reply(status, envelope);
    }

    static String required(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
            throw new ApiError(400, 400, name + " is required");
        }
        return value.getAsString().trim();
    }

    static void register(StandInServer server) {
        Accounts.register(server);
    }
}
