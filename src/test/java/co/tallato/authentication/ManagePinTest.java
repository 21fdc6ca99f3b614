/*
 * Drives the phone layout's Change PIN screen against the server from StandIn.server() and checks
 * the result both on screen and in the server's user record. enterPins signs a user in, opens the
 * setting, fills both PIN fields and presses Save, then hands the screen back. The tests then
 * poll, because the save runs asynchronously. Each test makes a fresh user with Screens.newUser,
 * so a "_pin" entry on that user can only come from this test's save.
 */
package co.tallato.authentication;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.testing.Screens;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job: change the phone PIN (settings "Change PIN", ManagePinFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Screens.PHONE)
public class ManagePinTest {

    @BeforeClass
    public static void standIn() {
        // Touches the server once before any test, so it is up before the first sign-in.
        StandIn.server();
    }

    private static Activity enterPins(String email, String pin, String confirm) {
        SignIn.as(email, SignIn.PASSWORD);
        Activity screen = Screens.setting("Change PIN");
        EditText pinField = screen.findViewById(R.id.pinEditText);
        EditText confirmField = screen.findViewById(R.id.confirmPinEditText);
        // Each field is focused before it is filled, as a user's tap would do, so any focus-driven
        // handling on the screen runs for both fields.
        pinField.requestFocus();
        pinField.setText(pin);
        confirmField.requestFocus();
        confirmField.setText(confirm);
        // Lets pending work from the typing settle before Save is clicked.
        SignIn.idle();
        screen.findViewById(R.id.saveButton).performClick();
        // Returned so the caller can poll this same screen for the outcome.
        return screen;
    }

    @Test
    public void newPinIsStoredAndDoneClosesTheScreen() {
        String email = Screens.newUser("pin");
        Activity screen = enterPins(email, "2468", "2468");
        JsonObject user = StandIn.server().state.users.get(email);

        // Waits for two things: the server record to gain "_pin", and the success message to
        // appear anywhere in the window's view tree. Checking only one could pass before the other
        // is ready.
        Screens.until(() -> user.has("_pin") && Screens.find(screen.getWindow().getDecorView(), screen.getString(R.string.msg_pin_change_success)) != null);
        assertEquals("2468", user.get("_pin").getAsString());
        // Done is found by its visible text, and clicking it must finish the activity.
        Screens.click(screen, screen.getString(R.string.fare_medium_card_action_done));
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void pinsThatDifferGetTheMismatchErrorOnTheConfirmField() {
        String email = Screens.newUser("pin");
        Activity screen = enterPins(email, "2468", "8642");
        TextInputLayout confirm = screen.findViewById(R.id.confirmPinLayout);

        // String.valueOf turns a null error into "null", so the comparison stays false until the
        // mismatch message is actually set on the confirm layout.
        Screens.until(() -> screen.getString(R.string.msg_pin_mismatch).contentEquals(String.valueOf(confirm.getError())));
        // The mismatch is caught on the form, so no PIN reaches the server.
        assertFalse(StandIn.server().state.users.get(email).has("_pin"));
    }
}
