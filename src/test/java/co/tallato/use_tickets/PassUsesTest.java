/*
 * Gives a signed-in rider one pass and waits for it on the Available tab. It then clears the
 * active network, taps the pass and confirms activation, and checks that PassUseDatabase holds
 * exactly one use while the server counts none. Finally it restores the saved network, builds the
 * tickets home again and waits until the server counts one use and the queue is empty.
 */
package co.tallato.use_tickets;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.sdk.PassUseDatabase;
import co.tallato.testing.Riders;
import co.tallato.testing.StandIn;
import co.tallato.testing.Ui;
import stubserver.Passes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job: a pass activated offline keeps its use on the device; back online the use goes to the server in a batch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PassUsesTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void useMadeOfflineIsSentInABatchOnceOnline() {
        String rider = Riders.signedIn("offlineuse");
        String pass = Passes.give(StandIn.server(), rider, "p-mid-hob-adult-1", 1).get(0);
        UseTicketsActivity home = Tickets.home();
        android.view.View tab = Tickets.tab(home, 1).getView();
        // Tickets.rows waits up to 20 s for one row and lays the list out, so the row view exists
        // for the later tap.
        Tickets.rows(tab, R.id.available_tickets_recycler_view, 1);

        // Kept so the same network info can be put back after the offline phase.
        NetworkInfo online = network().getActiveNetworkInfo();
        shadowOf(network()).setActiveNetworkInfo(null);
        Tickets.tapPass(Tickets.rows(tab, R.id.available_tickets_recycler_view, 1), 0);
        Tickets.activate(home);
        PassUseDatabase queue = PassUseDatabase.getInstance(RuntimeEnvironment.getApplication());
        // One queued row with zero server uses shows the use stayed on the device and was not also
        // sent.
        assertEquals(1, queue.loadAll().size());
        assertEquals(0, ActivateTicketsTest.uses(pass));

        shadowOf(network()).setActiveNetworkInfo(online);
        Tickets.home();
        // Both conditions must hold together, so a use that is sent but still queued, or dropped
        // from the queue but never counted, keeps the wait failing.
        Ui.waitFor("the batch on the server", () -> ActivateTicketsTest.uses(pass) == 1 && queue.loadAll().isEmpty());
    }

    private static ConnectivityManager network() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
