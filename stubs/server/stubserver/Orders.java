/*
 * Stand-in for the app's server: orders. An order is priced by the store's rules (Store.price),
 * paid with the user's cards or wallet (Payments.take) and then fulfilled: passes are issued on the
 * account (on this device or in the cloud) or on a fare medium, loads go onto a wallet or fare
 * medium, subscribed products start a subscription. Orders paid in cash at a retailer (Incomm) stay
 * pending with a barcode. Also order history, receipts, vouchers and the Incomm retailers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Api.o;
import static stubserver.StandInServer.Host.PLATFORM;

final class Orders {
    static final int VOUCHER_INVALID = 66704;

    private Orders() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.route(PLATFORM, "POST", "/v3.0/orders", request -> {
            JsonObject user = state.user(request);
            JsonObject order = create(state, user, request, request.json());
            return Api.ok(answer(state, order));
        });

        server.route(PLATFORM, "PUT", "/v3.0/orders/{order_uuid}", request -> {
            JsonObject user = state.user(request);
            JsonObject order = mine(state, user, request.param("order_uuid"));
            JsonObject body = request.json();
            pay(state, user, request, order, Api.str(body, "payment_type"), Api.arr(body, "payments"));
            return Api.ok(answer(state, order));
        });

        // The older one-step order: created and paid at once.
        server.route(PLATFORM, "POST", "/orders", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            JsonObject order = create(state, user, request, body);
            pay(state, user, request, order, Api.str(body, "payment_type"), Api.arr(body, "payments"));
            return Api.ok(answer(state, order));
        });

        server.route(PLATFORM, "GET", "/v3.0/orders", request -> {
            JsonObject user = state.user(request);
            int perPage = Math.max(1, Math.min(100, Api.queryInt(request, "per_page", 10)));
            int page = Math.max(1, Api.queryInt(request, "page", 1));
            String sortBy = request.query.getOrDefault("sort_by", "time_purchased");
            if (!sortBy.equals("time_purchased") && !sortBy.equals("total")) throw ApiError.fail(400, "Orders can't be sorted by " + sortBy);
            boolean desc = !"ASC".equalsIgnoreCase(request.query.getOrDefault("order", "DESC"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : state.orders.values()) {
                if (user.get("uuid").getAsString().equals(Api.str(order, "_owner")) && order.has("time_purchased")) mine.add(order);
            }
            Comparator<JsonObject> by = sortBy.equals("total")
                    ? Comparator.comparingInt(o -> o.get("total").getAsInt())
                    : Comparator.comparingLong(o -> State.parse(o.get("time_purchased").getAsString()));
            mine.sort(desc ? by.reversed() : by);
            int pages = (mine.size() + perPage - 1) / perPage;
            JsonArray orders = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) orders.add(mine.get(i));
            return Api.ok(o("orders", orders, "total_count", mine.size(), "page_count", pages,
                    "pagination", o("page", page, "per_page", perPage, "prev", page > 1 ? String.valueOf(page - 1) : null,
                            "next", page < pages ? String.valueOf(page + 1) : null)));
        });

        server.route(PLATFORM, "POST", "/v3.0/orders/{order_uuid}/resend_receipt", request -> {
            JsonObject user = state.user(request);
            JsonObject order = mine(state, user, request.param("order_uuid"));
            if (!order.has("time_purchased")) throw ApiError.fail(400, "The order is not paid yet");
            state.send("email", user.get("email").getAsString(), "Your receipt " + order.get("reference_number").getAsString(),
                    "Order " + order.get("reference_number").getAsString() + ", total " + order.get("total").getAsInt());
            return Api.success();
        });

        server.route(PLATFORM, "POST", "/v3.0/orders/{order_uuid}/redeem_voucher", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            String code = Api.required(body, "voucher_code");
            boolean toDevice = Api.bool(body, "save_pass_to_device", false);
            JsonObject existing = state.orders.get(request.param("order_uuid"));
            JsonObject order = redeem(state, user, request, code, toDevice ? 0 : 1, existing);
            return Api.ok(answer(state, order));
        });

        server.route(PLATFORM, "POST", "/offer_code", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            String code = Api.first(body, "code", "voucher_code", "offer_code");
            if (code == null) throw ApiError.fail(400, "Enter a code");
            JsonObject order = redeem(state, user, request, code, 1, null);
            return Api.ok(answer(state, order));
        });

        server.route(PLATFORM, "GET", "/incomm/barcode", request -> {
            JsonObject user = state.user(request);
            String uuid = request.query.get("barcode_uuid");
            if (uuid == null || uuid.isEmpty()) throw ApiError.fail(400, "barcode_uuid is required");
            JsonObject order = mine(state, user, uuid);
            if (!order.has("_barcode")) throw ApiError.fail(400, "The order is not paid at a retailer");
            return Api.ok(barcode(state, order));
        });

        server.route(PLATFORM, "GET", "/incomm/retailers", request -> {
            JsonObject user = state.user(request);
            // The retailer search sends the uuid of the order to be paid there in organization_uuid.
            String scope = request.query.get("organization_uuid");
            if (state.orders.containsKey(scope)) mine(state, user, scope);
            else Payments.checkOrganization(state, scope);
            double distance = Double.parseDouble(request.query.getOrDefault("distance", "10"));
            String address = request.query.get("address");
            double lat;
            double lon;
            if (address != null && !address.trim().isEmpty()) {
                double[] at = locate(state, address.trim());
                if (at == null) throw ApiError.fail(400, "The address " + address + " could not be found");
                lat = at[0];
                lon = at[1];
            } else {
                try {
                    lat = Double.parseDouble(request.query.get("latitude"));
                    lon = Double.parseDouble(request.query.get("longitude"));
                } catch (RuntimeException e) {
                    throw ApiError.fail(400, "Give latitude and longitude, or an address");
                }
            }
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement e : state.array("retailers")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject c = r.getAsJsonObject("coordinates");
                double miles = miles(lat, lon, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble());
                if (miles > distance) continue;
                JsonObject store = r.deepCopy();
                store.addProperty("distance", Math.round(miles * 100) / 100.0);
                stores.add(store);
            }
            stores.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
            return Api.ok(o("stores", stores));
        });
    }

    /** Creates an order from a CreateOrder body: priced, not paid yet. */
    static JsonObject create(State state, JsonObject user, StandInServer.Request request, JsonObject body) {
        JsonArray items = Api.arr(body, "items");
        String target = Api.str(body, "product_uuid");
        String paymentType = Api.str(body, "payment_type");
        if (paymentType != null && !paymentType.isEmpty() && !"STORED_CARD".equals(paymentType) && !"STORED_VALUE".equals(paymentType) && !"INCOMM".equals(paymentType)) {
            throw ApiError.fail(Payments.PAYMENT_UNAVAILABLE, paymentType + " payments are not offered by this organization");
        }
        if ("INCOMM".equals(paymentType) && !Payments.otherAccepted(state, "incomm")) {
            throw ApiError.fail(Payments.PAYMENT_UNAVAILABLE, "Paying at a retailer is not offered by this organization");
        }
        JsonObject order = o("uuid", State.uuid(), "reference_number", "NYW-" + State.digits(8), "payment_type", paymentType,
                "payment_status", "CREATED", "refund", 0, "payments", new JsonArray(), "_owner", user.get("uuid"),
                "_storage", Api.integer(body, "ticket_storage_location", 1), "_time_created", State.now());
        int paid = 0;
        for (JsonElement e : Api.arr(body, "payments")) paid += Api.integer(e.getAsJsonObject(), "amount", 0);
        JsonArray orderItems = new JsonArray();
        if (items.size() == 0 && target != null && !target.isEmpty()) {
            // A load of the amount paid onto the user's wallet or fare medium.
            JsonObject holder = loadTarget(state, user, target);
            if (paid <= 0) throw ApiError.fail(400, "Enter the amount to load");
            checkLoad(state, holder, paid);
            order.addProperty("_load", target);
            order.addProperty("total", paid);
            order.addProperty("original_total", paid);
            order.addProperty("total_order_discount", 0);
            orderItems.add(o("uuid", State.uuid(), "name", holder.has("wallet_type") ? "Wallet load" : "Card load", "translated_label_name", "Load",
                    "total", paid, "product", o("uuid", target, "organization_uuid", state.organizationUuid(), "label_name", "Load",
                            "type_name", "LOAD_STORED_VALUE"), "attributes", new JsonArray()));
            if (!holder.has("wallet_type")) {
                order.add("fare_medium_receipt", o("card_number", holder.get("printed_card_number"), "nick_name", holder.get("nickname")));
            }
        } else {
            List<JsonObject> lines = Store.lines(state, user, items);
            JsonObject price = Store.price(state, user, lines, Api.str(body, "offer_code_text"), Api.arr(body, "payments").size() > 0 ? paid : -1);
            order.addProperty("total", price.get("total").getAsInt());
            order.addProperty("original_total", price.get("sub_total").getAsInt());
            order.addProperty("total_order_discount", price.get("discount").getAsInt());
            JsonArray lineStore = new JsonArray();
            for (JsonObject line : lines) {
                JsonObject product = Store.product(state, line.get("product").getAsString());
                int unit = line.get("unit").getAsInt();
                int qty = line.get("qty").getAsInt();
                int lineTotal = unit * qty;
                if (price.get("sub_total").getAsInt() > 0) lineTotal = Math.round((float) lineTotal * (price.get("total").getAsInt() - price.get("processing_fee").getAsInt()) / price.get("sub_total").getAsInt());
                // One order item a ticket (the app counts items to show "5x"), the line's total shared out.
                for (int i = 0; i < qty; i++) {
                    orderItems.add(o("uuid", State.uuid(), "name", product.get("name"), "translated_label_name", product.get("label_name"),
                            "total", lineTotal / qty + (i < lineTotal % qty ? 1 : 0), "product", o("uuid", product.get("uuid"), "organization_uuid", product.get("agency"),
                                    "label_name", product.get("label_name"), "type_name", "PASS"),
                            "filter_attributes", Passes.filterAttributes(state, product), "attributes", new JsonArray()));
                }
                lineStore.add(line);
                String fm = Api.str(line, "fare_medium");
                if (fm != null) {
                    JsonObject fareMedium = state.fareMedia.get(fm);
                    order.add("fare_medium_receipt", o("card_number", fareMedium.get("printed_card_number"), "nick_name", fareMedium.get("nickname")));
                }
            }
            order.add("_lines", lineStore);
        }
        order.add("order_items", orderItems);
        state.orders.put(order.get("uuid").getAsString(), order);
        return order;
    }

    /** Pays an order (card, wallet or free) and fulfils it; an Incomm order gets its barcode and stays pending. */
    static void pay(State state, JsonObject user, StandInServer.Request request, JsonObject order, String paymentType, JsonArray payments) {
        if (order.has("time_purchased")) throw ApiError.fail(400, "The order is already paid");
        String type = paymentType == null || paymentType.isEmpty() ? Api.str(order, "payment_type") : paymentType;
        int total = order.get("total").getAsInt();
        if ("INCOMM".equals(type)) {
            if (!Payments.otherAccepted(state, "incomm")) throw ApiError.fail(Payments.PAYMENT_UNAVAILABLE, "Paying at a retailer is not offered by this organization");
            JsonObject org = state.organization();
            int min = org.has("incomm_min_value") ? org.get("incomm_min_value").getAsInt() : 0;
            int max = org.has("incomm_max_value") ? org.get("incomm_max_value").getAsInt() : Integer.MAX_VALUE;
            if (total < min || total > max) throw ApiError.fail(400, "Cash payments must be between " + min + " and " + max);
            order.addProperty("payment_type", "INCOMM");
            order.addProperty("payment_status", "PAYMENTS_PENDING");
            order.addProperty("_barcode", State.digits(16));
            order.addProperty("time_purchased", State.now());
            state.send("email", user.get("email").getAsString(), "Pay at a retailer", "Show barcode " + order.get("_barcode").getAsString() + " at a retailer to pay " + total);
            return;
        }
        JsonArray records = Payments.take(state, user, type, payments, total);
        order.addProperty("payment_type", total == 0 ? "FREE" : type);
        order.add("payments", records);
        fulfil(state, user, request, order);
    }

    /** Issues what a paid order bought. */
    static void fulfil(State state, JsonObject user, StandInServer.Request request, JsonObject order) {
        order.addProperty("payment_status", "PAID");
        order.addProperty("time_purchased", State.now());
        if (order.has("_load")) {
            JsonObject holder = loadTarget(state, user, order.get("_load").getAsString());
            int amount = order.get("total").getAsInt();
            if (holder.has("wallet_type")) {
                holder.addProperty("available_amount", holder.get("available_amount").getAsInt() + amount);
                holder.addProperty("post_tax_balance", holder.get("available_amount").getAsInt());
            } else {
                FareMedia.credit(state, holder, amount, "LOAD", "Load by order " + order.get("reference_number").getAsString());
            }
        } else {
            JsonObject installation = state.installationOf(request);
            int storage = order.get("_storage").getAsInt();
            String cardUuid = null;
            for (JsonElement p : order.getAsJsonArray("payments")) {
                String method = Api.str(p.getAsJsonObject(), "_method");
                if (method != null && state.owned(user, "cards").containsKey(method)) cardUuid = method;
            }
            for (JsonElement e : order.getAsJsonArray("_lines")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = Store.product(state, line.get("product").getAsString());
                String fm = Api.str(line, "fare_medium");
                for (int i = 0; i < line.get("qty").getAsInt(); i++) {
                    Passes.issue(state, user, product, order, fm, storage == 0 ? installation : null).add("input_fields", line.get("input_fields"));
                }
                if (Store.bool(product, "subscription_allowed") && cardUuid != null) {
                    Misc.subscribe(state, user, product, cardUuid, fm);
                }
            }
        }
        state.send("email", user.get("email").getAsString(), "Your receipt " + order.get("reference_number").getAsString(),
                "Thank you for your order. Total " + order.get("total").getAsInt());
    }

    /** A voucher code redeemed into a free order of its product (on an existing unpaid order, that order is paid by it). */
    static JsonObject redeem(State state, JsonObject user, StandInServer.Request request, String code, int storage, JsonObject existing) {
        JsonObject voucher = state.vouchers.get(code.trim().toUpperCase());
        if (voucher == null || voucher.get("remaining").getAsInt() <= 0) throw ApiError.fail(VOUCHER_INVALID, "The voucher code is not valid");
        JsonObject order;
        if (existing != null && user.get("uuid").getAsString().equals(Api.str(existing, "_owner")) && !existing.has("time_purchased")) {
            order = existing;
        } else {
            JsonObject product = Store.product(state, voucher.get("product_uuid").getAsString());
            JsonObject body = o("items", Api.a(o("product_uuid", product.get("uuid"), "price", product.get("sale_price"), "qty", 1)),
                    "ticket_storage_location", storage);
            order = create(state, user, request, body);
        }
        voucher.addProperty("remaining", voucher.get("remaining").getAsInt() - 1);
        order.addProperty("total_order_discount", order.get("original_total").getAsInt());
        order.addProperty("total", 0);
        order.addProperty("payment_type", "VOUCHER");
        fulfil(state, user, request, order);
        return order;
    }

    static JsonObject answer(State state, JsonObject order) {
        JsonObject data = o("order_uuid", order.get("uuid"), "uuid", order.get("uuid"), "status", order.get("payment_status"),
                "payment_type", order.get("payment_type"), "success", true,
                "order", o("uuid", order.get("uuid"), "total", order.get("total"), "payment_type", order.get("payment_type"),
                        "payment_status", order.get("payment_status"), "time_purchased", order.get("time_purchased")));
        if (order.has("_barcode")) {
            data.add("payment", barcode(state, order));
        }
        return data;
    }

    static JsonObject barcode(State state, JsonObject order) {
        JsonObject org = state.organization();
        return o("account_number", order.get("_barcode"), "icon_url", org.get("logo_url"), "org_name", org.get("name"));
    }

    static JsonObject mine(State state, JsonObject user, String uuid) {
        JsonObject order = state.orders.get(uuid);
        if (order == null || !user.get("uuid").getAsString().equals(Api.str(order, "_owner"))) throw ApiError.notFound("The order " + uuid);
        return order;
    }

    /** The wallet or fare medium (by uuid or fare medium id) of the user that a load goes onto. */
    static JsonObject loadTarget(State state, JsonObject user, String uuid) {
        JsonObject wallet = state.owned(user, "wallets").get(uuid);
        if (wallet != null) return wallet;
        JsonObject fareMedium = FareMedia.find(state, uuid);
        if (fareMedium != null && user.get("uuid").getAsString().equals(Api.str(fareMedium, "_owner"))) {
            if (fareMedium.get("state").getAsInt() != 1) throw ApiError.fail(607099, "The card is blocked");
            return fareMedium;
        }
        throw ApiError.notFound("The wallet or card " + uuid);
    }

    static void checkLoad(State state, JsonObject holder, int amount) {
        JsonObject org = state.organization();
        JsonObject config = org.getAsJsonObject("load_config");
        int min = config.get("min_wallet_load_value").getAsInt();
        int max = config.get("max_wallet_load_value").getAsInt();
        if (amount < min || amount > max) throw ApiError.fail(400, "The amount to load must be between " + min + " and " + max);
        String field = holder.has("wallet_type") ? "available_amount" : "stored_value";
        int limit = org.get(holder.has("wallet_type") ? "max_wallet_balance" : "max_fare_medium_balance").getAsInt();
        if (holder.get(field).getAsInt() + amount > limit) throw ApiError.fail(400, "The balance can't go over " + limit);
    }

    /** Whether the user bought anything from the agency. */
    static boolean hasActivityWith(State state, JsonObject user, String agencyUuid) {
        for (JsonObject pass : state.passes.values()) {
            if (user.get("uuid").getAsString().equals(Api.str(pass, "_owner"))) {
                JsonObject product = Store.product(state, Api.str(pass, "product_uuid"));
                if (product != null && agencyUuid.equals(product.get("agency").getAsString())) return true;
            }
        }
        return false;
    }

    /** Where an address is: the first retailer whose address holds the text (city, ZIP, street), or the organization's town. */
    static double[] locate(State state, String address) {
        String wanted = address.toLowerCase();
        for (JsonElement e : state.array("retailers")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject a = r.getAsJsonObject("address");
            for (String field : new String[] {"formatted_address", "city", "zip_code"}) {
                String v = Api.str(a, field);
                if (v != null && (v.toLowerCase().contains(wanted) || wanted.contains(v.toLowerCase()))) {
                    JsonObject c = r.getAsJsonObject("coordinates");
                    return new double[] {c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble()};
                }
            }
        }
        return null;
    }

    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double r = 3958.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
