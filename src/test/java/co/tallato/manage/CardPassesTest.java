package co.tallato.manage;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.manage.available_passes.AvailablePassesActivity;
import co.tallato.manage.transfer_pass.TransferPassActivity;
import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import stubserver.FareMedia;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Jobs: the passes on a card (available passes) and moving a pass to another card (transfer passes). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class CardPassesTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void noCards() {
        dropCards();
    }

    @Test
    public void availablePassesListsTheCardsPasses() {
        JsonObject card = giveCard("Ferry", 215, 0);
        FareMedia.givePass(state(), user(), "p-hob-mid-adult-10", card.get("uuid").getAsString());
        AvailablePassesActivity passes = start(AvailablePassesActivity.class, action(openMyCards(), "Available Passes"));
        assertNotNull(waitFor(() -> text(passes.findViewById(R.id.container), "Hoboken to Midtown 10-Trip")));
    }

    @Test
    public void transfersAPassToTheOtherCard() {
        JsonObject from = giveCard("Ferry", 215, 0);
        // A second card gives the transfer a target; type 220 makes Spare virtual.
        JsonObject to = giveCard("Spare", 220, 0);
        JsonObject pass = FareMedia.givePass(state(), user(), "p-hob-mid-adult-10", from.get("uuid").getAsString());

        TransferPassActivity transfer = start(TransferPassActivity.class, action(openMyCards(), "Transfer Passes"));
        click(waitFor(() -> text(transfer.findViewById(R.id.passListRecyclerView), "Hoboken to Midtown 10-Trip")));
        // The to-card selector shows only after a pass is picked; until then the supplier returns
        // null.
        click(waitFor(() -> transfer.findViewById(R.id.selectToCard).isShown() ? transfer.findViewById(R.id.selectToCard) : null));
        // The card choices open in a DialogFragment whose Dialog is null until created, so the
        // first fragment with a Dialog is taken.
        Dialog sheet = waitFor(() -> {
            for (Fragment f : transfer.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return ((DialogFragment) f).getDialog();
            }
            return null;
        });
        // The nicknames sit in the sheet's own window, not the activity's, so the search starts at
        // the dialog's decor view.
        click(waitFor(() -> text(sheet.getWindow().getDecorView(), "Spare")));
        waitFor(() -> to.get("uuid").getAsString().equals(pass.get("_fare_medium").getAsString()));
        assertEquals(to.get("uuid").getAsString(), pass.get("_fare_medium").getAsString());
    }
}
