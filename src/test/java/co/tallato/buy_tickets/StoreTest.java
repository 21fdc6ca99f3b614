package co.tallato.buy_tickets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.tallato.select_agency.SelectAgencyActivity;
import co.tallato.testing.StandIn;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: browse the store from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /** Picks the value in the spinner of the filter row titled so. */
    static void choose(Activity store, String filterTitle, String value) {
        View row = Ui.row(store, filterTitle);
        Spinner spinner = row.findViewById(co.tallato.R.id.spinner);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (value.equals(spinner.getAdapter().getItem(i))) spinner.setSelection(i, false);
        }
        Ui.layout(store);
    }

    @Test
    public void drawerStoreOpensTheStore() {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), BuyTicketsActivity.class).putExtra("title", "Buy Tickets");
        Activity store = Robolectric.buildActivity(BuyTicketsActivity.class, next).setup().get();
        Intent pick = shadowOf(store).getNextStartedActivity();
        assertEquals(SelectAgencyActivity.class.getName(), pick.getComponent().getClassName());
        Activity agencies = Robolectric.buildActivity(SelectAgencyActivity.class, pick).setup().get();
        Ui.until("agencies", () -> Ui.shows(agencies, "NY Waterway Ferry"));
        Ui.click(agencies, "NY Waterway Ferry");
        assertTrue(agencies.isFinishing());
        shadowOf(store).receiveResult(pick, shadowOf(agencies).getResultCode(), shadowOf(agencies).getResultIntent());
        Ui.until("filters", () -> Ui.shows(store, "FROM"));
        assertFalse(Ui.shows(store, "TO"));
        choose(store, "FROM", "Hoboken / 14th St");
        Ui.until("second filter", () -> Ui.shows(store, "TO"));
        choose(store, "TO", "Midtown / W 39th St");
        Ui.until("third filter", () -> Ui.shows(store, "RIDER"));
        choose(store, "RIDER", "Adult");
        Ui.until("products", () -> Ui.shows(store, "Hoboken to Midtown 10-Trip"));
        assertTrue(Ui.shows(store, "Hoboken to Midtown One-Way"));
        assertFalse(Ui.shows(store, "Hoboken to Midtown One-Way Senior"));
        assertFalse(Ui.shows(store, "Midtown Bus Day Pass"));
    }
}
