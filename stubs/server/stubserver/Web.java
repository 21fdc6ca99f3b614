/*
 * Stand-in for the app's server: the web pages of the accounts server. The app's web sign-in
 * (MainActivity) opens oauth2/authorize?client_id&redirect_uri&response_type=token&...&state=...;
 * a correct e-mail and password (and the texted code when the user turned two-step verification on)
 * redirect to redirect_uri#access_token=<token>&token_type=bearer&state=<the state sent>.
 * Also the pages behind the links of the e-mails the server sends (verify e-mail, reset password).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static stubserver.StandInServer.Host.ACCOUNTS;

final class Web {
    private Web() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.route(ACCOUNTS, "GET", "/oauth2/authorize", request -> {
            Map<String, String> f = request.form();
            String problem = checkClient(state, f);
            if (problem != null) return StandInServer.Reply.html(400, page("Sign in", "<p class=error>" + esc(problem) + "</p>"));
            return StandInServer.Reply.html(200, signInPage(f, null));
        });

        server.route(ACCOUNTS, "POST", "/oauth2/authorize", request -> {
            Map<String, String> f = request.form();
            String problem = checkClient(state, f);
            if (problem != null) return StandInServer.Reply.html(400, page("Sign in", "<p class=error>" + esc(problem) + "</p>"));
            if (f.containsKey("service")) {
                return StandInServer.Reply.html(200, signInPage(f, "Signing in with " + f.get("service") + " is not offered by this organization."));
            }
            if (f.containsKey("verification_key")) {
                JsonObject body = Api.o("verification_key", f.get("verification_key"), "verification_code", f.get("verification_code"));
                try {
                    JsonObject c = Accounts.checkCode(state, body);
                    if (!"signin".equals(c.get("purpose").getAsString())) throw ApiError.fail(400, "This code is not a sign-in code");
                    JsonObject user = state.userByUuid(c.get("user_uuid").getAsString());
                    String installation = c.has("installation_uuid") ? c.get("installation_uuid").getAsString() : null;
                    return StandInServer.Reply.redirect(callback(f, state.signIn(user, installation)));
                } catch (ApiError e) {
                    if (e.code == Accounts.MFA_WRONG_CODE && state.challenges.containsKey(f.get("verification_key"))) {
                        return StandInServer.Reply.html(200, codePage(f, f.get("verification_key"), e.getMessage()));
                    }
                    return StandInServer.Reply.html(200, signInPage(f, e.getMessage()));
                }
            }
            String email = f.getOrDefault("username", f.getOrDefault("email", "")).trim().toLowerCase();
            String password = f.getOrDefault("password", "");
            JsonObject user = state.users.get(email);
            if (user == null || !password.equals(state.passwords.get(user.get("uuid").getAsString()))) {
                return StandInServer.Reply.html(200, signInPage(f, "The e-mail or password is incorrect"));
            }
            JsonObject device = new JsonObject();
            for (String k : new String[] {"aii", "osi", "app_version", "device_model", "device_os", "device_os_version", "device_time"}) {
                if (f.get(k) != null && !f.get(k).isEmpty() && !"null".equals(f.get(k))) device.addProperty(k, f.get(k));
            }
            JsonObject installation = Accounts.installation(state, device, null);
            JsonObject answer = Accounts.signInAnswer(state, user, installation);
            if (answer.has("oauth_token")) return StandInServer.Reply.redirect(callback(f, answer.get("oauth_token").getAsString()));
            return StandInServer.Reply.html(200, codePage(f, answer.getAsJsonObject("mfa_config").get("verification_key").getAsString(), null));
        });

        // The app's default redirect URI lives on the accounts server; the app reads the token from the URL itself.
        server.route(ACCOUNTS, "GET", "/oauth/client/callback", request -> StandInServer.Reply.html(200, page("Signed in", "<p>You are signed in.</p>")));

        // The organization's terms, linked from the app's menus.
        server.route(ACCOUNTS, "GET", "/terms-conditions", request -> StandInServer.Reply.html(200, page("Terms and Conditions", "<p>The terms of use of this service.</p>")));

        server.route(ACCOUNTS, "GET", "/users/verify_email", request -> {
            String token = request.query.getOrDefault("token", "");
            for (JsonObject user : state.users.values()) {
                if (!token.isEmpty() && token.equals(Api.str(user, "_verify_token"))) {
                    user.addProperty("email_confirmed", true);
                    user.remove("_verify_token");
                    return StandInServer.Reply.html(200, page("E-mail verified", "<p>Your e-mail address is verified.</p>"));
                }
            }
            return StandInServer.Reply.html(400, page("E-mail not verified", "<p class=error>This link is not valid any more.</p>"));
        });

        server.route(ACCOUNTS, "GET", "/users/reset_password", request -> {
            JsonObject user = resetUser(state, request.query.get("token"));
            if (user == null) return StandInServer.Reply.html(400, page("Reset password", "<p class=error>This link is not valid any more.</p>"));
            return StandInServer.Reply.html(200, resetPage(request.query.get("token"), null));
        });

        server.route(ACCOUNTS, "POST", "/users/reset_password", request -> {
            Map<String, String> f = request.form();
            JsonObject user = resetUser(state, f.get("token"));
            if (user == null) return StandInServer.Reply.html(400, page("Reset password", "<p class=error>This link is not valid any more.</p>"));
            String password = f.getOrDefault("password", "");
            if (!password.equals(f.getOrDefault("confirm_password", password))) {
                return StandInServer.Reply.html(200, resetPage(f.get("token"), "The passwords do not match"));
            }
            try {
                Accounts.checkPassword(password);
            } catch (ApiError e) {
                return StandInServer.Reply.html(200, resetPage(f.get("token"), e.getMessage()));
            }
            String uuid = user.get("uuid").getAsString();
            state.passwords.put(uuid, password);
            user.remove("_reset_token");
            user.remove("_reset_expires");
            state.endSessionsOf(uuid, null);
            return StandInServer.Reply.html(200, page("Password changed", "<p>Your password was changed. Sign in with the new one.</p>"));
        });
    }

    private static String checkClient(State state, Map<String, String> f) {
        if (!state.knownClient(f.get("client_id"))) return "Unknown client_id";
        String redirect = f.get("redirect_uri");
        if (redirect == null || redirect.isEmpty() || "null".equals(redirect)) return "redirect_uri is required";
        if (!"token".equals(f.get("response_type"))) return "Only response_type=token is offered";
        return null;
    }

    private static JsonObject resetUser(State state, String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonObject user : state.users.values()) {
            if (token.equals(Api.str(user, "_reset_token")) && user.get("_reset_expires").getAsLong() > State.nowMillis()) return user;
        }
        return null;
    }

    private static String callback(Map<String, String> f, String token) {
        String state = f.getOrDefault("state", "");
        return f.get("redirect_uri") + "#access_token=" + enc(token) + "&token_type=bearer&state=" + enc(state);
    }

    /** The hidden fields that carry the authorize request through the form posts. */
    private static String hidden(Map<String, String> f) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[] {"client_id", "redirect_uri", "response_type", "state", "aii", "osi", "app_version",
                "device_model", "device_os", "device_os_version", "device_time"}) {
            if (f.get(k) != null) sb.append("<input type=hidden name=\"").append(k).append("\" value=\"").append(esc(f.get(k))).append("\">");
        }
        return sb.toString();
    }

    private static String signInPage(Map<String, String> f, String error) {
        return page("Sign in", (error == null ? "" : "<p class=error>" + esc(error) + "</p>")
                + "<form method=post action=\"/oauth2/authorize\">" + hidden(f)
                + "<label>E-mail <input type=email name=username value=\"" + esc(f.getOrDefault("username", "")) + "\"></label>"
                + "<label>Password <input type=password name=password></label>"
                + "<button type=submit>Sign in</button></form>");
    }

    private static String codePage(Map<String, String> f, String key, String error) {
        return page("Verification code", (error == null ? "" : "<p class=error>" + esc(error) + "</p>")
                + "<p>We texted a code to your mobile.</p><form method=post action=\"/oauth2/authorize\">" + hidden(f)
                + "<input type=hidden name=verification_key value=\"" + esc(key) + "\">"
                + "<label>Code <input name=verification_code inputmode=numeric></label>"
                + "<button type=submit>Continue</button></form>");
    }

    private static String resetPage(String token, String error) {
        return page("Reset password", (error == null ? "" : "<p class=error>" + esc(error) + "</p>")
                + "<form method=post action=\"/users/reset_password\"><input type=hidden name=token value=\"" + esc(token) + "\">"
                + "<label>New password <input type=password name=password></label>"
                + "<label>Confirm <input type=password name=confirm_password></label>"
                + "<button type=submit>Save</button></form>");
    }

    static String page(String title, String body) {
        return "<!doctype html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width\"><title>" + esc(title)
                + "</title><style>body{font-family:sans-serif;margin:24px}label{display:block;margin:12px 0}.error{color:#b00}</style></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
