/* Stand-in for the app's server: the accounts API (users, sign-in, passwords, profile, organizations). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.StandInServer.Host.ACCOUNTS;

final class Accounts {
    private Accounts() {
    }

    static void register(StandInServer server) {
        State state = server.state;

        server.route(ACCOUNTS, "POST", "/users", request -> {
            JsonObject body = request.json();
            String email = Api.required(body, "email").toLowerCase();
            String password = Api.required(body, "password");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, 400, "email is not valid");
            if (password.length() < 8) throw new ApiError(400, 400, "password must have at least 8 characters");
            synchronized (state) {
                if (state.users.containsKey(email)) throw new ApiError(409, 409, "An account with this email already exists");
                JsonObject user = new JsonObject();
                user.addProperty("uuid", State.uuid());
                user.addProperty("email", email);
                user.addProperty("username", email);
                for (String field : new String[] {"first_name", "last_name", "mobile"}) {
                    if (body.has(field)) user.add(field, body.get(field));
                }
                user.addProperty("status", "active");
                user.addProperty("time_created", State.now());
                user.addProperty("total_logins", 0);
                user.addProperty("email_confirmed", false);
                state.users.put(email, user);
                state.passwords.put(user.get("uuid").getAsString(), password);
                return Api.ok(user);
            }
        });

        server.route(ACCOUNTS, "POST", "/users/login", request -> {
            JsonObject body = request.json();
            String email = Api.required(body, "username").toLowerCase();
            String password = Api.required(body, "password");
            synchronized (state) {
                JsonObject user = state.users.get(email);
                if (user == null || !password.equals(state.passwords.get(user.get("uuid").getAsString()))) {
                    throw new ApiError(401, 401, "The email or password is incorrect");
                }
                JsonObject data = new JsonObject();
                data.add("user", user);
                data.addProperty("oauth_token", state.signIn(user));
                JsonObject mfa = new JsonObject();
                mfa.addProperty("enabled", false);
                data.add("mfa_config", mfa);
                return Api.ok(data);
            }
        });

        server.route(ACCOUNTS, "GET", "/users/self", request -> Api.ok(state.user(request)));

        server.route(ACCOUNTS, "PUT", "/users", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            synchronized (state) {
                for (String field : body.keySet()) {
                    if (!field.equals("uuid") && !field.equals("email") && !field.equals("password")) user.add(field, body.get(field));
                }
                user.addProperty("time_modified", State.now());
            }
            return Api.ok(user);
        });

        server.route(ACCOUNTS, "PUT", "/users/change_password", request -> {
            JsonObject user = state.user(request);
            JsonObject body = request.json();
            String uuid = user.get("uuid").getAsString();
            synchronized (state) {
                if (!Api.required(body, "old_password").equals(state.passwords.get(uuid))) {
                    throw new ApiError(400, 400, "The current password is incorrect");
                }
                String next = Api.required(body, "new_password");
                if (next.length() < 8) throw new ApiError(400, 400, "password must have at least 8 characters");
                state.passwords.put(uuid, next);
            }
            return Api.ok(new JsonObject());
        });

        server.route(ACCOUNTS, "POST", "/users/reset_password_request", request -> {
            String email = Api.required(request.json(), "email").toLowerCase();
            JsonObject data = new JsonObject();
            data.addProperty("email", email);
            return Api.ok(data);
        });

        server.route(ACCOUNTS, "DELETE", "/users/delete", request -> {
            JsonObject user = state.user(request);
            synchronized (state) {
                state.users.remove(user.get("email").getAsString().toLowerCase());
                state.tokens.values().removeIf(uuid -> uuid.equals(user.get("uuid").getAsString()));
            }
            return Api.ok(new JsonObject());
        });

        server.route(ACCOUNTS, "GET", "/organizations", request -> {
            JsonObject data = new JsonObject();
            data.add("organizations", state.array("agencies"));
            return Api.ok(data);
        });

        server.route(ACCOUNTS, "GET", "/users/organizations", request -> {
            state.user(request);
            JsonObject data = new JsonObject();
            JsonArray organizations = state.array("agencies");
            data.add("organizations", organizations);
            return Api.ok(data);
        });
    }
}
