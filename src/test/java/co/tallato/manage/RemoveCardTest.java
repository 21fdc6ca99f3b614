/*
 * Removes a seeded card through its "Remove Card" action and checks the server state. A type 220
 * card disappears from the fareMedia map. A type 215 card stays there but loses its owner and
 * nickname.
 */
package co.tallato.manage;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.manage.remove_card.RemoveFareMediumActivity;
import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: remove a card from its actions: a virtual card goes away, a physical card is unlinked from the account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class RemoveCardTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void noCards() {
        dropCards();
    }

    private void remove() {
        // Opens the list, takes the intent of the Remove Card action, starts that activity, and
        // taps the text showing the removal string once it appears.
        RemoveFareMediumActivity remove = start(RemoveFareMediumActivity.class, action(openMyCards(), "Remove Card"));
        click(waitFor(() -> text(remove.findViewById(R.id.container), remove.getString(R.string.fare_medium_remove_card))));
    }

    @Test
    public void removesAnEmptyVirtualCard() {
        String uuid = giveCard("Spare", 220, 0).get("uuid").getAsString();
        remove();
        // Waits for the server to delete the key rather than asserting at once, because removal
        // completes asynchronously.
        waitFor(() -> !state().fareMedia.containsKey(uuid));
    }

    @Test
    public void unlinksAPhysicalCard() {
        JsonObject card = giveCard("Plastic", 215, 0);
        remove();
        // Waits on the seeded object itself, so the server dropping its owner link is seen here.
        waitFor(() -> !card.has("_owner"));
        assertTrue(state().fareMedia.containsKey(card.get("uuid").getAsString()));
        // The card remains on the server but its nickname is cleared along with the owner.
        assertFalse(card.has("nickname"));
    }
}
