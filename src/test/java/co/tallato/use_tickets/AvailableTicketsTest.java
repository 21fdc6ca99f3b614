package co.tallato.use_tickets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TicketTabsConf;
import stubserver.Passes;

import static org.junit.Assert.assertEquals;

/** Job: the Available tab lists the signed-in user's unused passes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TicketTabsConf.class)
public class AvailableTicketsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void availableTabListsTheUsersPasses() {
        SignIn.ada();
        Passes.give(StandIn.server(), SignIn.EMAIL, "p-hob-mid-adult-1", 2);
        UseTicketsActivity activity = Robolectric.buildActivity(UseTicketsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.available_tickets_recycler_view);
        SignIn.until(15_000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
