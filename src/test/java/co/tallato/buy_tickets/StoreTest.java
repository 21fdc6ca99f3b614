package co.tallato.buy_tickets;

import android.app.Activity;
import android.content.res.AssetManager;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;

import co.tallato.testing.ConfEdit;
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
        // Called once before the tests only for its side effect; the returned server is not kept.
        StandIn.server();
    }

    @Test
    public void classicFiltersLeadToTheProducts() {
        Activity store = StoreSteps.open();
        Ui.until("filters", () -> Ui.shows(store, "FROM"));
        // Before any choice is made, the TO row is not shown yet.
        assertFalse(Ui.shows(store, "TO"));
        StoreSteps.hobokenToMidtown(store);
        assertTrue(Ui.shows(store, StoreSteps.ONE_WAY));
        assertTrue(Ui.shows(store, "Hoboken / 14th St > Midtown / W 39th St"));
        // The Adult rider leaves out the senior fare, and the ferry agency leaves out the bus
        // agency's pass.
        assertFalse(Ui.shows(store, "Hoboken to Midtown One-Way Senior"));
        assertFalse(Ui.shows(store, "Midtown Bus Day Pass"));
    }

    /** Test shadow: conf.json with the new store screen (the shipped conf has the classic filters). */
    @Implements(value = AssetManager.class, isInAndroidSdk = false)
    public static class NewStoreScreenConf extends ConfEdit {
        @Override
        protected void edit(JsonObject conf) {
            // Adds is_new_store_screen under clients.customer_mobile; getAsJsonObject returns null
            // if either object is missing, so a conf without them fails here with a
            // NullPointerException.
            conf.getAsJsonObject("clients").getAsJsonObject("customer_mobile").addProperty("is_new_store_screen", true);
        }
    }

    @Test
    @Config(shadows = NewStoreScreenConf.class)
    public void newFiltersWhenConfSaysSo() {
        Activity store = StoreSteps.open();
        Ui.until("origins", () -> Ui.shows(store, "Paulus Hook"));
        Ui.click(store, "Hoboken / 14th St");
        // The next level: the chosen stop on top, the destinations from there below.
        Ui.until("destinations", () -> Ui.shows(store, "Manhattan"));
        // tvFilterName holds the stop chosen one level up.
        assertEquals("Hoboken / 14th St", ((TextView) store.findViewById(co.tallato.R.id.tvFilterName)).getText().toString());
        assertFalse(Ui.shows(store, "Paulus Hook"));
        assertFalse(Ui.shows(store, "Jersey City"));
        Ui.click(store, "Midtown / W 39th St");
        // Then the riders on that route, and the products of the whole path.
        Ui.until("riders", () -> Ui.shows(store, "Senior / Disabled"));
        Ui.click(store, "Adult");
        Ui.until("products", () -> Ui.shows(store, StoreSteps.TEN_TRIP));
        assertTrue(Ui.shows(store, StoreSteps.ONE_WAY));
        // Products from another origin to the same destination are left out by the chosen path.
        assertFalse(Ui.shows(store, "Paulus Hook to Midtown One-Way"));
        assertFalse(Ui.shows(store, "Hoboken to Midtown One-Way Senior"));
    }

    @Test
    public void anotherAgencyHasItsOwnProducts() {
        Activity store = StoreSteps.open();
        Ui.until("filters", () -> Ui.shows(store, "FROM"));
        // Change starts the agency picker again; pickAgency consumes that start and hands the new
        // choice back to the store.
        Ui.click(store, "Change");
        StoreSteps.pickAgency(store, "NY Waterway Bus");
        StoreSteps.choose(store, "RIDER", "Adult");
        Ui.until("bus products", () -> Ui.shows(store, "Midtown Bus Day Pass"));
        assertFalse(Ui.shows(store, StoreSteps.ONE_WAY));
    }
}
