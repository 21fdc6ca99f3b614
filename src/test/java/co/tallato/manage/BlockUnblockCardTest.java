package co.tallato.manage;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.manage.block_unblock_card.BlockUnblockCardActivity;
import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job: block a card from its actions, and unblock it again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class BlockUnblockCardTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void noCards() {
        dropCards();
    }

    @Test
    public void blocksAndUnblocksTheCard() {
        JsonObject card = giveCard("Lost", 215, 500);

        BlockUnblockCardActivity block = start(BlockUnblockCardActivity.class, action(openMyCards(), "Block or Unblock Card"));
        click(waitFor(() -> text(block.findViewById(R.id.container), block.getString(R.string.fare_medium_block_card))));
        waitFor(() -> card.get("state").getAsInt() == 2);
        waitFor(() -> shadowOf(block).getResultCode() == Activity.RESULT_OK);
        // The card to focus is named by its printed number (faremedia_id), not by its uuid.
        assertEquals(card.get("faremedia_id").getAsString(), shadowOf(block).getResultIntent().getStringExtra("fareMediumIdToFocus"));

        // Built from a new "My Cards" that now holds the blocked card, so the screen offers the
        // unblock label.
        BlockUnblockCardActivity unblock = start(BlockUnblockCardActivity.class, action(openMyCards(), "Block or Unblock Card"));
        click(waitFor(() -> text(unblock.findViewById(R.id.container), unblock.getString(R.string.fare_medium_unblock_card))));
        waitFor(() -> card.get("state").getAsInt() == 1);
    }
}
