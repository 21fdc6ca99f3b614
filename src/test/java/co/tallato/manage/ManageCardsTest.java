package co.tallato.manage;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.shopping_cart.AcceptPaymentActivity;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the card list from the drawer's "My Cards", with balances, and "load money" for the shown card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class ManageCardsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void signedIn() {
        dropCards();
    }

    @Test
    public void listShowsTheCardsAndLoadMoneyOpensCheckout() {
        String uuid = giveCard("Commute", 220, 1250).get("uuid").getAsString();
        ManageCardsActivity cards = openMyCards();

        RecyclerView list = cards.findViewById(R.id.recyclerView);
        assertNotNull(text(list, "Commute"));
        TextView balance = waitFor(() -> text(list, "$12.50"));
        assertNotNull(balance);

        click(cards.findViewById(R.id.cardViewLoadMoney));
        Intent checkout = shadowOf(cards).getNextStartedActivity();
        assertEquals(AcceptPaymentActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(checkout.getBooleanExtra("reload", false));
        assertEquals("fare_medium_manage", checkout.getStringExtra("origin"));
        assertEquals(state().fareMedia.get(uuid).get("faremedia_id").getAsString(), checkout.getStringExtra("fareMediumId"));
    }

    @Test
    public void aBlockedCardLoadsNoMoney() {
        giveCard("Lost", 215, 100).addProperty("state", 2);
        ManageCardsActivity cards = openMyCards();
        assertNotNull(text(cards.findViewById(R.id.recyclerView), "Lost"));
        click(cards.findViewById(R.id.cardViewLoadMoney));
        assertNull(shadowOf(cards).getNextStartedActivity());
    }
}
