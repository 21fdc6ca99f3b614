/*
 * Stand-in for the app's server: fare media (transit cards). Virtual cards are made for a user;
 * physical cards exist in the seed and are linked with their printed number and security code. A
 * card has a stored value (cents), passes, a transaction history, an autoload, a state (1 active,
 * 2 blocked), a fare category and fare caps counted from its rides. Rides come from the transit
 * readers (tap(), for tests and tools); U-Pass institutions give passes to eligible students.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stubserver.Api.o;
import static stubserver.StandInServer.Host.PLATFORM;

public final class FareMedia {
    static final int VIRTUAL = 220;
    static final int PHYSICAL = 215;
    static final int BLOCKED_LIST = 607099;
    static final int UPASS_ALREADY_LINKED = 607026;
    static final int UPASS_NOT_ELIGIBLE = 607028;
    static final int UPASS_INVALID_CODE = 607047;

    private FareMedia() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.route(PLATFORM, "GET", "/faremedia", request -> {
            JsonObject user = state.user(request);
            boolean inactive = "true".equalsIgnoreCase(request.query.get("include_inactive"));
            JsonArray list = new JsonArray();
            for (JsonObject fm : mine(state, user)) {
                if (!inactive && fm.get("state").getAsInt() != 1 && fm.get("state").getAsInt() != 2) continue;
                list.add(view(state, fm, request));
            }
            return Api.ok(o("fare_mediums", list));
        });

        server.route(PLATFORM, "GET", "/faremedia/virtual", request -> {
            JsonObject user = state.user(request);
            JsonArray list = new JsonArray();
            for (JsonObject fm : mine(state, user)) if (fm.get("type").getAsInt() == VIRTUAL) list.add(view(state, fm, request));
            return Api.ok(o("fare_mediums", list));
        });

        server.route(PLATFORM, "POST", "/faremedia/virtual", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            int virtual = 0;
            for (JsonObject fm : mine(state, user)) if (fm.get("type").getAsInt() == VIRTUAL) virtual++;
            int max = state.organization().get("max_virtual_cards").getAsInt();
            if (virtual >= max) throw ApiError.fail(400, "You can have at most " + max + " virtual cards");
            String nickname = Api.required(body, "nickname");
            if (nickname.length() > 25) throw ApiError.fail(400, "The card name can have at most 25 characters");
            JsonObject category = category(state, Api.str(body, "fare_category_id"));
            String number = "9" + State.digits(15);
            JsonObject fm = o("uuid", State.uuid(), "name", "Virtual card", "nickname", nickname, "category", "VIRTUAL", "type", VIRTUAL,
                    "faremedia_id", number, "printed_card_number", number, "state", 1, "stored_value", 0,
                    "fare_category", category, "_owner", user.get("uuid"), "_virtual", true, "_transactions", new JsonArray());
            JsonObject installation = state.installationOf(request);
            if (installation != null) fm.addProperty("_installation", installation.get("uuid").getAsString());
            state.fareMedia.put(fm.get("uuid").getAsString(), fm);
            JsonObject view = view(state, fm, request);
            view.addProperty("display_message", "Your virtual card " + nickname + " is ready");
            return Api.ok(o("faremedia", view, "uuid", fm.get("uuid"), "success", true));
        });

        server.route(PLATFORM, "PUT", "/faremedia/{fm_uuid}/transfer", request -> {
            JsonObject user = state.user(request);
            JsonObject fm = owned(state, user, request.param("fm_uuid"));
            if (fm.get("type").getAsInt() != VIRTUAL) throw ApiError.fail(400, "Only a virtual card moves between devices");
            JsonObject installation = state.installationOf(request);
            if (installation == null) throw ApiError.fail(400, "Register this device first");
            fm.addProperty("_installation", installation.get("uuid").getAsString());
            return Api.ok(o("success", true, "faremedia", view(state, fm, request)));
        });

        server.route(PLATFORM, "DELETE", "/faremedia/{fm_uuid}", request -> {
            JsonObject user = state.user(request);
            JsonObject fm = owned(state, user, request.param("fm_uuid"));
            if (fm.get("stored_value").getAsInt() > 0) throw ApiError.fail(400, "Move the card's balance to another card first");
            for (JsonObject pass : passesOn(state, fm)) {
                String status = Passes.status(state, pass);
                if (!status.equals("EXPIRED") && !status.equals("USES_GONE")) throw ApiError.fail(400, "Move the card's passes to another card first");
            }
            state.owned(user, "autoloads").remove("fm:" + fm.get("uuid").getAsString());
            if (Store.bool(fm, "_virtual")) {
                state.fareMedia.remove(fm.get("uuid").getAsString());
            } else {
                fm.remove("_owner");
                fm.remove("nickname");
            }
            return Api.success();
        });

        server.route(PLATFORM, "PUT", "/faremedia/state", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            JsonObject fm = owned(state, user, Api.required(body, "uuid"));
            int next = Api.integer(body, "state", 0);
            if (next != 1 && next != 2) throw ApiError.fail(400, "state must be 1 (active) or 2 (blocked)");
            if (fm.get("state").getAsInt() == next) throw ApiError.fail(400, next == 1 ? "The card is already active" : "The card is already blocked");
            fm.addProperty("state", next);
            record(fm, next == 2 ? "BLOCK" : "UNBLOCK", 0, next == 2 ? "Card blocked" : "Card unblocked");
            return Api.success();
        });

        server.route(PLATFORM, "POST", "/faremedia/transfer_balance", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            JsonObject from = owned(state, user, Api.required(body, "from_faremedia_uuid"));
            JsonObject to = owned(state, user, Api.required(body, "to_faremedia_uuid"));
            if (from == to) throw ApiError.fail(400, "Choose two different cards");
            if (to.get("state").getAsInt() != 1) throw ApiError.fail(BLOCKED_LIST, "The card you move the balance to is blocked");
            int amount = Api.integer(body, "amount", 0);
            if (amount <= 0) throw ApiError.fail(400, "Enter the amount to move");
            // The commuter-benefit (pre-tax) fund moves only when asked for, and only to the other card's same fund.
            boolean commuter = Api.bool(body, "is_commuter_benefits", false);
            int fund = commuter ? preTax(from) : from.get("stored_value").getAsInt() - preTax(from);
            if (amount > fund) throw ApiError.fail(400, commuter ? "The card's commuter benefits are less than that" : "The card has less than that");
            int max = state.organization().get("max_fare_medium_balance").getAsInt();
            if (to.get("stored_value").getAsInt() + amount > max) throw ApiError.fail(400, "A card can hold at most " + max);
            debit(from, amount, "TRANSFER_OUT", "Moved to " + to.get("printed_card_number").getAsString());
            credit(state, to, amount, "TRANSFER_IN", "Moved from " + from.get("printed_card_number").getAsString());
            if (commuter) {
                from.addProperty("_pre_tax", preTax(from) - amount);
                to.addProperty("_pre_tax", preTax(to) + amount);
            }
            return Api.success();
        });

        server.route(PLATFORM, "POST", "/faremedia/{fm_uuid}/transfer_passes", request -> {
            JsonObject user = state.user(request);
            JsonObject from = owned(state, user, request.param("fm_uuid"));
            JsonObject body = request.json();
            JsonObject to = owned(state, user, Api.required(body, "target_faremedia_uuid"));
            if (from == to) throw ApiError.fail(400, "Choose two different cards");
            if (to.get("state").getAsInt() != 1) throw ApiError.fail(BLOCKED_LIST, "The card you move the passes to is blocked");
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement e : Api.arr(body, "pass_uuids")) {
                JsonObject pass = state.passes.get(e.getAsString());
                if (pass == null || !from.get("uuid").getAsString().equals(Api.str(pass, "_fare_medium"))) throw ApiError.notFound("The pass " + e.getAsString() + " on this card");
                if (pass.getAsJsonArray("_uses").size() > 0 || !Passes.status(state, pass).equals("USABLE")) throw ApiError.fail(400, "Only passes not used yet can move");
                chosen.add(pass);
            }
            if (chosen.isEmpty()) throw ApiError.fail(400, "Choose the passes to move");
            for (JsonObject pass : chosen) pass.addProperty("_fare_medium", to.get("uuid").getAsString());
            record(from, "TRANSFER_OUT", 0, chosen.size() + " pass(es) moved to " + to.get("printed_card_number").getAsString());
            record(to, "TRANSFER_IN", 0, chosen.size() + " pass(es) moved from " + from.get("printed_card_number").getAsString());
            return Api.success();
        });

        server.route(PLATFORM, "GET", "/faremedia/categories", request -> Api.ok(o("farecategories", state.array("fare_categories"))));

        server.route(PLATFORM, "POST", "/faremedia/link", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            String number = Api.required(body, "card_number").replaceAll("\\s", "");
            String code = Api.required(body, "security_code");
            JsonObject card = null;
            for (JsonObject fm : state.fareMedia.values()) {
                if (!Store.bool(fm, "_virtual") && number.equals(Api.str(fm, "printed_card_number"))) card = fm;
            }
            if (card == null || !code.equals(Api.str(card, "_security_code"))) throw ApiError.fail(400, "The card number or security code is not correct");
            if (card.has("_owner")) {
                if (user.get("uuid").getAsString().equals(card.get("_owner").getAsString())) throw ApiError.fail(400, "The card is already linked to your account");
                throw ApiError.fail(400, "The card is linked to another account");
            }
            card.addProperty("_owner", user.get("uuid").getAsString());
            String nickname = Api.str(body, "nickname");
            card.addProperty("nickname", nickname == null || nickname.trim().isEmpty() ? "Card " + number.substring(number.length() - 4) : nickname.trim());
            return Api.ok(o("uuid", card.get("uuid"), "nickname", card.get("nickname"), "printed_card_number", card.get("printed_card_number")));
        });

        server.route(PLATFORM, "GET", "/faremedia/{fm_uuid}/transactions", request -> {
            JsonObject user = state.user(request);
            JsonObject fm = owned(state, user, request.param("fm_uuid"));
            // Pages count from 0, as the app asks for them.
            int page = Math.max(0, Api.queryInt(request, "page", 0));
            JsonArray all = fm.getAsJsonArray("_transactions");
            JsonArray out = new JsonArray();
            int size = 10;
            // Newest first.
            for (int i = all.size() - 1 - page * size; i >= 0 && i > all.size() - 1 - (page + 1) * size; i--) out.add(all.get(i));
            return Api.ok(o("transactions", out));
        });

        server.route(PLATFORM, "GET", "/faremedia/{fm_uuid}/fare_caps", request -> {
            JsonObject user = state.user(request);
            JsonObject fm = owned(state, user, request.param("fm_uuid"));
            JsonArray result = new JsonArray();
            for (JsonElement e : state.array("fare_caps")) {
                JsonObject cap = e.getAsJsonObject();
                int rides = ridesInCycle(state, fm, cap);
                int target = cap.get("target_quantity").getAsInt();
                JsonArray counting = new JsonArray();
                JsonArray free = new JsonArray();
                for (int i = 1; i <= target; i++) counting.add(o("event_name", "Ride " + i, "checked", i <= rides));
                free.add(o("event_name", "Free rides", "checked", rides >= target));
                result.add(o("name", cap.get("name"), "valid_to", State.format(cycle(cap)[1]),
                        "percentage_value", Math.max(0f, 100f - 100f * rides / target), "missing_value", Math.max(0, target - rides) * rideFare(state, fm),
                        "counting_service_level", counting, "free_ride_service_level", free));
            }
            return Api.ok(o("result", result));
        });

        server.route(PLATFORM, "GET", "/fare_caps", request -> {
            JsonObject user = state.user(request);
            JsonArray caps = new JsonArray();
            for (JsonObject fm : mine(state, user)) {
                for (JsonElement e : state.array("fare_caps")) {
                    JsonObject cap = e.getAsJsonObject();
                    long[] cycle = cycle(cap);
                    caps.add(o("organization_name", state.organization().get("name"), "type", cap.get("type"),
                            "current_quantity", Math.min(ridesInCycle(state, fm, cap), cap.get("target_quantity").getAsInt()),
                            "target_quantity", cap.get("target_quantity"),
                            "description", cap.get("description").getAsString() + " (" + fm.get("nickname").getAsString() + ")",
                            "cycle_start_time", State.format(cycle[0]), "cycle_end_time", State.format(cycle[1]), "more_info", cap.get("more_info")));
                }
            }
            return Api.ok(o("fare_cappings", caps));
        });

        server.route(PLATFORM, "GET", "/faremedia/{fm_uuid}/autoload", request -> {
            JsonObject user = state.user(request);
            JsonObject fm = owned(state, user, request.param("fm_uuid"));
            return Api.ok(o("autoload", state.owned(user, "autoloads").get("fm:" + fm.get("uuid").getAsString())));
        });

        for (String method : new String[] {"POST", "PUT"}) {
            server.route(PLATFORM, method, "/faremedia/{fm_uuid}/autoload", request -> {
                JsonObject user = state.user(request);
                JsonObject fm = owned(state, user, request.param("fm_uuid"));
                if (fm.get("state").getAsInt() != 1) throw ApiError.fail(BLOCKED_LIST, "The card is blocked");
                String key = "fm:" + fm.get("uuid").getAsString();
                boolean exists = state.owned(user, "autoloads").containsKey(key);
                if (method.equals("POST") && exists) throw ApiError.fail(400, "The card already has an autoload");
                if (method.equals("PUT") && !exists) throw ApiError.notFound("The autoload");
                JsonObject autoload = Payments.autoload(state, user, request.json(), key);
                state.owned(user, "autoloads").put(key, autoload);
                Payments.runAutoload(state, user, fm, "stored_value", key);
                return Api.ok(autoload);
            });
        }

        server.route(PLATFORM, "DELETE", "/faremedia/{fm_uuid}/autoload", request -> {
            JsonObject user = state.user(request);
            JsonObject fm = owned(state, user, request.param("fm_uuid"));
            if (state.owned(user, "autoloads").remove("fm:" + fm.get("uuid").getAsString()) == null) throw ApiError.notFound("The autoload");
            return Api.success();
        });

        server.route(PLATFORM, "GET", "/faremedia/{fm_uuid}/fares", request -> {
            JsonObject user = state.user(request);
            JsonObject fm = owned(state, user, request.param("fm_uuid"));
            return Api.ok(o("stored_value", String.valueOf(fm.get("stored_value").getAsInt()), "fares", fares(state, fm),
                    "transfer_time", fm.has("_transfer_until") ? fm.get("_transfer_until") : null));
        });

        server.route(PLATFORM, "GET", "/upass/institutions", request -> {
            state.user(request);
            // Pages count from 0, as the app asks for them.
            int page = Math.max(0, Api.queryInt(request, "page", 0));
            JsonArray all = state.array("upass_institutions");
            JsonArray out = new JsonArray();
            int size = 20;
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
                JsonObject inst = all.get(i).getAsJsonObject();
                out.add(o("institution_id", inst.get("institution_id"), "name", inst.get("name")));
            }
            return Api.ok(o("institutions", out));
        });

        server.route(PLATFORM, "POST", "/upass/eligibility", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            JsonObject inst = state.find("upass_institutions", "institution_id", Api.required(body, "institution_id"));
            if (inst == null) throw ApiError.notFound("The institution");
            JsonObject fm = owned(state, user, Api.required(body, "fare_medium_uuid"));
            String code = Api.str(body, "registration_code");
            if (code == null || code.trim().isEmpty()) throw ApiError.fail(UPASS_INVALID_CODE, "Enter the registration code your institution gave you");
            JsonObject students = inst.getAsJsonObject("registration_codes");
            if (!students.has(code.trim())) throw ApiError.fail(UPASS_INVALID_CODE, "The registration code is not valid");
            String account = students.get(code.trim()).getAsString();
            if (fm.has("institution_account_id") && !account.equals(fm.get("institution_account_id").getAsString())) {
                throw ApiError.fail(UPASS_ALREADY_LINKED, "The card is linked to another U-Pass account");
            }
            for (JsonObject other : state.fareMedia.values()) {
                if (other != fm && account.equals(Api.str(other, "institution_account_id"))) {
                    throw ApiError.fail(UPASS_ALREADY_LINKED, "Your U-Pass is linked to another card");
                }
            }
            String email = user.get("email").getAsString();
            String domain = Api.str(inst, "email_domain");
            if (domain != null && !email.endsWith("@" + domain)) throw ApiError.fail(UPASS_NOT_ELIGIBLE, "Your account's e-mail is not one of the institution's");
            if (fm.has("institution_account_id")) return Api.ok(o("success", true, "message", "Your U-Pass is already on this card"));
            fm.addProperty("institution_account_id", account);
            JsonObject product = Store.product(state, inst.get("product_uuid").getAsString());
            Passes.issue(state, user, product, null, fm.get("uuid").getAsString(), null);
            return Api.ok(o("success", true, "message", "Your U-Pass from " + inst.get("name").getAsString() + " is on the card"));
        });
    }

    static List<JsonObject> mine(State state, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject fm : state.fareMedia.values()) if (user.get("uuid").getAsString().equals(Api.str(fm, "_owner"))) out.add(fm);
        return out;
    }

    /** The user's card by its uuid or by its fare medium id (the number the app names some calls by). */
    static JsonObject owned(State state, JsonObject user, String uuid) {
        JsonObject fm = find(state, uuid);
        if (fm == null || !user.get("uuid").getAsString().equals(Api.str(fm, "_owner"))) throw ApiError.notFound("The card " + uuid);
        return fm;
    }

    /** The card with this uuid or fare medium id (printed number), or null. */
    static JsonObject find(State state, String id) {
        JsonObject fm = id == null ? null : state.fareMedia.get(id);
        if (fm == null && id != null) {
            for (JsonObject c : state.fareMedia.values()) if (id.equals(Api.str(c, "faremedia_id"))) fm = c;
        }
        return fm;
    }

    static List<JsonObject> passesOn(State state, JsonObject fm) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pass : state.passes.values()) if (fm.get("uuid").getAsString().equals(Api.str(pass, "_fare_medium"))) out.add(pass);
        return out;
    }

    /** The passes on the card in the app's Fare shape. */
    static JsonArray fares(State state, JsonObject fm) {
        JsonArray fares = new JsonArray();
        for (JsonObject pass : passesOn(state, fm)) {
            JsonObject product = Store.product(state, pass.get("product_uuid").getAsString());
            String status = Passes.status(state, pass);
            JsonObject theme = product.has("theme") ? product.getAsJsonObject("theme") : state.organization().getAsJsonObject("theme");
            fares.add(o("uuid", pass.get("uuid"), "faremedium_uuid", fm.get("uuid"), "name", product.get("name"),
                    "short_description", product.get("short_description"), "organization_uuid", product.get("agency"),
                    "is_active", status.equals("USING") || pass.getAsJsonArray("_uses").size() > 0 && !status.equals("EXPIRED") && !status.equals("USES_GONE"),
                    "expiration", State.format(Passes.expiration(state, pass)), "allowed_uses", product.get("allowed_uses"),
                    "uses_count", pass.getAsJsonArray("_uses").size(),
                    "theme", o("uuid", product.get("uuid").getAsString() + "-theme", "accent_color", theme.get("accent_color"),
                            "background_color", theme.get("background_color"), "primary_text_color", theme.get("primary_text_color"),
                            "secondary_text_color", theme.get("secondary_text_color")),
                    "product_image_path", product.get("product_image_path"), "product_type", "PASS",
                    "key", "status", "value", status));
        }
        return fares;
    }

    static JsonObject category(State state, String id) {
        JsonObject category = null;
        for (JsonElement e : state.array("fare_categories")) {
            JsonObject c = e.getAsJsonObject();
            if (id != null && !id.isEmpty() ? id.equals(c.get("fare_category_id").getAsString()) : Store.bool(c, "is_default")) category = c;
        }
        if (category == null) throw ApiError.notFound("The fare category " + id);
        return category;
    }

    /** A fare medium in the app's FareMedium shape. */
    static JsonObject view(State state, JsonObject fm, StandInServer.Request request) {
        JsonObject view = State.pub(fm);
        int value = fm.get("stored_value").getAsInt();
        // Active: usable on the device that asks; a virtual card made on or moved to another device is not.
        JsonObject installation = state.installationOf(request);
        String on = Api.str(fm, "_installation");
        view.addProperty("pre_tax_balance", preTax(fm));
        view.addProperty("post_tax_balance", value - preTax(fm));
        boolean elsewhere = on != null && (installation == null || !on.equals(installation.get("uuid").getAsString()));
        view.addProperty("is_active_faremedium", fm.get("state").getAsInt() == 1 && !elsewhere);
        view.add("theme", state.organization().get("theme"));
        view.add("fares", fares(state, fm));
        JsonObject category = fm.has("fare_category") ? fm.getAsJsonObject("fare_category") : category(state, null);
        view.add("fare_category", category);
        int max = state.organization().get("max_transfer_count").getAsInt();
        view.addProperty("remaining_transfer_count", Math.max(0, max - transfersToday(fm)));
        view.addProperty("reset_transfer_in_days", 1);
        if (fm.get("type").getAsInt() == VIRTUAL && "INIT Payload".equals(Api.str(state.organization(), "_barcode_payload_type"))) {
            // An organization on INIT payloads: the card's payload (Base64 JSON) for the app to sign on the device, no V2 barcode.
            view.addProperty("barcode_payload", Base64.getEncoder().encodeToString(o("faremedia_id", fm.get("faremedia_id")).toString().getBytes(StandardCharsets.UTF_8)));
        } else if (fm.get("type").getAsInt() == VIRTUAL) {
            String payload = fm.get("faremedia_id").getAsString() + ":" + State.now();
            view.addProperty("barcode_payload", payload);
            view.add("barcode_payload_v2", o("media_scheme", "ACCOUNT", "media_type", "VIRTUAL_CARD", "barcode_expiration", 30,
                    "barcode_type", "QR", "payload_type", "PLAIN", "payload_data", payload, "refresh_rate", "30"));
        }
        if (!view.has("display_message")) view.addProperty("display_message", fm.get("state").getAsInt() == 2 ? "This card is blocked" : "");
        return view;
    }

    /** The part of the stored value paid from commuter benefits (pre-tax); the rest is the general fund. */
    static int preTax(JsonObject fm) {
        return fm.has("_pre_tax") ? fm.get("_pre_tax").getAsInt() : 0;
    }

    private static int transfersToday(JsonObject fm) {
        int count = 0;
        long since = State.nowMillis() - Passes.DAY;
        for (JsonElement t : fm.getAsJsonArray("_transactions")) {
            JsonObject tx = t.getAsJsonObject();
            if ("TRANSFER_OUT".equals(tx.get("transaction_type").getAsString()) && State.parse(tx.get("time").getAsString()) > since) count++;
        }
        return count;
    }

    static void credit(State state, JsonObject fm, int amount, String type, String description) {
        fm.addProperty("stored_value", fm.get("stored_value").getAsInt() + amount);
        record(fm, type, amount, description);
    }

    static void debit(JsonObject fm, int amount, String type, String description) {
        fm.addProperty("stored_value", fm.get("stored_value").getAsInt() - amount);
        record(fm, type, -amount, description);
    }

    static void record(JsonObject fm, String type, int amount, String description) {
        JsonArray all = fm.getAsJsonArray("_transactions");
        if (all == null) {
            all = new JsonArray();
            fm.add("_transactions", all);
        }
        all.add(o("transaction_id", State.uuid(), "time", State.now(), "description", description, "transaction_type", type,
                "location", null, "amount", amount, "balance", fm.get("stored_value").getAsInt()));
    }

    /** The current cycle of a fare cap [start, end) in the organization's time zone: a day, a week or a month. */
    static long[] cycle(JsonObject cap) {
        ZonedDateTime now = Instant.ofEpochMilli(State.nowMillis()).atZone(ZoneId.of("America/New_York"));
        ZonedDateTime start = now.truncatedTo(ChronoUnit.DAYS);
        ZonedDateTime end;
        switch (cap.get("type").getAsString()) {
            case "WEEKLY":
                start = start.minusDays(start.getDayOfWeek().getValue() - 1);
                end = start.plusWeeks(1);
                break;
            case "MONTHLY":
                start = start.withDayOfMonth(1);
                end = start.plusMonths(1);
                break;
            default:
                end = start.plusDays(1);
        }
        return new long[] {start.toInstant().toEpochMilli(), end.toInstant().toEpochMilli()};
    }

    /** What a ride costs the card: the fare of its last paid ride, before any the lowest fare of the agencies. */
    static int rideFare(State state, JsonObject fm) {
        int fare = Integer.MAX_VALUE;
        for (JsonElement e : state.array("agencies")) fare = Math.min(fare, e.getAsJsonObject().get("stored_value_fare").getAsInt());
        for (JsonElement t : fm.getAsJsonArray("_transactions")) {
            JsonObject tx = t.getAsJsonObject();
            if ("RIDE".equals(tx.get("transaction_type").getAsString()) && tx.get("amount").getAsInt() < 0) fare = -tx.get("amount").getAsInt();
        }
        return fare;
    }

    static int ridesInCycle(State state, JsonObject fm, JsonObject cap) {
        long[] cycle = cycle(cap);
        int rides = 0;
        for (JsonElement t : fm.getAsJsonArray("_transactions")) {
            JsonObject tx = t.getAsJsonObject();
            long time = State.parse(tx.get("time").getAsString());
            if ("RIDE".equals(tx.get("transaction_type").getAsString()) && time >= cycle[0] && time < cycle[1]) rides++;
        }
        return rides;
    }

    /**
     * A tap of the card at a reader of the agency: a usable pass on the card pays the ride, else the
     * stored value pays the agency's fare, free once a fare cap of the cycle is reached. Returns the
     * ride's transaction. For tests and tools; the app does not tap.
     */
    public static JsonObject tap(State state, String fareMediumUuid, String agencyUuid) {
        synchronized (state) {
            JsonObject fm = state.fareMedia.get(fareMediumUuid);
            if (fm == null) throw ApiError.notFound("The card " + fareMediumUuid);
            if (fm.get("state").getAsInt() != 1) throw ApiError.fail(BLOCKED_LIST, "The card is blocked");
            for (JsonObject pass : passesOn(state, fm)) {
                JsonObject product = Store.product(state, pass.get("product_uuid").getAsString());
                if (!agencyUuid.equals(product.get("agency").getAsString())) continue;
                String status = Passes.status(state, pass);
                if (status.equals("USING")) {
                    record(fm, "RIDE", 0, "Ride on " + product.get("name").getAsString());
                    return last(fm);
                }
                if (status.equals("USABLE")) {
                    pass.remove("_fare_medium");
                    try {
                        Passes.use(state, pass, null, State.nowMillis(), null, -1, null, null);
                    } finally {
                        pass.addProperty("_fare_medium", fm.get("uuid").getAsString());
                    }
                    record(fm, "RIDE", 0, "Ride on " + product.get("name").getAsString());
                    return last(fm);
                }
            }
            JsonObject agency = Store.organization(state, agencyUuid);
            int fare = agency.get("stored_value_fare").getAsInt();
            for (JsonElement e : state.array("fare_caps")) {
                JsonObject cap = e.getAsJsonObject();
                if (ridesInCycle(state, fm, cap) >= cap.get("target_quantity").getAsInt()) fare = 0;
            }
            if (fm.get("stored_value").getAsInt() < fare) throw ApiError.fail(Payments.INSUFFICIENT_FUNDS, "The card's balance is too low");
            fm.addProperty("stored_value", fm.get("stored_value").getAsInt() - fare);
            record(fm, "RIDE", -fare, fare == 0 ? "Ride (fare cap reached)" : "Ride on " + agency.get("name").getAsString());
            String owner = Api.str(fm, "_owner");
            JsonObject user = owner == null ? null : state.userByUuid(owner);
            if (user != null) Payments.runAutoload(state, user, fm, "stored_value", "fm:" + fm.get("uuid").getAsString());
            return last(fm);
        }
    }

    /** Gives the user a pass of the product, on the card when given (else unattached). For tests and tools. */
    public static JsonObject givePass(State state, JsonObject user, String productUuid, String fareMediumUuid) {
        synchronized (state) {
            return Passes.issue(state, user, Store.product(state, productUuid), null, fareMediumUuid, null);
        }
    }

    private static JsonObject last(JsonObject fm) {
        JsonArray all = fm.getAsJsonArray("_transactions");
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
