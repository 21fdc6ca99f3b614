/*
 * Stand-in for the app's server: the accounts API (users, sign-in with MFA codes, PIN, passwords,
 * profile, account removal, organizations, device app installations, sessions, remote config).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

import static stubserver.Api.o;
import static stubserver.StandInServer.Host.ACCOUNTS;
import static stubserver.StandInServer.Host.PLATFORM;

final class Accounts {
    /** Wrong MFA code; the app shows it on the code field. */
    static final int MFA_WRONG_CODE = 915105;
    static final int MFA_CODE_EXPIRED = 915106;
    /** PIN and its confirmation differ. */
    static final int PIN_MISMATCH = 70011;
    static final long CODE_MILLIS = 5 * 60 * 1000;
    static final int CODE_LENGTH = 6;
    static final int CODE_TRIES = 3;

    private Accounts() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.route(ACCOUNTS, "POST", "/users", request -> {
            JsonObject body = request.json();
            String email = Api.required(body, "email").toLowerCase();
            String password = Api.required(body, "password");
            String confirm = Api.str(body, "confirm_email");
            if (confirm != null && !confirm.trim().equalsIgnoreCase(email)) throw ApiError.fail(400, "The e-mail addresses do not match");
            checkEmail(email);
            checkPassword(password);
            if (state.users.containsKey(email)) throw ApiError.fail(409, "An account with this e-mail already exists");
            JsonObject user = new JsonObject();
            user.addProperty("uuid", State.uuid());
            user.addProperty("email", email);
            user.addProperty("username", email);
            for (String field : new String[] {"first_name", "last_name", "mobile", "locale", "company_name"}) {
                String v = Api.str(body, field);
                if (v != null && !v.trim().isEmpty()) user.addProperty(field, v.trim());
            }
            fullName(user);
            user.addProperty("status", "active");
            user.addProperty("class_type", "User");
            user.addProperty("type", "customer");
            user.addProperty("time_created", State.now());
            user.addProperty("time_modified", State.now());
            user.addProperty("total_logins", 0);
            user.addProperty("email_confirmed", false);
            user.add("addresses", new JsonArray());
            user.addProperty("_mfa_enabled", false);
            JsonArray questions = Api.arr(body, "security_questions");
            if (questions.size() > 0) user.add("_security_questions", Misc.checkedAnswers(state, questions));
            state.users.put(email, user);
            state.passwords.put(user.get("uuid").getAsString(), password);
            sendVerification(state, user);
            return Api.ok(o("user", user, "success", true));
        });

        server.route(ACCOUNTS, "POST", "/users/resend_account_verification", request -> {
            JsonObject user = state.user(request);
            if (user.get("email_confirmed").getAsBoolean()) throw ApiError.fail(400, "The e-mail address is already verified");
            sendVerification(state, user);
            return Api.success();
        });

        for (StandInServer.Host host : new StandInServer.Host[] {ACCOUNTS, PLATFORM}) {
            server.route(host, "GET", "/users/self", request -> Api.ok(self(state, request)));
        }

        server.route(ACCOUNTS, "PUT", "/users", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            String email = Api.str(body, "email");
            if (email != null && !email.trim().isEmpty() && !email.trim().equalsIgnoreCase(user.get("email").getAsString())) {
                String next = email.trim().toLowerCase();
                checkEmail(next);
                if (state.users.containsKey(next)) throw ApiError.fail(409, "An account with this e-mail already exists");
                state.users.remove(user.get("email").getAsString().toLowerCase());
                user.addProperty("email", next);
                user.addProperty("username", next);
                user.addProperty("email_confirmed", false);
                state.users.put(next, user);
                sendVerification(state, user);
            }
            boolean mfa = user.has("_mfa_enabled") && user.get("_mfa_enabled").getAsBoolean();
            String mobile = Api.str(body, "mobile");
            if (mfa && body.has("mobile") && (mobile == null || !mobile.trim().equals(Api.str(user, "mobile")))) {
                throw ApiError.fail(400, "Turn off two-step verification before changing the mobile number");
            }
            for (String field : new String[] {"first_name", "last_name", "mobile", "locale", "company_name", "timezone"}) {
                if (body.has(field)) {
                    JsonElement v = body.get(field);
                    if (v.isJsonNull() || v.getAsString().trim().isEmpty()) user.remove(field);
                    else user.addProperty(field, v.getAsString().trim());
                }
            }
            if (body.has("addresses") && body.get("addresses").isJsonArray()) user.add("addresses", body.get("addresses"));
            fullName(user);
            user.addProperty("time_modified", State.now());
            return Api.ok(o("user", user, "success", true));
        });

        server.route(ACCOUNTS, "PUT", "/users/change_password", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            String uuid = user.get("uuid").getAsString();
            String current = Api.first(body, "old_password", "current_password", "password");
            if (current == null) throw ApiError.fail(400, "The current password is required");
            if (!current.equals(state.passwords.get(uuid))) throw ApiError.fail(400, "The current password is incorrect");
            String next = Api.required(body, "new_password");
            String confirm = Api.first(body, "confirm_new_password", "confirm_password");
            if (confirm != null && !confirm.equals(next)) throw ApiError.fail(400, "The new passwords do not match");
            checkPassword(next);
            if (next.equals(current)) throw ApiError.fail(400, "The new password must differ from the current one");
            state.passwords.put(uuid, next);
            state.endSessionsOf(uuid, State.token(request.authorization));
            state.send("email", user.get("email").getAsString(), "Your password was changed", "The password of your account was changed.");
            return Api.success();
        });

        server.route(ACCOUNTS, "POST", "/users/reset_password_request", request -> {
            JsonObject body = request.json();
            String email = Api.first(body, "email", "forgot_email", "username");
            if (email == null) throw ApiError.fail(400, "email is required");
            email = email.toLowerCase();
            checkEmail(email);
            JsonObject user = state.users.get(email);
            if (user != null) {
                String token = State.randomToken();
                user.addProperty("_reset_token", token);
                user.addProperty("_reset_expires", State.nowMillis() + 24L * 3600 * 1000);
                state.send("email", email, "Reset your password",
                        "Open /users/reset_password?token=" + token + " on the accounts server to choose a new password.");
            }
            // The answer is the same whether or not the address has an account.
            return Api.ok(o("email", email, "success", true));
        });

        server.route(ACCOUNTS, "DELETE", "/users/delete", request -> {
            JsonObject user = state.user(request);
            deleteAccount(state, user);
            return Api.success();
        });

        server.route(ACCOUNTS, "POST", "/users/deactivate", request -> {
            JsonObject user = state.user(request);
            String cardUuid = Api.str(request.json(), "credit_card_uuid");
            int balance = 0;
            for (JsonObject wallet : state.list(user, "wallets")) balance += wallet.get("available_amount").getAsInt();
            if (balance > 0) {
                JsonObject card = cardUuid == null ? null : state.owned(user, "cards").get(cardUuid);
                if (card == null) throw ApiError.fail(400, "Choose a card to refund the wallet balance to");
                state.send("email", user.get("email").getAsString(), "Refund of your wallet balance",
                        "A refund of " + balance + " was made to the card ending " + card.get("last_four").getAsString() + ".");
            }
            deleteAccount(state, user);
            return Api.success();
        });

        server.route(ACCOUNTS, "GET", "/organizations", request -> {
            JsonArray agencies = new JsonArray();
            for (JsonElement e : state.array("agencies")) {
                JsonObject agency = e.getAsJsonObject();
                agencies.add(o("uuid", agency.get("uuid"), "legacy_uuid", agency.get("legacy_uuid"), "full_name", agency.get("name")));
            }
            return Api.ok(o("child_agencies", agencies));
        });

        server.route(ACCOUNTS, "GET", "/users/organizations", request -> {
            JsonObject user = state.user(request);
            JsonArray organizations = new JsonArray();
            JsonObject org = state.organization();
            organizations.add(o("uuid", org.get("uuid"), "name", org.get("name")));
            for (JsonElement e : state.array("agencies")) {
                JsonObject agency = e.getAsJsonObject();
                if (Orders.hasActivityWith(state, user, agency.get("uuid").getAsString())) {
                    organizations.add(o("uuid", agency.get("uuid"), "name", agency.get("name")));
                }
            }
            return Api.ok(o("organizations", organizations));
        });

        server.route(ACCOUNTS, "POST", "/users/login", request -> {
            JsonObject body = request.json();
            String loginType = Api.str(body, "login_type");
            if (loginType != null && !loginType.isEmpty() && !loginType.equalsIgnoreCase("email") && !loginType.equalsIgnoreCase("native")) {
                throw ApiError.fail(400, "Signing in with " + loginType + " is not offered by this organization");
            }
            String email = Api.first(body, "email", "username");
            String password = Api.str(body, "password");
            if (email == null || password == null || password.isEmpty()) throw ApiError.fail(401, "The e-mail or password is incorrect");
            JsonObject user = state.users.get(email.toLowerCase());
            if (user == null || !password.equals(state.passwords.get(user.get("uuid").getAsString()))) {
                throw ApiError.fail(401, "The e-mail or password is incorrect");
            }
            JsonObject installation = installation(state, body, null);
            return Api.ok(signInAnswer(state, user, installation));
        });

        server.route(ACCOUNTS, "PUT", "/users/update_phone_pin", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            String pin = Api.required(body, "pin");
            String confirm = Api.required(body, "confirm_pin");
            int length = pinLength(state);
            if (!pin.matches("\\d{" + length + "}")) throw ApiError.fail(400, "The PIN must be " + length + " digits");
            if (!pin.equals(confirm)) throw ApiError.fail(PIN_MISMATCH, "The PINs do not match");
            user.addProperty("_pin", pin);
            return Api.success();
        });

        server.route(ACCOUNTS, "GET", "/mfa/otp/config", request -> {
            // Also asked for at sign-in, before the code gives a session: the app's client id does then.
            if (state.userOrNull(request) == null && !state.knownClient(State.clientId(request.authorization))) {
                throw new ApiError(401, 401, "A client id or a session is required");
            }
            return Api.ok(o("otp_configs", Api.a(o("type", "SMS",
                    "config", o("expiration_time", CODE_MILLIS / 1000, "otp_length", CODE_LENGTH, "retry_count", CODE_TRIES)))));
        });

        server.route(ACCOUNTS, "POST", "/mfa/setup", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            String mobile = Api.required(body, "mobile");
            if (!mobile.replaceAll("[\\s()-]", "").matches("\\+?\\d{7,15}")) throw ApiError.fail(400, "The mobile number is not valid");
            String key = challenge(state, user, "enroll", mobile);
            JsonObject c = state.challenges.get(key);
            c.addProperty("should_enroll", Api.bool(body, "should_enroll", true));
            return Api.ok(o("verification_key", key));
        });

        server.route(ACCOUNTS, "POST", "/mfa/validate", request -> {
            JsonObject body = request.json();
            JsonObject c = checkCode(state, body);
            JsonObject user = state.userByUuid(c.get("user_uuid").getAsString());
            if ("enroll".equals(c.get("purpose").getAsString())) {
                boolean enable = Api.bool(body, "enable_mfa", true) && (!c.has("should_enroll") || c.get("should_enroll").getAsBoolean());
                user.addProperty("mobile", c.get("mobile").getAsString());
                user.addProperty("_mfa_enabled", enable);
                return Api.ok(o("response_type", "VALIDATED", "status", "SUCCESS",
                        "message", enable ? "Two-step verification is on" : "Two-step verification is off"));
            }
            // A sign-in code checked here also signs the user in.
            JsonObject installation = c.has("installation_uuid") ? state.installations.get(c.get("installation_uuid").getAsString()) : null;
            String token = state.signIn(user, installation == null ? null : installation.get("uuid").getAsString());
            return Api.ok(o("response_type", "VALIDATED", "status", "SUCCESS", "message", "Signed in", "oauth_token", token));
        });

        server.route(ACCOUNTS, "POST", "/mfa/signin", request -> {
            JsonObject body = request.json();
            JsonObject c = checkCode(state, body);
            if (!"signin".equals(c.get("purpose").getAsString())) throw ApiError.fail(400, "This code is not a sign-in code");
            JsonObject user = state.userByUuid(c.get("user_uuid").getAsString());
            String installation = c.has("installation_uuid") ? c.get("installation_uuid").getAsString() : null;
            String token = state.signIn(user, installation);
            return Api.ok(o("response_type", "SIGNED_IN", "status", "SUCCESS", "message", "Signed in", "oauth_token", token));
        });

        server.route(ACCOUNTS, "PUT", "/mfa/resend", request -> {
            JsonObject body = request.json();
            String key = Api.required(body, "verification_key");
            JsonObject c = state.challenges.get(key);
            if (c == null) throw ApiError.fail(MFA_CODE_EXPIRED, "The verification code has expired. Start again.");
            String userUuid = Api.str(body, "user_uuid");
            if (userUuid != null && !userUuid.isEmpty() && !userUuid.equals(c.get("user_uuid").getAsString())) {
                throw ApiError.fail(400, "The verification key belongs to another user");
            }
            String code = State.digits(CODE_LENGTH);
            c.addProperty("code", code);
            c.addProperty("tries", 0);
            c.addProperty("expires", State.nowMillis() + CODE_MILLIS);
            state.send("sms", c.get("mobile").getAsString(), "Verification code", "Your verification code is " + code);
            return Api.success();
        });

        server.route(ACCOUNTS, "PUT", "/mfa/user/config", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            String key = Api.required(body, "key");
            String value = Api.required(body, "value");
            if (key.toLowerCase().contains("mfa") || key.toLowerCase().contains("two_factor") || key.toLowerCase().contains("enabled")) {
                boolean on = value.equalsIgnoreCase("true") || value.equals("1");
                if (on && !user.has("mobile")) throw ApiError.fail(400, "Verify a mobile number first");
                user.addProperty("_mfa_enabled", on);
            }
            JsonObject config = user.has("_config") ? user.getAsJsonObject("_config") : new JsonObject();
            config.addProperty(key, value);
            user.add("_config", config);
            return Api.success();
        });

        server.route(ACCOUNTS, "POST", "/users/logout", request -> {
            String token = State.token(request.authorization);
            if (token == null || !state.sessions.containsKey(token)) throw new ApiError(401, 401, "Not signed in");
            state.endSession(token);
            return Api.success();
        });

        server.route(ACCOUNTS, "POST", "/device_app_installations", request -> {
            JsonObject installation = installation(state, request.json(), null);
            JsonObject user = state.userOrNull(request);
            if (user != null) installation.addProperty("user_uuid", user.get("uuid").getAsString());
            return Api.ok(o("device_app_installation", installationView(installation)));
        });

        server.route(ACCOUNTS, "PUT", "/device_app_installations/self", request -> {
            JsonObject session = state.session(request);
            JsonObject current = state.installationOf(request);
            JsonObject installation = installation(state, request.json(), current);
            installation.addProperty("user_uuid", session.get("user_uuid").getAsString());
            session.addProperty("installation_uuid", installation.get("uuid").getAsString());
            return Api.ok(o("device_app_installation", installationView(installation)));
        });

        server.route(ACCOUNTS, "GET", "/remote_configs", request -> {
            String clientId = State.clientId(request.authorization);
            if (clientId == null && state.userOrNull(request) == null) throw new ApiError(401, 401, "A client id or a session is required");
            if (clientId != null && !state.knownClient(clientId)) throw new ApiError(401, 50160, "Unknown client");
            String type = request.query.get("type");
            if (type != null && !type.equals("CUSTOMER_CONFIG")) throw ApiError.fail(400, "Unknown config type " + type);
            JsonObject config = state.object("remote_config");
            JsonArray children = new JsonArray();
            for (JsonElement e : state.array("agencies")) {
                JsonObject agency = e.getAsJsonObject();
                children.add(o("legacy_organization_uuid", agency.get("legacy_uuid"),
                        "organization_config", agency.has("config") ? agency.get("config") : new JsonArray(),
                        "organization_client_config", new JsonArray()));
            }
            return Api.ok(o("parent_org", o("legacy_organization_uuid", state.organization().get("legacy_uuid"),
                            "organization_config", config.has("organization_config") ? config.get("organization_config") : new JsonArray(),
                            "organization_client_config", config.has("organization_client_config") ? config.get("organization_client_config") : new JsonArray()),
                    "child_org", children));
        });
    }

    /** The answer to a correct e-mail and password: a token, or an MFA challenge when the user turned MFA on. */
    static JsonObject signInAnswer(State state, JsonObject user, JsonObject installation) {
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.add("organization_details", organizationDetails(state));
        if (installation != null) data.add("device_app_installation", installationView(installation));
        boolean mfa = user.has("_mfa_enabled") && user.get("_mfa_enabled").getAsBoolean() && user.has("mobile");
        data.addProperty("mfa_enrollment_status", mfa ? 1 : mfaEnrollmentStatus(user));
        if (mfa) {
            String key = challenge(state, user, "signin", user.get("mobile").getAsString());
            if (installation != null) state.challenges.get(key).addProperty("installation_uuid", installation.get("uuid").getAsString());
            data.add("mfa_config", o("required", true, "verification_key", key, "auth_type", "SMS"));
        } else {
            data.addProperty("oauth_token", state.signIn(user, installation == null ? null : installation.get("uuid").getAsString()));
            data.add("mfa_config", o("required", false, "verification_key", "", "auth_type", "SMS"));
        }
        return data;
    }

    /** 1 with MFA on; otherwise what the user answered the enrolment offer (2: don't ask again), 0 when never asked. */
    static int mfaEnrollmentStatus(JsonObject user) {
        if (user.has("_mfa_enabled") && user.get("_mfa_enabled").getAsBoolean()) return 1;
        String answer = user.has("_config") ? Api.str(user.getAsJsonObject("_config"), "mfa_enrollment_status") : null;
        return answer == null ? 0 : Integer.parseInt(answer);
    }

    /** GET /users/self: the user, the organization and the session's installation. */
    static JsonObject self(State state, StandInServer.Request request) {
        JsonObject user = state.user(request);
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.addProperty("mfa_enrollment_status", mfaEnrollmentStatus(user));
        data.add("organization_details", organizationDetails(state));
        JsonObject installation = state.installationOf(request);
        if (installation == null) {
            // A session started without device fields gets an installation of its own.
            JsonObject session = state.session(request);
            installation = o("uuid", State.uuid(), "device_uuid", State.uuid(), "time_created", State.now(), "user_uuid", user.get("uuid"));
            state.installations.put(installation.get("uuid").getAsString(), installation);
            session.addProperty("installation_uuid", installation.get("uuid").getAsString());
        }
        data.add("device_app_installation", installationView(installation));
        return data;
    }

    static JsonObject organizationDetails(State state) {
        JsonObject org = state.organization();
        return o("organization_uuid", org.get("uuid"), "organization_full_name", org.get("name"),
                "organization_domain_id", org.get("domain_id"), "client_uuid", org.get("client_uuid"),
                "requires_email_verification", org.get("requires_email_verification"));
    }

    /** Finds the installation by its aii (or the current one), creating it if new, and records the device fields sent. */
    static JsonObject installation(State state, JsonObject body, JsonObject current) {
        String aii = Api.str(body, "aii");
        JsonObject installation = current;
        if (aii != null && !aii.isEmpty()) {
            for (JsonObject i : state.installations.values()) {
                if (aii.equals(Api.str(i, "aii"))) installation = i;
            }
        }
        if (installation == null) {
            if ((aii == null || aii.isEmpty()) && Api.str(body, "osi") == null) return null;
            installation = o("uuid", State.uuid(), "device_uuid", State.uuid(), "time_created", State.now());
            state.installations.put(installation.get("uuid").getAsString(), installation);
        }
        for (String field : new String[] {"aii", "osi", "app_version", "device_model", "device_os", "device_os_version", "device_token", "device_time", "device_nickname"}) {
            String v = Api.str(body, field);
            if (v != null && !v.isEmpty()) installation.addProperty(field, v);
        }
        installation.addProperty("time_modified", State.now());
        return installation;
    }

    static JsonObject installationView(JsonObject installation) {
        return o("uuid", installation.get("uuid"), "device", o("uuid", installation.get("device_uuid"),
                "model", installation.get("device_model"), "os", installation.get("device_os"), "os_version", installation.get("device_os_version")));
    }

    /** Starts a one-time code for the user and texts it; returns the verification key. */
    static String challenge(State state, JsonObject user, String purpose, String mobile) {
        String key = State.uuid();
        String code = State.digits(CODE_LENGTH);
        state.challenges.put(key, o("user_uuid", user.get("uuid"), "purpose", purpose, "mobile", mobile, "code", code,
                "tries", 0, "expires", State.nowMillis() + CODE_MILLIS));
        state.send("sms", mobile, "Verification code", "Your verification code is " + code);
        return key;
    }

    /** Checks a code against its challenge; the challenge is used up on success or after too many wrong codes. */
    static JsonObject checkCode(State state, JsonObject body) {
        String key = Api.required(body, "verification_key");
        String code = Api.str(body, "verification_code");
        JsonObject c = state.challenges.get(key);
        if (c == null || c.get("expires").getAsLong() < State.nowMillis()) {
            state.challenges.remove(key);
            throw ApiError.fail(MFA_CODE_EXPIRED, "The verification code has expired. Ask for a new one.");
        }
        String userUuid = Api.str(body, "user_uuid");
        if (userUuid != null && !userUuid.isEmpty() && !userUuid.equals(c.get("user_uuid").getAsString())) {
            throw ApiError.fail(400, "The verification key belongs to another user");
        }
        if (code == null || !code.trim().equals(c.get("code").getAsString())) {
            int tries = c.get("tries").getAsInt() + 1;
            c.addProperty("tries", tries);
            if (tries >= CODE_TRIES) state.challenges.remove(key);
            throw ApiError.fail(MFA_WRONG_CODE, "The verification code is incorrect");
        }
        state.challenges.remove(key);
        return c;
    }

    static int pinLength(State state) {
        for (JsonElement e : Api.arr(state.object("remote_config"), "organization_config")) {
            JsonObject pair = e.getAsJsonObject();
            if ("pin_length".equals(Api.str(pair, "key"))) return Integer.parseInt(pair.get("value").getAsString());
        }
        return 4;
    }

    static void sendVerification(State state, JsonObject user) {
        String token = State.randomToken();
        user.addProperty("_verify_token", token);
        state.send("email", user.get("email").getAsString(), "Verify your e-mail address",
                "Open /users/verify_email?token=" + token + " on the accounts server to verify your address.");
    }

    static void deleteAccount(State state, JsonObject user) {
        String uuid = user.get("uuid").getAsString();
        state.users.remove(user.get("email").getAsString().toLowerCase());
        state.passwords.remove(uuid);
        state.endSessionsOf(uuid, null);
        state.dropOwned(user);
        for (Iterator<Map.Entry<String, JsonObject>> it = state.passes.entrySet().iterator(); it.hasNext(); ) {
            if (uuid.equals(Api.str(it.next().getValue(), "_owner"))) it.remove();
        }
        for (JsonObject fm : state.fareMedia.values()) {
            if (uuid.equals(Api.str(fm, "_owner"))) fm.remove("_owner");
        }
        state.fareMedia.values().removeIf(fm -> !fm.has("_owner") && fm.has("_virtual"));
        state.send("email", user.get("email").getAsString(), "Your account was deleted", "Your account and its data were deleted.");
    }

    static void checkEmail(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.fail(400, "The e-mail address is not valid");
    }

    static void checkPassword(String password) {
        if (password.length() < 8) throw ApiError.fail(400, "The password must have at least 8 characters");
    }

    static void fullName(JsonObject user) {
        String name = ((Api.str(user, "first_name") == null ? "" : Api.str(user, "first_name")) + " "
                + (Api.str(user, "last_name") == null ? "" : Api.str(user, "last_name"))).trim();
        if (name.isEmpty()) user.remove("full_name");
        else user.addProperty("full_name", name);
    }
}
