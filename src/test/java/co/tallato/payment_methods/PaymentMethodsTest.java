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
import org.robolectric.shadows.ShadowDialog;

import co.tallato.add_payment_card.AddPaymentCardActivity;
import co.tallato.addPaymentMethods.AddPaymentMethodsActivity;
import co.tallato.nywaterway.R;
import co.tallato.sdk.Helpers.PaymentMethod;
import co.tallato.testing.Payer;
import co.tallato.testing.Screens;
import co.tallato.testing.StandIn;
import stubserver.Payments;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs: the payment methods screen lists what the user has, adds a card, makes a method the default, removes a card. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void addedCardIsSavedAndListed() {
        JsonObject user = Payer.signIn();
        Activity payments = Payer.open();
        payments.findViewById(R.id.addPaymentMethodButton).performClick();
        Activity picker = Screens.next(payments);
        assertEquals(AddPaymentMethodsActivity.class, picker.getClass());
        Screens.click(picker, "Credit card");
        Activity form = Screens.next(picker);
        assertEquals(AddPaymentCardActivity.class, form.getClass());

        fillCard(form, "4111 1111 1111 1111", "1230", "123");
        Screens.waitFor("save enabled", () -> form.findViewById(R.id.buttonSave).isEnabled());
        form.findViewById(R.id.buttonSave).performClick();
        Screens.waitFor("the form to close", form::isFinishing);

        JsonObject card = StandIn.server().state.list(user, "cards").get(0);
        assertEquals("1111", card.get("last_four").getAsString());
        assertEquals("12/30", card.get("expiration_date").getAsString());
        Screens.returnResult(picker, form);
        assertTrue(picker.isFinishing());
        Screens.returnResult(payments, picker);
        Screens.waitFor("the card in the list", () -> Screens.text(payments.getWindow().getDecorView(), "*1111 Visa 1111") != null);
    }

    @Test
    public void cardFormShowsWhatIsWrongAndKeepsSaveOff() {
        Payer.signIn();
        Activity payments = Payer.open();
        payments.findViewById(R.id.addPaymentMethodButton).performClick();
        Activity picker = Screens.next(payments);
        Screens.click(picker, "Credit card");
        Activity form = Screens.next(picker);

        fillCard(form, "4111 1111 1111 1112", "0120", "12");   // Luhn fails, expired, short CVV
        Payer.type(form, R.id.editTextZipCode, "12");
        Payer.type(form, R.id.editTextAddress, "");
        form.findViewById(R.id.editTextCard).requestFocus();   // leaving the last fields shows their errors
        Screens.waitFor("the form checked", () -> error(form, R.id.textInputLayoutZipPostal) != null);

        assertEquals(form.getString(R.string.add_card_card_number_is_invalid), error(form, R.id.textInputLayoutCard));
        assertEquals(form.getString(R.string.payment_card_expiration_is_invalid), error(form, R.id.textInputLayoutExpiration));
        assertEquals(form.getString(R.string.payment_card_cvv_is_invalid), error(form, R.id.textInputLayoutCVV));
        assertEquals(form.getString(R.string.add_card_zip_or_postal_code_is_invalid), error(form, R.id.textInputLayoutZipPostal));
        assertEquals(form.getString(R.string.add_card_billing_street_address_is_invalid), error(form, R.id.textInputLayoutAddress));
        assertFalse(form.findViewById(R.id.buttonSave).isEnabled());

        // An American Express number (a 4-digit CVV) of a type the organization accepts is taken.
        fillCard(form, "3782 822463 10005", "1230", "1234");
        Screens.waitFor("save enabled", () -> form.findViewById(R.id.buttonSave).isEnabled());
        assertEquals(null, error(form, R.id.textInputLayoutCard));
    }

    @Test
    public void listsEveryMethodMakesTheWalletDefaultAndRemovesTheCard() {
        JsonObject user = Payer.signIn();
        State state = StandIn.server().state;
        JsonObject body = new JsonObject();
        body.addProperty("number", "5555555555554444");
        body.addProperty("expiration_month", "11");
        body.addProperty("expiration_year", "2031");
        body.addProperty("cvv", "321");
        JsonObject card = Payments.addCard(state, user, body);
        JsonObject wallet = Payments.addWallet(state, user, "Commute");
        Activity payments = Payer.open();
        View root = payments.getWindow().getDecorView();
        Screens.waitFor("the card", () -> Screens.text(root, "*4444 MasterCard 4444") != null);
        assertNotNull(Screens.text(root, "Commute"));
        RecyclerView list = payments.findViewById(R.id.recyclerViewPayments);
        boolean incomm = false;
        for (PaymentMethod m : ((PaymentsAdapter) list.getAdapter()).getItems()) incomm |= m instanceof co.tallato.sdk.model.payment_methods.Incomm;
        assertTrue("the pay-at-a-retailer method is listed", incomm);

        // The card, saved first, is the default; choose the wallet instead.
        assertTrue(card.get("is_default").getAsBoolean());
        payments.findViewById(R.id.changeDefaultPaymentButton).performClick();
        Screens.click(payments, "Commute");
        Screens.click(payments, payments.getString(R.string.payment_default_payment_method_save));
        Screens.waitFor("the wallet as default", () -> wallet.get("is_default").getAsBoolean());
        assertFalse(card.get("is_default").getAsBoolean());

        // Remove the card: its delete icon, then OK.
        Screens.waitFor("the card again", () -> Screens.text(root, "*4444 MasterCard 4444") != null);
        View row = Screens.text(root, "*4444 MasterCard 4444");
        while (row.findViewById(R.id.imageViewDelete) == null) row = (View) row.getParent();
        row.findViewById(R.id.imageViewDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.waitFor("the card removed", () -> state.list(user, "cards").isEmpty());
        Screens.waitFor("the list without it", () -> Screens.text(root, "*4444 MasterCard 4444") == null && Screens.text(root, "Commute") != null);
    }

    static void fillCard(Activity form, String number, String expiry, String cvv) {
        Payer.type(form, R.id.editTextCard, number);
        Payer.type(form, R.id.editTextExpiration, expiry);
        Payer.type(form, R.id.editTextCVV, cvv);
        Payer.type(form, R.id.editTextZipCode, "07030");
        Payer.type(form, R.id.editTextAddress, "1 River St");
    }

    static CharSequence error(Activity form, int layout) {
        CharSequence error = ((TextInputLayout) form.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }
}
