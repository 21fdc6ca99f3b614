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
        return fromDrawer(Ui.home());
    }

    /** The store from the drawer of the given screen. */
    public static BuyTicketsActivity fromDrawer(Activity home) {
        // The app learns that the organization has several agencies from its remote config, fetched at start.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && !((co.tallato.CustomerMobileApp) org.robolectric.RuntimeEnvironment.getApplication())
                .confHelper.isMultiAgencyOrganisation()) {
            Ui.idle();
        }
        Activity store = Ui.drawer(home, "Buy Tickets");
        assertEquals(BuyTicketsActivity.class, store.getClass());
        return (BuyTicketsActivity) store;
    }

    /** The tickets home of a user just signed in. */
    public static Activity home() {
        // What the sign-in screen started on its way out is dropped.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity home = Ui.follow(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), co.tallato.use_tickets.UseTicketsActivity.class));
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** The store from the drawer, with the ferry agency picked. */
    public static BuyTicketsActivity open() {
        return open(Ui.home());
    }

    /** The store from the drawer of the given screen, with the ferry agency picked. */
    public static BuyTicketsActivity open(Activity home) {
        BuyTicketsActivity store = fromDrawer(home);
        pickAgency(store, "NY Waterway Ferry");
        return store;
    }

    /** On the agency picker the store started (if it asked), picks the agency and hands the choice back. */
    public static void pickAgency(Activity store, String agency) {
        Intent pick = shadowOf(store).getNextStartedActivity();
        // Starts left from earlier screens (the sign-in screen's way out) come first.
        while (pick != null && (pick.getComponent() == null || !SelectAgencyActivity.class.getName().equals(pick.getComponent().getClassName()))) {
            pick = shadowOf(store).getNextStartedActivity();
        }
        if (pick == null) return; // the store did not ask: one agency for all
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
