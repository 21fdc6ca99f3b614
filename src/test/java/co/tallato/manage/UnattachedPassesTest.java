/*
 * Attaches an unattached pass to one of the user's cards. The test seeds a card holding two passes
 * and one pass with no card, then signs in and opens the list from the More menu. It picks the
 * pass and then the card in a second instance of the same activity, where the card's row lists the
 * passes it holds. After confirming the dialog, it checks that the server links the pass to the
 * card.
 */
package co.tallato.manage;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import co.tallato.manage.unattach_passes.UnattachedPassesActivity;
import co.tallato.nywaterway.R;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;
import stubserver.FareMedia;

import static co.tallato.manage.CardsUi.*;
import static org.junit.Assert.assertEquals;

/** Job: passes bought without a card (unattached), from the "More" menu, attached to one of the user's cards. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = CardsUi.PHONE)
public class UnattachedPassesTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void noCards() {
        dropCards();
    }

    @Test
    public void attachesAPassToTheChosenCard() {
        JsonObject card = giveCard("Target", 215, 0);
        // These two passes are given with the card's uuid, so they are attached and listed on its
        // row.
        FareMedia.givePass(state(), user(), "p-hob-mid-adult-monthly", card.get("uuid").getAsString());
        FareMedia.givePass(state(), user(), "p-bus-day", card.get("uuid").getAsString());
        // A null card makes this the one unattached pass the list offers; the object is kept to
        // watch for its link.
        JsonObject pass = FareMedia.givePass(state(), user(), "p-hob-mid-adult-10", null);

        SignIn.ada();
        UnattachedPassesActivity list = (UnattachedPassesActivity) Ui.menu(Ui.drawer(Ui.home(), "More"), "Unattached Passes");

        click(waitFor(() -> text(list.findViewById(R.id.unAttachedPassRecyclerView), "10-Trip")));
        // The display button is returned only once it is shown after the pass row is tapped.
        click(waitFor(() -> list.findViewById(R.id.displayButton).isShown() ? list.findViewById(R.id.displayButton) : null));
        // The tap starts another UnattachedPassesActivity; its intent is started here so card
        // picking happens in that second instance.
        UnattachedPassesActivity pick = start(UnattachedPassesActivity.class, lastStarted(list));
        TextView target = waitFor(() -> text(pick.findViewById(R.id.fareMediumRecyclerView), "Target"));
        // The card's row lists the passes it holds.
        View row = target;
        while (row.findViewById(R.id.passesListText) == null) row = (View) row.getParent();
        // The two pass names are joined by ", " and end with a trailing space.
        assertEquals("Hoboken to Midtown Monthly, Midtown Bus Day Pass ", row.<TextView>findViewById(R.id.passesListText).getText().toString());
        click(target);
        Dialog confirm = waitFor(ShadowDialog::getLatestDialog);
        // Picking the card opens a MaterialDialog; only its positive button completes the attach.
        click(((MaterialDialog) confirm).getActionButton(DialogAction.POSITIVE));

        waitFor(() -> pass.has("_fare_medium"));
        // The pass now points at the chosen card's uuid.
        assertEquals(card.get("uuid").getAsString(), pass.get("_fare_medium").getAsString());
    }
}
