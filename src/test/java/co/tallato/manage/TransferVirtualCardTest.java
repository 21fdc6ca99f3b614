/*
 * Moves a virtual card recorded on another installation to this device through the card's
 * "Transfer to This Device" action. The test checks the nickname on the transfer screen, taps the
 * button and then reads the server state.
 */
package co.tallato.manage;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.transfer_virtual_card.TransferVirtualCardActivity;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertNotNull;

/** Job: move a virtual card that lives on another device to this one, from the card's actions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class TransferVirtualCardTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void noCards() {
        dropCards();
    }

    @Test
    public void movesTheCardToThisDevice() {
        JsonObject card = giveCard("Old phone", 220, 300);
        // Gives the card an _installation other than this device's, the case the transfer action
        // exists for.
        card.addProperty("_installation", "another-device");

        TransferVirtualCardActivity transfer = start(TransferVirtualCardActivity.class, action(openMyCards(), "Transfer to This Device"));
        waitFor(() -> text(transfer.findViewById(R.id.cardNicknameTextView), "Old phone"));
        click(transfer.findViewById(R.id.transferVirtualCardButton));
        // Waits until the server rewrites _installation; the next line checks that the new value
        // names a known installation.
        waitFor(() -> !"another-device".equals(card.get("_installation").getAsString()));
        assertNotNull(state().installations.get(card.get("_installation").getAsString()));
    }
}
