package co.tallato.buy_tickets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.robolectric.Robolectric;

import co.tallato.select_agency.SelectAgencyActivity;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A user's steps in the store: open it, pick the agency, walk the filters to a product list. */
public final class StoreSteps {
    public static final String ONE_WAY = "Hoboken to Midtown One-Way";
    public static final String TEN_TRIP = "Hoboken to Midtown 10-Trip";

    private StoreSteps() {
    }

    /** From the tickets home (or the sign-in screen it leads to), the drawer's store item: the store, asking for the agency. */
    public static BuyTicketsActivity fromDrawer() {
        Activity store = Ui.drawer(Ui.home(), "Buy Tickets");
        assertEquals(BuyTicketsActivity.class, store.getClass());
        return (BuyTicketsActivity) store;
    }

    /** The store from the drawer, with the ferry agency picked. */
    public static BuyTicketsActivity open() {
        BuyTicketsActivity store = fromDrawer();
        pickAgency(store, "NY Waterway Ferry");
        return store;
    }

    /** On the agency picker the store started, picks the agency and hands the choice back. */
    public static void pickAgency(Activity store, String agency) {
        Intent pick = shadowOf(store).getNextStartedActivity();
        assertEquals(SelectAgencyActivity.class.getName(), pick.getComponent().getClassName());
        Activity agencies = Robolectric.buildActivity(SelectAgencyActivity.class, pick).setup().get();
        Ui.until("agencies", () -> Ui.shows(agencies, agency));
        Ui.click(agencies, agency);
        shadowOf(store).receiveResult(pick, shadowOf(agencies).getResultCode(), shadowOf(agencies).getResultIntent());
    }

    /** Picks the value in the spinner of the filter row titled so. */
    public static void choose(Activity store, String filterTitle, String value) {
        Ui.until(filterTitle, () -> Ui.shows(store, filterTitle));
        Spinner spinner = Ui.row(store, filterTitle).findViewById(co.tallato.R.id.spinner);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (value.equals(spinner.getAdapter().getItem(i))) spinner.setSelection(i, false);
        }
        Ui.layout(store);
    }

    /** Hoboken to Midtown, adult: the product list. */
    public static void hobokenToMidtown(Activity store) {
        choose(store, "FROM", "Hoboken / 14th St");
        choose(store, "TO", "Midtown / W 39th St");
        choose(store, "RIDER", "Adult");
        Ui.until("products", () -> Ui.shows(store, TEN_TRIP));
    }

    /** Sets the quantity on the product's card with its plus button, then clicks one of its buttons. */
    public static void buy(Activity store, String product, int quantity, int buttonId) {
        View card = Ui.row(store, product);
        for (int i = 1; i < quantity; i++) {
            card.findViewById(co.tallato.R.id.buttonPlus).performClick();
        }
        card.findViewById(buttonId).performClick();
        Ui.layout(store);
    }
}
