/*
 * Opens Buy Tickets from the drawer for a multi-agency organization, follows the agency picker the
 * store starts, and picks one agency. The choice is checked in the picker's result intent and in
 * SharedPrefHelper. The result is then handed back to the store, which must show the agency's
 * name.
 */
package co.tallato.select_agency;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import co.tallato.helpers.SharedPrefHelper;
import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the store of a multi-agency organization asks for the agency; the choice is kept and shown in the store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class)
public class SelectAgencyTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void chooseAnAgencyForTheStore() {
        Activity store = Ui.drawer(Ui.home(), "Buy Tickets");
        // Before showing tickets, the store starts the agency picker; the started intent is only
        // recorded.
        Intent ask = shadowOf(store).getNextStartedActivity();
        assertEquals(SelectAgencyActivity.class.getName(), ask.getComponent().getClassName());

        Activity select = Ui.follow(ask);
        RecyclerView agencies = select.findViewById(R.id.recyclerView);
        Ui.waitFor("the agencies", () -> agencies.getAdapter() != null && agencies.getAdapter().getItemCount() == 2);
        // Tapping a row finishes the picker right away with a result.
        Ui.row(agencies, "NY Waterway Bus").performClick();
        assertTrue(select.isFinishing());
        ShadowActivity chosen = shadowOf(select);
        assertEquals(110, chosen.getResultCode());
        // The picker returns the agency's uuid in the result and also saves it in shared
        // preferences.
        assertEquals("8d2e4a10-7b3c-4f5e-a1d2-3c4b5a6f7e02", chosen.getResultIntent().getStringExtra("INTENT_KEY_AGENCY_UUID"));
        assertEquals("8d2e4a10-7b3c-4f5e-a1d2-3c4b5a6f7e02", new SharedPrefHelper(store).getSelectedAgencyUUID());

        // The result has to be handed to the store by hand, using the intent that started the
        // picker.
        shadowOf(store).receiveResult(ask, chosen.getResultCode(), chosen.getResultIntent());
        Ui.waitFor("the agency in the store", () -> {
            TextView name = store.findViewById(R.id.agencyNameTextView);
            return name != null && "NY Waterway Bus".contentEquals(name.getText());
        });
        // Fails if the app made a request the server does not know.
        assertTrue(StandIn.server().unknownRequests().isEmpty());
    }
}
