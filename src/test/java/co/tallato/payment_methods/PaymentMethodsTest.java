/*
 * Drives the payment methods screens in Robolectric against the server from StandIn.server(),
 * whose State the tests read directly to see what the app saved. Each test signs in through Payer,
 * opens the payments screen and moves through the activities it starts with Ui.next. Ui.waitFor
 * polls for results because network replies and form checks arrive asynchronously. fillCard types
 * the five card fields, and error turns a field's error into a String so it can be compared with
 * resource strings.
 */
package co.tallato.payment_methods;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import co.tallato.add_payment_card.AddPaymentCardActivity;
import co.tallato.addPaymentMethods.AddPaymentMethodsActivity;
import co.tallato.nywaterway.R;
import co.tallato.sdk.Helpers.PaymentMethod;
import co.tallato.testing.Payer;
import co.tallato.testing.Ui;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs: the payment methods screen lists what the user has, adds a card, makes a method the default, removes a card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Payer.TALL)
public class PaymentMethodsTest {

    /**
     * Started once for the class. Later StandIn.server() calls reach the server whose state and
     * requests the tests check.
     */
    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void addedCardIsSavedAndListed() {
        // The returned record identifies the user when reading the server's lists, as in
        // state.list(user, "cards").
        JsonObject user = Payer.signIn();
        Activity payments = Payer.open();
        payments.findViewById(R.id.addPaymentMethodButton).performClick();
        // Robolectric only records a started activity; Ui.next returns the one started from the
        // given screen, so each step must follow from the previous one.
        Activity picker = Ui.next(payments);
        assertEquals(AddPaymentMethodsActivity.class, picker.getClass());
        Payer.click(picker, "Credit card");
        Activity form = Ui.next(picker);
        assertEquals(AddPaymentCardActivity.class, form.getClass());

        fillCard(form, "4111 1111 1111 1111", "1230", "123");
        // Save turns on only after the form's delayed check passes, so clicking at once could hit
        // a disabled button.
        Ui.waitFor("save enabled", () -> form.findViewById(R.id.buttonSave).isEnabled());
        form.findViewById(R.id.buttonSave).performClick();
        Ui.waitFor("the form to close", form::isFinishing);

        // Reads the first card the server holds for this user, as the app stored it.
        JsonObject card = StandIn.server().state.list(user, "cards").get(0);
        assertEquals("1111", card.get("last_four").getAsString());
        // The typed "1230" is stored as "12/30", so the form sends the expiry as MM/YY.
        assertEquals("12/30", card.get("expiration_date").getAsString());
        // Results are not passed back on their own here. The form's result goes to the picker,
        // which then finishes, and the picker's result goes to the payments screen, which reloads
        // its list.
        Payer.returnResult(picker, form);
        assertTrue(picker.isFinishing());
        Payer.returnResult(payments, picker);
        // The row's text is a star and the last four digits, the brand, then the last four again.
        Ui.waitFor("the card in the list", () -> Ui.withText(payments.getWindow().getDecorView(), "*1111 Visa 1111") != null);
    }

    @Test
    public void cardFormShowsWhatIsWrongAndKeepsSaveOff() {
        Payer.signIn();
        Activity payments = Payer.open();
        payments.findViewById(R.id.addPaymentMethodButton).performClick();
        Activity picker = Ui.next(payments);
        Payer.click(picker, "Credit card");
        Activity form = Ui.next(picker);

        fillCard(form, "4111 1111 1111 1112", "0120", "12");   // Luhn fails, expired, short CVV
        Payer.type(form, R.id.editTextZipCode, "12");
        Payer.type(form, R.id.editTextAddress, "");
        form.findViewById(R.id.editTextCard).requestFocus();   // leaving the last fields shows their errors
        // The zip field is among the last ones checked after focus leaves, so its error shows that
        // the whole form has been checked.
        Ui.waitFor("the form checked", () -> error(form, R.id.textInputLayoutZipPostal) != null);

        // Each field shows its own message in its TextInputLayout, so one bad field cannot hide
        // another's error.
        assertEquals(form.getString(R.string.add_card_card_number_is_invalid), error(form, R.id.textInputLayoutCard));
        assertEquals(form.getString(R.string.payment_card_expiration_is_invalid), error(form, R.id.textInputLayoutExpiration));
        assertEquals(form.getString(R.string.payment_card_cvv_is_invalid), error(form, R.id.textInputLayoutCVV));
        assertEquals(form.getString(R.string.add_card_zip_or_postal_code_is_invalid), error(form, R.id.textInputLayoutZipPostal));
        assertEquals(form.getString(R.string.add_card_billing_street_address_is_invalid), error(form, R.id.textInputLayoutAddress));
        Ui.waitFor("save off", () -> !form.findViewById(R.id.buttonSave).isEnabled());   // the form's check runs 200 ms after the typing

        // An American Express number (a 4-digit CVV) of a type the organization accepts is taken.
        fillCard(form, "3782 822463 10005", "1230", "1234");
        // The CVV error clears only once a 4-digit code is checked against the new number, so the
        // CVV rule depends on the card's type.
        Ui.waitFor("the number checked", () -> ((TextInputLayout) form.findViewById(R.id.textInputLayoutCVV)).getError() == null);
        assertEquals(null, error(form, R.id.textInputLayoutCard));
        Ui.waitFor("save enabled", () -> form.findViewById(R.id.buttonSave).isEnabled());
    }

