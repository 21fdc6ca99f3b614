/*
 * Runs a checkout whose conf permits two payments and splits the $18.00 of two one-way rides
 * across the saved Visa and a MasterCard. The TwoPaymentsConf shadow rewrites conf.json as the app
 * reads it, and TaskStackShadow is applied alongside it. The test turns split payment on, picks
 * the MasterCard as the second card on the payment methods screen, enters $10.00 and $8.00, and
 * checks the order's two payments. parceled and addMasterCard are also used by CheckoutTest.
 */
package co.tallato.shopping_cart;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Parcel;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import co.tallato.buy_tickets.Shopper;
import co.tallato.sdk.model.payment_methods.Card;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.ConfEdit;
import co.tallato.testing.Ui;
import stubserver.Payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: checkout with the order split between two saved cards, for an organization that allows two. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SplitPaymentTest.TwoPaymentsConf.class, TaskStackShadow.class})
public class SplitPaymentTest {

    /** Test shadow: conf.json with max_split_payment 2 (the shipped conf allows one). */
    @Implements(value = AssetManager.class, isInAndroidSdk = false)
    public static class TwoPaymentsConf extends ConfEdit {
        @Override
        protected void edit(JsonObject conf) {
            // Throws a NullPointerException if conf.json has no configuration.purchase_options
            // object.
            conf.getAsJsonObject("configuration").getAsJsonObject("purchase_options").addProperty("max_split_payment", 2);
        }
    }

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /** See CheckoutTest.armClicks. */
    @Before
    public void armClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    // Writes the intent into a Parcel and reads it back, so the extras become new objects, as they
    // would after crossing between screens on a device. The data position is reset to 0 so reading
    // starts where writing began. The Card class loader is set so that Card parcelables in the
    // extras can be unmarshalled when they are read.
    static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(Card.class.getClassLoader());
        return copy;
    }

    /** Saves a second card, a MasterCard ending with 4444, for the shopper; returns its uuid. */
    static String addMasterCard(String email) {
        // The card details are handed to Payments.addCard with the server's state and the user;
        // the uuid of the object it returns is what the order's "_method" is later compared with.
        JsonObject number = new JsonObject();
        number.addProperty("number", "5555555555554444");
        number.addProperty("expiration_month", "11");
        number.addProperty("expiration_year", "2031");
        number.addProperty("cvv", "321");
        return Payments.addCard(StandIn.server().state, Shopper.user(email), number).get("uuid").getAsString();
    }

    @Test
    public void payWithTwoCards() {
        String email = Shopper.withCard(Shopper.VISA);
        String master = addMasterCard(email);
        AcceptPaymentFragment pay = CheckoutTest.checkoutTwoOneWays();
        Activity checkout = pay.requireActivity();

        assertEquals(View.VISIBLE, pay.splitPaymentSwitch.getVisibility());
        // Tapping the switch's label must also check the switch.
        pay.switchLabel.performClick();
        Ui.idle();
        assertTrue(pay.splitPaymentSwitch.isChecked());
        pay.changePayment.performClick();
        // The change-payment tap opens the payment methods screen, and the MasterCard is picked
        // there once the list has loaded.
        Activity methods = Ui.next(checkout);
        Ui.waitFor("the cards", () -> Ui.row(methods, "MasterCard ending with 4444") != null);
        Ui.click(methods, "MasterCard ending with 4444");
        // The result crosses to the checkout as a parcel does on a phone (here the list would still be the checkout's own).
        shadowOf(checkout).receiveResult(methods.getIntent(), shadowOf(methods).getResultCode(), parceled(shadowOf(methods).getResultIntent()));
        Ui.idle();
        // With split on, the chosen card fills the second slot while the Visa stays first.
        assertEquals("MasterCard ending with 4444", pay.textViewSecondCardNumber.getText().toString());

        // $10.00 plus $8.00 equals the $18.00 total, so the update must leave no error on the
        // second amount.
        pay.editTextFirstCardAmount.setText("$10.00");
        pay.editTextSecondCardAmount.setText("$8.00");
        pay.buttonUpdateOrder.performClick();
        Ui.idle();
        assertNull(pay.editTextSecondCardAmount.getError());
        pay.buttonPlaceOrder.performClick();
        Ui.until("the order", () -> pay.linearLayoutOrderSuccessful.getVisibility() == View.VISIBLE);

        JsonObject order = CheckoutTest.orders(email).get(0);
        assertEquals("PAID", order.get("payment_status").getAsString());
        JsonArray payments = order.getAsJsonArray("payments");
        assertEquals(2, payments.size());
        // The amounts are in cents: 1000 for the first card and 800 for the second, which is the
        // MasterCard.
        assertEquals(1000, payments.get(0).getAsJsonObject().get("amount").getAsInt());
        assertEquals(800, payments.get(1).getAsJsonObject().get("amount").getAsInt());
        assertEquals(master, payments.get(1).getAsJsonObject().get("_method").getAsString());
    }
}
