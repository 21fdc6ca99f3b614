/*
 * Signs in a newly made user, opens Profile from settings, edits the formly account form and
 * checks what the server stored. The three tests cover a plain save, a duplicate address the
 * server rejects and an address change under the organization's email-verification rule. Each test
 * makes its own user, so edits in one never show in another.
 */
package co.tallato.authentication;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import co.tallato.nywaterway.R;
import co.tallato.sdk.TallatoSDK;
import co.tallato.testing.Screens;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: view and edit the profile (settings "Profile", formly account management form). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Screens.PHONE)
public class AccountManagementTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    private static JsonObject user(String email) {
        // Reads the server's stored user record by address; the result is null when no user has
        // that key.
        return StandIn.server().state.users.get(email);
    }

    /** Opens the profile from settings once the user is signed in, and waits until it shows the user. */
    private static RecyclerView openProfile(Activity[] screen, String email) {
        SignIn.as(email, SignIn.PASSWORD);
        screen[0] = Screens.setting("Profile");
        assertEquals(AuthenticationActivity.class, screen[0].getClass());
        RecyclerView form = screen[0].findViewById(R.id.accountManagementList);
        // Waiting until the email field shows the user's address means the user's data has reached
        // the form before the test types over it.
        Screens.until(() -> email.contentEquals(Screens.firstEditText(Screens.formRow(form, "email")).getText()));
        return form;
    }

    @Test
    public void editedProfileIsSavedAndTheScreenCloses() {
        String email = Screens.newUser("grace");
        // A one-element array lets openProfile pass back the activity as well as the form it
        // returns.
        Activity[] screen = new Activity[1];
        RecyclerView form = openProfile(screen, email);
        assertEquals("grace", Screens.firstEditText(Screens.formRow(form, "first_name")).getText().toString());

        // The typed value ends in a space, but the stored value checked below has none, so it is
        // trimmed somewhere between form and storage.
        Screens.type(form, "last_name", "Hopper ");
        Screens.type(form, "mobile", "+12015550199");
        Screens.press(form, "update");

        Screens.until(() -> "Hopper".equals(user(email).get("last_name").getAsString()));
        assertEquals("+12015550199", user(email).get("mobile").getAsString());
        // A successful save finishes the screen.
        Screens.until(screen[0]::isFinishing);
    }

    @Test
    public void anAddressTakenByAnotherAccountShowsTheServersMessage() {
        String email = Screens.newUser("alan");
        Activity[] screen = new Activity[1];
        RecyclerView form = openProfile(screen, email);

        // SignIn.EMAIL already belongs to another account, so the server refuses the change.
        Screens.type(form, "email", SignIn.EMAIL);
        Screens.press(form, "update");

        Screens.until(() -> Screens.dialogShows("An account with this e-mail already exists"));
        // The stored address stays the old one, and the screen stays open.
        assertEquals(email, user(email).get("email").getAsString());
        assertFalse(screen[0].isFinishing());
    }

    @Test
    public void aChangedEmailIsConfirmedFirstAndSignsTheUserOut() {
        String email = Screens.newUser("mary");
        JsonObject org = StandIn.server().state.organization();
        // Turned on for this test only. The finally block sets it back to false rather than
        // removing it.
        org.addProperty("requires_email_verification", true);
        try {
            Activity[] screen = new Activity[1];
            RecyclerView form = openProfile(screen, email);
            String next = "new-" + email;

            Screens.type(form, "email", next);
            Screens.type(form, "mobile", "+12015550123");
            Screens.press(form, "update");

            Screens.until(() -> Screens.dialogShows(screen[0].getString(R.string.email_verification_required)));
            // While the dialog is up, the user is still stored under the old address, so nothing
            // has changed before the user agrees.
            assertTrue(StandIn.server().state.users.containsKey(email));
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

            // After agreeing, the user is stored under the new address and the app has signed out.
            Screens.until(() -> StandIn.server().state.users.containsKey(next) && !TallatoSDK.isLoggedIn());
            // The new address starts out unconfirmed.
            assertFalse(StandIn.server().state.users.get(next).get("email_confirmed").getAsBoolean());
        } finally {
            org.addProperty("requires_email_verification", false);
        }
    }
}
