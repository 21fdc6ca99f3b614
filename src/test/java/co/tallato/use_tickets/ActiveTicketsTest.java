package co.tallato.use_tickets;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.sdk.V3_Activity;
import co.tallato.testing.Riders;
import co.tallato.testing.StandIn;
import co.tallato.testing.TicketTabsConf;
import co.tallato.testing.Ui;
import stubserver.Passes;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: a pass in use is on the Active tab; tapping it shows the ticket (NativeV3Fragment: animated body,
 * footer, the pass's barcode); once its use is over it leaves the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TicketTabsConf.class)
public class ActiveTicketsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void activePassIsShownAndLeavesTheTabWhenItsUseIsOver() {
        String rider = Riders.signedIn("active");
        String pass = Passes.give(StandIn.server(), rider, "p-hob-mid-adult-1", 1).get(0);
        UseTicketsActivity home = Tickets.home();
        Tickets.tapPass(Tickets.rows(Tickets.tab(home, 1).getView(), R.id.available_tickets_recycler_view, 1), 0);
        Tickets.activate(home);
        Ui.waitFor("the use on the server", () -> ActivateTicketsTest.uses(pass) == 1);

        home = Tickets.home();
        View activeTab = Tickets.tab(home, 0).getView();
        RecyclerView active = Tickets.rows(activeTab, R.id.active_tickets_recycler_view, 1);
        Tickets.tapPass(active, 0);
        V3_Activity display = Tickets.display(home);
        View ticket = display.getSupportFragmentManager().findFragmentByTag("NativeV3Fragment").getView();
        ImageView barcode = ticket.findViewById(co.tallato.sdk.R.id.imageButtonQrCode);
        Ui.waitFor("the pass's barcode", () -> barcode.getDrawable() != null);
        assertEquals(View.VISIBLE, ticket.findViewById(co.tallato.sdk.R.id.bodySurfaceView).getVisibility());
        assertEquals(View.VISIBLE, ticket.findViewById(co.tallato.sdk.R.id.footerSurfaceView).getVisibility());

        State state = StandIn.server().state;
        synchronized (state) {
            JsonObject use = state.passes.get(pass).getAsJsonArray("_uses").get(0).getAsJsonObject();
            use.addProperty("_end", State.nowMillis() - 1);
        }
        Tickets.pullToRefresh(activeTab);
        Tickets.rows(activeTab, R.id.active_tickets_recycler_view, 0);
    }
}
