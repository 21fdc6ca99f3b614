/*
 * Walks a shopper who owns one monthly subscription from the drawer's More screen to
 * Subscriptions, waits for the row and for two list loads, then cancels it. The cancel is checked
 * in the server state (status CANCELLED) and on screen, where the row disappears and the empty
 * state shows.
 */
package co.tallato.subscriptions;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.buy_tickets.Shopper;
import co.tallato.buy_tickets.StoreSteps;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;

/** Job: the subscriptions list, and cancelling one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class)
public class SubscriptionsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void listAndCancel() {
        String email = Shopper.withCard(Shopper.VISA);
        // Gives the shopper one monthly subscription before the screen opens, so the first load
        // already returns it.
        Shopper.bought(email, "p-hob-mid-adult-monthly", 1);

        // Baseline of subscription list requests, so that only this screen's loads are counted.
        long before = loads();
        Activity more = Ui.drawer(StoreSteps.home(), "More");
        Ui.click(more, "Subscriptions");
        Activity subscriptions = Ui.next(more);
        assertEquals(ListSubscriptionsActivity.class, subscriptions.getClass());
        Ui.until("the subscription", () -> Ui.shows(subscriptions, "Hoboken to Midtown Monthly"));
        // The screen loads the list on opening and again when the network callback reports the
        // connection; the rider taps once both lists have come.
        Ui.until("the second load", () -> loads() >= before + 2);
        Ui.pause(300);

        // negativeActionButton on the row is the cancel action.
        Ui.row(subscriptions, "Hoboken to Midtown Monthly").findViewById(co.tallato.R.id.negativeActionButton).performClick();
        JsonObject subscription = StandIn.server().state.list(Shopper.user(email), "subscriptions").get(0);
        // The subscription's status in the server state must become CANCELLED.
        Ui.until("cancelled", () -> "CANCELLED".equals(subscription.get("status").getAsString()));
        Ui.until("empty list", () -> !Ui.shows(subscriptions, "Hoboken to Midtown Monthly"));
        assertEquals(View.VISIBLE, subscriptions.findViewById(co.tallato.R.id.emptyStateLayout).getVisibility());
    }

    private static long loads() {
        // Counts request log entries ending in "GET /subscriptions", whatever prefix each one
        // carries.
        return StandIn.server().requests().stream().filter(r -> r.endsWith("GET /subscriptions")).count();
    }
}
