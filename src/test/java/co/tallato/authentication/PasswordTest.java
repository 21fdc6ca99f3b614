/*
 * Tests the forgot-password form reached from sign-in and the change-password form reached from
 * settings, both formly forms inside RecyclerViews. The tests check their client-side rules, the
 * server's error dialogs, and the effect on the server's outbox and password table. The @After
 * hook puts the password stored under "user-ada" back to SignIn.PASSWORD, because the change test
 * alters it and the other tests sign in with it.
 */
package co.tallato.authentication;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import co.tallato.nywaterway.R;
import co.tallato.settings.SettingsActivity;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs: forgot password (from sign in) and change password (from settings), with their formly forms' rules. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @After
    public void restoreAdasPassword() {
        State state = StandIn.server().state;
        synchronized (state) {
            state.passwords.put("user-ada", SignIn.PASSWORD);
        }
    }

    /**
     * Reads the outbox size under the state lock. Tests take it before acting, so they can check
     * that exactly one message, or none, was added.
     */
    private static int outboxSize() {
        State state = StandIn.server().state;
        synchronized (state) {
            return state.outbox.size();
        }
    }

    /**
     * Returns the newest outbox entry. It assumes at least one message exists.
     */
    private static JsonObject lastMessage() {
        State state = StandIn.server().state;
        synchronized (state) {
            return state.outbox.get(state.outbox.size() - 1);
        }
    }

    /**
     * Opens the sign-in screen, follows its "Forgot password?" link and returns that form's list.
     */
    private static RecyclerView forgotPasswordForm() {
        ActivityController<AuthenticationActivity> signIn = SignIn.open();
        AuthScreens.clickText(signIn.get(), "Forgot password?");
        SignIn.idle();
        return signIn.get().findViewById(R.id.forgotPasswordList);
    }

    /**
     * Signs in, opens settings, waits for the Change Password row, then builds the
     * AuthenticationActivity that the row starts and returns its form list.
     */
    private static RecyclerView changePasswordForm() {
        SignIn.ada();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SignIn.until(10_000, () -> AuthScreens.shown(settings, "Change Password") != null);
        AuthScreens.clickText(settings, "Change Password");
        ActivityController<AuthenticationActivity> screen = AuthScreens.next(settings, AuthenticationActivity.class);
        SignIn.idle();
        return screen.get().findViewById(R.id.changePasswordList);
    }

    @Test
    public void forgotPasswordSendsTheResetLink() {
        RecyclerView form = forgotPasswordForm();
        int sent = outboxSize();
        // The address is typed with a capital letter, while the message is expected to go to the
        // lower-case form.
        AuthScreens.type(form, "email", "Ada@example.com");
        AuthScreens.clickFormly(form, "reset_password");
        // The success view sits two levels above the list, so it is looked up from there.
        View root = (View) form.getParent().getParent();
        SignIn.until(20_000, () -> root.findViewById(R.id.forgotPasswordSuccess).getVisibility() == View.VISIBLE);

        assertEquals(sent + 1, outboxSize());
        assertEquals("ada@example.com", lastMessage().get("to").getAsString());
        assertTrue(lastMessage().get("body").getAsString().contains("reset_password?token="));
    }

    @Test
    public void forgotPasswordNeedsAnEmailAndShowsTheServersErrorForAMalformedOne() {
        RecyclerView form = forgotPasswordForm();
        int sent = outboxSize();
        ShadowDialog.reset();
        AuthScreens.clickFormly(form, "reset_password");
        // The condition is true at once. The call only gives the click's form validation a turn
        // before the field error is read.
        SignIn.until(500, () -> true);
        assertNotNull(AuthScreens.formlyError(form, "email"));
        // A server reply would show as a dialog, so no dialog means an empty e-mail never left the
        // form.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // This address passes the form's own check. The rejection therefore comes from the server,
        // shown as a dialog, and no mail is sent.
        AuthScreens.type(form, "email", "ada.example.com");
        AuthScreens.clickFormly(form, "reset_password");
        SignIn.until(20_000, () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("The e-mail address is not valid", AuthScreens.dialogText(AuthScreens.dialog()));
        assertEquals(sent, outboxSize());
    }

    @Test
    public void changePasswordFromSettingsTakesTheNewPassword() {
        RecyclerView form = changePasswordForm();
        // The list's context is the Activity hosting the form, whose finishing marks success.
        Activity screen = (Activity) form.getContext();
        AuthScreens.type(form, "password", SignIn.PASSWORD);
        AuthScreens.type(form, "new_password", "battery-staple");
        AuthScreens.type(form, "confirm_new_password", "battery-staple");
        AuthScreens.clickFormly(form, "change_password");
        SignIn.until(20_000, screen::isFinishing);

        State state = StandIn.server().state;
        synchronized (state) {
            // Read under the lock. The @After hook changes this entry back afterwards.
            assertEquals("battery-staple", state.passwords.get("user-ada"));
        }
    }

    @Test
    public void wrongCurrentPasswordShowsTheServersError() {
        RecyclerView form = changePasswordForm();
        ShadowDialog.reset();
        AuthScreens.type(form, "password", "not-my-password");
        AuthScreens.type(form, "new_password", "battery-staple");
        AuthScreens.type(form, "confirm_new_password", "battery-staple");
        AuthScreens.clickFormly(form, "change_password");
        SignIn.until(20_000, () -> ShadowDialog.getLatestDialog() != null);

        assertEquals("The current password is incorrect", AuthScreens.dialogText(AuthScreens.dialog()));
        State state = StandIn.server().state;
        synchronized (state) {
            assertEquals(SignIn.PASSWORD, state.passwords.get("user-ada"));
        }
    }

    @Test
    public void differingNewPasswordsAreRejectedOnTheForm() {
        assertNewPasswordsRejected("battery-staple", "battery-stable");
    }

    @Test
    public void newPasswordsDifferingOnlyInCaseAreRejectedOnTheForm() {
        // Passwords that differ only in letter case count as a mismatch.
        assertNewPasswordsRejected("battery-staple", "Battery-Staple");
    }

    /**
     * Enters the correct current password, so the confirmation field is the only thing that can
     * fail. The checks confirm that the form stays open and that the stored password is unchanged.
     */
    private static void assertNewPasswordsRejected(String newPassword, String confirmation) {
        RecyclerView form = changePasswordForm();
        Activity screen = (Activity) form.getContext();
        AuthScreens.type(form, "password", SignIn.PASSWORD);
        AuthScreens.type(form, "new_password", newPassword);
        AuthScreens.type(form, "confirm_new_password", confirmation);
        AuthScreens.clickFormly(form, "change_password");
        SignIn.until(500, () -> true);

        assertNotNull(AuthScreens.formlyError(form, "confirm_new_password"));
        assertFalse(screen.isFinishing());
        State state = StandIn.server().state;
        synchronized (state) {
            assertEquals(SignIn.PASSWORD, state.passwords.get("user-ada"));
        }
    }
}
