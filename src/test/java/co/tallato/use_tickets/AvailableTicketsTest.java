package co.tallato.use_tickets;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.testing.Riders;
import co.tallato.testing.StandIn;
import co.tallato.testing.Ui;
import stubserver.Passes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job: the Available tab lists the signed-in rider's unused passes, a page at a time, and refreshes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class AvailableTicketsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void availableTabListsPassesAndPullToRefreshShowsNewOnes() {
        String rider = Riders.signedIn("avail");
        Passes.give(StandIn.server(), rider, "p-hob-mid-adult-1", 2);
        View tab = Tickets.tab(Tickets.home(), 1).getView();
        RecyclerView list = Tickets.rows(tab, R.id.available_tickets_recycler_view, 2);
        assertNotNull(Ui.withText(list, "One-Way"));

        Passes.give(StandIn.server(), rider, "p-hob-mid-adult-10", 1);
        Tickets.pullToRefresh(tab);
        Tickets.rows(tab, R.id.available_tickets_recycler_view, 3);
        assertNotNull(Ui.withText(list, "10-Trip"));
    }

    @Test
    public void morePassesThanAPageComeWithLoadMore() {
        String rider = Riders.signedIn("paging");
        Passes.give(StandIn.server(), rider, "p-hob-mid-adult-1", 10);
        Passes.give(StandIn.server(), rider, "p-hob-mid-adult-10", 2);
        View tab = Tickets.tab(Tickets.home(), 1).getView();
        Tickets.rows(tab, R.id.available_tickets_recycler_view, 10);
        View loadMore = tab.findViewById(R.id.load_more_button);
        Ui.waitFor("load more", () -> loadMore.getVisibility() == View.VISIBLE);
        loadMore.performClick();
        Tickets.rows(tab, R.id.available_tickets_recycler_view, 12);
        assertEquals(View.GONE, loadMore.getVisibility());
    }

    @Test
    public void riderWithoutPassesSeesTheEmptyState() {
        Riders.signedIn("empty");
        UseTicketsActivity home = Tickets.home();
        View tab = Tickets.tab(home, 1).getView();
        View empty = tab.findViewById(R.id.ll_no_tickets);
        Ui.waitFor("the no-tickets view", () -> empty.getVisibility() == View.VISIBLE);
        View activeEmpty = Tickets.tab(home, 0).getView().findViewById(R.id.ll_no_tickets);
        Ui.waitFor("the Active tab's no-tickets view", activeEmpty::isShown);
    }

    @Test
    public void offlineTheTabShowsTheNetworkError() {
        Riders.signedIn("offline");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        View tab = Tickets.tab(Tickets.home(), 1).getView();
        View networkDown = tab.findViewById(R.id.ll_network_connectivity_error_view);
        Ui.waitFor("the network error view", () -> networkDown.getVisibility() == View.VISIBLE);
    }
}
