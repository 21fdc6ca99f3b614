/*
 * Stand-in for the app's server: the rest of the account's things. Notifications (the
 * organization's, while current, and the user's own), notification settings, the user's photo
 * (reviewed by staff: it stays PENDING until then), security questions, the app support form,
 * subscriptions (a subscribed pass is bought again with the card when the last one has a day left or
 * runs out) and the rewards partner sign-in.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import static stubserver.Api.o;
import static stubserver.StandInServer.Host.ACCOUNTS;
import static stubserver.StandInServer.Host.PLATFORM;

final class Misc {
    static final int MAX_PHOTO_BYTES = 2 * 1024 * 1024;

    private Misc() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.route(PLATFORM, "GET", "/notifications", request -> {
            // Signed out, the app still lists the organization's notifications.
            JsonObject user = state.userOrNull(request);
            JsonArray list = new JsonArray();
            long now = State.nowMillis();
            for (JsonElement e : state.array("notifications")) {
                JsonObject n = e.getAsJsonObject();
                long start = State.parse(Api.str(n, "start_date"));
                long end = State.parse(Api.str(n, "end_date"));
                if ((start < 0 || start <= now) && (end < 0 || now < end)) list.add(n);
            }
            if (user != null) for (JsonObject n : state.list(user, "notifications")) list.add(n);
            return Api.ok(o("notifications", list));
        });

        server.route(PLATFORM, "GET", "/notification_settings", request -> {
            JsonObject user = state.user(request);
            return Api.ok(o("notification_settings", settings(state, user)));
        });

        server.route(PLATFORM, "PUT", "/notification_settings", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            String uuid = Api.required(body, "uuid");
            JsonArray groups = settings(state, user);
            JsonObject type = null;
            for (JsonElement g : groups) for (JsonElement c : g.getAsJsonObject().getAsJsonArray("children")) {
                if (uuid.equals(c.getAsJsonObject().get("uuid").getAsString())) type = c.getAsJsonObject();
            }
            if (type == null) throw ApiError.notFound("The notification setting " + uuid);
            for (JsonElement p : Api.arr(body, "notification_permissions")) {
                JsonObject wanted = p.getAsJsonObject();
                String method = Api.required(wanted, "method");
                boolean found = false;
                for (JsonElement have : type.getAsJsonArray("notification_permissions")) {
                    if (method.equals(have.getAsJsonObject().get("method").getAsString())) {
                        have.getAsJsonObject().addProperty("allow", Api.bool(wanted, "allow", false));
                        found = true;
                    }
                }
                if (!found) throw ApiError.fail(400, "The setting " + type.get("name").getAsString() + " has no " + method + " notifications");
            }
            return Api.ok(o("notification_settings", groups, "success", true));
        });

        server.route(PLATFORM, "GET", "/user_photo", request -> {
            JsonObject user = state.user(request);
            JsonObject photo = state.owned(user, "photo").get("photo");
            if (photo == null) throw ApiError.notFound("Your photo");
            return Api.ok(o("user_photo", photo));
        });

        server.route(PLATFORM, "POST", "/user_photo", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            String b64 = Api.first(body, "photo_b64", "data");
            if (b64 == null) throw ApiError.fail(400, "Send the photo");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(b64);
            } catch (IllegalArgumentException e) {
                throw ApiError.fail(400, "The photo is not Base64");
            }
            boolean jpeg = bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
            boolean png = bytes.length > 8 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            if (!jpeg && !png) throw ApiError.fail(400, "The photo must be a JPEG or PNG image");
            if (bytes.length > MAX_PHOTO_BYTES) throw ApiError.fail(400, "The photo is larger than 2 MB");
            JsonObject photo = o("uuid", State.uuid(), "data", Base64.getEncoder().encodeToString(bytes), "time_created", State.now(),
                    "status", "PENDING", "time_reviewed", null);
            state.owned(user, "photo").put("photo", photo);
            return Api.ok(o("user_photo", photo));
        });

        server.route(PLATFORM, "GET", "/security_questions", request -> {
            JsonArray questions = new JsonArray();
            for (JsonElement e : state.array("security_questions")) {
                JsonObject q = e.getAsJsonObject();
                questions.add(o("id", q.get("id"), "question", q.get("question"), "answer", ""));
            }
            return Api.ok(o("display_limit", state.organization().get("security_question_count"), "security_questions", questions));
        });

        server.route(PLATFORM, "GET", "/users/security_questions", request -> {
            JsonObject user = state.user(request);
            JsonArray mine = user.has("_security_questions") ? user.getAsJsonArray("_security_questions") : new JsonArray();
            return Api.ok(o("display_limit", state.organization().get("security_question_count"), "security_questions", mine));
        });

        server.route(PLATFORM, "PUT", "/users/security_questions", request -> {
            JsonObject user = state.user(request);
            JsonArray answers = checkedAnswers(state, Api.arr(request.json(), "security_questions"));
            user.add("_security_questions", answers);
            return Api.ok(o("display_limit", state.organization().get("security_question_count"), "security_questions", answers));
        });

        server.route(PLATFORM, "POST", "/app_support", request -> {
            JsonObject user = state.userOrNull(request);
            JsonObject body = request.json();
            String email = Api.first(body, "email_address", "email");
            if (email == null && user != null) email = user.get("email").getAsString();
            if (email == null) throw ApiError.fail(400, "Enter your e-mail address");
            Accounts.checkEmail(email);
            String message = Api.required(body, "message");
            String subject = Api.first(body, "subject");
            JsonObject ticket = o("uuid", State.uuid(), "reference", "SUP-" + State.digits(6), "email", email, "subject", subject,
                    "message", message, "user_uuid", user == null ? null : user.get("uuid"), "time_created", State.now(), "fields", body);
            state.supportRequests.add(ticket);
            state.send("email", email, "We received your message " + ticket.get("reference").getAsString(),
                    "Thank you. Our support team will answer your message" + (subject == null ? "" : " about " + subject) + ".");
            return Api.ok(o("success", true, "reference", ticket.get("reference")));
        });

        server.route(PLATFORM, "GET", "/subscriptions", request -> {
            JsonObject user = state.user(request);
            renewDue(state, user);
            String fareMedium = request.query.get("fare_media_id");
            // The app names the card by its fare medium id; a subscription keeps the card's uuid.
            if (fareMedium != null && !fareMedium.isEmpty()) fareMedium = FareMedia.owned(state, user, fareMedium).get("uuid").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject s : state.list(user, "subscriptions")) {
                if (!"ACTIVE".equals(s.get("status").getAsString()) && !"SUBSCRIPTION_FAILED".equals(s.get("status").getAsString())) continue;
                String on = Api.str(s, "_fare_medium");
                if (fareMedium != null && !fareMedium.isEmpty() ? !fareMedium.equals(on) : on != null) continue;
                list.add(s);
            }
            return Api.ok(o("subscribed_pass_list", list));
        });

        server.route(PLATFORM, "PUT", "/subscriptions/{subscription_uuid}", request -> {
            JsonObject user = state.user(request);
            JsonObject s = state.owned(user, "subscriptions").get(request.param("subscription_uuid"));
            if (s == null) throw ApiError.notFound("The subscription");
            JsonObject body = request.json();
            String fareMedium = Api.str(body, "faremedia_id");
            if (fareMedium != null) fareMedium = FareMedia.owned(state, user, fareMedium).get("uuid").getAsString();
            if (fareMedium != null && !fareMedium.equals(Api.str(s, "_fare_medium"))) throw ApiError.fail(400, "The subscription is not on this card");
            if (Api.bool(body, "create_subscription", true)) {
                s.addProperty("status", "ACTIVE");
            } else {
                s.addProperty("status", "CANCELLED");
            }
            return Api.ok(o("success", true, "subscribed_pass_list", Api.a(s)));
        });

        server.route(ACCOUNTS, "POST", "/third_party/velocia/users/sign_in", request -> {
            JsonObject user = state.user(request);
            String session = State.randomToken();
            user.addProperty("_rewards_session", session);
            return Api.ok(o("redirect_url", server.url(ACCOUNTS) + "third_party/velocia/rewards?session=" + session));
        });

        server.route(ACCOUNTS, "GET", "/third_party/velocia/rewards", request -> {
            String session = request.query.getOrDefault("session", "");
            for (JsonObject user : state.users.values()) {
                if (!session.isEmpty() && session.equals(Api.str(user, "_rewards_session"))) {
                    int points = 0;
                    for (JsonObject order : state.orders.values()) {
                        if (user.get("uuid").getAsString().equals(Api.str(order, "_owner")) && "PAID".equals(Api.str(order, "payment_status"))) {
                            points += order.get("total").getAsInt() / 100;
                        }
                    }
                    return StandInServer.Reply.html(200, Web.page("Rewards", "<p>" + Web.esc(user.get("email").getAsString()) + "</p><p>"
                            + points + " points</p>"));
                }
            }
            return StandInServer.Reply.html(401, Web.page("Rewards", "<p class=error>Sign in again from the app.</p>"));
        });
    }

    /** Adds a notification for one user. */
    static void notify(State state, JsonObject user, String title, String body) {
        String now = State.now();
        JsonObject n = o("id", State.uuid(), "type", "ACCOUNT", "title", title, "teaser", body, "link", null, "body", body,
                "show_in_tiles", false, "sender_uuid", state.organizationUuid(), "recipient_uuid", user.get("uuid"),
                "time_created", now, "time_modified", now, "start_date", now, "end_date", State.format(State.nowMillis() + 30 * Passes.DAY));
        state.owned(user, "notifications").put(n.get("id").getAsString(), n);
    }

    /** The user's notification settings: the organization's defaults until the user changes them. */
    static JsonArray settings(State state, JsonObject user) {
        JsonObject holder = state.owned(user, "notification_settings").get("settings");
        if (holder == null) {
            holder = o("groups", state.array("notification_settings").deepCopy());
            state.owned(user, "notification_settings").put("settings", holder);
        }
        return holder.getAsJsonArray("groups");
    }

    /** Checks answers to security questions: known, distinct questions, answered, as many as the organization asks. */
    static JsonArray checkedAnswers(State state, JsonArray given) {
        int wanted = state.organization().get("security_question_count").getAsInt();
        Set<Integer> seen = new HashSet<>();
        JsonArray out = new JsonArray();
        for (JsonElement e : given) {
            JsonObject a = e.getAsJsonObject();
            int id = Api.integer(a, "id", -1);
            JsonObject q = state.find("security_questions", "id", String.valueOf(id));
            if (q == null) throw ApiError.fail(400, "Unknown security question " + id);
            if (!seen.add(id)) throw ApiError.fail(400, "Choose different security questions");
            String answer = Api.str(a, "answer");
            if (answer == null || answer.trim().length() < 2) throw ApiError.fail(400, "Answer every security question");
            out.add(o("id", id, "question", q.get("question"), "answer", answer.trim()));
        }
        if (out.size() != wanted) throw ApiError.fail(400, "Answer " + wanted + " security questions");
        return out;
    }

    static boolean subscribed(State state, JsonObject user, String productUuid) {
        for (JsonObject s : state.list(user, "subscriptions")) {
            if (productUuid.equals(Api.str(s, "_product")) && "ACTIVE".equals(s.get("status").getAsString())) return true;
        }
        return false;
    }

    /** Starts (or restarts) the user's subscription to a product, paid by the card. */
    static void subscribe(State state, JsonObject user, JsonObject product, String cardUuid, String fareMedium) {
        for (JsonObject s : state.list(user, "subscriptions")) {
            if (product.get("uuid").getAsString().equals(Api.str(s, "_product")) && java.util.Objects.equals(fareMedium, Api.str(s, "_fare_medium"))) {
                s.addProperty("status", "ACTIVE");
                s.addProperty("card_uuid", cardUuid);
                return;
            }
        }
        JsonObject s = o("subscription_uuid", State.uuid(), "pass_name", product.get("name"), "price", product.get("sale_price"),
                "subscription_notification_trigger", o("uses_remaining", product.get("allowed_uses").getAsInt() > 0 ? 1 : null,
                        "time_remaining_unit", "day", "time_remaining_value", 3),
                "subscription_execution_trigger", o("uses_remaining", product.get("allowed_uses").getAsInt() > 0 ? 0 : null,
                        "time_remaining_unit", "day", "time_remaining_value", 1),
                "status", "ACTIVE", "errors", new JsonArray(), "card_uuid", cardUuid, "backup_card_uuid", null,
                "_product", product.get("uuid"), "_fare_medium", fareMedium);
        state.owned(user, "subscriptions").put(s.get("subscription_uuid").getAsString(), s);
    }

    /** Buys the next pass of each active subscription whose passes have all run out or come within its renewal trigger's days. */
    static void renewDue(State state, JsonObject user) {
        for (JsonObject s : state.list(user, "subscriptions")) {
            if (!"ACTIVE".equals(s.get("status").getAsString())) continue;
            long ahead = Api.integer(Api.obj(s, "subscription_execution_trigger"), "time_remaining_value", 0) * Passes.DAY;
            String productUuid = s.get("_product").getAsString();
            String fm = Api.str(s, "_fare_medium");
            boolean live = false;
            for (JsonObject pass : Passes.mine(state, user)) {
                if (!productUuid.equals(pass.get("product_uuid").getAsString()) || !java.util.Objects.equals(fm, Api.str(pass, "_fare_medium"))) continue;
                String status = Passes.status(state, pass);
                live |= !status.equals("EXPIRED") && !status.equals("USES_GONE") && Passes.expiration(state, pass) - State.nowMillis() > ahead;
            }
            if (live) continue;
            JsonObject product = Store.product(state, productUuid);
            String card = Api.str(s, "card_uuid");
            try {
                JsonObject order = o("uuid", State.uuid(), "reference_number", "NYW-" + State.digits(8), "payment_type", "STORED_CARD",
                        "payment_status", "CREATED", "refund", 0, "_owner", user.get("uuid"), "_storage", 1,
                        "total", product.get("sale_price"), "original_total", product.get("sale_price"), "total_order_discount", 0,
                        "order_items", Api.a(o("uuid", State.uuid(), "name", product.get("name"), "translated_label_name", product.get("label_name"),
                                "total", product.get("sale_price"), "product", o("uuid", product.get("uuid"), "organization_uuid", product.get("agency"),
                                        "label_name", product.get("label_name"), "type_name", "PASS"), "attributes", Api.a(o("key", "subscription", "value", "renewal")))),
                        "_lines", Api.a(o("product", product.get("uuid"), "fare_medium", fm, "qty", 1, "unit", product.get("sale_price"))));
                JsonArray records = Payments.take(state, user, "STORED_CARD", Api.a(o("payment_method_uuid", card, "amount", product.get("sale_price"))),
                        product.get("sale_price").getAsInt());
                order.add("payments", records);
                state.orders.put(order.get("uuid").getAsString(), order);
                order.addProperty("payment_status", "PAID");
                order.addProperty("time_purchased", State.now());
                Passes.issue(state, user, product, order, fm, null);
                s.add("errors", new JsonArray());
                state.send("email", user.get("email").getAsString(), "Your subscription was renewed", product.get("name").getAsString() + " was bought again.");
            } catch (ApiError e) {
                s.addProperty("status", "SUBSCRIPTION_FAILED");
                s.add("errors", Api.a(o("code", e.code, "message", e.getMessage())));
                notify(state, user, "Subscription failed", "Your " + product.get("name").getAsString() + " could not be renewed: " + e.getMessage());
            }
        }
    }
}
