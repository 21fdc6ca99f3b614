package co.tallato.buy_tickets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import co.tallato.sdk.TallatoSDK;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import stubserver.StandInServer;

/**
 * A shopper of their own (the stand-in is shared by the whole test run): signed up and holding a
 * saved card through the stand-in's own API, then signed in through the app's sign-in screen.
 */
public final class Shopper {
    public static final String PASSWORD = "shopping-ferry";
    public static final String VISA = "4111111111111111";
    private static final AtomicInteger COUNT = new AtomicInteger();

    private Shopper() {
    }

    /** A new account, signed in in the app, with the card saved (CVV 123). Returns the e-mail. */
    public static String withCard(String number) {
        String email = "shopper" + COUNT.incrementAndGet() + "-" + System.nanoTime() + "@example.com";
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", PASSWORD);
        user.addProperty("first_name", "Grace");
        user.addProperty("last_name", "Hopper");
        // No token is passed because no one is signed in yet, so no Authorization header is sent.
        post(StandInServer.Host.ACCOUNTS, "POST", "/users", user, null);
        // A shopper who has confirmed the e-mail and said "don't ask again" to the two-step sign-in offer.
        user(email).addProperty("email_confirmed", true);
        JsonObject config = new JsonObject();
        config.addProperty("mfa_enrollment_status", "2");
        user(email).add("_config", config);
        // This comes after the edits above and before the card is saved, because the card request
        // below reads the auth token this sign-in leaves in the SDK.
        SignIn.as(email, PASSWORD);
        JsonObject card = new JsonObject();
        card.addProperty("number", number);
        card.addProperty("expiration_month", "12");
        card.addProperty("expiration_year", "2040");
        card.addProperty("cvv", "123");
        card.addProperty("zip_code", "07030");
        JsonObject body = new JsonObject();
        body.add("card", card);
        post(StandInServer.Host.PLATFORM, "POST", "/v2.0/payment_methods", body, TallatoSDK.SDKUtility.getAuthToken());
        return email;
    }

    /** An earlier purchase, made through the stand-in's order API with the shopper's card: qty of the product. */
    public static void bought(String email, String productUuid, int qty) {
        JsonObject user = user(email);
        // Takes the user's first card, which is the one withCard saved; get(0) throws if the user
        // has none.
        String card = StandIn.server().state.list(user, "cards").get(0).get("uuid").getAsString();
        // The amount to pay is the product's sale price times qty: a sale price of 250 and a qty
        // of 3 give 750.
        int total = StandIn.server().state.find("products", "uuid", productUuid).get("sale_price").getAsInt() * qty;
        JsonObject item = new JsonObject();
        item.addProperty("product_uuid", productUuid);
        item.addProperty("qty", qty);
        JsonObject order = new JsonObject();
        order.add("items", new com.google.gson.JsonArray());
        order.getAsJsonArray("items").add(item);
        order.addProperty("payment_type", "STORED_CARD");
        order.addProperty("ticket_storage_location", 1);
        String token = TallatoSDK.SDKUtility.getAuthToken();
        // Creating the order returns its uuid under data.order_uuid, and the PUT below pays that
        // order.
        String uuid = post(StandInServer.Host.PLATFORM, "POST", "/v3.0/orders", order, token).getAsJsonObject("data").get("order_uuid").getAsString();
        JsonObject payment = new JsonObject();
        payment.addProperty("payment_method_uuid", card);
        payment.addProperty("amount", total);
        JsonObject pay = new JsonObject();
        pay.addProperty("payment_type", "STORED_CARD");
        pay.add("payments", new com.google.gson.JsonArray());
        pay.getAsJsonArray("payments").add(payment);
        // Pays the whole total with the stored card, using the token of whoever is signed in in
        // the app.
        post(StandInServer.Host.PLATFORM, "PUT", "/v3.0/orders/" + uuid, pay, token);
    }

    /** The stand-in's user of the e-mail. */
    public static JsonObject user(String email) {
        return StandIn.server().state.users.get(email);
    }

    private static JsonObject post(StandInServer.Host host, String method, String path, JsonObject body, String token) {
        try {
            // path must start with a slash; substring(1) drops it before it is appended to the
            // host's base URL.
            HttpURLConnection c = (HttpURLConnection) new URL(StandIn.server().url(host) + path.substring(1)).openConnection();
            c.setRequestMethod(method);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("Authorization", " Bearer " + token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            // Error statuses carry their body on the error stream, so it is read from there and
            // put into the failure message.
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            // The \\A delimiter makes the whole body one token; an empty body has none, so next()
            // throws NoSuchElementException.
            String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Fails the test on an error status, and also on a successful answer that is not a
            // JSON object, quoting the path and the body.
            if (status >= 400 || !JsonParser.parseString(answer).isJsonObject()) throw new AssertionError(path + ": " + answer);
            return JsonParser.parseString(answer).getAsJsonObject();
        } catch (IOException e) {
            // I/O failures become an AssertionError as well, so callers need no checked exception.
            throw new AssertionError(e);
        }
    }
}
