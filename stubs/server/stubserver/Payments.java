/*
 * Stand-in for the app's server: payment methods and wallets. Cards are checked by the server's own
 * logic (Luhn check digit, card type accepted by the organization, expiry, CVV) and charged by it
 * (no outside processor: a card flagged as declining in the seed is declined). Wallets hold stored
 * value in cents; autoloads top a wallet up from a card when its balance falls under the threshold.
 * PayPal, Google Pay, Stripe, iDEAL, DotPay and PayNearMe need outside processors this server does
 * not have, so it refuses them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.ZoneId;
import java.util.List;

import static stubserver.Api.o;
import static stubserver.StandInServer.Host.PLATFORM;

/**
 * Keeps cards, wallets and autoloads as JSON objects in the server state and checks cards locally;
 * a card charge only runs checks and moves no money, so wallet balances are the only amounts that
 * ever change.
 */
public final class Payments {
    static final int CVV_REQUIRED = 24001;
    static final int CARD_INVALID = 24002;
    static final int CARD_EXPIRED = 24003;
    static final int CVV_INVALID = 24004;
    static final int CARD_NOT_ACCEPTED = 24005;
    static final int CARD_DECLINED = 24006;
    static final int INSUFFICIENT_FUNDS = 24007;
    static final int PAYMENT_UNAVAILABLE = 24008;
    static final int AMOUNT_MISMATCH = 24009;

    private Payments() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.route(PLATFORM, "GET", "/v2.0/payment_methods", request -> {
            JsonObject user = state.user(request);
            checkOrganization(state, request.query.get("organization_uuid"));
            return Api.ok(o("payment_methods", methods(state, user)));
        });

        // The SDK's list: the same methods, at the top of data as well.
        server.route(PLATFORM, "GET", "/payment_methods", request -> {
            JsonObject user = state.user(request);
            checkOrganization(state, request.query.get("organization_uuid"));
            JsonObject methods = methods(state, user);
            JsonObject data = methods.deepCopy();
            data.add("braintree_paypal_payment_methods", methods.getAsJsonObject("paypal_accounts").get("braintree_paypal_payment_methods"));
            data.remove("paypal_accounts");
            data.add("payment_methods", methods);
            return Api.ok(data);
        });

