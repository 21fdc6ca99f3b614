/*
 * Tests two-step verification against the server's state: turning it on from settings, turning it
 * off and then signing in without a code, the code asked for at sign-in with a resend, and a wrong
 * code. The helpers set or read the "_mfa_enabled" flag of the user at SignIn.EMAIL and read
 * texted codes from the server's outbox. Every read or write of that state holds a lock on the
 * state object. The @After hook clears the flag, so no test inherits it switched on from an
 * earlier test.
 */
package co.tallato.authentication;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity;
import co.tallato.nywaterway.R;
import co.tallato.sdk.TallatoSDK;
import co.tallato.settings.SettingsActivity;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.use_tickets.UseTicketsActivity;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: two-step verification: status and enrolment from settings, and the code asked for at sign-in, with resend. */
@RunWith(RobolectricTestRunner.class)
public class MfaTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @After
    public void adaWithoutMfa() {
        // The enrolment test expects the switch to start unchecked, so the flag must be off after
        // every test.
        setAdasMfa(false);
    }

    private static void setAdasMfa(boolean on) {
        State state = StandIn.server().state;
        // Takes the same lock on the state object as every other helper in this class before
        // touching shared server data.
        synchronized (state) {
            state.users.get(SignIn.EMAIL).addProperty("_mfa_enabled", on);
        }
    }

    private static boolean adasMfa() {
        State state = StandIn.server().state;
        synchronized (state) {
            return state.users.get(SignIn.EMAIL).get("_mfa_enabled").getAsBoolean();
        }
    }

    /** The last code texted to Ada's mobile. */
    private static String textedCode() {
        State state = StandIn.server().state;
        synchronized (state) {
            // Scans from newest to oldest, so after a resend the newest code wins. Only messages
            // addressed to this one number count. The code is taken as the body's last six
            // characters: a body ending in 482913 yields "482913".
            for (int i = state.outbox.size() - 1; i >= 0; i--) {
                JsonObject m = state.outbox.get(i);
                if ("+12015550100".equals(m.get("to").getAsString())) {
                    String body = m.get("body").getAsString();
                    return body.substring(body.length() - 6);
                }
            }
        }
        // No matching message fails the test at once.
        throw new AssertionError("no code texted");
    }

    private static void awaitCodeScreen(Activity mfa) {
        // The code field must both exist and be visible. It can exist in the layout before the
        // code step is shown.
        SignIn.until(20_000, () -> mfa.findViewById(R.id.editTextPin) != null && mfa.findViewById(R.id.editTextPin).isShown());
    }

    private static void enterCode(Activity mfa, String code) {
        ((EditText) mfa.findViewById(R.id.editTextPin)).setText(code);
        AuthScreens.clickText(mfa, "Verify");
        SignIn.idle();
    }

    /** Signs Ada (MFA on) in up to the code screen the sign-in starts. */
    private static ActivityController<MultiFactorAuthenticationActivity> signInUpToTheCode(ActivityController<AuthenticationActivity> signIn) {
        // The flag is set directly on the server before sign-in, so the server asks for a code.
        setAdasMfa(true);
        SignIn.fill(signIn.get(), SignIn.EMAIL, SignIn.PASSWORD);
        // Sign-in starts the verification screen for a result. The test waits for that start,
        // takes its intent, and builds the MFA activity from it.
        SignIn.until(20_000, () -> shadowOf(signIn.get()).peekNextStartedActivity() != null);
        Intent verification = shadowOf(signIn.get()).getNextStartedActivityForResult().intent;
        return AuthScreens.next(verification, MultiFactorAuthenticationActivity.class);
    }

    @Test
    public void enrolsFromSettingsWithTheTextedCode() {
        SignIn.ada();
        ActivityController<SettingsActivity> settingsScreen = Robolectric.buildActivity(SettingsActivity.class).setup();
        Activity settings = settingsScreen.get();
        SignIn.until(10_000, () -> AuthScreens.shown(settings, "Two-Factor Authentication") != null);
        AuthScreens.clickText(settings, "Two-Factor Authentication");
        ActivityController<MultiFactorAuthenticationActivity> mfa = AuthScreens.next(settings, MultiFactorAuthenticationActivity.class);
        Activity a = mfa.get();

        SignIn.until(20_000, () -> a.findViewById(co.tallato.R.id.switchCompat) != null);
        // The switch starts off because the flag was cleared after the previous test.
        assertFalse(((android.widget.CompoundButton) a.findViewById(co.tallato.R.id.switchCompat)).isChecked());
        a.findViewById(co.tallato.R.id.switchCompat).performClick();
        SignIn.until(20_000, () -> AuthScreens.shown(a, "Send code") != null);
        AuthScreens.clickText(a, "Send code");
        awaitCodeScreen(a);
        enterCode(a, textedCode());
        // Waits until the server's flag flips, which is the proof that the code was accepted.
        SignIn.until(20_000, MfaTest::adasMfa);
        assertTrue(adasMfa());

        // Done closes the flow; settings, shown again, refreshes the user the status screen reads.
        SignIn.until(20_000, () -> AuthScreens.shown(a, "Done") != null);
        AuthScreens.clickText(a, "Done");
        SignIn.until(10_000, a::isFinishing);
        settingsScreen.pause().resume();
        // The status screen reads the SDK's cached user. The test therefore waits for the
        // refreshed user to report enrolment status 1 before opening it again.
        SignIn.until(20_000, () -> TallatoSDK.SDKUtility.getUserInfo().getMfaEnrollmentStatus() == 1);
        AuthScreens.clickText(settings, "Two-Factor Authentication");
        Activity status = AuthScreens.next(settings, MultiFactorAuthenticationActivity.class).get();
        SignIn.until(20_000, () -> status.findViewById(co.tallato.R.id.switchCompat) != null);
        assertTrue(((android.widget.CompoundButton) status.findViewById(co.tallato.R.id.switchCompat)).isChecked());
    }

    @Test
    public void turnedOffFromSettingsTheNextSignInAsksNoCode() {
        SignIn.ada();
        // Here enrolment is set on the server only. The test waits for the SDK's user to reflect
        // it before opening the screen, so the switch starts checked and a click turns it off.
        setAdasMfa(true);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SignIn.until(20_000, () -> TallatoSDK.SDKUtility.getUserInfo().getMfaEnrollmentStatus() == 1);
        AuthScreens.clickText(settings, "Two-Factor Authentication");
        Activity a = AuthScreens.next(settings, MultiFactorAuthenticationActivity.class).get();
        SignIn.until(20_000, () -> a.findViewById(co.tallato.R.id.switchCompat) != null);
        a.findViewById(co.tallato.R.id.switchCompat).performClick();
        SignIn.until(20_000, () -> AuthScreens.shown(a, "Disable") != null);
        // Turning verification off also asks for a texted code.
        AuthScreens.clickText(a, "Disable");
        awaitCodeScreen(a);
        enterCode(a, textedCode());
        SignIn.until(20_000, () -> AuthScreens.shown(a, "Done") != null);

        // A fresh sign-in with the same credentials now goes straight to the tickets screen, with
        // no verification activity started in between.
        ActivityController<AuthenticationActivity> signIn = SignIn.open();
        SignIn.fill(signIn.get(), SignIn.EMAIL, SignIn.PASSWORD);
        SignIn.until(20_000, () -> shadowOf(signIn.get()).peekNextStartedActivity() != null);
        assertEquals(UseTicketsActivity.class.getName(), shadowOf(signIn.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInAsksForTheTextedCodeAndResendsIt() {
        ActivityController<AuthenticationActivity> signIn = SignIn.open();
        ActivityController<MultiFactorAuthenticationActivity> mfa = signInUpToTheCode(signIn);
        Activity a = mfa.get();
        awaitCodeScreen(a);
        // The first code is kept so the wait below can tell when a new one has arrived. That wait
        // also needs the resent code to differ from the first.
        String first = textedCode();
        AuthScreens.clickText(a, "Resend code");
        SignIn.until(20_000, () -> !textedCode().equals(first) && AuthScreens.shown(a, "Verify") != null);

        enterCode(a, textedCode());
        SignIn.until(20_000, a::isFinishing);
        // Robolectric does not carry an activity's result back to its caller by itself. The MFA
        // screen's result code and data are handed to the sign-in screen here.
        shadowOf(signIn.get()).receiveResult(mfa.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        SignIn.until(20_000, () -> TallatoSDK.isLoggedIn() && signIn.get().isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("ada@example.com", TallatoSDK.SDKUtility.getUserInfo().getEmail());
    }

    @Test
    public void aWrongCodeIsShownOnTheFieldAndDoesNotSignIn() {
        ActivityController<AuthenticationActivity> signIn = SignIn.open();
        Activity a = signInUpToTheCode(signIn).get();
        awaitCodeScreen(a);
        String code = textedCode();
        // Picks a code that cannot match: "000000", or "111111" when the real code happens to be
        // "000000".
        enterCode(a, code.equals("000000") ? "111111" : "000000");
        TextInputLayout layout = a.findViewById(R.id.pinTextInputLayout);
        // Waits for a non-empty error. An empty one would not show the server's rejection.
        SignIn.until(20_000, () -> layout.getError() != null && layout.getError().length() > 0);

        assertEquals(a.getString(R.string.two_factor_auth_incorrect_verification_code), String.valueOf(layout.getError()));
        assertFalse(a.isFinishing());
        assertFalse(TallatoSDK.isLoggedIn());
        // Confirms the outbox really held a code, so the wrong code was compared against
        // something.
        assertNotEquals("", code);
    }
}
