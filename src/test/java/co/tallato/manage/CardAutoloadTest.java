package co.tallato.manage;

import android.content.Intent;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.autoload.AutoloadActivity;
import co.tallato.nywaterway.R;
import co.tallato.subscriptions.ListSubscriptionsActivity;
import co.tallato.testing.Payer;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import stubserver.FareMedia;
import stubserver.State;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Jobs: the card's autoload from its actions (set up, shown, then turned off), and its pass renewals. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class CardAutoloadTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void noCards() {
        dropCards();
    }

    @Test
    public void setsUpShowsAndDeletesTheCardsAutoload() {
        Payer.cardAndWallet(Payer.signIn());
        JsonObject card = giveCard("Topped", 215, 5000);
        // Autoloads are looked up by the key fm: followed by the card's uuid, so every wait below
        // checks this exact key.
        String key = "fm:" + card.get("uuid").getAsString();

        AutoloadActivity setup = start(AutoloadActivity.class, action(openMyCards(), "Autoload"));
        RadioGroup amounts = setup.findViewById(R.id.amountRadioGroup);
        RadioGroup thresholds = setup.findViewById(R.id.balanceRadioGroup);
        // The groups fill once the choices load; clicking before all three children exist would
        // click a missing child.
        waitFor(() -> amounts.getChildCount() == 3 && thresholds.getChildCount() == 3);
        click(amounts.getChildAt(1));      // $20.00 each time
        click(thresholds.getChildAt(0));   // when under $10.00
        // Save stays disabled until both choices register; the supplier returns null until then,
        // so waitFor keeps polling.
        click(waitFor(() -> setup.findViewById(R.id.saveAutoloadButton).isEnabled() ? setup.findViewById(R.id.saveAutoloadButton) : null));
        waitFor(() -> state().owned(user(), "autoloads").containsKey(key));
        // Amounts are kept in cents: the $20.00 choice is 2000 and the $10.00 threshold 1000.
        assertEquals(2000, state().owned(user(), "autoloads").get(key).get("autoload_value").getAsInt());
        assertEquals(1000, state().owned(user(), "autoloads").get(key).get("autoload_thresholdvalue").getAsInt());

        AutoloadActivity screen = start(AutoloadActivity.class, action(openMyCards(), "Autoload"));
        // The summary shows amount / threshold, 2000 and 1000 cents formatted as dollars.
        assertNotNull(waitFor(() -> text(screen.findViewById(R.id.container), "$20.00 / $10.00")));
        click(screen.findViewById(R.id.deleteAutoloadImageView));
        waitFor(() -> !state().owned(user(), "autoloads").containsKey(key));
        // isShown is false if the view or any parent is not visible, so a hidden section also ends
        // the wait.
        waitFor(() -> !screen.findViewById(R.id.currentAutoloadValueTextView).isShown());
    }

    @Test
    public void passRenewalsListTheCardsSubscriptions() {
        JsonObject card = giveCard("Renewing", 215, 0);
        // A monthly pass on the card, bought with renewal on: the subscription as the server keeps it.
        FareMedia.givePass(state(), user(), "p-hob-mid-adult-monthly", card.get("uuid").getAsString());
        JsonObject renewal = new JsonObject();
        renewal.addProperty("subscription_uuid", State.uuid());
        renewal.addProperty("pass_name", "Hoboken to Midtown Monthly");
        renewal.addProperty("price", 19000);
        renewal.addProperty("status", "ACTIVE");
        renewal.add("errors", new JsonArray());
        renewal.addProperty("_product", "p-hob-mid-adult-monthly");
        renewal.addProperty("_fare_medium", card.get("uuid").getAsString());
        // Stored under its own subscription_uuid. The underscore fields tie it to the product and
        // card, in the style of giveCard's _owner and _virtual.
        state().owned(user(), "subscriptions").put(renewal.get("subscription_uuid").getAsString(), renewal);

        Intent intent = action(openMyCards(), "Pass Auto Renewals");
        // The action hands the card's printed number to the renewals list under fare_media_id.
        assertEquals(card.get("faremedia_id").getAsString(), intent.getStringExtra("fare_media_id"));
        ListSubscriptionsActivity renewals = start(ListSubscriptionsActivity.class, intent);
        assertNotNull(waitFor(() -> text(renewals.findViewById(R.id.subscriptionsRecyclerView), "Hoboken to Midtown Monthly")));
    }
}