        server.route(PLATFORM, "POST", "/v2.0/payment_methods", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            JsonObject card = Api.obj(body, "card");
            if (card != null) {
                addCard(state, user, card);
            } else if (Api.obj(body, "paypal_account") != null) {
                throw ApiError.fail(PAYMENT_UNAVAILABLE, "PayPal accounts can't be added: the organization has no PayPal processor");
            } else if (Api.bool(body, "google_wallet", false) || Api.bool(body, "pay_near_me", false) || Api.bool(body, "ideal", false)) {
                throw ApiError.fail(PAYMENT_UNAVAILABLE, "This payment method is not offered by the organization");
            } else {
                throw ApiError.fail(400, "Give the card to add");
            }
            return Api.ok(o("payment_methods", methods(state, user), "success", true));
        });

        for (String path : new String[] {"/v2.0/payment_methods/{uuid}", "/payment_methods/{uuid}"}) {
            server.route(PLATFORM, "DELETE", path, request -> {
                JsonObject user = state.user(request);
                String uuid = request.param("uuid");
                if (state.owned(user, "cards").remove(uuid) != null) {
                    state.owned(user, "autoloads").values().removeIf(a -> uuid.equals(Api.str(a, "card_uuid")));
                    return Api.ok(o("success", true, "payment_methods", methods(state, user)));
                }
                JsonObject wallet = state.owned(user, "wallets").get(uuid);
                if (wallet != null) {
                    if (wallet.get("available_amount").getAsInt() > 0) throw ApiError.fail(400, "A wallet with a balance can't be removed");
                    state.owned(user, "wallets").remove(uuid);
                    state.owned(user, "autoloads").remove("wallet:" + uuid);
                    return Api.ok(o("success", true, "payment_methods", methods(state, user)));
                }
                if (state.owned(user, "paypal").remove(uuid) != null) return Api.ok(o("success", true, "payment_methods", methods(state, user)));
                throw ApiError.notFound("The payment method " + uuid);
            });
        }

        server.route(PLATFORM, "PUT", "/v2.0/payment_methods/{uuid}", request -> {
            JsonObject user = state.user(request);
            String uuid = request.param("uuid");
            JsonObject method = state.owned(user, "cards").get(uuid);
            if (method == null) method = state.owned(user, "wallets").get(uuid);
            if (method == null) throw ApiError.notFound("The payment method " + uuid);
            boolean isDefault = Api.bool(request.json(), "is_default", true);
            if (isDefault) {
                for (JsonObject c : state.list(user, "cards")) c.addProperty("is_default", false);
                for (JsonObject w : state.list(user, "wallets")) w.addProperty("is_default", false);
            }
            method.addProperty("is_default", isDefault);
            return Api.ok(o("success", true, "payment_methods", methods(state, user)));
        });

        server.route(PLATFORM, "GET", "/paypal_client_token", request -> {
            state.user(request);
            // The token is made up locally rather than issued by Braintree, so it cannot set up a
            // real Braintree client.
            return Api.ok(o("braintree_client_token", "sandbox_" + State.randomToken()));
        });

        server.route(PLATFORM, "POST", "/paypal_accounts", request -> {
            state.user(request);
            throw ApiError.fail(PAYMENT_UNAVAILABLE, "PayPal accounts can't be added: the organization has no PayPal processor");
        });

        server.route(PLATFORM, "DELETE", "/paypal_accounts/{token}", request -> {
            JsonObject user = state.user(request);
            String token = request.param("token");
            boolean removed = state.owned(user, "paypal").values().removeIf(p -> token.equals(Api.str(p, "token")) || token.equals(Api.str(p, "uuid")));
            if (!removed) throw ApiError.notFound("The PayPal account");
            return Api.success();
        });

        server.route(PLATFORM, "GET", "/wallet/merchant/load_config", request -> {
            state.user(request);
            JsonObject org = state.organization();
            return Api.ok(o("load_config", org.get("load_config"), "autoload_config", org.get("autoload_config"),
                    "autoload_threshold_config", org.get("autoload_threshold_config"), "max_wallet_balance", org.get("max_wallet_balance")));
        });

        server.route(PLATFORM, "GET", "/autoload_config", request -> {
            state.user(request);
            JsonObject org = state.organization();
            return Api.ok(o("max_wallet_balance", org.get("max_wallet_balance"), "load_config", org.get("load_config"),
                    "autoload_config", org.get("autoload_config"), "autoload_threshold_config", org.get("autoload_threshold_config")));
        });

        server.route(PLATFORM, "POST", "/wallets", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            JsonObject wallet = addWallet(state, user, Api.first(body, "wallet_nick_name", "nick_name"));
            JsonObject methods = methods(state, user);
            return Api.ok(o("uuid", wallet.get("uuid"), "stored_wallets", methods.get("stored_wallets"), "payment_methods", methods));
        });

        server.route(PLATFORM, "GET", "/wallets/autoload", request -> {
            JsonObject user = state.user(request);
            JsonObject wallet = wallet(state, user, request.query.get("wallet_uuid"));
            return Api.ok(o("autoload", state.owned(user, "autoloads").get("wallet:" + wallet.get("uuid").getAsString())));
        });

        for (String method : new String[] {"POST", "PUT"}) {
            server.route(PLATFORM, method, "/wallets/autoload", request -> {
                JsonObject user = state.user(request);
                JsonObject body = request.json();
                JsonObject wallet = wallet(state, user, Api.str(body, "wallet_uuid"));
                String key = "wallet:" + wallet.get("uuid").getAsString();
                boolean exists = state.owned(user, "autoloads").containsKey(key);
                if (method.equals("POST") && exists) throw ApiError.fail(400, "The wallet already has an autoload");
                if (method.equals("PUT") && !exists) throw ApiError.notFound("The autoload");
                JsonObject autoload = autoload(state, user, body, key);
                autoload.addProperty("wallet_uuid", wallet.get("uuid").getAsString());
                if (!Api.bool(body, "is_active", true)) {
                    state.owned(user, "autoloads").remove(key);
                    return Api.ok(autoload);
                }
                state.owned(user, "autoloads").put(key, autoload);
                runAutoload(state, user, wallet, "available_amount", key);
                return Api.ok(autoload);
            });
        }

        server.route(PLATFORM, "DELETE", "/wallets/autoload", request -> {
            JsonObject user = state.user(request);
            JsonObject wallet = wallet(state, user, request.query.get("wallet_uuid"));
            if (state.owned(user, "autoloads").remove("wallet:" + wallet.get("uuid").getAsString()) == null) throw ApiError.notFound("The autoload");
            return Api.success();
        });
    }

    static void checkOrganization(State state, String uuid) {
        if (uuid != null && !uuid.isEmpty() && !"null".equals(uuid) && Store.organization(state, uuid) == null) {
            throw ApiError.notFound("The organization " + uuid);
        }
    }

    /** The user's payment methods in the app's PaymentMethods shape. */
    static JsonObject methods(State state, JsonObject user) {
        JsonArray cards = new JsonArray();
        for (JsonObject card : state.list(user, "cards")) {
            card.addProperty("is_accepted", accepted(state, card.get("type_name").getAsString()));
            card.addProperty("cvv_required", requiresCvv(state));
            cards.add(card);
        }
        JsonArray wallets = new JsonArray();
        int total = 0;
        for (JsonObject wallet : state.list(user, "wallets")) {
            wallets.add(wallet);
            total += wallet.get("available_amount").getAsInt();
        }
        JsonArray paypal = new JsonArray();
        for (JsonObject p : state.list(user, "paypal")) paypal.add(p);
        JsonObject methods = o("cards", cards, "paypal_accounts", o("braintree_paypal_payment_methods", paypal),
                "stored_wallets", o("consolidated_amount", total, "wallets", wallets, "currency_code", state.organization().get("currency")));
        if (otherAccepted(state, "incomm")) methods.add("incomm", o("uuid", "incomm-" + state.organizationUuid()));
        return methods;
    }

    static boolean otherAccepted(State state, String type) {
        for (JsonElement e : state.organization().getAsJsonObject("accepted_payment_methods").getAsJsonArray("other_payment_types")) {
            if (e.getAsString().equalsIgnoreCase(type)) return true;
        }
        return false;
    }

    static boolean accepted(State state, String typeName) {
        String wanted = typeName.replace(" ", "").toLowerCase();
        for (JsonElement e : state.organization().getAsJsonObject("accepted_payment_methods").getAsJsonArray("accepted_credit_card")) {
            if (e.getAsString().replace(" ", "").toLowerCase().equals(wanted)) return true;
        }
        return false;
    }

    static boolean requiresCvv(State state) {
        return Store.bool(state.organization(), "cvv_required_for_stored_cards");
    }

    /** Creates the user's stored-value wallet (one per user). */
    public static JsonObject addWallet(State state, JsonObject user, String nick) {
        if (!state.list(user, "wallets").isEmpty()) throw ApiError.fail(400, "You already have a wallet");
        if (nick == null) nick = "Wallet";
        if (nick.length() > 30) throw ApiError.fail(400, "The wallet name can have at most 30 characters");
        JsonObject wallet = o("uuid", State.uuid(), "nick_name", nick, "wallet_nick_name", nick, "wallet_type", "STORED_VALUE",
                "available_amount", 0, "pre_tax_balance", 0, "post_tax_balance", 0, "is_load_money_allowed", true,
                "is_default", state.list(user, "cards").isEmpty());
        state.owned(user, "wallets").put(wallet.get("uuid").getAsString(), wallet);
        return wallet;
    }

    /** Checks a card (Luhn, type, expiry, CVV) and stores it for the user. */
    public static JsonObject addCard(State state, JsonObject user, JsonObject body) {
        String number = Api.required(body, "number").replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) throw ApiError.fail(CARD_INVALID, "The card number is not valid");
        String[] type = type(number);
        if (type == null) throw ApiError.fail(CARD_INVALID, "The card number is not valid");
        if (!accepted(state, type[1])) throw ApiError.fail(CARD_NOT_ACCEPTED, type[1] + " cards are not accepted");
        int month;
        int year;
        try {
            month = Integer.parseInt(Api.required(body, "expiration_month"));
            year = Integer.parseInt(Api.required(body, "expiration_year"));
        } catch (NumberFormatException e) {
            throw ApiError.fail(CARD_EXPIRED, "The expiry date is not valid");
        }
        if (year < 100) year += 2000;
        if (month < 1 || month > 12) throw ApiError.fail(CARD_EXPIRED, "The expiry date is not valid");
        if (YearMonth.of(year, month).isBefore(YearMonth.now(ZoneId.of("UTC")))) throw ApiError.fail(CARD_EXPIRED, "The card has expired");
        String cvv = Api.str(body, "cvv");
        int cvvLength = "American Express".equals(type[1]) ? 4 : 3;
        if (cvv == null || !cvv.trim().matches("\\d{" + cvvLength + "}")) throw ApiError.fail(CVV_INVALID, "The security code must be " + cvvLength + " digits");
        String zip = Api.str(body, "zip_code");
        if (zip != null && !zip.trim().isEmpty() && !zip.trim().matches("[A-Za-z0-9 -]{3,10}")) throw ApiError.fail(400, "The ZIP code is not valid");
        String lastFour = number.substring(number.length() - 4);
        for (JsonObject c : state.list(user, "cards")) {
            if (lastFour.equals(c.get("last_four").getAsString()) && c.get("_fingerprint").getAsString().equals(Integer.toHexString(number.hashCode()))) {
                throw ApiError.fail(409, "This card is already saved");
            }
        }
        String nickname = Api.str(body, "nickname");
        JsonObject card = o("uuid", State.uuid(), "nickname", nickname == null || nickname.trim().isEmpty() ? type[1] + " " + lastFour : nickname.trim(),
                "type_id", Integer.parseInt(type[0]), "type_name", type[1], "last_four", lastFour,
                "expiration_date", String.format("%02d/%02d", month, year % 100), "cvv_required", requiresCvv(state), "is_accepted", true,
                "is_default", state.list(user, "cards").isEmpty() && state.list(user, "wallets").isEmpty(),
                "is_commuter_benefits", Api.bool(body, "is_commuter_benefits", false),
                "_cvv", cvv.trim(), "_exp", year * 100 + month, "_fingerprint", Integer.toHexString(number.hashCode()),
                "_declines", declining(state, number));
        state.owned(user, "cards").put(card.get("uuid").getAsString(), card);
        return card;
    }

    private static boolean declining(State state, String number) {
        for (JsonElement e : state.array("declining_cards")) if (e.getAsString().equals(number)) return true;
        return false;
    }

    static boolean luhn(String number) {
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** {type id, type name} of a card number, or null. */
    static String[] type(String number) {
        if (number.matches("4\\d{12}(\\d{3})?(\\d{3})?")) return new String[] {"1", "Visa"};
        if (number.matches("(5[1-5]\\d{14})|(2(2[2-9]\\d|[3-6]\\d\\d|7[01]\\d|720)\\d{12})")) return new String[] {"2", "MasterCard"};
        if (number.matches("3[47]\\d{13}")) return new String[] {"3", "American Express"};
        if (number.matches("6(011|5\\d\\d)\\d{12}")) return new String[] {"4", "Discover"};
        return null;
    }

    static JsonObject wallet(State state, JsonObject user, String uuid) {
        if (uuid == null || uuid.isEmpty()) {
            List<JsonObject> wallets = state.list(user, "wallets");
            if (wallets.isEmpty()) throw ApiError.notFound("The wallet");
            return wallets.get(0);
        }
        JsonObject wallet = state.owned(user, "wallets").get(uuid);
        if (wallet == null) throw ApiError.notFound("The wallet " + uuid);
        return wallet;
    }

    /** Checks an autoload request (amounts from the organization's autoload config, a card of the user) and builds it. */
    static JsonObject autoload(State state, JsonObject user, JsonObject body, String key) {
        JsonObject org = state.organization();
        int value = Api.integer(body, "autoload_value", 0);
        int threshold = Api.integer(body, "autoload_thresholdvalue", 0);
        JsonObject config = org.getAsJsonObject("autoload_config");
        JsonObject thresholds = org.getAsJsonObject("autoload_threshold_config");
        if (value < config.get("min_wallet_autoload_value").getAsInt() || value > config.get("max_wallet_autoload_value").getAsInt()) {
            throw ApiError.fail(400, "The autoload amount must be between " + config.get("min_wallet_autoload_value") + " and " + config.get("max_wallet_autoload_value"));
        }
        if (threshold < thresholds.get("min_autoload_threshold_value").getAsInt() || threshold > thresholds.get("max_autoload_threshold_value").getAsInt()) {
            throw ApiError.fail(400, "The threshold must be between " + thresholds.get("min_autoload_threshold_value") + " and " + thresholds.get("max_autoload_threshold_value"));
        }
        JsonArray payments = Api.arr(body, "payments");
        if (payments.size() == 0) throw ApiError.fail(400, "Choose the card that pays the autoload");
        String cardUuid = Api.str(payments.get(0).getAsJsonObject(), "payment_method_uuid");
        JsonObject card = cardUuid == null ? null : state.owned(user, "cards").get(cardUuid);
        if (card == null) throw ApiError.fail(400, "The autoload must be paid by one of your cards");
        Integer limit = Api.str(body, "spending_limit") == null ? null : Api.integer(body, "spending_limit", 0);
        if (limit != null && limit < value) throw ApiError.fail(400, "The spending limit is below the autoload amount");
        JsonObject existing = state.owned(user, "autoloads").get(key);
        return o("id", existing != null ? existing.get("id") : State.uuid(), "autoload_value", value, "autoload_thresholdvalue", threshold,
                "autoload_config_name", "THRESHOLD", "autoload_config_value_id", 1, "autoload_config_value", String.valueOf(threshold),
                "card_uuid", card.get("uuid"), "spending_limit", limit, "_spent", existing != null && existing.has("_spent") ? existing.get("_spent") : Api.json(0));
    }

    /** Tops the holder's balance (field) up from the autoload's card while it is under the threshold. */
    static void runAutoload(State state, JsonObject user, JsonObject holder, String field, String key) {
        JsonObject autoload = state.owned(user, "autoloads").get(key);
        if (autoload == null) return;
        int balance = holder.get(field).getAsInt();
        if (balance >= autoload.get("autoload_thresholdvalue").getAsInt()) return;
        int value = autoload.get("autoload_value").getAsInt();
        JsonElement limit = autoload.get("spending_limit");
        int spent = autoload.has("_spent") ? autoload.get("_spent").getAsInt() : 0;
        if (limit != null && !limit.isJsonNull() && spent + value > limit.getAsInt()) return;
        JsonObject card = state.owned(user, "cards").get(Api.str(autoload, "card_uuid"));
        try {
            if (card == null) throw ApiError.fail(CARD_DECLINED, "The autoload card was removed");
            chargeCard(state, card, null, value);
        } catch (ApiError e) {
            state.send("email", user.get("email").getAsString(), "Autoload failed", "Your autoload could not be charged: " + e.getMessage());
            return;
        }
        holder.addProperty(field, balance + value);
        autoload.addProperty("_spent", spent + value);
        if (holder.has("post_tax_balance")) holder.addProperty("post_tax_balance", holder.get(field).getAsInt());
        state.send("email", user.get("email").getAsString(), "Autoload", value + " was loaded from the card ending " + card.get("last_four").getAsString());
    }

    /** Charges a card: it must not have expired, the CVV must match when given (and be given when required). */
    static void chargeCard(State state, JsonObject card, String cvv, int amount) {
        int exp = card.get("_exp").getAsInt();
        YearMonth expiry = YearMonth.of(exp / 100, exp % 100);
        if (expiry.isBefore(YearMonth.now(ZoneId.of("UTC")))) throw ApiError.fail(CARD_EXPIRED, "The card ending " + card.get("last_four").getAsString() + " has expired");
        if (cvv == null || cvv.isEmpty()) {
            if (requiresCvv(state)) throw ApiError.fail(CVV_REQUIRED, "Enter the security code of the card ending " + card.get("last_four").getAsString());
        } else if (!cvv.equals(card.get("_cvv").getAsString())) {
            throw ApiError.fail(CVV_INVALID, "The security code is not correct");
        }
        if (!accepted(state, card.get("type_name").getAsString())) throw ApiError.fail(CARD_NOT_ACCEPTED, card.get("type_name").getAsString() + " cards are not accepted");
        if (card.get("_declines").getAsBoolean()) throw ApiError.fail(CARD_DECLINED, "The card was declined");
        // Passing every check is the whole charge: no money leaves any account and nothing is
        // recorded on the card, unlike a real card charge, which debits the card through its
        // issuer.
        if (amount <= 0) throw ApiError.fail(400, "The amount must be positive");
    }

    /**
     * Takes an order's payments: each names one of the user's cards or wallets, and together they must
     * pay the amount. Returns the payment records of the receipt; nothing is taken when any part fails.
     */
    static JsonArray take(State state, JsonObject user, String paymentType, JsonArray payments, int amount) {
        JsonArray records = new JsonArray();
        if (amount == 0) return records;
        if (payments.size() == 0) throw ApiError.fail(400, "A payment is required");
        int sum = 0;
        for (JsonElement e : payments) sum += Api.integer(e.getAsJsonObject(), "amount", 0);
        if (sum != amount) throw ApiError.fail(AMOUNT_MISMATCH, "The payments (" + sum + ") do not add up to the order total (" + amount + ")");
        String type = paymentType == null ? "STORED_CARD" : paymentType;
        switch (type) {
            case "STORED_CARD":
            case "STORED_VALUE":
                break;
            case "INCOMM":
                throw new IllegalArgumentException("INCOMM orders are paid at a retailer");
            default:
                throw ApiError.fail(PAYMENT_UNAVAILABLE, type + " payments are not offered by this organization");
        }
        // Check every part before taking anything.
        for (JsonElement e : payments) {
            JsonObject p = e.getAsJsonObject();
            String uuid = Api.str(p, "payment_method_uuid");
            int part = Api.integer(p, "amount", 0);
            JsonObject card = uuid == null ? null : state.owned(user, "cards").get(uuid);
            JsonObject wallet = uuid == null ? null : state.owned(user, "wallets").get(uuid);
            if (card != null) chargeCard(state, card, Api.str(p, "cvv"), part);
            else if (wallet != null) {
                if (wallet.get("available_amount").getAsInt() < part) throw ApiError.fail(INSUFFICIENT_FUNDS, "The wallet balance is too low");
            } else throw ApiError.notFound("The payment method " + uuid);
        }
        for (JsonElement e : payments) {
            JsonObject p = e.getAsJsonObject();
            String uuid = Api.str(p, "payment_method_uuid");
            int part = Api.integer(p, "amount", 0);
            JsonObject card = state.owned(user, "cards").get(uuid);
            if (card != null) {
                records.add(o("uuid", State.uuid(), "card_type", card.get("type_name"), "card_last_four", card.get("last_four"), "amount", part,
                        "_method", uuid));
            } else {
                JsonObject wallet = state.owned(user, "wallets").get(uuid);
                wallet.addProperty("available_amount", wallet.get("available_amount").getAsInt() - part);
                wallet.addProperty("post_tax_balance", wallet.get("available_amount").getAsInt());
                records.add(o("uuid", State.uuid(), "card_type", "Wallet", "card_last_four", null, "amount", part, "_method", uuid));
                runAutoload(state, user, wallet, "available_amount", "wallet:" + uuid);
            }
        }
        return records;
    }
}
