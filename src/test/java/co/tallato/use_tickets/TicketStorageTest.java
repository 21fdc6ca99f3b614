/*
 * Both tests give a signed-in rider one one-way pass. The first opens Ticket Storage through the
 * home's Settings drawer and collects its RecyclerViews in view-tree order. It taps the pass's
 * icon in the first list, waits for the server to record an "_installation" for the pass, then
 * expects the second list to gain the row and the first to lose it. The second taps move_to_cloud
 * on the Available tab to lock the pass to the device. It refreshes the list, checks the option
 * now reads use_tickets_move_to_cloud, and taps it again to clear the lock. Both tests poll
 * lockedTo.
 */
package co.tallato.use_tickets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import co.tallato.nywaterway.R;
import co.tallato.testing.Riders;
import co.tallato.testing.Screens;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;
import co.tallato.ticket_storage.TicketStorageActivity;
import stubserver.Passes;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: Settings' Ticket Storage lists cloud and device passes; tapping a cloud pass's icon saves it to this device.
 * A pass's more options on the tickets home move it to this device and back to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = "w411dp-h2000dp")
public class TicketStorageTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void cloudPassIsSavedToTheDevice() {
        String rider = Riders.signedIn("storage");
        String pass = Passes.give(StandIn.server(), rider, "p-hob-mid-adult-1", 1).get(0);
        UseTicketsActivity home = Tickets.home();
        // The home's own loads come first (one landing after the move would bring back the cached list).
        Tickets.rows(Tickets.tab(home, 1).getView(), R.id.available_tickets_recycler_view, 1);
        // The drawer entry "Settings" leads to a screen whose "Ticket Storage" entry starts the
        // activity returned here.
        Activity storage = Screens.next(Screens.click(Ui.drawer(home, "Settings"), "Ticket Storage"));
        assertEquals(TicketStorageActivity.class, storage.getClass());

        List<RecyclerView> lists = new ArrayList<>();
        // The lists are gathered depth-first in child order, so index 0 is the first RecyclerView
        // in the layout; the test treats it as the cloud list and index 1 as the device list.
        lists(storage.getWindow().getDecorView(), lists);
        RecyclerView cloud = Tickets.rows(lists.get(0), 1);
        cloud.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ticketIcon).performClick();
        Ui.waitFor("the pass on this device", () -> lockedTo(pass) != null);
        // The device list must show the pass before the cloud list is checked for zero rows, so
        // the pass must appear in one list and leave the other.
        Tickets.rows(lists.get(1), 1);
        Tickets.rows(lists.get(0), 0);
    }

    @Test
    public void theTicketsHomeMovesAPassToTheDeviceAndBack() {
        String rider = Riders.signedIn("move");
        String pass = Passes.give(StandIn.server(), rider, "p-hob-mid-adult-1", 1).get(0);
        UseTicketsActivity home = Tickets.home();
        View tab = Tickets.tab(home, 1).getView();
        // The pass is not locked yet, so this tap is expected to set "_installation". The same
        // view is used later to move it back.
        TicketDetailsTest.moreOptions(Tickets.rows(tab, R.id.available_tickets_recycler_view, 1)).findViewById(R.id.move_to_cloud).performClick();
        Ui.waitFor("the pass on this device", () -> lockedTo(pass) != null);

        // Tickets.pullToRefresh sets the spinner and calls the layout's listener through
        // reflection, as a swipe would.
        Tickets.pullToRefresh(tab);
        // The list keeps its row while the refresh runs; the menu reads the refreshed pass.
        Ui.waitFor("the refreshed list", () -> !((SwipeRefreshLayout) tab.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        // The sheet is opened again after the refresh so its label is built from the updated pass.
        TextView move = TicketDetailsTest.moreOptions(Tickets.rows(tab, R.id.available_tickets_recycler_view, 1)).findViewById(R.id.move_to_cloud);
        // Once the pass is on the device, the option's text must be the move-to-cloud string.
        assertEquals(home.getString(R.string.use_tickets_move_to_cloud), move.getText().toString());
        move.performClick();
        Ui.waitFor("the pass back in the cloud", () -> lockedTo(pass) == null);
    }

    /**
     * Returns null rather than throwing when the pass has no "_installation", which is how both
     * waits tell a cloud pass from a device pass.
     */
    static String lockedTo(String pass) {
        State state = StandIn.server().state;
        synchronized (state) {
            return state.passes.get(pass).has("_installation") ? state.passes.get(pass).get("_installation").getAsString() : null;
        }
    }

    /**
     * Pre-order walk that does not descend into a RecyclerView, so lists nested in another list's
     * rows are not collected.
     */
    private static void lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
    }
}
