package co.tallato.use_tickets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import co.tallato.nywaterway.R;
import co.tallato.sdk.V3_Activity;
import co.tallato.testing.Riders;
import co.tallato.testing.StandIn;
import co.tallato.testing.Ui;
import stubserver.Passes;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job: activating one pass or several from the Available tab records their uses on the server; the display names and codes each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ActivateTicketsTest {
    /**
     * Filled by the receivers confirmActivation registers; JUnit builds a new test instance per
     * test, so each test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void activatingOnePassRecordsItsUse() {
        String rider = Riders.signedIn("activate");
        String pass = Passes.give(StandIn.server(), rider, "p-hob-mid-adult-1", 1).get(0);
        UseTicketsActivity home = Tickets.home();
        // Tab 1 is the Available tab, whose list holds the one pass given above.
        RecyclerView list = Tickets.rows(Tickets.tab(home, 1).getView(), R.id.available_tickets_recycler_view, 1);
        Tickets.tapPass(list, 0);
        confirmActivation(home);
        // The server's record of the use is awaited first; the display's "success" status is then
        // awaited as a separate condition.
        Ui.waitFor("the pass's use on the server", () -> uses(pass) == 1);
        Ui.waitFor("the activation broadcast", () -> results.contains("success"));
    }

    @Test
    public void severalPassesAreActivatedAtOnce() {
        String rider = Riders.signedIn("multi");
        List<String> passes = new ArrayList<>(Passes.give(StandIn.server(), rider, "p-hob-mid-adult-1", 1));
        passes.addAll(Passes.give(StandIn.server(), rider, "p-hob-mid-senior-1", 1));
        UseTicketsActivity home = Tickets.home();
        View tab = Tickets.tab(home, 1).getView();
        RecyclerView list = Tickets.rows(tab, R.id.available_tickets_recycler_view, 2);
        Tickets.tapPass(list, 0);
        Tickets.tapPass(list, 1);
        Button activate = tab.findViewById(R.id.activate_button);
        // Two tapped passes make the button read the activate text followed by " (2)".
        assertEquals(home.getString(R.string.use_tickets_activate) + " (2)", activate.getText().toString());
        activate.performClick();
        // The ticket display shows its codes in the fragment tagged NativeV3Fragment.
        View ticket = confirmActivation(home).getSupportFragmentManager().findFragmentByTag("NativeV3Fragment").getView();
        Ui.waitFor("both passes' uses on the server", () -> uses(passes.get(0)) == 1 && uses(passes.get(1)) == 1);
        RecyclerView codes = ticket.findViewById(co.tallato.sdk.R.id.recyclerView);
        Ui.waitFor("a barcode for each pass", () -> codes.getAdapter().getItemCount() == 2);
        String label = ((TextView) ticket.findViewById(co.tallato.sdk.R.id.textViewLabel)).getText().toString();
        // The label joins the passes' names with ", " in either order, so it is compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("One-Way", "One-Way Senior")), new HashSet<>(Arrays.asList(label.split(", "))));
    }

    @Test
    public void aPassRestrictedNowCannotBeActivated() {
        String rider = Riders.signedIn("restricted");
        // The product object is the one held in the server's state, so the restriction added below
        // applies to the server for every later test until the finally block removes it.
        JsonObject product = product("p-ph-mid-adult-1");
        // Restricted until the year 3000 (in the server's time zone).
        product.add("activation_restriction", com.google.gson.JsonParser.parseString("{\"stop_cutoff_year\": 3000, \"cutoff_timezone\": \"UTC\"}"));
        try {
            String pass = Passes.give(StandIn.server(), rider, "p-ph-mid-adult-1", 1).get(0);
            UseTicketsActivity home = Tickets.home();
            RecyclerView list = Tickets.rows(Tickets.tab(home, 1).getView(), R.id.available_tickets_recycler_view, 1);
            assertNotNull(Ui.withText(list, home.getString(R.string.unavailable_time_based_restriction)));
            Tickets.tapPass(list, 0);
            // A restricted pass starts no ticket display, and the server records no use for it.
            assertNull(Tickets.started(home, co.tallato.sdk.V3_Activity.class));
            assertEquals(0, uses(pass));
        } finally {
            product.remove("activation_restriction");
        }
    }

    /** Listens for the ticket display's result, then opens the display and says yes to activating. */
    private V3_Activity confirmActivation(UseTicketsActivity home) {
        // Registered before the display opens, so its result broadcast cannot arrive before anyone
        // listens.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getStringExtra("status"));
            }
        }, new IntentFilter("TicketActivationEvent"));
        return Tickets.activate(home);
    }

    /**
     * Locks the state, as Riders.add does, and counts the entries in the pass's "_uses" array, one
     * per recorded activation.
     */
    static int uses(String passUuid) {
        State state = StandIn.server().state;
        synchronized (state) {
            return state.passes.get(passUuid).getAsJsonArray("_uses").size();
        }
    }

    static JsonObject product(String uuid) {
        // Walks the server's products in order and returns the first whose uuid matches; no match
        // fails the test.
        for (JsonElement p : StandIn.server().state.array("products")) {
            if (uuid.equals(p.getAsJsonObject().get("uuid").getAsString())) return p.getAsJsonObject();
        }
        throw new AssertionError("no product " + uuid);
    }
}
