/*
 * Runs account deletion two ways, from settings and from the delete-account screen opened
 * directly. It checks the server's state: whether the user record is gone, whether the app is
 * signed out and what was mailed. A user with wallet funds must pick a refund card through
 * PaymentMethodsActivity, and the test fakes that result with receiveResult. Without a card the
 * server refuses and the account stays. Each test creates its own user, so a deletion never
 * touches another test's account.
 */
package co.tallato.authentication;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import co.tallato.R;
import co.tallato.payment_methods.PaymentMethodsActivity;
import co.tallato.sdk.Helpers.PaymentMethod;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.model.payment_methods.Card;
import co.tallato.testing.Screens;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: delete the account (settings "Delete Account": InitDeleteAccountFragment; DELETE_ACCOUNT screen: DeleteAccountFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Screens.PHONE)
public class DeleteAccountTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    private static State state() {
        return StandIn.server().state;
    }

    /** A new user with 15.00 in a wallet and a saved card; returns the card. */
    private static JsonObject userWithFunds(String email) {
        JsonObject user = state().users.get(email);
        // The wallet and the card go into the user's owned maps, keyed by their uuid, so the
        // server treats them as this user's.
        state().owned(user, "wallets").put("w-" + email, json("uuid", "w-" + email, "nick_name", "Wallet", "available_amount", 1500));
        JsonObject card = json("uuid", "c-" + email, "nickname", "Visa 1881", "type_id", 1, "type_name", "Visa", "last_four", "1881",
                "expiration_date", "12/30", "is_accepted", true);
        state().owned(user, "cards").put("c-" + email, card);
        return card;
    }

    /**
     * Takes alternating keys and values. Numbers and booleans keep their JSON type and anything
     * else is cast to String. A value of another type therefore throws ClassCastException, and an
     * odd count reads past the end of the array.
     */
    private static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) o.addProperty((String) pairs[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) pairs[i], (Boolean) v);
            else o.addProperty((String) pairs[i], (String) v);
        }
        return o;
    }

    private static void confirmDeletion() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Called after the click so queued work from it runs before the caller checks anything.
        SignIn.idle();
    }

    private static boolean outboxHas(String to, String text) {
        for (JsonObject m : state().outbox) {
            // Searches the whole message JSON, so the text may appear in any field.
            if (to.equals(m.get("to").getAsString()) && m.toString().contains(text)) return true;
        }
        return false;
    }

    @Test
    public void walletFundsGoToTheChosenCardAndTheAccountIsGone() {
        String email = Screens.newUser("leaving");
        JsonObject card = userWithFunds(email);
        SignIn.as(email, SignIn.PASSWORD);
        Activity screen = Screens.setting("Delete Account");

        screen.findViewById(R.id.textViewChangePaymentMethod).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentMethodsActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<PaymentMethod> chosen = new ArrayList<>();
        chosen.add(new Gson().fromJson(card, Card.class));
        // Hands the screen the picker's result as if the user had chosen the card: RESULT_OK with
        // a one-element "selected_card" list.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selected_card", chosen));
        SignIn.idle();
        // Once the screen has taken the result, it shows the chosen card's last four digits.
        assertTrue(((TextView) screen.findViewById(R.id.textViewPaymentCardLastFourDigitAndNickName)).getText().toString().contains("1881"));

        screen.findViewById(R.id.deleteButton).performClick();
        confirmDeletion();

        // Both conditions must hold: the server dropped the user, and the app signed itself out.
        Screens.until(() -> !state().users.containsKey(email) && !TallatoSDK.isLoggedIn());
        // The refund notice mailed to the user names the card's last four digits.
        assertTrue(outboxHas(email, "1881"));
        // On success the screen shows its success container rather than closing.
        Screens.until(() -> screen.findViewById(R.id.deleteAccountSuccessContainer).isShown());
    }

    @Test
    public void walletFundsWithoutACardKeepTheAccountAndShowTheServersMessage() {
        String email = Screens.newUser("leaving");
        userWithFunds(email);
        SignIn.as(email, SignIn.PASSWORD);
        Activity screen = Screens.setting("Delete Account");

        screen.findViewById(R.id.deleteButton).performClick();
        confirmDeletion();

        // With funds and no card chosen, the server's message appears in a dialog and nothing is
        // deleted.
        Screens.until(() -> Screens.dialogShows("Choose a card to refund the wallet balance to"));
        assertTrue(state().users.containsKey(email));
        assertTrue(TallatoSDK.isLoggedIn());
    }

    @Test
    public void deleteAccountScreenListsTheOrganizationsAndDeletes() {
        String email = Screens.newUser("leaving");
        SignIn.as(email, SignIn.PASSWORD);
        // As a menu action with screen "delete_account" opens it (ActionUtil); no bundled menu names one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)
                .putExtra(AuthenticationActivity.EXTRA_KEY_DEFAULT_SCREEN, AuthenticationActivity.SCREEN_DELETE_ACC);
        // setup() runs the activity through create, start and resume, so the screen starts loading
        // its data.
        Activity screen = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();

        String org = state().organization().get("name").getAsString();
        // The screen lists the organization's name. Waiting for it confirms the data loaded before
        // Delete is pressed.
        Screens.until(() -> Screens.find(screen.getWindow().getDecorView(), org) != null);
        screen.findViewById(R.id.deleteButton).performClick();
        confirmDeletion();

        // No wallet was added to this user, so the deletion goes through without asking for a
        // refund card.
        Screens.until(() -> !state().users.containsKey(email) && !TallatoSDK.isLoggedIn());
    }
}
