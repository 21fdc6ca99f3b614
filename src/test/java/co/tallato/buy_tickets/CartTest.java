package co.tallato.buy_tickets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import co.tallato.shopping_cart_new.NewShoppingCartActivity;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the cart - add from the store (badge), see it, change quantity, remove, empty state. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class)
public class CartTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void addChangeAndRemove() {
        Activity store = StoreSteps.open();
        StoreSteps.hobokenToMidtown(store);
        StoreSteps.buy(store, StoreSteps.ONE_WAY, 2, co.tallato.R.id.addToCartButton);
        StoreSteps.buy(store, StoreSteps.TEN_TRIP, 1, co.tallato.R.id.addToCartButton);
        TextView badge = store.findViewById(co.tallato.R.id.cartCountTextView);
        // The badge counts tickets, not products: 2 one-way plus 1 ten-trip gives "3".
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        store.findViewById(co.tallato.R.id.cart_layout).performClick();
        Intent cartIntent = shadowOf(store).getNextStartedActivity();
        assertEquals(NewShoppingCartActivity.class.getName(), cartIntent.getComponent().getClassName());
        // The store opens the cart without asking it to reload; a missing extra would read as true
        // here.
        assertFalse(cartIntent.getBooleanExtra("reload", true));
        Activity cart = Robolectric.buildActivity(NewShoppingCartActivity.class, cartIntent).setup().get();
        // Rows and totals are read only after layout.
        Ui.layout(cart);
        TextView total = cart.findViewById(co.tallato.R.id.totalValueTextView);
        // From the totals below, a one-way costs $9.00 and a ten-trip $81.00: 2 × 9 + 81 = 99.
        assertEquals("$99.00", total.getText().toString());

        Ui.row(cart, StoreSteps.ONE_WAY).findViewById(co.tallato.R.id.buttonPlus).performClick();
        Ui.layout(cart);
        // A third one-way adds $9.00: 99 + 9 = 108.
        assertEquals("$108.00", total.getText().toString());

        Ui.row(cart, StoreSteps.TEN_TRIP).findViewById(co.tallato.R.id.deleteButton).performClick();
        Ui.layout(cart);
        // Without the $81.00 ten-trip, 108 − 81 = 27, which is three one-ways.
        assertEquals("$27.00", total.getText().toString());
        assertFalse(Ui.shows(cart, StoreSteps.TEN_TRIP));

