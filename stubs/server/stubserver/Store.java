/*
 * Stand-in for the app's server: the store. Products and their filters come from the seed; a search
 * narrows them by child organization (agency), applied filters, uuids, text and fare medium. Carts
 * are priced with promo codes (offers) and deep-link discounts; the same pricing decides what an
 * order costs (Orders).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Api.o;
import static stubserver.StandInServer.Host.PLATFORM;

final class Store {
    /** A product offered for one fare medium is "<product uuid>@<fare medium uuid>". */
    static final String FARE_MEDIUM_MARK = "@";
    /** A filter value below the first level carries its path: "<origin uuid>/<destination uuid>/...". */
    static final String PATH_MARK = "/";

    private Store() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.route(PLATFORM, "POST", "/v2.0/products/search", request -> {
            JsonObject body = request.json();
            if ("FILTER".equalsIgnoreCase(Api.str(body, "type"))) {
                return Api.ok(o("results", filters(state, request, body)));
            }
            return Api.ok(search(state, request, body));
        });

        server.route(PLATFORM, "POST", "/v2.0/products/filters", request -> Api.ok(o("results", filters(state, request, request.json()))));

        server.route(PLATFORM, "GET", "/accepted_payment_methods", request -> {
            String org = request.query.get("organization_uuid");
            if (org != null && !org.isEmpty() && !"null".equals(org) && organization(state, org) == null) {
                throw ApiError.notFound("The organization " + org);
            }
            JsonObject accepted = state.organization().getAsJsonObject("accepted_payment_methods");
            JsonArray cards = accepted.getAsJsonArray("accepted_credit_card");
            return Api.ok(o("accepted_payment_methods", accepted, "accepted_card_types", cards));
        });

        server.route(PLATFORM, "POST", "/v2.0/carts", request -> {
            state.user(request);
            JsonObject body = request.json();
            String code = Api.required(body, "offer_code_text");
            JsonArray items = Api.arr(body, "items");
            if (items.size() == 0) throw ApiError.fail(400, "The cart is empty");
            JsonObject offer = offerByCode(state, code);
            if (offer == null) throw ApiError.fail(66704, "The promo code " + code + " is not valid");
            List<JsonObject> lines = lines(state, null, items);
            JsonObject serve = serveOffer(state, offer, lines);
            return Api.ok(o("offer_serve", serve));
        });

        server.route(PLATFORM, "POST", "/discounts/calculate", request -> {
            JsonObject body = request.json();
            String org = request.query.get("organization_uuid");
            if (org != null && !org.isEmpty() && organization(state, org) == null) throw ApiError.notFound("The organization " + org);
            JsonObject discount = Api.obj(body, "discount");
            String type = discount == null ? null : Api.str(discount, "discount_type");
            if (type == null) throw ApiError.fail(400, "discount.discount_type is required");
            JsonObject rules = state.organization().getAsJsonObject("discounts");
            if (rules == null || !rules.has(type)) throw ApiError.fail(400, "The discount " + type + " is not offered");
            double maxPercent = rules.get(type).getAsDouble();
            JsonArray products = Api.arr(body, "products");
            if (products.size() == 0) throw ApiError.fail(400, "products is required");
            int original = 0;
            int discounted = 0;
            JsonArray out = new JsonArray();
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                JsonObject product = product(state, Api.required(p, "product_id"));
                if (product == null) throw ApiError.notFound("The product " + Api.str(p, "product_id"));
                int quantity = Math.max(1, Api.integer(p, "quantity", 1));
                int max = product.has("max_quantity") ? product.get("max_quantity").getAsInt() : 10;
                if (quantity > max) throw ApiError.fail(400, "At most " + max + " of " + product.get("name").getAsString() + " can be bought at once");
                double percent = Math.max(0, Math.min(maxPercent, p.has("discount_percent") ? p.get("discount_percent").getAsDouble() : 0));
                int unit = product.get("sale_price").getAsInt();
                int unitDiscounted = (int) Math.round(unit * (100 - percent) / 100.0);
                original += unit * quantity;
                discounted += unitDiscounted * quantity;
                out.add(o("product_id", product.get("uuid"), "quantity", quantity, "original_price", unit,
                        "discounted_price", unitDiscounted, "discount_amount", unit - unitDiscounted, "discount_percent", percent));
            }
            JsonObject serve = o("discount_serve_uuid", State.uuid(), "discount_type", type, "original_price", original,
                    "discount_price", discounted, "products", out);
            state.owned(discountOwner(state, request), "discount_serves").put(serve.get("discount_serve_uuid").getAsString(), serve.deepCopy());
            return Api.ok(o("discount_data", serve));
        });
    }

    /** Discount serves of a signed-out user are kept under a shared owner, the organization. */
    private static JsonObject discountOwner(State state, StandInServer.Request request) {
        JsonObject user = state.userOrNull(request);
        return user != null ? user : o("uuid", state.organizationUuid());
    }

    /** The organization (parent or child) by uuid or legacy uuid, or null. */
    static JsonObject organization(State state, String uuid) {
        JsonObject org = state.organization();
        if (uuid.equals(Api.str(org, "uuid")) || uuid.equals(Api.str(org, "legacy_uuid"))) return org;
        for (JsonElement e : state.array("agencies")) {
            JsonObject a = e.getAsJsonObject();
            if (uuid.equals(Api.str(a, "uuid")) || uuid.equals(Api.str(a, "legacy_uuid"))) return a;
        }
        return null;
    }

    /** The seed product of a uuid (a fare medium offer "<product>@<fare medium>" gives its product), or null. */
    static JsonObject product(State state, String uuid) {
        if (uuid == null) return null;
        int at = uuid.indexOf(FARE_MEDIUM_MARK);
        return state.find("products", "uuid", at < 0 ? uuid : uuid.substring(0, at));
    }

    /** The fare medium a product uuid offers for, or null. */
    static String fareMediumOf(String productUuid) {
        int at = productUuid == null ? -1 : productUuid.indexOf(FARE_MEDIUM_MARK);
        return at < 0 ? null : productUuid.substring(at + 1);
    }

    /** POST /v2.0/products/search: the products (EntityResult) matching the request, with the filters applied. */
    static JsonObject search(State state, StandInServer.Request request, JsonObject body) {
        JsonObject user = state.userOrNull(request);
        String agency = childOrganization(state, request);
        String fareMediumUuid = Api.str(body, "fare_media_uuid");
        JsonObject fareMedium = null;
        if (fareMediumUuid != null && !fareMediumUuid.isEmpty()) {
            if (user == null) throw new ApiError(401, 401, "Not signed in");
            fareMedium = FareMedia.owned(state, user, fareMediumUuid);
        }
        List<String[]> applied = applied(state, Api.arr(body, "applied_filters"));
        List<String> uuids = new ArrayList<>();
        JsonObject search = Api.obj(body, "search");
        if (search != null) {
            for (JsonElement e : Api.arr(search, "uuid")) {
                String u = e.getAsString();
                uuids.add(u.contains(FARE_MEDIUM_MARK) ? u.substring(0, u.indexOf(FARE_MEDIUM_MARK)) : u);
            }
        }
        String text = Api.str(body, "search_text");
        JsonArray results = new JsonArray();
        for (JsonObject product : sorted(state)) {
            if (agency != null && !agency.equals(product.get("agency").getAsString())) continue;
            if (fareMedium != null && !bool(product, "fare_media")) continue;
            if (fareMedium == null && bool(product, "fare_media_only")) continue;
            if (product.has("for_sale") && !bool(product, "for_sale")) continue;
            if (!uuids.isEmpty() && !uuids.contains(product.get("uuid").getAsString())) continue;
            if (text != null && !text.trim().isEmpty() && !product.get("name").getAsString().toLowerCase().contains(text.trim().toLowerCase())) continue;
            if (!matches(product, applied)) continue;
            if (fareMedium != null && product.has("fare_category") && fareMedium.has("fare_category")
                    && !product.get("fare_category").getAsString().equals(fareMedium.getAsJsonObject("fare_category").get("fare_category_id").getAsString())) continue;
            results.add(entity(state, product, user, fareMedium));
        }
        JsonArray appliedOut = new JsonArray();
        for (String[] a : applied) appliedOut.add(appliedFilter(state, a[0], a[1]));
        return o("results", results, "applied_filters", appliedOut);
    }

    /**
     * The store's filter steps (FilterResult) for the filters applied so far. A value applied only as the
     * path of a deeper one is not listed: a request that names a deeper value gets that level and the next.
     */
    static JsonArray filters(State state, StandInServer.Request request, JsonObject body) {
        String agency = childOrganization(state, request);
        List<String[]> applied = applied(state, Api.arr(body, "applied_filters"));
        Map<String, String> chosen = new LinkedHashMap<>();
        List<String> onPath = new ArrayList<>();
        for (String[] a : applied) {
            chosen.put(a[0], a[1]);
            if (a.length > 2) onPath.add(a[0]);
        }
        String path = null;
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject product : sorted(state)) {
            if (agency != null && !agency.equals(product.get("agency").getAsString())) continue;
            if (bool(product, "fare_media_only")) continue;
            candidates.add(product);
        }
        JsonArray results = new JsonArray();
        List<JsonObject> filters = filterList(state);
        for (int i = 0; i < filters.size(); i++) {
            JsonObject filter = filters.get(i);
            String fu = filter.get("uuid").getAsString();
            List<JsonObject> values = valuesAmong(filter, candidates);
            if (values.isEmpty()) continue;
            JsonObject result = o("uuid", fu, "name", filter.get("name"), "display_name", filter.get("display_name"),
                    "type", filter.get("type"), "filter_type", filter.get("filter_type"), "placeholder_text", filter.get("placeholder_text"));
            JsonArray valuesOut = new JsonArray();
            List<JsonObject> remaining = filters.subList(i + 1, filters.size());
            for (JsonObject v : values) {
                List<JsonObject> narrowed = narrow(candidates, fu, v.get("uuid").getAsString());
                boolean hasNext = false;
                for (JsonObject next : remaining) hasNext |= !valuesAmong(next, narrowed).isEmpty();
                valuesOut.add(o("uuid", pathed(path, v.get("uuid").getAsString()), "value", v.get("value"), "short_description", v.get("short_description"),
                        "image_url", v.get("image_url"), "has_next", hasNext));
            }
            result.add("values", valuesOut);
            if (chosen.containsKey(fu)) {
                result.add("applied_filters", Api.a(appliedFilter(state, fu, pathed(path, chosen.get(fu)))));
                if (!onPath.contains(fu)) results.add(result);
                candidates = narrow(candidates, fu, chosen.get(fu));
                path = pathed(path, chosen.get(fu));
            } else {
                results.add(result);
                break;
            }
        }
        return results;
    }

    private static String pathed(String path, String valueUuid) {
        return path == null ? valueUuid : path + PATH_MARK + valueUuid;
    }

    private static String childOrganization(State state, StandInServer.Request request) {
        String agency = request.query.get("child_organization_uuid");
        if (agency == null || agency.isEmpty()) return null;
        JsonObject org = organization(state, agency);
        if (org == null) throw ApiError.notFound("The organization " + agency);
        return org == state.organization() ? null : org.get("uuid").getAsString();
    }

    private static List<JsonObject> sorted(State state) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement e : state.array("products")) products.add(e.getAsJsonObject());
        products.sort(Comparator.comparingInt(p -> p.has("list_priority") ? p.get("list_priority").getAsInt() : 0));
        return products;
    }

    private static List<JsonObject> filterList(State state) {
        List<JsonObject> filters = new ArrayList<>();
        for (JsonElement e : state.array("filters")) filters.add(e.getAsJsonObject());
        filters.sort(Comparator.comparingInt(f -> f.has("list_priority") ? f.get("list_priority").getAsInt() : 0));
        return filters;
    }

    private static List<JsonObject> valuesAmong(JsonObject filter, List<JsonObject> products) {
        List<JsonObject> values = new ArrayList<>();
        String fu = filter.get("uuid").getAsString();
        for (JsonElement e : filter.getAsJsonArray("values")) {
            JsonObject v = e.getAsJsonObject();
            if (!narrow(products, fu, v.get("uuid").getAsString()).isEmpty()) values.add(v);
        }
        return values;
    }

    private static List<JsonObject> narrow(List<JsonObject> products, String filterUuid, String valueUuid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            JsonObject f = p.getAsJsonObject("filters");
            if (f != null && f.has(filterUuid) && valueUuid.equals(f.get(filterUuid).getAsString())) out.add(p);
        }
        return out;
    }

    private static boolean matches(JsonObject product, List<String[]> applied) {
        JsonObject f = product.getAsJsonObject("filters");
        for (String[] a : applied) {
            if (f == null || !f.has(a[0]) || !a[1].equals(f.get(a[0]).getAsString())) return false;
        }
        return true;
    }

    /**
     * The applied filters as (filter uuid, value uuid). A filter names its value by the value's uuid
     * in any of its fields (the app fills filter_value, uuid or value), or by a GTFS stop id
     * (key gtfs_origin_stop_id / gtfs_destination_stop_id).
     */
    static List<String[]> applied(State state, JsonArray appliedFilters) {
        List<String[]> out = new ArrayList<>();
        for (JsonElement e : appliedFilters) {
            if (!e.isJsonObject()) continue;
            JsonObject a = e.getAsJsonObject();
            String[] found = null;
            String key = Api.str(a, "key");
            if (key != null && key.startsWith("gtfs_") && key.endsWith("_stop_id")) {
                String side = key.substring("gtfs_".length(), key.length() - "_stop_id".length());
                for (JsonObject filter : filterList(state)) {
                    if (!side.equals(filter.get("name").getAsString())) continue;
                    for (JsonElement v : filter.getAsJsonArray("values")) {
                        if (Api.str(a, "value") != null && Api.str(a, "value").equals(Api.str(v.getAsJsonObject(), "gtfs_stop_id"))) {
                            found = new String[] {filter.get("uuid").getAsString(), v.getAsJsonObject().get("uuid").getAsString()};
                        }
                    }
                }
                if (found == null) throw ApiError.fail(400, "No stop " + Api.str(a, "value") + " is served");
            } else {
                for (String field : new String[] {"filter_value", "uuid", "value", "search_type", "filter_uuid", "filter_name", "key"}) {
                    String candidate = Api.str(a, field);
                    if (candidate == null || found != null) continue;
                    String[] steps = candidate.split(PATH_MARK);
                    found = value(state, steps[steps.length - 1]);
                    for (int i = 0; found != null && i < steps.length - 1; i++) {
                        // The values on a deeper value's path are applied with it, where no value of their filter is.
                        String[] above = value(state, steps[i]);
                        if (above != null && out.stream().noneMatch(x -> x[0].equals(above[0]))) out.add(new String[] {above[0], above[1], PATH_MARK});
                    }
                }
            }
            if (found != null) {
                String filterUuid = found[0];
                out.removeIf(x -> x[0].equals(filterUuid));
                out.add(found);
            }
        }
        return out;
    }

    /** The filter uuid and value uuid of a filter value, or null. */
    private static String[] value(State state, String valueUuid) {
        for (JsonObject filter : filterList(state)) {
            for (JsonElement v : filter.getAsJsonArray("values")) {
                if (valueUuid.equals(v.getAsJsonObject().get("uuid").getAsString())) return new String[] {filter.get("uuid").getAsString(), valueUuid};
            }
        }
        return null;
    }

    /** A chosen filter value as the app's AppliedFilter; filter_name carries the value's long name (shown when conf asks for long names). */
    static JsonObject appliedFilter(State state, String filterUuid, String valueUuid) {
        JsonObject filter = state.find("filters", "uuid", filterUuid);
        JsonObject value = null;
        for (JsonElement v : filter.getAsJsonArray("values")) {
            if (valueUuid.substring(valueUuid.lastIndexOf(PATH_MARK) + 1).equals(v.getAsJsonObject().get("uuid").getAsString())) value = v.getAsJsonObject();
        }
        return o("position", filter.has("list_priority") ? filter.get("list_priority").getAsString() : "0",
                "event_name", null, "search_type", filter.get("type"), "uuid", valueUuid, "filter_uuid", filterUuid,
                "key", filter.get("name"), "value", value == null ? null : value.get("value"),
                "filter_name", value == null ? null : value.has("long_name") ? value.get("long_name") : value.get("value"), "filter_value", valueUuid);
    }

    /** A product as the app's EntityResult. */
    static JsonObject entity(State state, JsonObject product, JsonObject user, JsonObject fareMedium) {
        String uuid = product.get("uuid").getAsString();
        JsonObject agency = state.find("agencies", "uuid", product.get("agency").getAsString());
        JsonObject theme = product.has("theme") ? product.getAsJsonObject("theme") : state.organization().getAsJsonObject("theme");
        JsonArray applied = new JsonArray();
        JsonObject filters = product.getAsJsonObject("filters");
        if (filters != null) for (Map.Entry<String, JsonElement> f : filters.entrySet()) applied.add(appliedFilter(state, f.getKey(), f.getValue().getAsString()));
        boolean subscriptionAllowed = bool(product, "subscription_allowed");
        boolean subscribed = user != null && subscriptionAllowed && Misc.subscribed(state, user, uuid);
        return o("uuid", fareMedium == null ? uuid : uuid + FARE_MEDIUM_MARK + fareMedium.get("uuid").getAsString(),
                "name", product.get("name"), "label_name", product.get("label_name"),
                "short_description", product.get("short_description"), "long_description", product.get("long_description"),
                "product_image_path", product.get("product_image_path"), "sale_price", product.get("sale_price"), "quantity", 0,
                "max_quantity_for_purchase", product.has("max_quantity") ? product.get("max_quantity") : 10,
                "alert_message", product.get("alert_message"),
                "organization", o("uuid", agency.get("uuid"), "legacy_uuid", agency.get("legacy_uuid")),
                "theme", o("properties", themeColors(theme), "background_color", theme.get("background_color"),
                        "primary_text_color", theme.get("primary_text_color"), "accent_color", theme.get("accent_color"),
                        "secondary_text_color", theme.get("secondary_text_color")),
                "applied_filters", applied, "input_fields", null,
                "is_license_enabled", bool(product, "license_required"), "is_spot_number_enabled", bool(product, "spot_required"),
                "subscription", o("subscription_allowed", subscriptionAllowed, "subscribed", subscribed),
                "is_subscription_enabled", subscriptionAllowed, "create_subscription", subscriptionAllowed && !subscribed,
                "promo_code", null);
    }

    static JsonObject themeColors(JsonObject theme) {
        return o("background_color", theme.get("background_color"), "primary_text_color", theme.get("primary_text_color"),
                "accent_color", theme.get("accent_color"), "secondary_text_color", theme.get("secondary_text_color"));
    }

    static boolean bool(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() && o.get(name).getAsBoolean();
    }

    /**
     * The priced lines of an order or cart: {product, fare_medium (uuid or null), qty, unit}. The price
     * sent must be the product's price.
     */
    static List<JsonObject> lines(State state, JsonObject user, JsonArray items) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String uuid = Api.required(item, "product_uuid");
            JsonObject product = product(state, uuid);
            if (product == null) throw ApiError.notFound("The product " + uuid);
            if (product.has("for_sale") && !bool(product, "for_sale")) throw ApiError.fail(400, product.get("name").getAsString() + " is not sold");
            int qty = Api.integer(item, "qty", Api.integer(item, "quantity", 1));
            if (qty <= 0) throw ApiError.fail(400, "The quantity of " + product.get("name").getAsString() + " must be at least 1");
            int max = product.has("max_quantity") ? product.get("max_quantity").getAsInt() : 10;
            if (qty > max) throw ApiError.fail(400, "At most " + max + " of " + product.get("name").getAsString() + " can be bought at once");
            int unit = product.get("sale_price").getAsInt();
            if (item.has("price") && Api.integer(item, "price", unit) != unit) {
                throw ApiError.fail(400, "The price of " + product.get("name").getAsString() + " is now " + unit);
            }
            String fm = fareMediumOf(uuid);
            if (fm != null) {
                if (user == null) throw new ApiError(401, 401, "Not signed in");
                JsonObject fareMedium = FareMedia.owned(state, user, fm);
                if (fareMedium.get("state").getAsInt() != 1) throw ApiError.fail(607099, "The card is blocked");
            }
            lines.add(o("product", product.get("uuid"), "fare_medium", fm, "qty", qty, "unit", unit, "item_uuid", uuid, "input_fields", item.get("input_fields")));
        }
        if (lines.isEmpty()) throw ApiError.fail(400, "The order has no items");
        return lines;
    }

    static JsonObject offerByCode(State state, String code) {
        if (code == null) return null;
        for (JsonElement e : state.array("offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (offer.get("code").getAsString().equalsIgnoreCase(code.trim())) return offer;
        }
        return null;
    }

    /** The offer's price of each line (per unit), as the app's OfferServe; products the offer leaves out keep their price. */
    static JsonObject serveOffer(State state, JsonObject offer, List<JsonObject> lines) {
        JsonArray adjustments = new JsonArray();
        boolean any = false;
        for (JsonObject line : lines) {
            int unit = line.get("unit").getAsInt();
            int adjusted = adjustedUnit(offer, line.get("product").getAsString(), unit);
            any |= adjusted != unit;
            adjustments.add(o("product_uuid", line.get("item_uuid"), "adjusted_price", (double) adjusted));
        }
        if (!any) throw ApiError.fail(66704, "The promo code " + offer.get("code").getAsString() + " does not apply to these products");
        String now = State.now();
        JsonObject config = o("uuid", offer.get("uuid"), "status", "ACTIVE", "discount_type", offer.get("discount_type"),
                "usage_type", "MULTIPLE_PRODUCT_USAGE", "time_created", now, "time_modified", now,
                "offer_codes", Api.a(o("uuid", offer.get("uuid").getAsString() + "-code", "text", offer.get("code"), "status", "ACTIVE",
                        "time_created", now, "time_modified", now)),
                "price_adjustments", adjustments, "price_adjustment", adjustments.get(0));
        return o("uuid", State.uuid(), "title", offer.get("title"), "offer_config", config);
    }

    static int adjustedUnit(JsonObject offer, String productUuid, int unit) {
        JsonArray only = offer.has("product_uuids") ? offer.getAsJsonArray("product_uuids") : new JsonArray();
        boolean applies = only.size() == 0;
        for (JsonElement p : only) applies |= p.getAsString().equals(productUuid);
        if (!applies) return unit;
        int value = offer.get("value").getAsInt();
        if ("PERCENTAGE".equals(offer.get("discount_type").getAsString())) return (int) Math.round(unit * (100 - value) / 100.0);
        return Math.max(0, unit - value);
    }

    /**
     * What the lines cost: {sub_total, discount, total, offer (uuid or null)}, with the promo code of the
     * order or, when the amount paid matches, the user's unused deep-link discount for these products.
     */
    static JsonObject price(State state, JsonObject user, List<JsonObject> lines, String offerCode, int paid) {
        int subTotal = 0;
        for (JsonObject line : lines) subTotal += line.get("unit").getAsInt() * line.get("qty").getAsInt();
        int total = subTotal;
        String offerUuid = null;
        if (offerCode != null && !offerCode.trim().isEmpty()) {
            JsonObject offer = offerByCode(state, offerCode);
            if (offer == null) throw ApiError.fail(66704, "The promo code " + offerCode + " is not valid");
            total = 0;
            for (JsonObject line : lines) total += adjustedUnit(offer, line.get("product").getAsString(), line.get("unit").getAsInt()) * line.get("qty").getAsInt();
            offerUuid = offer.get("uuid").getAsString();
        }
        String discountServe = null;
        if (offerUuid == null && paid >= 0 && paid < subTotal) {
            for (JsonObject owner : new JsonObject[] {user, o("uuid", state.organizationUuid())}) {
                if (owner == null || discountServe != null) continue;
                for (JsonObject serve : state.list(owner, "discount_serves")) {
                    if (serve.get("discount_price").getAsInt() == paid && sameProducts(serve, lines)) {
                        discountServe = serve.get("discount_serve_uuid").getAsString();
                        state.owned(owner, "discount_serves").remove(discountServe);
                        total = paid;
                        break;
                    }
                }
            }
        }
        int fee = state.organization().has("processing_fee") ? state.organization().get("processing_fee").getAsInt() : 0;
        return o("sub_total", subTotal, "discount", subTotal - total, "processing_fee", fee, "total", total + fee,
                "offer", offerUuid, "discount_serve", discountServe);
    }

    private static boolean sameProducts(JsonObject serve, List<JsonObject> lines) {
        JsonArray products = serve.getAsJsonArray("products");
        if (products.size() != lines.size()) return false;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject p = products.get(i).getAsJsonObject();
            if (!p.get("product_id").getAsString().equals(lines.get(i).get("product").getAsString())
                    || p.get("quantity").getAsInt() != lines.get(i).get("qty").getAsInt()) return false;
        }
        return true;
    }
}
