package co.tallato.manage;

import android.content.Intent;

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
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Jobs: the card's autoload from its actions (shown, then turned off), and its pass renewals. */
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
    public void showsAndDeletesTheCardsAutoload() {
        JsonObject card = giveCard("Topped", 215, 500);
        String key = "fm:" + card.get("uuid").getAsString();
        JsonObject autoload = new JsonObject();
        autoload.addProperty("id", "al-1");
        autoload.addProperty("autoload_value", 2000);
        autoload.addProperty("autoload_thresholdvalue", 500);
        state().owned(user(), "autoloads").put(key, autoload);

        AutoloadActivity screen = start(AutoloadActivity.class, action(openMyCards(), "Autoload"));
        assertNotNull(waitFor(() -> text(screen.findViewById(R.id.container), "$20.00 / $5.00")));
        click(screen.findViewById(R.id.deleteAutoloadImageView));
        waitFor(() -> !state().owned(user(), "autoloads").containsKey(key));
    }

    @Test
    public void passRenewalsOpenForTheCard() {
        JsonObject card = giveCard("Renewing", 215, 0);
        Intent renewals = action(openMyCards(), "Pass Auto Renewals");
        assertEquals(ListSubscriptionsActivity.class.getName(), renewals.getComponent().getClassName());
        assertEquals(card.get("faremedia_id").getAsString(), renewals.getStringExtra("fare_media_id"));
    }
}
