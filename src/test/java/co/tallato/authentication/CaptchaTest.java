/*
 * Adds captcha keys to the organization's remote config for the class, then waits until the app's
 * ConfHelper reports both captchas on before using the sign-up and sign-in forms. With
 * accessibility turned on, each test waits until the captcha failure message is announced. It then
 * checks that the server has no new user or new login and that the screen is still open. The
 * server state is shared with other classes, so teardown removes the keys again.
 */
package co.tallato.authentication;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import co.tallato.CustomerMobileApp;
import co.tallato.helpers.ConfHelper;
import co.tallato.sdk.TallatoSDK;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import stubserver.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The organization's remote config turns the captcha on for sign-up and sign-in: the form goes to the
 * captcha (its stand-in is not offered and fails), nothing is sent without it, and the screen announces
 * the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaTest {
    /**
     * The key ending in "_id" gets an id value in the config; the other two get "true".
     */
    private static final String[] KEYS = {"sign_up_captcha_enabled", "sign_in_captcha_enabled", "geetest_captcha_id"};

    @BeforeClass
    public static void captchaOn() {
        State state = StandIn.server().state;
        // Holds the state's monitor while changing the config array, so code synchronized on the
        // same state never sees it half-changed.
        synchronized (state) {
            JsonArray config = state.object("remote_config").getAsJsonArray("organization_config");
            for (String key : KEYS) {
                JsonObject pair = new JsonObject();
                pair.addProperty("key", key);
                pair.addProperty("value", key.endsWith("_id") ? "captcha-id" : "true");
                config.add(pair);
            }
        }
    }

    @AfterClass
    public static void captchaOff() {
        State state = StandIn.server().state;
        synchronized (state) {
            JsonArray config = state.object("remote_config").getAsJsonArray("organization_config");
            // Walks backwards so that removing index i never shifts entries not yet visited. It
            // removes every pair with one of these keys, not only the ones added here.
            for (int i = config.size() - 1; i >= 0; i--) {
                JsonElement pair = config.get(i);
                if (java.util.Arrays.asList(KEYS).contains(pair.getAsJsonObject().get("key").getAsString())) config.remove(i);
            }
        }
    }

    /** The app has taken the remote config with the captcha on. */
    private static void configTaken() {
        ConfHelper conf = ((CustomerMobileApp) RuntimeEnvironment.getApplication()).confHelper;
        // The config arrives asynchronously, so this polls with a 20_000 limit instead of
        // asserting once.
        SignIn.until(20_000, () -> conf.isSignupCaptchaEnabled() && conf.isSignInCaptchaEnabled());
    }

    /** Turns accessibility on, as the screens announce only then. */
    private static AccessibilityManager accessibility() {
        AccessibilityManager am = (AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Must run before the screen opens so that its announcements are recorded as sent events.
        shadowOf(am).setEnabled(true);
        return am;
    }

    /** The captcha's failure was announced to the user. */
    private static boolean failureAnnounced(AccessibilityManager am) {
        String message = RuntimeEnvironment.getApplication().getString(co.tallato.R.string.captcha_error_user_cancel_message);
        for (AccessibilityEvent event : shadowOf(am).getSentAccessibilityEvents()) {
            // Uses contains because an event's text list may hold more than the message.
            if (event.getText().toString().contains(message)) return true;
        }
        return false;
    }

    private static boolean asked(String request) {
        // Compares whole request strings, such as "ACCOUNTS POST /users/login", against every
        // request the server has recorded.
        return StandIn.server().requests().stream().anyMatch(request::equals);
    }

    @Test
    public void signUpStopsAtTheCaptcha() {
        configTaken();
        AccessibilityManager am = accessibility();
        ActivityController<AuthenticationActivity> signIn = SignIn.open();
        RecyclerView form = SignUpTest.signUpForm(signIn);
        SignUpTest.fill(form, "alan@example.com", "enigma-1936");
        AuthScreens.clickFormly(form, "sign_up");
        // Waits up to 5_000 for the announcement; the checks below mean something only after the
        // captcha has failed.
        SignIn.until(5_000, () -> failureAnnounced(am));

        // No user record under this address means the sign-up created no account.
        assertNull(SignUpTest.user("alan@example.com"));
        assertFalse(signIn.get().isFinishing());
    }

    @Test
    public void signInStopsAtTheCaptcha() {
        configTaken();
        // Earlier tests on the same server may already have logged in, so the state before this
        // test is recorded first.
        boolean before = asked("ACCOUNTS POST /users/login");
        AccessibilityManager am = accessibility();
        ActivityController<AuthenticationActivity> signIn = SignIn.open();
        SignIn.fill(signIn.get(), SignIn.EMAIL, SignIn.PASSWORD);
        SignIn.until(5_000, () -> failureAnnounced(am));

        assertFalse(TallatoSDK.isLoggedIn());
        // Fails only when no login request existed before and one exists now. If one was already
        // recorded, this check cannot tell and passes.
        assertFalse(!before && asked("ACCOUNTS POST /users/login"));
        assertFalse(signIn.get().isFinishing());
    }
}