        Ui.row(cart, StoreSteps.ONE_WAY).findViewById(co.tallato.R.id.deleteButton).performClick();
        Ui.layout(cart);
        // Removing the last product shows the empty layout and hides the total.
        assertEquals(View.VISIBLE, cart.findViewById(co.tallato.R.id.shoppingCartEmptyLayout).getVisibility());
        assertEquals(View.GONE, cart.findViewById(co.tallato.R.id.totalRelativeLayout).getVisibility());
    }

    @Test
    public void aDoubleTapOnRemoveTakesOutTheOneProduct() {
        Activity store = StoreSteps.open();
        StoreSteps.hobokenToMidtown(store);
        StoreSteps.buy(store, StoreSteps.ONE_WAY, 1, co.tallato.R.id.addToCartButton);
        StoreSteps.buy(store, StoreSteps.TEN_TRIP, 1, co.tallato.R.id.addToCartButton);
        store.findViewById(co.tallato.R.id.cart_layout).performClick();
        Activity cart = Robolectric.buildActivity(NewShoppingCartActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        Ui.layout(cart);

        View remove = Ui.row(cart, StoreSteps.TEN_TRIP).findViewById(co.tallato.R.id.deleteButton);
        // Both taps hit the same button before layout. Only the ten-trip goes, and the one-way
        // stays.
        remove.performClick();
        remove.performClick();
        Ui.layout(cart);
        assertFalse(Ui.shows(cart, StoreSteps.TEN_TRIP));
        assertTrue(Ui.shows(cart, StoreSteps.ONE_WAY));
    }

    @Test
    public void aCartTakesTwentyTicketsAtMost() {
        Activity store = StoreSteps.open();
        StoreSteps.hobokenToMidtown(store);
        StoreSteps.buy(store, StoreSteps.ONE_WAY, 10, co.tallato.R.id.addToCartButton);
        StoreSteps.buy(store, StoreSteps.TEN_TRIP, 4, co.tallato.R.id.addToCartButton);
        // The store is reopened on the senior rider; the cart still holds 10 + 4 = 14 tickets.
        Activity again = StoreSteps.open();
        StoreSteps.choose(again, "FROM", "Hoboken / 14th St");
        StoreSteps.choose(again, "TO", "Midtown / W 39th St");
        StoreSteps.choose(again, "RIDER", "Senior / Disabled");
        Ui.until("senior fares", () -> Ui.shows(again, SENIOR));
        StoreSteps.buy(again, SENIOR, 7, co.tallato.R.id.addToCartButton);
        // Seven senior tickets would make 21, over the 20 allowed. The badge stays at 14 and the
        // latest dialog says "Order limit reached".
        assertEquals("14", ((TextView) again.findViewById(co.tallato.R.id.cartCountTextView)).getText().toString());
        assertNotNull(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Order limit reached"));
    }

    @Test
    public void aParkingPassKeepsItsPlateAndSpot() {
        // An agency's own parking product, sold on the route, asks for the licence plate and the spot.
        JsonObject parking = StandIn.server().state.find("products", "uuid", "p-hob-mid-adult-1").deepCopy();
        parking.addProperty("uuid", "p-hob-parking");
        parking.addProperty("name", PARKING);
        parking.addProperty("max_quantity", 1);
        parking.addProperty("license_required", true);
        parking.addProperty("spot_required", true);
        StandIn.server().state.array("products").add(parking);
        try {
            // A saved Visa card lets checkout show it and place the order.
            Shopper.withCard(Shopper.VISA);
            Activity store = StoreSteps.open(StoreSteps.home());
            StoreSteps.hobokenToMidtown(store);
            View card = Ui.row(store, PARKING);
            ((TextView) card.findViewById(co.tallato.R.id.licenseNoEditText)).setText("KX7Q21");
            ((TextView) card.findViewById(co.tallato.R.id.spotNoEditText)).setText("C14");
            StoreSteps.buy(store, PARKING, 1, co.tallato.R.id.addToCartButton);

            store.findViewById(co.tallato.R.id.cart_layout).performClick();
            Activity cart = Robolectric.buildActivity(NewShoppingCartActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
            // Cart, checkout summary and bought pass all show plate and spot as "plate / spot".
            assertTrue(Ui.shows(cart, "KX7Q21 / C14"));

            // Checkout: the summary's line carries plate / spot, and the bought pass does too.
            cart.findViewById(co.tallato.R.id.checkoutButton).performClick();
            Activity checkout = Ui.next(cart);
            Ui.until("the saved card", () -> Ui.shows(checkout, "Visa ending with 1111"));
            assertTrue(Ui.shows(checkout, "KX7Q21 / C14"));
            checkout.findViewById(co.tallato.R.id.btn_place_order).performClick();
            Ui.until("the order", () -> checkout.findViewById(co.tallato.R.id.linearLayoutOrderSuccessful).isShown());
            checkout.findViewById(co.tallato.R.id.buttonMyTickets).performClick();
            Activity tickets = Ui.next(checkout);
            Ui.until("the pass's plate / spot", () -> Ui.shows(tickets, "KX7Q21 / C14"));
        } finally {
            // Taken out again even if a step failed, so other tests see the usual products.
            StandIn.server().state.array("products").remove(parking);
        }
    }

    /**
     * These names must match product names exactly, since rows are found by their text.
     */
    private static final String PARKING = "Hoboken Terminal Parking";
    private static final String SENIOR = "Hoboken to Midtown One-Way Senior";
}
