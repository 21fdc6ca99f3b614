/*
 * Tests sign-up reached from the sign-in screen's link: a full sign-up that creates the server
 * account and signs in, form-side rejection of bad input, and the server's error for a taken
 * e-mail. The helpers user, signUpForm and fill are package-visible and are also used by the
 * security-question sign-up test. After sign-up, the test answers the two-step verification offer
 * and passes each screen's result back by hand, because Robolectric does not deliver results
 * between activities.
 */
package co.tallato.authentication;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity;
import co.tallato.nywaterway.R;
import co.tallato.sdk.TallatoSDK;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.use_tickets.UseTicketsActivity;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job: sign up from the sign-in screen's link, creating the account on the stand-in and signing in; the form's rules. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /**
     * Looks the account up by e-mail under the state lock. The tests treat null as "no such
     * account".
     */
    static JsonObject user(String email) {
        State state = StandIn.server().state;
        synchronized (state) {
            return state.users.get(email);
        }
    }

    /** Opens the sign-up form from the sign-in screen. */
    static RecyclerView signUpForm(ActivityController<AuthenticationActivity> signIn) {
        // The link comes from the library's resources (co.tallato.R), while the form list comes
        // from the app's own.
        signIn.get().findViewById(co.tallato.R.id.signUpTextView).performClick();
        SignIn.idle();
        return signIn.get().findViewById(R.id.recyclerViewSignUp);
    }

    /**
     * Types the same address into both e-mail fields, so they match, then ticks the terms box.
     * Sign-up is left for the caller to press.
     */
    static void fill(RecyclerView form, String email, String password) {
        AuthScreens.type(form, "first_name", "Grace");
        AuthScreens.type(form, "last_name", "Hopper");
        AuthScreens.type(form, "email", email);
        AuthScreens.type(form, "confirm_email", email);
        AuthScreens.type(form, "password", password);
        AuthScreens.clickFormly(form, "terms");
    }

    @Test
    public void signUpCreatesTheAccountAndSignsIn() {
        ActivityController<AuthenticationActivity> signIn = SignIn.open();
        RecyclerView form = signUpForm(signIn);
        fill(form, "grace@example.com", "cobol-1959");
        AuthScreens.clickFormly(form, "sign_up");

        // The organization offers two-step verification: the new user is asked once, and says not now.
        SignIn.until(20_000, () -> shadowOf(signIn.get()).peekNextStartedActivity() != null);
        // The offer is started for a result. Its intent is used both to build the MFA screen and,
        // later, to return that screen's result.
        Intent offer = shadowOf(signIn.get()).getNextStartedActivityForResult().intent;
        ActivityController<MultiFactorAuthenticationActivity> mfa = AuthScreens.next(offer, MultiFactorAuthenticationActivity.class);
        SignIn.until(20_000, () -> AuthScreens.shown(mfa.get(), "Not now") != null);
        AuthScreens.clickText(mfa.get(), "Not now");
        SignIn.until(5_000, () -> mfa.get().isFinishing());
        // Hands the declined offer's result back to sign-in, which then finishes.
        shadowOf(signIn.get()).receiveResult(offer, shadowOf(mfa.get()).getResultCode(), shadowOf(mfa.get()).getResultIntent());
        SignIn.until(20_000, () -> signIn.get().isFinishing());

        JsonObject grace = user("grace@example.com");
        assertNotNull(grace);
        // The server builds the full name from the first and last names typed.
        assertEquals("Grace Hopper", grace.get("full_name").getAsString());
        assertEquals("grace@example.com", TallatoSDK.SDKUtility.getUserInfo().getEmail());
        assertEquals(UseTicketsActivity.class.getName(),
                shadowOf(signIn.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void differingEmailsAndMissingFieldsKeepTheFormFromBeingSent() {
        ActivityController<AuthenticationActivity> signIn = SignIn.open();
        RecyclerView form = signUpForm(signIn);
        // The e-mails differ and no names are given. Both problems must show on the form, and no
        // account may be created under either address.
        AuthScreens.type(form, "email", "linus@example.com");
        AuthScreens.type(form, "confirm_email", "linux@example.com");
        AuthScreens.clickFormly(form, "sign_up");
        SignIn.until(500, () -> true);

        assertNotNull(AuthScreens.formlyError(form, "confirm_email"));
        assertNotNull(AuthScreens.formlyError(form, "first_name"));
        assertNull(user("linus@example.com"));
        assertFalse(TallatoSDK.isLoggedIn());
    }

    @Test
    public void anEmailAlreadyTakenShowsTheServersError() {
        ActivityController<AuthenticationActivity> signIn = SignIn.open();
        RecyclerView form = signUpForm(signIn);
        // SignIn.EMAIL already belongs to an account on the server, so the form passes and the
        // server refuses.
        fill(form, SignIn.EMAIL, "another-horse");
        // Reset after filling, so only the sign-up reply's dialog counts.
        ShadowDialog.reset();
        AuthScreens.clickFormly(form, "sign_up");
        SignIn.until(20_000, () -> ShadowDialog.getLatestDialog() != null);

        assertEquals("An account with this e-mail already exists", AuthScreens.dialogText(AuthScreens.dialog()));
        assertFalse(TallatoSDK.isLoggedIn());
        assertFalse(signIn.get().isFinishing());
    }
}
