package co.tallato.autoload;

import android.app.Activity;
import android.widget.RadioGroup;

import com.google.android.material.tabs.TabLayout;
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
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: the wallet's autoload (its load screen's autoload tab): the organization's amounts, save, change, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Payer.TALL)
public class AutoloadTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void walletAutoloadSavedChangedAndDeleted() {
        JsonObject user = Payer.signIn();
        JsonObject wallet = Payer.cardAndWallet(user);
        State state = StandIn.server().state;
        // The key the server files a wallet's autoload under, e.g. "wallet:" followed by the
        // wallet's uuid.
        String key = "wallet:" + wallet.get("uuid").getAsString();

        Activity load = autoloadTab(Payer.open());
        RadioGroup amounts = load.findViewById(R.id.amountRadioGroup);
        RadioGroup thresholds = load.findViewById(R.id.balanceRadioGroup);
        // The organization supplies three amounts and three thresholds; the clicks below use child
        // indexes into them.
        Ui.waitFor("the organization's amounts", () -> amounts.getChildCount() == 3 && thresholds.getChildCount() == 3);
        // No autoload yet: no current one to delete, no "Every" spinners, no Other inputs until asked for.
        assertFalse(load.findViewById(R.id.deleteAutoloadImageView).isShown());
        assertFalse(load.findViewById(R.id.timeSpinner).isShown());
        assertFalse(load.findViewById(R.id.amountEditText).isShown());
        amounts.getChildAt(1).performClick();      // $20.00 each time
        thresholds.getChildAt(0).performClick();   // when under $10.00
        // Save stays disabled until the card to charge is known, so clicking earlier would do
        // nothing.
        Ui.waitFor("the card to charge", () -> load.findViewById(R.id.saveAutoloadButton).isEnabled());
        load.findViewById(R.id.saveAutoloadButton).performClick();
        Ui.waitFor("the autoload saved", () -> state.owned(user, "autoloads").containsKey(key));
        // Values are in cents: 2000 is the $20.00 chosen and 1000 the $10.00 threshold.
        assertEquals(2000, state.owned(user, "autoloads").get(key).get("autoload_value").getAsInt());
        assertEquals(1000, state.owned(user, "autoloads").get(key).get("autoload_thresholdvalue").getAsInt());
        // The wallet started below the threshold, so saving loads the $20.00 at once. `wallet` is
        // read again here, after the save.
        assertEquals("the empty wallet was topped up at once", 2000, wallet.get("available_amount").getAsInt());

        // Back later: the saved autoload is shown and changed.
        Activity again = autoloadTab(Payer.open());
        Ui.waitFor("the current autoload", () -> again.findViewById(R.id.deleteAutoloadImageView).isShown());
        RadioGroup amountsAgain = again.findViewById(R.id.amountRadioGroup);
        Ui.waitFor("the amounts", () -> amountsAgain.getChildCount() == 3);
        // Index 2 is $50.00, so the stored value becomes 5000.
        amountsAgain.getChildAt(2).performClick();  // $50.00
        Ui.waitFor("the card to charge", () -> again.findViewById(R.id.saveAutoloadButton).isEnabled());
        again.findViewById(R.id.saveAutoloadButton).performClick();
        Ui.waitFor("the autoload changed", () -> state.owned(user, "autoloads").get(key).get("autoload_value").getAsInt() == 5000);

        Activity third = autoloadTab(Payer.open());
        Ui.waitFor("the current autoload", () -> third.findViewById(R.id.deleteAutoloadImageView).isShown());
        third.findViewById(R.id.deleteAutoloadImageView).performClick();
        Ui.waitFor("the autoload deleted", () -> !state.owned(user, "autoloads").containsKey(key));
        Ui.waitFor("no current autoload shown", () -> !third.findViewById(R.id.deleteAutoloadImageView).isShown());
        // Deleting the autoload leaves the one card in place.
        assertTrue(state.list(user, "cards").size() == 1);
    }

    static Activity autoloadTab(Activity payments) {
        Activity load = Payer.loadMoney(payments);
        ((TabLayout) load.findViewById(R.id.tabs)).getTabAt(1).select();
        Ui.idle();
        return load;
    }
}
