/*
 * Gives a rider one one-way pass and moves its "_purchased" time on the server 31 days back so it
 * has expired. It then opens the History tab (position 2) and waits for one row. From that row's
 * more-options sheet it taps resend_receipt, waits for a second receipt addressed to the rider in
 * the server's outbox, and waits for a MaterialDialog whose content equals
 * use_tickets_receipt_sent.
 */
package co.tallato.use_tickets;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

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
import stubserver.State;

/** Job: the History tab lists expired passes, and resends a pass's receipt from its more-options sheet (and says so). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TicketHistoryTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void expiredPassIsInTheHistoryAndItsReceiptIsResent() {
        String rider = Riders.signedIn("history");
        String pass = Passes.give(StandIn.server(), rider, "p-hob-mid-adult-1", 1).get(0);
        State state = StandIn.server().state;
        // The stored pass is changed under the state's monitor, the same lock the readers below
        // take.
        synchronized (state) {
            // Bought 31 days ago: a One-Way lasts 30 days.
            JsonObject stored = state.passes.get(pass);
            // The L keeps the product in long: 31 × 24 × 3600 × 1000 = 2,678,400,000, which is
            // above int's 2,147,483,647 and would overflow as int.
            stored.addProperty("_purchased", State.nowMillis() - 31L * 24 * 3600 * 1000);
        }
        View tab = Tickets.tab(Tickets.home(), 2).getView();
        // The History tab uses its own list id, not available_tickets_recycler_view.
        RecyclerView list = Tickets.rows(tab, R.id.historyTicketsRecyclerView, 1);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_dots).performClick();
        Ui.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.resend_receipt).performClick();
        Ui.waitFor("the receipt e-mail sent again", () -> receipts(rider) == 2); // the first came with the order
        String sent = tab.getContext().getString(R.string.use_tickets_receipt_sent);
        // The instanceof test is evaluated first, so the cast runs only when the latest dialog is
        // a MaterialDialog. An earlier dialog simply keeps the wait polling.
        Ui.waitFor("the receipt-sent message", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && sent.contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));
    }

    /**
     * Counts outbox messages whose "to" equals the address and whose subject starts with "Your
     * receipt". A message without a "to" or "subject" field throws NullPointerException.
     */
    static int receipts(String email) {
        State state = StandIn.server().state;
        synchronized (state) {
            int n = 0;
            for (JsonObject m : state.outbox) {
                if (email.equals(m.get("to").getAsString()) && m.get("subject").getAsString().startsWith("Your receipt")) n++;
            }
            return n;
        }
    }
}
