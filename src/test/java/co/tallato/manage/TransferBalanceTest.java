/*
 * Moves balance between two seeded cards through the Transfer Balance action. fromMainToSpare
 * opens the screen from Main, picks Spare in the popup and types 400. Each test then taps
 * transfer. One test checks that 400 moved; the other clears the amount first and checks that both
 * balances are unchanged.
 */
package co.tallato.manage;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.transfer_balance.TransferBalanceActivity;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job: move part of a card's balance to another card of the user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class TransferBalanceTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void noCards() {
        dropCards();
    }

    @Test
    public void movesTheAmountToTheOtherCard() {
        JsonObject from = giveCard("Main", 215, 1000);
        JsonObject to = giveCard("Spare", 220, 0);

        TransferBalanceActivity transfer = fromMainToSpare(to);
        click(transfer.findViewById(R.id.transferBalance));

        // Main starts at 1000, so 400 moving leaves 600 there and 400 on Spare.
        waitFor(() -> to.get("stored_value").getAsInt() == 400);
        assertEquals(600, from.get("stored_value").getAsInt());
    }

    @Test
    public void aClearedAmountTransfersNothing() {
        JsonObject from = giveCard("Main", 215, 1000);
        JsonObject to = giveCard("Spare", 220, 0);

        TransferBalanceActivity transfer = fromMainToSpare(to);
        transfer.<EditText>findViewById(R.id.valueToTransferEditText).setText("");
        click(transfer.findViewById(R.id.transferBalance));

        // Checked right after the tap with no wait: both balances must still be the seeded 1000
        // and 0.
        assertEquals(1000, from.get("stored_value").getAsInt());
        assertEquals(0, to.get("stored_value").getAsInt());
    }

    /** Opens the transfer with $10.00 on Main, picks the Spare card and types 400. */
    private static TransferBalanceActivity fromMainToSpare(JsonObject to) {
        // Assumes the Transfer Balance action is taken from the card first shown, which carries
        // Main's balance.
        TransferBalanceActivity transfer = start(TransferBalanceActivity.class, action(openMyCards(), "Transfer Balance"));
        // $10.00 is Main's 1000, which shows the transfer starts from that card.
        waitFor(() -> text(transfer.findViewById(R.id.cardBalance), "$10.00"));
        click(transfer.findViewById(R.id.toCardTextView));
        // The target picker is a popup window, fetched from the application's shadow rather than
        // the activity's.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A picker row reads as the nickname followed by the printed card number in parentheses.
        click(waitFor(() -> text(popup.getContentView(), "Spare (" + to.get("printed_card_number").getAsString() + ")")));
        // Typing waits until the amount field becomes enabled after the target card is picked.
        waitFor(() -> transfer.<EditText>findViewById(R.id.valueToTransferEditText).isEnabled());
        transfer.<EditText>findViewById(R.id.valueToTransferEditText).setText("400");
        return transfer;
    }
}
