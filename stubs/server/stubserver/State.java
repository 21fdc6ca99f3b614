/*
 * Stand-in for the app's server: its in-memory state, seeded from seed.json (organization, agencies,
 * products, fare categories, retailers, notifications, ...). Users, tokens and everything users make
 * (carts, orders, passes, payment methods, fare media) live here while the server runs.
 *
 * Every handler runs while holding this object's lock (StandInServer.dispatch), so the maps below are
 * plain maps. Fields whose name starts with "_" inside a stored JSON object are the server's own
 * bookkeeping and are never sent (see pub()).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class State {
    /** The server's time format, as the app parses it: 2024-05-01T12:00:00.000Z (UTC, milliseconds). */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /** How long a session token lives. */
    static final long SESSION_MILLIS = 180L * 24 * 3600 * 1000;

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Moves the server's clock (milliseconds) for tests; the app refuses answers more than 5 minutes off its own clock. */
    public static volatile long clockOffsetMillis;

    /** The seed as read: organization, agencies, products, ... */
    public final JsonObject seed;
    /** Users by lower-case email. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Passwords by user uuid. */
    public final Map<String, String> passwords = new LinkedHashMap<>();
    /** Live tokens to user uuid. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** Every token ever issued: {user_uuid, installation_uuid, expires (epoch ms), ended}. */
    public final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    /** Device app installations by uuid: {uuid, aii, osi, device_model, ..., user_uuid}. */
    public final Map<String, JsonObject> installations = new LinkedHashMap<>();
    /** Pending one-time codes (MFA sign-in, MFA enrolment) by verification key. */
    public final Map<String, JsonObject> challenges = new LinkedHashMap<>();
    /** What the server "sent": e-mails and text messages, {to, channel, subject, body, time}. */
    public final List<JsonObject> outbox = new ArrayList<>();
    /** App support requests received. */
    public final List<JsonObject> supportRequests = new ArrayList<>();
    /** Objects that can change owner, by uuid: passes, orders, fare media. */
    public final Map<String, JsonObject> passes = new LinkedHashMap<>();
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    public final Map<String, JsonObject> fareMedia = new LinkedHashMap<>();
    /** Voucher codes by upper-case code: {code, product_uuid, remaining}. */
    public final Map<String, JsonObject> vouchers = new LinkedHashMap<>();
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
        for (JsonElement c : array("physical_cards")) {
            JsonObject card = c.getAsJsonObject().deepCopy();
            fareMedia.put(card.get("uuid").getAsString(), card);
        }
        for (JsonElement v : array("vouchers")) {
            JsonObject voucher = v.getAsJsonObject().deepCopy();
            vouchers.put(voucher.get("code").getAsString().toUpperCase(), voucher);
        }
    }

    static State seeded() throws IOException {
        try (Reader reader = StandInServer.seedReader()) {
            return new State(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public synchronized JsonArray array(String name) {
        JsonElement element = seed.get(name);
        return element == null || !element.isJsonArray() ? new JsonArray() : element.getAsJsonArray();
    }

    public synchronized JsonObject object(String name) {
        JsonElement element = seed.get(name);
        return element == null || !element.isJsonObject() ? new JsonObject() : element.getAsJsonObject();
    }

    /** The seed's organization (the parent organization of the agencies). */
    public JsonObject organization() {
        return object("organization");
    }

    public String organizationUuid() {
        return organization().get("uuid").getAsString();
    }

    /** A seed entry of a list by one of its string fields, or null. */
    public JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : array(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    /** The signed-in user of a request: 401 when the token is missing or unknown, 50020 when its session is over. */
    public synchronized JsonObject user(StandInServer.Request request) {
        JsonObject session = session(request);
        String uuid = session.get("user_uuid").getAsString();
        JsonObject user = userByUuid(uuid);
        if (user == null) {
            throw new ApiError(200, 50020, "Your session has expired. Please sign in again.");
        }
        return user;
    }

    /** The live session of a request's bearer token (see user()). */
    public synchronized JsonObject session(StandInServer.Request request) {
        String token = token(request.authorization);
        JsonObject session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw new ApiError(401, 401, "Not signed in");
        }
        if (session.get("ended").getAsBoolean() || session.get("expires").getAsLong() < nowMillis()) {
            tokens.remove(token);
            throw new ApiError(200, 50020, "Your session has expired. Please sign in again.");
        }
        return session;
    }

    /** The signed-in user, or null when the request carries no live token. */
    public synchronized JsonObject userOrNull(StandInServer.Request request) {
        try {
            return user(request);
        } catch (ApiError e) {
            return null;
        }
    }

    public synchronized JsonObject userByUuid(String uuid) {
        for (JsonObject user : users.values()) {
            if (uuid.equals(user.get("uuid").getAsString())) return user;
        }
        return null;
    }

    /** The bearer token in an Authorization header such as " Bearer abc;Deep_Link_Token deep_link_code=x". */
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

    /** The deep link code in an Authorization header (";Deep_Link_Token deep_link_code=x"), or null. */
    static String deepLinkCode(String authorization) {
        if (authorization == null) return null;
        for (String part : authorization.split(";")) {
            String p = part.trim();
            if (p.startsWith("Deep_Link_Token ")) {
                String rest = p.substring("Deep_Link_Token ".length()).trim();
                int eq = rest.indexOf('=');
                String code = eq < 0 ? rest : rest.substring(eq + 1).trim();
                return code.isEmpty() || "null".equals(code) ? null : code;
            }
        }
        return null;
    }

    /** The client id in an Authorization header " Client client_id=x", or null. */
    static String clientId(String authorization) {
        if (authorization == null) return null;
        String a = authorization.trim();
        if (!a.startsWith("Client ")) return null;
        String rest = a.substring("Client ".length()).trim();
        return rest.startsWith("client_id=") ? rest.substring("client_id=".length()).trim() : null;
    }

    public synchronized boolean knownClient(String clientId) {
        if (clientId == null) return false;
        for (JsonElement c : array("clients")) {
            if (clientId.equals(c.getAsString())) return true;
        }
        return false;
    }

    /** Starts a session for the user (on the given installation, may be null) and returns its token. */
    public synchronized String signIn(JsonObject user, String installationUuid) {
        String token = randomToken();
        JsonObject session = new JsonObject();
        session.addProperty("user_uuid", user.get("uuid").getAsString());
        if (installationUuid != null) session.addProperty("installation_uuid", installationUuid);
        session.addProperty("expires", nowMillis() + SESSION_MILLIS);
        session.addProperty("ended", false);
        sessions.put(token, session);
        tokens.put(token, user.get("uuid").getAsString());
        user.addProperty("last_login_time", now());
        user.addProperty("total_logins", user.has("total_logins") ? user.get("total_logins").getAsInt() + 1 : 1);
        return token;
    }

    public synchronized String signIn(JsonObject user) {
        return signIn(user, null);
    }

    /** Ends one session. */
    public synchronized void endSession(String token) {
        JsonObject session = sessions.get(token);
        if (session != null) session.addProperty("ended", true);
        tokens.remove(token);
    }

    /** Ends every session of a user but the one kept (may be null). */
    public synchronized void endSessionsOf(String userUuid, String keepToken) {
        for (Map.Entry<String, JsonObject> e : sessions.entrySet()) {
            if (e.getKey().equals(keepToken)) continue;
            if (userUuid.equals(e.getValue().get("user_uuid").getAsString())) {
                e.getValue().addProperty("ended", true);
                tokens.remove(e.getKey());
            }
        }
    }

    /** The installation of the request's session, or null. */
    public synchronized JsonObject installationOf(StandInServer.Request request) {
        String token = token(request.authorization);
        JsonObject session = token == null ? null : sessions.get(token);
        if (session == null || !session.has("installation_uuid")) return null;
        return installations.get(session.get("installation_uuid").getAsString());
    }

    /** Records a message the server sends (e-mail or SMS). */
    public synchronized void send(String channel, String to, String subject, String body) {
        JsonObject message = new JsonObject();
        message.addProperty("channel", channel);
        message.addProperty("to", to);
        message.addProperty("subject", subject);
        message.addProperty("body", body);
        message.addProperty("time", now());
        outbox.add(message);
    }

    /** A user's own items of one kind (payment methods, autoloads, ...), by uuid, in insertion order. */
    public synchronized Map<String, JsonObject> owned(JsonObject user, String kind) {
        return owned.computeIfAbsent(user.get("uuid").getAsString() + "/" + kind, k -> new LinkedHashMap<>());
    }

    public synchronized List<JsonObject> list(JsonObject user, String kind) {
        return new ArrayList<>(owned(user, kind).values());
    }

    /** Forgets everything a user owns (account deletion). */
    public synchronized void dropOwned(JsonObject user) {
        String prefix = user.get("uuid").getAsString() + "/";
        owned.keySet().removeIf(k -> k.startsWith(prefix));
    }

    /** A copy without the server's own "_" fields, at every level. */
    static JsonElement pub(JsonElement element) {
        if (element == null) return null;
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (!e.getKey().startsWith("_")) copy.add(e.getKey(), pub(e.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) copy.add(pub(e));
            return copy;
        }
        return element;
    }

    static JsonObject pub(JsonObject object) {
        return object == null ? null : pub((JsonElement) object).getAsJsonObject();
    }

    public static String uuid() {
        return UUID.randomUUID().toString();
    }

    static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** n random decimal digits. */
    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    public static long nowMillis() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    public static String now() {
        return format(nowMillis());
    }

    public static String format(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis));
    }

    /** Parses a time in the server's format (or any ISO-8601 instant); -1 when absent or unreadable. */
    public static long parse(String time) {
        if (time == null || time.isEmpty()) return -1;
        try {
            return Instant.parse(time).toEpochMilli();
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
