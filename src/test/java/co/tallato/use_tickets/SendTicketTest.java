/*
 * Adds a second rider, signs in the sender with one pass, and opens the SendTicket dialog from
 * that pass's more-options sheet. After the e-mail check's delay it types the friend's address,
 * waits for the send button to enable, sends, confirms the follow-up MaterialDialog, and waits
 * until the server records the friend as the pass's owner.
 */
package co.tallato.use_tickets;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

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

/** Job: a rider sends an unused ticket to another rider's e-mail; the pass becomes theirs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SendTicketTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void sentTicketMovesToTheOtherRider() {
        // The returned string is both typed as the e-mail address and compared, with a "user-"
        // prefix, to the pass's stored owner.
        String friend = Riders.add("friend");
        String rider = Riders.signedIn("sender");
        String pass = Passes.give(StandIn.server(), rider, "p-hob-mid-adult-1", 1).get(0);
        UseTicketsActivity home = Tickets.home();
        RecyclerView list = Tickets.rows(Tickets.tab(home, 1).getView(), R.id.available_tickets_recycler_view, 1);

        TicketDetailsTest.moreOptions(list).findViewById(R.id.send_ticket).performClick();
        Ui.idle();
        // The Ui.idle before this lets the fragment transaction finish, so the fragment with tag
        // "SendTicket" and its dialog exist.
        Dialog send = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SendTicket")).getDialog();
        Ui.pause(700); // the e-mail check waits for typing to pause 500 ms, and leaves out what the box held on opening
        ((TextView) send.findViewById(R.id.email)).setText(friend);
        // The button turns on only once the delayed check accepts the address, so the test polls
        // rather than clicking at once.
        Ui.waitFor("the send button", () -> send.findViewById(R.id.send).isEnabled());
        send.findViewById(R.id.send).performClick();
        Ui.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.waitFor("the pass with the friend", () -> owner(pass).equals("user-" + friend));
    }

    /**
     * Reads the "_owner" field while holding the state's monitor, so the read does not interleave
     * with other code that synchronizes on the same object. A pass id missing from state.passes
     * makes get return null and the call throw NullPointerException.
     */
    static String owner(String pass) {
        State state = StandIn.server().state;
        synchronized (state) {
            return state.passes.get(pass).get("_owner").getAsString();
        }
    }
}
