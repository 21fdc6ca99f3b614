/*
 * Stand-in for the app's server: its in-memory state, seeded from seed.json (organization, agencies,
 * products, fare categories, retailers, notifications, ...). Users, tokens and everything users make
 * (carts, orders, passes, payment methods, fare media) live here while the server runs.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class State {
    /** The seed as read: organization, agencies, products, ... */
    public final JsonObject seed;
    /** Users by lower-case email. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Passwords by user uuid. */
    public final Map<String, String> passwords = new LinkedHashMap<>();
    /** Signed-in tokens to user uuid. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** Per-user collections: "<user uuid>/<kind>" to items by uuid. */
    private final Map<String, Map<String, JsonObject>> owned = new LinkedHashMap<>();

    private State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement u : array("users")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            String password = user.remove("password").getAsString();
            users.put(user.get("email").getAsString().toLowerCase(), user);
            passwords.put(user.get("uuid").getAsString(), password);
        }
    }

    static State seeded() throws IOException {
        try (Reader reader = StandInServer.seedReader()) {
            return new State(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public synchronized JsonArray array(String name) {
        JsonElement element = seed.get(name);
        return element == null ? new JsonArray() : element.getAsJsonArray();
    }

    public synchronized JsonObject object(String name) {
        return seed.getAsJsonObject(name);
    }

    /** The signed-in user of a request; 401 when the token is missing or unknown. */
    public synchronized JsonObject user(StandInServer.Request request) {
        String token = token(request.authorization);
        String uuid = token == null ? null : tokens.get(token);
        if (uuid != null) {
            for (JsonObject user : users.values()) {
                if (uuid.equals(user.get("uuid").getAsString())) return user;
            }
        }
        throw new ApiError(401, 401, "Not signed in");
    }

    /** The bearer token in an Authorization header such as " Bearer abc;Deep_Link_Token ...". */
    static String token(String authorization) {
        if (authorization == null) return null;
        for (String part : authorization.split(";")) {
            String p = part.trim();
            if (p.startsWith("Bearer ")) {
                String t = p.substring("Bearer ".length()).trim();
                return t.isEmpty() || "null".equals(t) ? null : t;
            }
        }
        return null;
    }

    public synchronized String signIn(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("uuid").getAsString());
        user.addProperty("last_login_time", now());
        user.addProperty("total_logins", user.has("total_logins") ? user.get("total_logins").getAsInt() + 1 : 1);
        return token;
    }

    /** A user's own items of one kind (payment methods, passes, ...), by uuid, in insertion order. */
    public synchronized Map<String, JsonObject> owned(JsonObject user, String kind) {
        return owned.computeIfAbsent(user.get("uuid").getAsString() + "/" + kind, k -> new LinkedHashMap<>());
    }

    public synchronized List<JsonObject> list(JsonObject user, String kind) {
        return new ArrayList<>(owned(user, kind).values());
    }

    public static String uuid() {
        return UUID.randomUUID().toString();
    }

    public static String now() {
        return Instant.now().toString();
    }
}
