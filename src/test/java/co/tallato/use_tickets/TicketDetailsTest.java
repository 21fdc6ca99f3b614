package co.tallato.use_tickets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import co.tallato.nywaterway.R;
import co.tallato.testing.Riders;
import co.tallato.testing.StandIn;
import co.tallato.testing.Ui;
import stubserver.Passes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job: a pass's more-options sheet opens its details, and buys the same ticket again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TicketDetailsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void moreOptionsShowTheDetailsAndRepurchase() {
        String rider = Riders.signedIn("details");
        Passes.give(StandIn.server(), rider, "p-hob-mid-adult-10", 1).get(0);
        UseTicketsActivity home = Tickets.home();
        RecyclerView list = Tickets.rows(Tickets.tab(home, 1).getView(), R.id.available_tickets_recycler_view, 1);

        moreOptions(list).findViewById(R.id.view_ticket_details).performClick();
        Activity details = Ui.follow(Tickets.started(home, TicketDetailsActivity.class));
        assertEquals(TicketDetailsActivity.class, details.getClass());
        assertNotNull(Ui.withText(details.getWindow().getDecorView(), "10-Trip"));

        moreOptions(list).findViewById(R.id.repurchase).performClick();
        Intent buy = Tickets.started(home, co.tallato.buy_tickets.BuyTicketsActivity.class);
        assertEquals("p-hob-mid-adult-10", buy.getStringExtra("product_uuid_repurchase"));
    }

    static Dialog moreOptions(RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_dots).performClick();
        Ui.idle();
        return ShadowDialog.getLatestDialog();
    }
}
