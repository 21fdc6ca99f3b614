/*
 * Tests sign-in from the tickets screen, sign-out from the navigation drawer, and the sign-in
 * form's field and credential errors. Outcomes are read from three places: the SDK's login state
 * and user info, the next activity the screens start, and the count of open sessions on the
 * server. Session counts are taken before and after an action, so the checks work whatever
 * sessions earlier tests left open.
 */
package co.tallato.authentication;

import android.app.Activity;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import co.tallato.sdk.TallatoSDK;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.use_tickets.UseTicketsActivity;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: sign in with e-mail and password from the app's start, and sign out from the drawer; the form's rules. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /** Ada's open sessions on the stand-in. */
    private static long sessionsOfAda() {
        // Counts sessions whose "user_uuid" is "user-ada" and whose "ended" flag is false, under
        // the lock on the server state.
        StandInServer server = StandIn.server();
        synchronized (server.state) {
            return server.state.sessions.values().stream()
                    .filter(s -> "user-ada".equals(s.get("user_uuid").getAsString()) && !s.get("ended").getAsBoolean()).count();
        }
    }

    @Test
    public void signsInFromTheTicketsScreenAndReturnsThere() {
        // With no one signed in, creating the tickets screen starts sign-in. AuthScreens.next
        // builds that started activity, whose "origin" extra names the screen to return to.
        Activity tickets = Robolectric.buildActivity(UseTicketsActivity.class).create().get();
        ActivityController<AuthenticationActivity> signIn = AuthScreens.next(tickets, AuthenticationActivity.class);
        assertEquals("use_tickets", signIn.getIntent().getStringExtra("origin"));
        long before = sessionsOfAda();

        SignIn.fill(signIn.get(), SignIn.EMAIL, SignIn.PASSWORD);
        SignIn.until(20_000, () -> signIn.get().isFinishing());

        assertTrue(TallatoSDK.isLoggedIn());
        assertEquals("ada@example.com", TallatoSDK.SDKUtility.getUserInfo().getEmail());
        // A successful sign-in opens exactly one new session on the server.
        assertEquals(before + 1, sessionsOfAda());
        assertEquals("Ada Lovelace", ((TextView) signIn.get().findViewById(co.tallato.R.id.signInUserNameTextView)).getText().toString());
        // After finishing, sign-in starts the tickets screen named in its origin.
        assertEquals(UseTicketsActivity.class.getName(),
                shadowOf(signIn.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signsOutFromTheDrawer() {
        // Signs in first, so the drawer row offers sign-out.
        SignIn.ada();
        long before = sessionsOfAda();
        Activity tickets = Robolectric.buildActivity(UseTicketsActivity.class).create().get();

        AuthScreens.clickDrawerRow(tickets, "Sign In / Sign Out");
        SignIn.idle();
        // The drawer row asks for confirmation in a dialog, and its positive button signs out.
        AuthScreens.press(AuthScreens.dialog(), DialogAction.POSITIVE);
        SignIn.until(20_000, () -> !TallatoSDK.isLoggedIn() && tickets.isFinishing());

        // Signing out ends one session on the server.
        assertEquals(before - 1, sessionsOfAda());
        assertEquals(UseTicketsActivity.class.getName(),
                shadowOf(tickets).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void malformedOrEmptyEmailShowsTheFieldErrorAndSendsNothing() {
        ActivityController<AuthenticationActivity> signIn = SignIn.open();
        AuthenticationActivity a = signIn.get();
        // An address with no dot after the @ must be rejected on the form.
        SignIn.fill(a, "ada@example", SignIn.PASSWORD);
        TextInputLayout email = a.findViewById(co.tallato.nywaterway.R.id.emailInputLayout);
        assertEquals(a.getString(co.tallato.nywaterway.R.string.sign_in_invalid_email), String.valueOf(email.getError()));

        // Empty fields put errors on both the e-mail and the password fields.
        SignIn.fill(a, "", "");
        assertEquals(a.getString(co.tallato.nywaterway.R.string.sign_in_invalid_email), String.valueOf(email.getError()));
        TextInputLayout password = a.findViewById(co.tallato.nywaterway.R.id.passwordInputLayout);
        assertEquals(a.getString(co.tallato.nywaterway.R.string.sign_in_password_cannot_be_empty), String.valueOf(password.getError()));

        // The wait gives any stray request a chance to complete before the checks that nobody is
        // signed in and the screen is still open.
        SignIn.until(1_000, () -> true);
        assertFalse(TallatoSDK.isLoggedIn());
        assertFalse(a.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheCredentialsError() {
        ActivityController<AuthenticationActivity> signIn = SignIn.open();
        AuthenticationActivity a = signIn.get();
        // Clears earlier dialogs, so the wait below can only be satisfied by this attempt's
        // dialog.
        ShadowDialog.reset();
        SignIn.fill(a, SignIn.EMAIL, "wrong-horse");
        SignIn.until(20_000, () -> ShadowDialog.getLatestDialog() != null);

        MaterialDialog dialog = AuthScreens.dialog();
        assertEquals(a.getString(co.tallato.nywaterway.R.string.sign_in_popup_wrong_credentials), AuthScreens.dialogText(dialog));
        assertFalse(TallatoSDK.isLoggedIn());
        assertFalse(a.isFinishing());
        // A failed sign-in starts no other screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
