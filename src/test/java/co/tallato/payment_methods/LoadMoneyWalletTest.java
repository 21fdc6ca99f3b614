/*
 * Loads money into the wallet from the reload tab, paid with the saved card. The test signs in,
 * gives the payer a card and wallet, and opens load money. It picks the second amount and places
 * the order, then waits for the wallet's available amount and the success text.
 */
package co.tallato.payment_methods;

import android.app.Activity;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.testing.Payer;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;

/** Job: load money into the wallet once, from the wallet's "Load money" (the reload tab), paid with the saved card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Payer.TALL)
public class LoadMoneyWalletTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void reloadTabLoadsTheChosenAmountFromTheCard() {
        JsonObject user = Payer.signIn();
        // The wallet object is kept so its available_amount can be watched after paying.
        JsonObject wallet = Payer.cardAndWallet(user);
        Activity load = Payer.loadMoney(Payer.open());
        // Load money must open LoadMoneyWalletActivity itself.
        assertEquals(LoadMoneyWalletActivity.class, load.getClass());

        RadioGroup amounts = load.findViewById(R.id.radioGroup);
        // The amounts arrive from the server, so the group must be shown and hold all three
        // buttons.
        Ui.waitFor("the load amounts of the organization", () -> amounts.isShown() && amounts.getChildCount() == 3);
        amounts.getChildAt(1).performClick();   // 1000, 2000, 5000: $20.00
        // The order button is tapped only after it becomes enabled.
        Ui.waitFor("the card to pay with", () -> load.findViewById(R.id.btn_place_order).isEnabled());
        load.findViewById(R.id.btn_place_order).performClick();

        // 2000 is the second amount picked above, the $20.00.
        Ui.waitFor("the wallet loaded", () -> wallet.get("available_amount").getAsInt() == 2000);
        // The success text is the two strings joined with nothing between them.
        Ui.waitFor("the success shown", () -> Ui.withText(load.getWindow().getDecorView(),
                load.getString(R.string.popup_success) + load.getString(R.string.receipt_exclamation)) != null);
    }
}
