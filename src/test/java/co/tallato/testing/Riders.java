package co.tallato.testing;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.State;

/** A new rider of their own (a copy of the seeded user under a new e-mail), signed in through the app. */
public final class Riders {
    private static final AtomicInteger COUNT = new AtomicInteger();

    private Riders() {
    }

    /** Adds the rider to the stand-in and signs them in; returns their e-mail. */
    public static String signedIn(String name) {
        String email = add(name);
        SignIn.as(email, SignIn.PASSWORD);
        return email;
    }

    /** Adds the rider to the stand-in (password as the seeded user's); returns their e-mail. */
    public static String add(String name) {
        State state = StandIn.server().state;
        String email = name + COUNT.incrementAndGet() + "@example.com";
        synchronized (state) {
            JsonObject user = state.users.get(SignIn.EMAIL).deepCopy();
            String uuid = "user-" + email;
            user.addProperty("uuid", uuid);
            user.addProperty("email", email);
            user.addProperty("username", email);
            state.users.put(email, user);
            state.passwords.put(uuid, SignIn.PASSWORD);
        }
        return email;
    }
}
