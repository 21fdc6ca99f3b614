/*
 * Robolectric tests that drive the checkout from the store through the cart to the payment
 * fragment, place orders and then read the resulting orders and passes from the server state that
 * StandIn.server() exposes. checkoutTwoOneWays builds the usual starting point, and
 * SplitPaymentTest reuses it along with the orders helper. orders and passes find a shopper's
 * records by matching "_owner" against the shopper's uuid. The class setup touches the server
 * once, and armClicks runs before every test so the first click of each test is not swallowed by
 * the debouncer.
 */
package co.tallato.shopping_cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import co.tallato.buy_tickets.Shopper;
import co.tallato.buy_tickets.StoreSteps;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: checkout - pay the cart with a saved card, promo codes, express "Buy now". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class)
public class CheckoutTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /**
     * The checkout's clicks go through ButterKnife's debouncer, a static that a click re-arms by a
     * message on the main looper; a test that ends before that message runs leaves it disarmed
     * for the next test of the run (a process never outlives its looper in the app).
     */
    @Before
    public void armClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Finds the payment fragment held in R.id.fragment of a checkout screen; the cast throws if
     * the screen is not a FragmentActivity, and the result is null if nothing is attached there
     * yet.
     */
    static AcceptPaymentFragment fragment(Activity checkout) {
        return (AcceptPaymentFragment) ((FragmentActivity) checkout).getSupportFragmentManager().findFragmentById(co.tallato.R.id.fragment);
    }

    /**
     * Scans every order in the server state and keeps those whose "_owner" equals the shopper's
     * uuid, so other tests' orders are ignored; callers that take get(0) expect this shopper to
     * have placed exactly one order.
     */
    static List<JsonObject> orders(String email) {
        String owner = Shopper.user(email).get("uuid").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : StandIn.server().state.orders.values()) if (owner.equals(o.get("_owner").getAsString())) mine.add(o);
        return mine;
    }

    @Test
    public void payTheCartWithASavedCard() {
        String email = Shopper.withCard(Shopper.VISA);
        AcceptPaymentFragment pay = checkoutTwoOneWays();
        Activity checkout = pay.requireActivity();
        // Two one-way rides give a total of $18.00, which the server later stores as 1800 cents.
        assertEquals("$18.00", pay.textViewTotal.getText().toString());
        pay.buttonPlaceOrder.performClick();
        // The order completes only after the server answers, so the test waits for the success
        // layout before it reads the server state.
        Ui.until("the order", () -> pay.linearLayoutOrderSuccessful.getVisibility() == View.VISIBLE);

        List<JsonObject> orders = orders(email);
        assertEquals(1, orders.size());
        assertEquals("PAID", orders.get(0).get("payment_status").getAsString());
        assertEquals(1800, orders.get(0).get("total").getAsInt());

        // Buying a quantity of 2 must leave two passes of that product for the shopper.
        assertEquals(2, passes(email, "p-hob-mid-adult-1"));
        pay.buttonMyTickets.performClick();
        // Lets the click's work run on the looper so that the started activity has been recorded
        // before it is read.
        Ui.idle();
        Intent tickets = shadowOf(checkout).getNextStartedActivity();
        assertEquals(co.tallato.use_tickets.UseTicketsActivity.class.getName(), tickets.getComponent().getClassName());
    }

    /**
     * Counts the passes that belong to the shopper and carry this product uuid; an email without a
     * matching user, or a pass without these fields, fails with an exception rather than counting
     * zero.
     */
    static int passes(String email, String product) {
        String owner = Shopper.user(email).get("uuid").getAsString();
        int n = 0;
        for (JsonObject p : StandIn.server().state.passes.values()) {
            if (owner.equals(p.get("_owner").getAsString()) && product.equals(p.get("product_uuid").getAsString())) n++;
        }
        return n;
    }

    /** The checkout screen for two one-way rides in the cart, its saved card shown. */
    static AcceptPaymentFragment checkoutTwoOneWays() {
        // Store home, then the route, then two one-way rides through the add-to-cart button, then
        // the cart, then checkout; each Ui.next takes the screen that the previous screen started.
        Activity store = StoreSteps.open(StoreSteps.home());
        StoreSteps.hobokenToMidtown(store);
        StoreSteps.buy(store, StoreSteps.ONE_WAY, 2, co.tallato.R.id.addToCartButton);
        store.findViewById(co.tallato.R.id.cart_layout).performClick();
        Activity cart = Ui.next(store);
        cart.findViewById(co.tallato.R.id.checkoutButton).performClick();
        AcceptPaymentFragment pay = fragment(Ui.next(cart));
        // The wait ends only when the Visa ending with 1111 shows, so callers must first create
        // the shopper with Shopper.VISA.
        Ui.until("the saved card", () -> "Visa ending with 1111".contentEquals(pay.textViewCardNumber.getText()));
        return pay;
    }

    @Test
    public void aChosenCardDeletedOnThePaymentMethodsScreenIsNotPaidWith() {
        String email = Shopper.withCard(Shopper.VISA);
        // A second card is needed so that something is left to pay with after the Visa is deleted.
        String master = SplitPaymentTest.addMasterCard(email);
        AcceptPaymentFragment pay = checkoutTwoOneWays();
        Activity checkout = pay.requireActivity();

        // Change the payment method, delete the chosen Visa there (its delete icon, then OK), and go back.
        pay.changePayment.performClick();
        // The chosen card crosses to that screen as a parcel does on a phone (here the list would be the checkout's own).
        Activity methods = Ui.follow(SplitPaymentTest.parceled(shadowOf(checkout).getNextStartedActivity()));
        Ui.waitFor("the cards", () -> Ui.row(methods, "Visa ending with 1111") != null);
        Ui.row(methods, "Visa ending with 1111").findViewById(co.tallato.R.id.imageViewDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Waits until the server lists one card, which shows that the deletion reached it before
        // the test goes back.
        Ui.waitFor("the Visa removed", () -> StandIn.server().state.list(Shopper.user(email), "cards").size() == 1);
        methods.onBackPressed();
        shadowOf(checkout).receiveResult(methods.getIntent(), shadowOf(methods).getResultCode(),
                SplitPaymentTest.parceled(shadowOf(methods).getResultIntent()));

        // Once its chosen card is gone, the checkout must show the remaining MasterCard.
        Ui.until("the card left", () -> "MasterCard ending with 4444".contentEquals(pay.textViewCardNumber.getText()));
        pay.buttonPlaceOrder.performClick();
        Ui.until("the order", () -> pay.linearLayoutOrderSuccessful.getVisibility() == View.VISIBLE);
        JsonObject order = orders(email).get(0);
        assertEquals("PAID", order.get("payment_status").getAsString());
        // The single payment must point at the MasterCard's uuid, not at the deleted Visa.
        assertEquals(master, order.getAsJsonArray("payments").get(0).getAsJsonObject().get("_method").getAsString());
    }

    @Test
    public void promoCodeGoodAndBad() {
        String email = Shopper.withCard(Shopper.VISA);
        AcceptPaymentFragment pay = checkoutTwoOneWays();
        pay.editTextPromoCode.setText("NOPE10");
        pay.buttonApply.performClick();
        // A refused code is reported as an error on the field and leaves the $18.00 total
        // unchanged.
        Ui.until("the refusal", () -> pay.editTextPromoCode.getError() != null);
        assertTrue(pay.editTextPromoCode.getError().toString(), pay.editTextPromoCode.getError().toString().contains("not valid"));
        assertEquals("$18.00", pay.textViewTotal.getText().toString());

        pay.editTextPromoCode.setText("SAVE10");
        pay.buttonApply.performClick();
        Ui.until("the discount", () -> pay.linearLayoutPromoApplied.getVisibility() == View.VISIBLE);
        // SAVE10 takes 10% off: $18.00 minus $1.80 is $16.20, and the order is stored as 1620
        // cents.
        assertEquals("$16.20", pay.textViewTotal.getText().toString());
        assertEquals("$1.80", pay.tvDiscountTotal.getText().toString());
        pay.buttonPlaceOrder.performClick();
        Ui.until("the order", () -> pay.linearLayoutOrderSuccessful.getVisibility() == View.VISIBLE);
        assertEquals(1620, orders(email).get(0).get("total").getAsInt());
    }

    @Test
    public void buyNowPaysOneProductAndGooglePayStaysHidden() {
        String email = Shopper.withCard(Shopper.VISA);
        Activity store = StoreSteps.open(StoreSteps.home());
        StoreSteps.hobokenToMidtown(store);
        View card = Ui.row(store, StoreSteps.TEN_TRIP);
        // On the ten-trip row the Google Pay button stays hidden while Buy now is visible.
        assertEquals(View.GONE, card.findViewById(co.tallato.R.id.googlePayButton).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(co.tallato.R.id.buyNowButton).getVisibility());
        StoreSteps.buy(store, StoreSteps.TEN_TRIP, 1, co.tallato.R.id.buyNowButton);
        // Buy now skips the cart: it starts the checkout directly, marked with origin
        // "express_checkout", and Ui.follow launches that intent.
        Intent express = shadowOf(store).getNextStartedActivity();
        assertEquals("express_checkout", express.getStringExtra("origin"));
        AcceptPaymentFragment pay = fragment(Ui.follow(express));
        Ui.until("the saved card", () -> "Visa ending with 1111".contentEquals(pay.textViewCardNumber.getText()));
        // One ten-trip product costs $81.00, and the order leaves one pass of it for the shopper.
        assertEquals("$81.00", pay.textViewTotal.getText().toString());
        pay.buttonPlaceOrder.performClick();
        Ui.until("the order", () -> pay.linearLayoutOrderSuccessful.getVisibility() == View.VISIBLE);
        assertEquals(1, passes(email, "p-hob-mid-adult-10"));
    }
}
