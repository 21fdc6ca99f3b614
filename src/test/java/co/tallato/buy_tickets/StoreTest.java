package co.tallato.buy_tickets;

import android.app.Activity;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: browse the store - agency, filters (classic or new), the products they lead to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class)
public class StoreTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void classicFiltersLeadToTheProducts() {
        Activity store = StoreSteps.open();
        Ui.until("filters", () -> Ui.shows(store, "FROM"));
        assertFalse(Ui.shows(store, "TO"));
        StoreSteps.hobokenToMidtown(store);
        assertTrue(Ui.shows(store, StoreSteps.ONE_WAY));
        assertTrue(Ui.shows(store, "Hoboken / 14th St > Midtown / W 39th St"));
        assertFalse(Ui.shows(store, "Hoboken to Midtown One-Way Senior"));
        assertFalse(Ui.shows(store, "Midtown Bus Day Pass"));
    }

    @Test
    public void newFiltersWhenConfSaysSo() {
        BuyTicketsActivity store = StoreSteps.fromDrawer();
        // The store reads the conf again when the agency choice comes back.
        store.confHelper.getConf().getClients().getCustomerMobile().setNewStoreScreen(true);
        StoreSteps.pickAgency(store, "NY Waterway Ferry");
        Ui.until("origins", () -> Ui.shows(store, "Paulus Hook"));
        Ui.click(store, "Hoboken / 14th St");
        // The next level: the chosen stop on top, the destinations from there below.
        Ui.until("destinations", () -> Ui.shows(store, "Manhattan"));
        assertEquals("Hoboken / 14th St", ((TextView) store.findViewById(co.tallato.R.id.tvFilterName)).getText().toString());
        assertFalse(Ui.shows(store, "Paulus Hook"));
        assertFalse(Ui.shows(store, "Jersey City"));
    }

    @Test
    public void anotherAgencyHasItsOwnProducts() {
        Activity store = StoreSteps.open();
        Ui.until("filters", () -> Ui.shows(store, "FROM"));
        Ui.click(store, "Change");
        StoreSteps.pickAgency(store, "NY Waterway Bus");
        StoreSteps.choose(store, "RIDER", "Adult");
        Ui.until("bus products", () -> Ui.shows(store, "Midtown Bus Day Pass"));
        assertFalse(Ui.shows(store, StoreSteps.ONE_WAY));
    }
}
