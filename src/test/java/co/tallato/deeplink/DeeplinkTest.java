/*
 * Robolectric tests of DeeplinkActivity and the screens it routes to. link builds a browsable VIEW
 * intent and resolves it through the package manager, so every test goes through the manifest's
 * intent filter. route builds the router from that intent, lets posted work run and returns what
 * the router started; store builds the store from that result and picks an agency. The tests check
 * the target class and extras for each path, signed out and signed in. They also cover links
 * arriving later as new intents, a missing product's dialog, and a reopened store showing a single
 * product list.
 */
package co.tallato.deeplink;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import co.tallato.authentication.AuthenticationActivity;
import co.tallato.buy_tickets.BuyTicketsActivity;
import co.tallato.buy_tickets.StoreSteps;
import co.tallato.schedules.SchedulesActivity;
import co.tallato.settings.SettingsActivity;
import co.tallato.shopping_cart.AcceptPaymentActivity;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;
import co.tallato.use_tickets.UseTicketsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: deep links — DeeplinkActivity routes a link as the manifest's intent filter hands it over. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /** A link as a browser hands it to the app, resolved through the manifest's intent filter. */
    static Intent link(String path) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example" + path)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity yields null when no filter matches; the component is then null and the
        // next line fails with a NullPointerException instead of the assertion message.
        view.setComponent(view.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        assertEquals(DeeplinkActivity.class.getName(), view.getComponent().getClassName());
        return view;
    }

    @Test
    public void linkOnTheConfPathOpensTheTickets() {
        Activity router = Robolectric.buildActivity(DeeplinkActivity.class, link("/nywaterway/tickets")).setup().get();
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(UseTicketsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("use_tickets", next.getStringExtra("origin"));
        // The router only hands over: once it has started the next screen, it finishes itself.
        assertTrue(router.isFinishing());
    }

    /** What the router starts for a link. */
    private static Intent route(String path) {
        Activity router = Robolectric.buildActivity(DeeplinkActivity.class, link(path)).setup().get();
        // Lets work that the router posts, rather than doing in onCreate, run before its started
        // intent is read.
        Ui.idle();
        // Returns null when nothing was started; callers then fail on getComponent().
        return shadowOf(router).getNextStartedActivity();
    }

    @Test
    public void dynamicLinksGoWhereTheirPathSays() {
        // Each row holds a path, the expected target class and the expected origin extra; null
        // means the extra is absent.
        String[][] routes = {
                {"/app", UseTicketsActivity.class.getName(), null},
                {"/applink/credit", UseTicketsActivity.class.getName(), "use_tickets"},
                {"/elerts-report", AuthenticationActivity.class.getName(), "deeplink"}, // signed out: sign in first
                {"/offers/weekend", BuyTicketsActivity.class.getName(), null},
        };
        for (String[] route : routes) {
            Intent next = route(route[0]);
            assertEquals(route[0], route[1], next.getComponent().getClassName());
            assertEquals(route[0], route[2], next.getStringExtra("origin"));
            // Every route carries the full link along in deepLinkUrl.
            assertEquals("https://link.example" + route[0], next.getStringExtra("deepLinkUrl"));
        }
        // the tickets home keeps the link for the sign-in it hands a signed-out user over to
        Activity home = Robolectric.buildActivity(UseTicketsActivity.class, new Intent(RuntimeEnvironment.getApplication(), UseTicketsActivity.class)
                .putExtra("deepLinkUrl", "https://link.example/applink/credit")).create().get();
        // Only create() has run here; signed out, the tickets home starts its next screen at once
        // and passes the same deepLinkUrl on.
        assertEquals("https://link.example/applink/credit", shadowOf(home).getNextStartedActivity().getStringExtra("deepLinkUrl"));
        // signed in, the report link opens the settings at the report
        SignIn.ada();
        Intent report = route("/elerts-report");
        assertEquals(SettingsActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("elerts_report", report.getStringExtra("navigationToOption"));
    }

    @Test
    public void aLinkArrivingLaterIsRoutedFromTheNewIntent() {
        // The controller is kept so that the second link reaches this same router instance through
        // newIntent.
        ActivityController<DeeplinkActivity> router = Robolectric.buildActivity(DeeplinkActivity.class, link("/offers/weekend")).setup();
        Ui.idle();
        assertEquals(BuyTicketsActivity.class.getName(), shadowOf(router.get()).getNextStartedActivity().getComponent().getClassName());
        // Delivered as a new intent to the router that is already running; the assertions below
        // show it routes from this intent, not the first.
        router.newIntent(link("/applink/credit"));
        Ui.idle();
        Intent next = shadowOf(router.get()).getNextStartedActivity();
        assertEquals(UseTicketsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://link.example/applink/credit", next.getStringExtra("deepLinkUrl"));
    }

    /** The store a link opened, once the agency is picked and the link's product has loaded. */
    private static ActivityController<BuyTicketsActivity> store(String path) {
        // Built from what the router started for the path, so the store receives the link's
        // extras.
        ActivityController<BuyTicketsActivity> store = Robolectric.buildActivity(BuyTicketsActivity.class, route(path)).setup();
        StoreSteps.pickAgency(store.get(), "NY Waterway Ferry");
        Ui.until("the link's product", () -> Ui.shows(store.get(), StoreSteps.ONE_WAY));
        return store;
    }

    @Test
    public void aSecondLinkToTheOpenStoreIsTheOneUsed() {
        ActivityController<BuyTicketsActivity> store = store("/applink/promocode?product_id=p-hob-mid-adult-1&code=FIRST");
        // Drops the starts the first link led to, so the checkout awaited below can only come from
        // the second link.
        shadowOf(store.get()).clearNextStartedActivities();
        // Pausing and stopping before newIntent mirrors an activity in the background receiving a
        // new intent; restart then brings it back to resumed.
        store.pause().stop().newIntent(route("/applink/promocode?product_id=p-hob-mid-adult-10&code=SECOND"));
        store.restart().start().resume();
        Ui.until("the checkout", () -> shadowOf(store.get()).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(store.get()).getNextStartedActivity();
        assertEquals(AcceptPaymentActivity.class.getName(), checkout.getComponent().getClassName());
        // SECOND shows that the second link's code replaced the first link's code.
        assertEquals("SECOND", checkout.getStringExtra("code"));
    }

    @Test
    public void aLinkToAMissingProductIsReportedOnce() {
        ActivityController<BuyTicketsActivity> store = store("/applink/discount?product_id=p-hob-mid-adult-1&oauth_token=first");
        // The store is expected not to know product_id p-gone, which makes it show the no-product
        // message.
        store.pause().stop().newIntent(route("/applink/discount?product_id=p-gone&oauth_token=second"));
        store.restart().start().resume();
        Ui.until("the no-product message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog message = ShadowDialog.getLatestDialog();
        Ui.withText(message.getWindow().getDecorView(), "OK").performClick();
        // Back in the store later, the products load again.
        store.pause().stop().restart().start().resume();
        Ui.until("the products", () -> Ui.shows(store.get(), StoreSteps.TEN_TRIP));
        // After OK and another pass through the lifecycle, the message does not come back.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** How many shown views under root have this id. */
    private static int shown(View root, int id) {
        // Counts a view only when it and every view between it and root are VISIBLE: a GONE or
        // INVISIBLE parent hides its whole subtree, so a list under it adds 0.
        if (root.getVisibility() != View.VISIBLE) return 0;
        int n = root.getId() == id ? 1 : 0;
        // Recurses into ViewGroups only; a plain View ends the walk with 0 or 1.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) n += shown(((ViewGroup) root).getChildAt(i), id);
        return n;
    }

    @Test
    @Config(shadows = TaskStackShadow.class)
    public void theStoreALinkOpenedComesBackWithOneProductList() {
        StoreSteps.open(); // the agency is chosen
        Intent link = route("/applink/promocode?product_id=p-hob-mid-adult-1&code=FIRST");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<BuyTicketsActivity> store = Robolectric.buildActivity(BuyTicketsActivity.class, link).setup();
        Ui.until("the checkout", () -> shadowOf(store.get()).peekNextStartedActivity() != null);
        // Back from the checkout, the store loads its filters again.
        long filterLoads = StandIn.server().requests().stream().filter("PLATFORM POST /v2.0/products/filters"::equals).count();
        store.pause().stop().restart().start().resume();
        Ui.until("the filters", () -> StandIn.server().requests().stream().filter("PLATFORM POST /v2.0/products/filters"::equals).count() > filterLoads);
        // A fixed one-second pause followed by a layout lets the reload settle before views are
        // counted.
        Ui.pause(1000);
        Ui.layout(store.get());
        // Exactly one visible product list is expected; a second list left over from the reload
        // would make this 2.
        assertEquals(1, shown(store.get().getWindow().getDecorView(), co.tallato.R.id.productListRecyclerView));
    }

    @Test
    @Config(shadows = TaskStackShadow.class)
    public void theRouteCardOfALinkedProductLeadsToTheSchedules() {
        StoreSteps.open(); // the agency is chosen
        // Ui.follow starts the screen the router chose, here the store for the searched product.
        Activity store = Ui.follow(route("/applink/search?product_id=p-hob-mid-adult-1"));
        Ui.until("the link's product", () -> Ui.shows(store, StoreSteps.ONE_WAY));
        shadowOf(store).clearNextStartedActivities();
        Ui.click(store, "Hoboken / 14th St > Midtown / W 39th St");
        assertEquals(SchedulesActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }
}
