/*
 * Drives the card list screen against the StandIn server's state. Before each test the cards are
 * dropped, then giveCard seeds cards and openMyCards opens the screen. The first test follows one
 * card through the list, into checkout and the payment, until its stored value on the server
 * grows. It then moves to the next card and checks which card its actions carry. The second test
 * checks that a blocked card starts no activity when money is loaded.
 */
package co.tallato.manage;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import co.tallato.domain.model.fare_medium.FareMedium;
import co.tallato.nywaterway.R;
import co.tallato.shopping_cart.AcceptPaymentActivity;
import co.tallato.testing.Payer;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the card list from the drawer's "My Cards", with balances and last update, "load money" for the shown card, the next card's actions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class ManageCardsTest {

    /**
     * StandIn.server() is called once before any test in the class; per-test cleanup happens in
     * signedIn.
     */
    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void signedIn() {
        // Runs before each test so cards seeded by an earlier test never show up in this test's
        // list.
        dropCards();
    }

    @Test
    public void listShowsTheCardsAndLoadMoneyLoadsTheShownCard() {
        // Checkout further down needs a signed-in payer with a saved card, so this must come
        // before the payment steps.
        Payer.cardAndWallet(Payer.signIn());
        // The uuid is kept to look the same card up in server state after paying; 1250 is what the
        // list shows as $12.50.
        String uuid = giveCard("Commute", 220, 1250).get("uuid").getAsString();
        giveCard("Spare", 215, 0);
        // The opening of the screen is bracketed by two clock readings, so the shown last-update
        // time can be matched at minute precision.
        long before = System.currentTimeMillis();
        ManageCardsActivity cards = openMyCards();
        long after = System.currentTimeMillis();

        RecyclerView list = cards.findViewById(R.id.recyclerView);
        View row = text(list, "Commute");
        while (row.getParent() != list) row = (View) row.getParent();
        assertNotNull(waitFor(() -> text(list, "$12.50")));
        // Last update: when the app stored the card list it fetched, in the conf's date and time formats.
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy, h:mm a", Locale.US);
        String updated = row.<TextView>findViewById(R.id.textViewLastUpdated).getText().toString();
        // Either reading is accepted in case the minute turns over while the screen opens; the
        // shown text is the failure message.
        assertTrue(updated, updated.equals(format.format(new Date(before))) || updated.equals(format.format(new Date(after))));
        assertTrue(row.findViewById(R.id.textViewLastUpdated).isShown());

        click(cards.findViewById(R.id.cardViewLoadMoney));
        Intent checkout = shadowOf(cards).getNextStartedActivity();
        assertEquals(AcceptPaymentActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(checkout.getBooleanExtra("reload", false));
        assertEquals("fare_medium_manage", checkout.getStringExtra("origin"));
        // The extra carries the server's faremedia_id, not the uuid that keys the state map.
        assertEquals(state().fareMedia.get(uuid).get("faremedia_id").getAsString(), checkout.getStringExtra("fareMediumId"));
        // Checkout loads the chosen amount on that card, paid with the saved card.
        AcceptPaymentActivity pay = Robolectric.buildActivity(AcceptPaymentActivity.class, checkout).setup().get();
        // The amounts arrive asynchronously, so the group is returned only once all three buttons
        // exist.
        RadioGroup amounts = waitFor(() -> pay.<RadioGroup>findViewById(R.id.radioGroup).getChildCount() == 3 ? pay.<RadioGroup>findViewById(R.id.radioGroup) : null);
        click(amounts.getChildAt(1));   // 1000, 2000, 5000: $20.00
        click(waitFor(() -> pay.findViewById(R.id.btn_place_order).isEnabled() ? pay.findViewById(R.id.btn_place_order) : null));
        // 1250 + 2000 = 3250: the $20.00 loaded on top of the starting $12.50.
        waitFor(() -> state().fareMedia.get(uuid).get("stored_value").getAsInt() == 3250);

        // The next card (right arrow): its actions are the ones shown.
        click(cards.findViewById(R.id.rightArrow));
        // The Card History intent carries the card now shown as fare_media, so its nickname proves
        // the arrow moved on to Spare.
        FareMedium selected = action(cards, "Card History").getParcelableExtra("fare_media");
        assertEquals("Spare", selected.getNickname());
    }

    @Test
    public void aBlockedCardLoadsNoMoney() {
        // The property is set on the object giveCard returned, and the test relies on the screen
        // reading that same object.
        giveCard("Lost", 215, 100).addProperty("state", 2);
        ManageCardsActivity cards = openMyCards();
        assertNotNull(text(cards.findViewById(R.id.recyclerView), "Lost"));
        click(cards.findViewById(R.id.cardViewLoadMoney));
        // A null next activity means the tap started nothing for this card.
        assertNull(shadowOf(cards).getNextStartedActivity());
    }
}
