package co.tallato.manage;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.card_history.CardHistoryActivity;
import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import stubserver.FareMedia;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertNotNull;

/** Job: a card's history from the card actions, a page at a time as the user scrolls. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class CardHistoryTest {
    private static final String FERRY = "8d2e4a10-7b3c-4f5e-a1d2-3c4b5a6f7e01";

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void noCards() {
        dropCards();
    }

    @Test
    public void scrollingShowsTheNextPage() {
        JsonObject card = giveCard("Rides", 215, 20000);
        // Newest first: the first (paid) ride is on the second page, after ten rides free by the day's cap.
        JsonObject first = FareMedia.tap(state(), card.get("uuid").getAsString(), FERRY);
        for (int i = 1; i < 15; i++) FareMedia.tap(state(), card.get("uuid").getAsString(), FERRY);

        CardHistoryActivity history = start(CardHistoryActivity.class, action(openMyCards(), "Card History"));
        RecyclerView rows = history.findViewById(R.id.recyclerViewTransactions);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollBy(0, 100_000);
        waitFor(() -> rows.getAdapter().getItemCount() == 15);
        rows.scrollBy(0, 100_000);
        assertNotNull(text(rows, "Description: " + first.get("description").getAsString()));
    }
}