    @Test
    public void listsEveryMethodMakesTheWalletDefaultAndRemovesTheCard() {
        JsonObject user = Payer.signIn();
        State state = StandIn.server().state;
        // The card and wallet records come back as the server's live objects, so later reads of
        // is_default on them follow the server's changes.
        JsonObject wallet = Payer.cardAndWallet(user);
        JsonObject card = state.list(user, "cards").get(0);
        Activity payments = Payer.open();
        View root = payments.getWindow().getDecorView();
        // Waits for the card row first, because the list fills only after the methods are fetched.
        Ui.waitFor("the card", () -> Ui.withText(root, "*4444 MasterCard 4444") != null);
        assertNotNull(Ui.withText(root, "Commute"));
        RecyclerView list = payments.findViewById(R.id.recyclerViewPayments);
        boolean incomm = false;
        // Checks the adapter's items rather than row text. The |= keeps the flag true once any
        // item matches.
        for (PaymentMethod m : ((PaymentsAdapter) list.getAdapter()).getItems()) incomm |= m instanceof co.tallato.sdk.model.payment_methods.Incomm;
        assertTrue("the pay-at-a-retailer method is listed", incomm);

        // The card, saved first, is the default; choose the wallet instead.
        assertTrue(card.get("is_default").getAsBoolean());
        // Opens the default-method chooser, picks the wallet by its shown name, and saves the
        // choice.
        payments.findViewById(R.id.changeDefaultPaymentButton).performClick();
        Payer.click(payments, "Commute");
        Payer.click(payments, payments.getString(R.string.payment_default_payment_method_save));
        // Polls the server's own wallet record until the app's request has switched the default.
        // The card then loses it.
        Ui.waitFor("the wallet as default", () -> wallet.get("is_default").getAsBoolean());
        assertFalse(card.get("is_default").getAsBoolean());

        // Remove the card: its delete icon, then OK.
        Ui.waitFor("the card again", () -> Ui.withText(root, "*4444 MasterCard 4444") != null);
        // Starts from the text view and walks up the parents until it reaches the view that holds
        // the delete icon, which is the card's row.
        View row = Ui.withText(root, "*4444 MasterCard 4444");
        while (row.findViewById(R.id.imageViewDelete) == null) row = (View) row.getParent();
        row.findViewById(R.id.imageViewDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.waitFor("the card removed", () -> state.list(user, "cards").isEmpty());
        // The list refreshes after the server deletes the card, so it waits for the card's row to
        // go while the wallet's row stays.
        Ui.waitFor("the list without it", () -> Ui.withText(root, "*4444 MasterCard 4444") == null && Ui.withText(root, "Commute") != null);
    }

    /**
     * Fills in a fixed zip code and address. The second test overwrites both afterwards to make
     * them invalid.
     */
    static void fillCard(Activity form, String number, String expiry, String cvv) {
        Payer.type(form, R.id.editTextCard, number);
        Payer.type(form, R.id.editTextExpiration, expiry);
        Payer.type(form, R.id.editTextCVV, cvv);
        Payer.type(form, R.id.editTextZipCode, "07030");
        Payer.type(form, R.id.editTextAddress, "1 River St");
    }

    /**
     * Returns null when the field shows no error. Otherwise it returns a String, so assertEquals
     * can match a resource String.
     */
    static CharSequence error(Activity form, int layout) {
        CharSequence error = ((TextInputLayout) form.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }
}
