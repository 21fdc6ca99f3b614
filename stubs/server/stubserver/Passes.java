/*
 * Stand-in for the app's server: passes. A pass is issued by an order (Orders.fulfil), a voucher or a
 * deep-link credit; it is used by pass uses (sent one by one or in batches of uses queued on the
 * device), each lasting the product's ride time; it expires by the product's rules (days after
 * purchase, days after first use, uses gone). Passes are kept in the cloud or locked to one device
 * installation, can move between them, be sent to another user, or be attached to a fare medium.
 * Also the barcode signing keys of an installation (private_keys).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.Api.o;
import static stubserver.StandInServer.Host.PLATFORM;

public final class Passes {
    static final int ACTIVATED_SPOILED = 607095;
    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;
    static final int PAGE = 10;
    /** The one animation frame of the passes' V3 ticket display: a 1x1 PNG. */
    static final String FRAME = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private Passes() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.route(PLATFORM, "GET", "/passes", request -> {
            JsonObject user = state.user(request);
            Misc.renewDue(state, user);
            JsonObject installation = state.installationOf(request);
            String here = installation == null ? null : installation.get("uuid").getAsString();
            // Passes on this device always come whole (the app keeps them on the device); the others
            // come a page at a time when per_page is asked (page from 1), each telling whether more follow.
            JsonObject query = Api.json(request.query).getAsJsonObject();
            int perPage = Api.integer(query, "per_page", 0);
            int page = Math.max(1, Api.integer(query, "page", 1));
            JsonArray passes = new JsonArray();
            JsonArray locked = new JsonArray();
            JsonObject images = new JsonObject();
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject pass : mine(state, user)) {
                if (pass.has("_fare_medium")) continue;
                String status = status(state, pass);
                if (status.equals("EXPIRED") || status.equals("USES_GONE")) continue;
                String lockedTo = Api.str(pass, "_installation");
                if (lockedTo != null && lockedTo.equals(here)) passes.add(view(state, pass));
                else others.add(pass);
                images.addProperty("frame-" + pass.get("product_uuid").getAsString(), FRAME);
            }
            int from = perPage > 0 ? (page - 1) * perPage : 0;
            int to = perPage > 0 ? Math.min(others.size(), from + perPage) : others.size();
            for (int i = from; i < to; i++) {
                JsonObject view = view(state, others.get(i));
                view.addProperty("next_page_available", to < others.size());
                if (Api.str(others.get(i), "_installation") != null) locked.add(view);
                else passes.add(view);
            }
            return Api.ok(o("passes", passes, "locked_passes", locked, "pass_count", passes.size() + locked.size(),
                    "v3_animation_images", images, "visual_pass_templates", new JsonArray()));
        });

        server.route(PLATFORM, "GET", "/v{version}.0/passes", request -> {
            JsonObject user = state.user(request);
            int version = Integer.parseInt(request.param("version"));
            if (version < 1 || version > 3) throw ApiError.notFound("Version " + version + " of the passes");
            String wanted = request.query.getOrDefault("status", "USABLE").toUpperCase();
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject pass : mine(state, user)) {
                String status = status(state, pass);
                boolean history = status.equals("EXPIRED") || status.equals("USES_GONE");
                if (wanted.equals("EXPIRED") ? history : wanted.equals(status) || (wanted.equals("AVAILABLE") && !history)) matching.add(pass);
            }
            matching.sort((a, b) -> Long.compare(expiration(state, b), expiration(state, a)));
            int from = 0;
            String token = request.query.get("next_page_token");
            if (token != null && !token.isEmpty()) {
                try {
                    from = Integer.parseInt(token);
                } catch (NumberFormatException e) {
                    throw ApiError.fail(400, "next_page_token is not valid");
                }
            }
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(matching.size(), from + PAGE); i++) {
                JsonObject view = view(state, matching.get(i));
                view.addProperty("next_page_available", from + PAGE < matching.size());
                page.add(view);
            }
            String next = from + PAGE < matching.size() ? String.valueOf(from + PAGE) : null;
            return Api.ok(o("passes", page, "total_count", matching.size(),
                    "pagination", o("page", from / PAGE + 1, "per_page", PAGE, "prev", from > 0 ? String.valueOf(Math.max(0, from - PAGE)) : null, "next", next)));
        });

        server.route(PLATFORM, "POST", "/pass_use_batches", request -> {
            JsonObject user = state.user(request);
            JsonObject installation = state.installationOf(request);
            JsonArray results = new JsonArray();
            for (JsonElement e : Api.arr(request.json(), "pass_uses")) {
                JsonObject use = e.getAsJsonObject();
                String passUuid = Api.str(use, "pass_uuid");
                try {
                    JsonObject pass = owned(state, user, passUuid);
                    long time = State.parse(Api.str(use, "time_used"));
                    if (time < 0) throw ApiError.fail(400, "time_used is not a time");
                    boolean recorded = use(state, pass, installation, time, Api.str(use, "event_uuid"), Api.integer(use, "pass_use_number", -1),
                            Api.str(use, "lat"), Api.str(use, "lon"));
                    results.add(o("pass_uuid", passUuid, "pass_use_number", use.get("pass_use_number"), "accepted", true, "duplicate", !recorded));
                } catch (ApiError refused) {
                    // A refused use is answered in data, not as an error, so the device does not queue it forever.
                    results.add(o("pass_uuid", passUuid, "pass_use_number", use.get("pass_use_number"), "accepted", false, "reason", refused.getMessage()));
                }
            }
            return Api.ok(o("pass_uses", results));
        });

        server.route(PLATFORM, "POST", "/passes/{pass_uuid}/uses", request -> {
            JsonObject user = state.user(request);
            JsonObject pass = owned(state, user, request.param("pass_uuid"));
            JsonObject body = request.json();
            use(state, pass, state.installationOf(request), State.nowMillis(), null, -1, Api.str(body, "lat"), Api.str(body, "lon"));
            return Api.ok(o("pass", view(state, pass), "success", true));
        });

        server.route(PLATFORM, "PUT", "/passes/{pass_uuid}/transfer", request -> {
            JsonObject user = state.user(request);
            JsonObject pass = owned(state, user, request.param("pass_uuid"));
            JsonObject installation = state.installationOf(request);
            // storage_location 0 (or none): onto this device; 1: off it, to the cloud.
            boolean toCloud = Api.integer(request.json(), "storage_location", 0) == 1;
            if (installation == null) throw ApiError.fail(400, "Register this device first");
            if (status(state, pass).equals("EXPIRED") || status(state, pass).equals("USES_GONE")) throw ApiError.fail(400, "The pass can't be used any more");
            if (pass.has("_fare_medium")) throw ApiError.fail(400, "The pass is on a card");
            String lockedTo = Api.str(pass, "_installation");
            if (toCloud && lockedTo != null && !lockedTo.equals(installation.get("uuid").getAsString())) throw ApiError.fail(400, "The pass is stored on another device");
            if (toCloud) pass.remove("_installation");
            else pass.addProperty("_installation", installation.get("uuid").getAsString());
            return Api.ok(o("success", true, "passes", Api.a(view(state, pass))));
        });

        server.route(PLATFORM, "PUT", "/passes/{pass_uuid}/storage", request -> {
            JsonObject user = state.user(request);
            JsonObject pass = owned(state, user, request.param("pass_uuid"));
            JsonObject body = request.json();
            int location = Api.integer(body, "storage_location", -1);
            JsonObject here = state.installationOf(request);
            String lockedTo = Api.str(pass, "_installation");
            if (lockedTo != null && here != null && !lockedTo.equals(here.get("uuid").getAsString())) {
                throw ApiError.fail(400, "The pass is stored on another device");
            }
            if (pass.has("_fare_medium")) throw ApiError.fail(400, "The pass is on a card");
            if (location == 0) {
                String device = Api.str(body, "device_id");
                JsonObject installation = device == null ? here : state.installations.get(device);
                if (installation == null) throw ApiError.fail(400, "Register this device first");
                pass.addProperty("_installation", installation.get("uuid").getAsString());
            } else if (location == 1) {
                pass.remove("_installation");
            } else {
                throw ApiError.fail(400, "storage_location must be 0 (device) or 1 (cloud)");
            }
            return Api.success();
        });

        server.route(PLATFORM, "POST", "/passes/{pass_uuid}/send", request -> {
            JsonObject user = state.user(request);
            JsonObject pass = owned(state, user, request.param("pass_uuid"));
            String email = Api.required(request.json(), "receiver_email").toLowerCase();
            JsonObject product = Store.product(state, pass.get("product_uuid").getAsString());
            if (!Store.bool(product, "send_ticket_enabled")) throw ApiError.fail(400, "This ticket can't be sent");
            if (pass.getAsJsonArray("_uses").size() > 0) throw ApiError.fail(400, "A used ticket can't be sent");
            if (!status(state, pass).equals("USABLE")) throw ApiError.fail(400, "The ticket can't be used any more");
            if (pass.has("_fare_medium")) throw ApiError.fail(400, "The ticket is on a card");
            JsonObject receiver = state.users.get(email);
            if (receiver == null) throw ApiError.fail(404, "No account has the e-mail " + email);
            if (receiver == user) throw ApiError.fail(400, "You can't send a ticket to yourself");
            pass.addProperty("_owner", receiver.get("uuid").getAsString());
            pass.addProperty("_sent_by", user.get("uuid").getAsString());
            pass.remove("_installation");
            String from = user.has("full_name") ? user.get("full_name").getAsString() : user.get("email").getAsString();
            Misc.notify(state, receiver, "Ticket received", from + " sent you a " + product.get("name").getAsString() + ".");
            state.send("email", email, "You received a ticket", from + " sent you a " + product.get("name").getAsString() + ".");
            state.send("email", user.get("email").getAsString(), "Ticket sent", "You sent a " + product.get("name").getAsString() + " to " + email + ".");
            return Api.success();
        });

        server.route(PLATFORM, "POST", "/passes/credit", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            String code = State.deepLinkCode(request.authorization);
            JsonObject link = code == null ? null : state.object("deep_links").getAsJsonObject(code);
            if (link == null) throw ApiError.fail(400, "The link is not valid");
            if (link.has("_used_by") && link.getAsJsonArray("_used_by").contains(user.get("uuid"))) throw ApiError.fail(400, "The link was already used");
            JsonArray allowed = link.getAsJsonArray("product_uuids");
            int max = link.get("max_quantity").getAsInt();
            JsonArray items = new JsonArray();
            int count = 0;
            for (JsonElement e : Api.arr(body, "items")) {
                JsonObject item = e.getAsJsonObject();
                String productUuid = Api.required(item, "product_uuid");
                if (!allowed.contains(Api.json(productUuid))) throw ApiError.fail(400, "The link does not give this product");
                int qty = Api.integer(item, "quantity", 1);
                count += qty;
                JsonObject product = Store.product(state, productUuid);
                items.add(o("product_uuid", productUuid, "price", product.get("sale_price"), "qty", qty));
            }
            if (count == 0) throw ApiError.fail(400, "Choose what to credit");
            if (count > max) throw ApiError.fail(400, "The link gives at most " + max + " passes");
            JsonObject order = Orders.create(state, user, request, o("items", items, "ticket_storage_location", Api.bool(body, "save_to_device", false) ? 0 : 1));
            order.addProperty("total_order_discount", order.get("original_total").getAsInt());
            order.addProperty("total", 0);
            order.addProperty("payment_type", "CREDIT");
            Orders.fulfil(state, user, request, order);
            JsonArray used = link.has("_used_by") ? link.getAsJsonArray("_used_by") : new JsonArray();
            used.add(user.get("uuid"));
            link.add("_used_by", used);
            JsonArray passes = new JsonArray();
            for (JsonObject pass : mine(state, user)) if (order.get("uuid").getAsString().equals(Api.str(pass, "_order"))) passes.add(view(state, pass));
            return Api.ok(o("order_uuid", order.get("uuid"), "passes", passes, "success", true));
        });

        server.route(PLATFORM, "GET", "/passes/unattached", request -> {
            JsonObject user = state.user(request);
            JsonArray passes = new JsonArray();
            for (JsonObject pass : mine(state, user)) {
                JsonObject product = Store.product(state, pass.get("product_uuid").getAsString());
                if (pass.has("_fare_medium") || !Store.bool(product, "fare_media")) continue;
                String status = status(state, pass);
                if (status.equals("EXPIRED") || status.equals("USES_GONE")) continue;
                passes.add(view(state, pass));
            }
            return Api.ok(o("passes", passes));
        });

        server.route(PLATFORM, "POST", "/passes/attach", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            JsonObject fareMedium = FareMedia.owned(state, user, Api.required(body, "faremedia_id"));
            if (fareMedium.get("state").getAsInt() != 1) throw ApiError.fail(607099, "The card is blocked");
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement e : Api.arr(body, "pass_uuids")) {
                JsonObject pass = owned(state, user, e.getAsString());
                JsonObject product = Store.product(state, pass.get("product_uuid").getAsString());
                if (pass.has("_fare_medium")) throw ApiError.fail(400, "The pass is already on a card");
                if (!Store.bool(product, "fare_media")) throw ApiError.fail(400, product.get("name").getAsString() + " can't go on a card");
                if (pass.getAsJsonArray("_uses").size() > 0) throw ApiError.fail(ACTIVATED_SPOILED, "An activated pass can't be moved to a card");
                chosen.add(pass);
            }
            if (chosen.isEmpty()) throw ApiError.fail(400, "Choose the passes to attach");
            for (JsonObject pass : chosen) {
                pass.addProperty("_fare_medium", fareMedium.get("uuid").getAsString());
                pass.remove("_installation");
            }
            return Api.success();
        });

        server.route(PLATFORM, "GET", "/private_keys", request -> {
            state.user(request);
            JsonObject installation = state.installationOf(request);
            if (installation == null || Api.str(installation, "aii") == null) throw ApiError.fail(400, "Register this device first");
            return Api.ok(o("private_keys", keys(installation)));
        });
    }

    /**
     * Test hook: the user buys passes of a product in one order paid by card, fulfilled as Orders does
     * (kept in the cloud). Returns the passes' uuids.
     */
    public static List<String> give(StandInServer server, String email, String productUuid, int count) {
        State state = server.state;
        synchronized (state) {
            JsonObject user = state.users.get(email);
            JsonObject body = o("items", Api.a(o("product_uuid", productUuid, "qty", count)), "ticket_storage_location", 1);
            StandInServer.Request request = new StandInServer.Request("POST", "/orders", new LinkedHashMap<>(), body.toString(), null);
            JsonObject order = Orders.create(state, user, request, body);
            order.addProperty("payment_type", "STORED_CARD");
            Orders.fulfil(state, user, request, order);
            List<String> uuids = new ArrayList<>();
            for (JsonObject pass : mine(state, user)) if (order.get("uuid").getAsString().equals(Api.str(pass, "_order"))) uuids.add(pass.get("uuid").getAsString());
            return uuids;
        }
    }

    /** Issues one pass of the product to the user, on a fare medium or locked to an installation when given. */
    static JsonObject issue(State state, JsonObject user, JsonObject product, JsonObject order, String fareMedium, JsonObject installation) {
        String uuid = State.uuid();
        JsonObject pass = o("uuid", uuid, "serial", State.digits(12), "product_uuid", product.get("uuid"),
                "_owner", user.get("uuid"), "_order", order == null ? null : order.get("uuid"), "_purchased", State.nowMillis(),
                "_uses", new JsonArray());
        if (fareMedium != null) pass.addProperty("_fare_medium", fareMedium);
        if (installation != null) pass.addProperty("_installation", installation.get("uuid").getAsString());
        state.passes.put(uuid, pass);
        return pass;
    }

    static List<JsonObject> mine(State state, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        String uuid = user.get("uuid").getAsString();
        for (JsonObject pass : state.passes.values()) if (uuid.equals(Api.str(pass, "_owner"))) out.add(pass);
        return out;
    }

    static JsonObject owned(State state, JsonObject user, String uuid) {
        JsonObject pass = uuid == null ? null : state.passes.get(uuid);
        if (pass == null || !user.get("uuid").getAsString().equals(Api.str(pass, "_owner"))) throw ApiError.notFound("The pass " + uuid);
        return pass;
    }

    /**
     * Records a use at the time; false when the use (by its number) was already recorded. Refused when
     * the pass has expired, has no use left, is locked to another device, or a use is already running.
     */
    static boolean use(State state, JsonObject pass, JsonObject installation, long time, String eventUuid, int number, String lat, String lon) {
        JsonArray uses = pass.getAsJsonArray("_uses");
        if (number >= 0) {
            for (JsonElement u : uses) if (u.getAsJsonObject().get("pass_use_number").getAsInt() == number) return false;
        }
        JsonObject product = Store.product(state, pass.get("product_uuid").getAsString());
        if (pass.has("_fare_medium")) throw ApiError.fail(400, "The pass is on a card: tap the card to ride");
        String lockedTo = Api.str(pass, "_installation");
        if (lockedTo != null && (installation == null || !lockedTo.equals(installation.get("uuid").getAsString()))) {
            throw ApiError.fail(400, "The pass is stored on another device");
        }
        if (time > State.nowMillis() + 5 * MINUTE) throw ApiError.fail(400, "The use is in the future");
        long expiration = expiration(state, pass);
        if (expiration >= 0 && time >= expiration) throw ApiError.fail(400, "The pass has expired");
        if (time < pass.get("_purchased").getAsLong()) throw ApiError.fail(400, "The use is before the purchase");
        int allowed = product.get("allowed_uses").getAsInt();
        for (JsonElement u : uses) {
            JsonObject use = u.getAsJsonObject();
            if (time >= use.get("_start").getAsLong() && time < use.get("_end").getAsLong()) throw ApiError.fail(400, "The pass is already active");
        }
        if (allowed > 0 && uses.size() >= allowed) throw ApiError.fail(400, "The pass has no use left");
        long end = time + product.get("use_minutes").getAsLong() * MINUTE;
        if (expiration >= 0 && !Store.bool(product, "use_outlives_pass")) end = Math.min(end, Math.max(expiration, time + MINUTE));
        uses.add(o("uuid", State.uuid(), "time_used", State.format(time), "expiration", State.format(end), "event_uuid", eventUuid,
                "pass_use_number", number >= 0 ? number : uses.size() + 1, "lat", lat, "lon", lon, "_start", time, "_end", end));
        // A cloud pass used on a device stays on that device (it is shown there while in use).
        if (lockedTo == null && installation != null) pass.addProperty("_installation", installation.get("uuid").getAsString());
        return true;
    }

    /** When the pass stops being usable (epoch ms): days after purchase, days after first use, last use when no use is left. */
    static long expiration(State state, JsonObject pass) {
        JsonObject product = Store.product(state, pass.get("product_uuid").getAsString());
        long expiration = pass.get("_purchased").getAsLong() + product.get("valid_days").getAsLong() * DAY;
        JsonArray uses = pass.getAsJsonArray("_uses");
        if (uses.size() > 0) {
            long first = Long.MAX_VALUE;
            long lastEnd = 0;
            for (JsonElement u : uses) {
                first = Math.min(first, u.getAsJsonObject().get("_start").getAsLong());
                lastEnd = Math.max(lastEnd, u.getAsJsonObject().get("_end").getAsLong());
            }
            if (product.has("valid_days_after_first_use")) {
                expiration = Math.min(expiration, first + product.get("valid_days_after_first_use").getAsLong() * DAY);
            }
            int allowed = product.get("allowed_uses").getAsInt();
            if (allowed > 0 && uses.size() >= allowed) expiration = Math.min(expiration, lastEnd);
        }
        return expiration;
    }

    /** USABLE, USING, USES_GONE or EXPIRED now. */
    static String status(State state, JsonObject pass) {
        long now = State.nowMillis();
        JsonObject product = Store.product(state, pass.get("product_uuid").getAsString());
        JsonArray uses = pass.getAsJsonArray("_uses");
        for (JsonElement u : uses) {
            JsonObject use = u.getAsJsonObject();
            if (now >= use.get("_start").getAsLong() && now < use.get("_end").getAsLong()) return "USING";
        }
        int allowed = product.get("allowed_uses").getAsInt();
        if (allowed > 0 && uses.size() >= allowed) return "USES_GONE";
        if (now >= expiration(state, pass)) return "EXPIRED";
        return "USABLE";
    }

    /** A pass in the app's Pass shape. */
    static JsonObject view(State state, JsonObject pass) {
        JsonObject product = Store.product(state, pass.get("product_uuid").getAsString());
        JsonObject theme = product.has("theme") ? product.getAsJsonObject("theme") : state.organization().getAsJsonObject("theme");
        JsonObject order = pass.has("_order") && !pass.get("_order").isJsonNull() ? state.orders.get(pass.get("_order").getAsString()) : null;
        JsonArray uses = pass.getAsJsonArray("_uses");
        int allowed = product.get("allowed_uses").getAsInt();
        long expiration = expiration(state, pass);
        String firstUse = null;
        long first = Long.MAX_VALUE;
        JsonArray usesOut = new JsonArray();
        for (JsonElement u : uses) {
            JsonObject use = u.getAsJsonObject();
            if (use.get("_start").getAsLong() < first) {
                first = use.get("_start").getAsLong();
                firstUse = use.get("time_used").getAsString();
            }
            usesOut.add(o("uuid", use.get("uuid"), "time_used", use.get("time_used"), "expiration", use.get("expiration"),
                    "event_uuid", use.get("event_uuid"), "pass_use_number", use.get("pass_use_number")));
        }
        String lockedTo = Api.str(pass, "_installation");
        JsonObject installation = lockedTo == null ? null : state.installations.get(lockedTo);
        String eventUuid = product.get("uuid").getAsString() + "-ride";
        String imageUuid = "frame-" + product.get("uuid").getAsString();
        String purchased = State.format(pass.get("_purchased").getAsLong());
        JsonObject v3 = o("uuid", product.get("uuid").getAsString() + "-v3", "time_start", purchased, "time_end", State.format(expiration),
                "animation_images", Api.a(imageUuid), "animation_directions", Api.a(0),
                // middle tap, bottom tap, top moving arrow, middle, bottom, top background (the display's order)
                "colors", Api.a(theme.get("accent_color"), theme.get("accent_color"), theme.get("accent_color"),
                        theme.get("background_color"), theme.get("background_color"), theme.get("background_color")),
                "text_color", o("header", theme.get("primary_text_color"), "center", theme.get("primary_text_color"), "footer", theme.get("secondary_text_color")));
        JsonObject expirationRule = product.has("valid_days_after_first_use")
                ? o("after_value", product.get("valid_days_after_first_use"), "after_unit", 5) : new JsonObject();
        JsonObject event = o("uuid", eventUuid, "attributes", new JsonArray(), "expiration_rule", expirationRule,
                "expiration", State.format(expiration), "duration_rule", o("after_value", product.get("use_minutes"), "after_unit", 12),
                "weight", 1, "duration_expiration", "", "time_modified", purchased,
                "event", o("uuid", eventUuid, "short_name", product.get("label_name"), "venue_name", Store.organization(state, product.get("agency").getAsString()).get("name"),
                        "v3", Api.a(v3), "v3_templates", new JsonArray()));
        JsonObject rider = riderType(state, product);
        JsonObject card = null;
        if (order != null) for (JsonElement p : order.getAsJsonArray("payments")) card = p.getAsJsonObject();
        return o("uuid", pass.get("uuid"), "serial", pass.get("serial"), "status", status(state, pass),
                "label_name", product.get("label_name"), "parent_label_name", product.get("name"),
                "translated_label_names", Api.a(o("language", "en", "name", product.get("label_name"))),
                "product_uuid", product.get("uuid"), "product_label_name", product.get("name"),
                "product_image_path", product.get("product_image_path"), "product_enablers", new JsonArray(),
                "product_repurchase_enabled", true, "send_ticket_to_user_enabled", Store.bool(product, "send_ticket_enabled"),
                "allowed_photo_statuses", new JsonArray(), "allowed_uses", allowed,
                "remaining_uses", allowed > 0 ? Math.max(0, allowed - uses.size()) : 0,
                "expiration", State.format(expiration), "first_use", firstUse,
                "locked_to_device", installation == null ? null : installation.get("device_uuid"),
                "locked_to_device_app_installation_id", lockedTo,
                "locked_to_device_model", installation == null ? null : installation.get("device_model"),
                "locked_to_device_expiration_time", null, "locked_for_status_using", false,
                "issuer", o("user_uuid", product.get("agency")),
                "order_item", o("order_uuid", pass.get("_order"), "order_time_purchased", order == null ? purchased : order.get("time_purchased"),
                        "order_card", card == null ? null : card.get("card_last_four"), "price", product.get("sale_price")),
                "theme", o("uuid", product.get("uuid").getAsString() + "-theme", "accent_color", theme.get("accent_color"),
                        "background_color", theme.get("background_color"), "primary_text_color", theme.get("primary_text_color"),
                        "secondary_text_color", theme.get("secondary_text_color")),
                "attributes", attributes(state, product),
                "filter_attributes", filterAttributes(state, product), "input_fields", pass.get("input_fields"),
                "rider_types", rider == null ? new JsonArray() : Api.a(rider),
                "pass_events", Api.a(event), "pass_uses", usesOut, "activation_restriction", product.get("activation_restriction"),
                "barcode_validation", o("media_scheme", "QR", "media_type", "PASS", "barcode_expiration", 30, "barcode_type", "QR",
                        "payload_type", "SIGNED", "payload_data", pass.get("serial"), "refresh_rate", "30"),
                "iata_payload", null, "next_page_available", false);
    }

    /** The agency's name, and the uuids of the origin and destination the product is sold for (origin_uuid, destination_uuid). */
    static JsonArray attributes(State state, JsonObject product) {
        JsonArray attributes = Api.a(o("key", "agency", "value", Store.organization(state, product.get("agency").getAsString()).get("name")));
        JsonObject filters = product.getAsJsonObject("filters");
        for (String side : new String[] {"origin", "destination"}) {
            JsonObject filter = state.find("filters", "name", side);
            if (filters == null || filter == null || !filters.has(filter.get("uuid").getAsString())) continue;
            attributes.add(o("key", side + "_uuid", "value", filters.get(filter.get("uuid").getAsString())));
        }
        return attributes;
    }

    /** {itinerary: {origin: {short_name, long_name}, destination: ...}} from the product's origin and destination filters. */
    static JsonObject filterAttributes(State state, JsonObject product) {
        JsonObject itinerary = new JsonObject();
        JsonObject filters = product.getAsJsonObject("filters");
        if (filters == null) return null;
        for (String side : new String[] {"origin", "destination"}) {
            JsonObject filter = state.find("filters", "name", side);
            if (filter == null || !filters.has(filter.get("uuid").getAsString())) continue;
            String valueUuid = filters.get(filter.get("uuid").getAsString()).getAsString();
            for (JsonElement v : filter.getAsJsonArray("values")) {
                JsonObject value = v.getAsJsonObject();
                if (!valueUuid.equals(value.get("uuid").getAsString())) continue;
                String shortName = value.has("gtfs_stop_id") ? value.get("gtfs_stop_id").getAsString() : value.get("value").getAsString();
                itinerary.add(side, o("short_name", o("en", shortName), "long_name", o("en", value.get("value"))));
            }
        }
        return itinerary.size() == 0 ? null : o("itinerary", itinerary);
    }

    static JsonObject riderType(State state, JsonObject product) {
        JsonObject filter = state.find("filters", "name", "rider_type");
        JsonObject filters = product.getAsJsonObject("filters");
        if (filter == null || filters == null || !filters.has(filter.get("uuid").getAsString())) return null;
        String valueUuid = filters.get(filter.get("uuid").getAsString()).getAsString();
        for (JsonElement v : filter.getAsJsonArray("values")) {
            if (valueUuid.equals(v.getAsJsonObject().get("uuid").getAsString())) return o("uuid", valueUuid, "name", v.getAsJsonObject().get("value"));
        }
        return null;
    }

    /**
     * The installation's barcode signing keys, one per day (today and tomorrow), kept on the
     * installation. Each key's material is encrypted with AES/CBC under SHA-256 of the installation's
     * aii, with a random iv, both Base64, as the app decrypts them.
     */
    static JsonArray keys(JsonObject installation) throws Exception {
        JsonArray keys = installation.has("_keys") ? installation.getAsJsonArray("_keys") : new JsonArray();
        JsonArray fresh = new JsonArray();
        long now = State.nowMillis();
        long latest = now - DAY;
        for (JsonElement k : keys) {
            JsonObject key = k.getAsJsonObject();
            if (State.parse(key.get("valid_to").getAsString()) > now) {
                fresh.add(key);
                latest = Math.max(latest, State.parse(key.get("valid_from").getAsString()));
            }
        }
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(installation.get("aii").getAsString().getBytes(StandardCharsets.UTF_8));
        int version = keys.size();
        while (fresh.size() < 2) {
            long from = fresh.size() == 0 ? now - MINUTE : latest + DAY;
            byte[] iv = State.randomBytes(16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            byte[] material = cipher.doFinal(State.randomBytes(64));
            version++;
            fresh.add(o("id", State.uuid(), "valid_from", State.format(from), "valid_to", State.format(from + DAY),
                    "encrypted_private_key", Base64.getEncoder().encodeToString(material), "iv", Base64.getEncoder().encodeToString(iv),
                    "signature_key_version", String.valueOf(version)));
            latest = from;
        }
        installation.add("_keys", fresh);
        return fresh;
    }
}
