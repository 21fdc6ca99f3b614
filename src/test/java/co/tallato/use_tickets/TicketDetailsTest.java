/*
 * Gives a rider one ten-trip pass and uses its more-options sheet twice. The first use opens the
 * details screen and checks it shows "10-Trip". The second taps repurchase: the started intent
 * must carry the same product id under "product_uuid_repurchase". The store it opens must go on to
 * start the checkout, and the cart saved in default shared preferences must hold that product
 * once, with its two applied filters in order. moreOptions is shared with the send and storage
 * tests.
 */
package co.tallato.use_tickets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import co.tallato.nywaterway.R;
import co.tallato.sdk.model.product_search.entity.EntityResult;
import co.tallato.shopping_cart.AcceptPaymentActivity;
import co.tallato.testing.Riders;
import co.tallato.testing.StandIn;
import co.tallato.testing.Ui;
import stubserver.Passes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job: a pass's more-options sheet opens its details, and buys the same ticket again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TicketDetailsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void moreOptionsShowTheDetailsAndRepurchase() {
        String rider = Riders.signedIn("details");
        Passes.give(StandIn.server(), rider, "p-hob-mid-adult-10", 1).get(0);
        UseTicketsActivity home = Tickets.home();
        RecyclerView list = Tickets.rows(Tickets.tab(home, 1).getView(), R.id.available_tickets_recycler_view, 1);

        moreOptions(list).findViewById(R.id.view_ticket_details).performClick();
        Activity details = Ui.follow(Tickets.started(home, TicketDetailsActivity.class));
        assertEquals(TicketDetailsActivity.class, details.getClass());
        assertNotNull(Ui.withText(details.getWindow().getDecorView(), "10-Trip"));

        // Tickets.started drains every intent the home has started so far, so the details intent
        // is already consumed and only starts after this click are searched.
        moreOptions(list).findViewById(R.id.repurchase).performClick();
        Intent buy = Tickets.started(home, co.tallato.buy_tickets.BuyTicketsActivity.class);
        assertEquals("p-hob-mid-adult-10", buy.getStringExtra("product_uuid_repurchase"));
        Activity store = Ui.follow(buy);
        // Polls, because the store starts the checkout later rather than during its own setup.
        Ui.waitFor("the checkout", () -> Tickets.started(store, AcceptPaymentActivity.class) != null);
        // Requires exactly one entry with quantity 1, so a product added twice or a doubled
        // quantity keeps the wait failing.
        Ui.waitFor("the pass alone in the cart", () -> cart(store).length == 1 && cart(store)[0].getQuantity() == 1);
        EntityResult item = cart(store)[0];
        assertEquals("p-hob-mid-adult-10", item.getUuid());
        // Filter order matters: index 0 must be the Hoboken stop and index 1 the Midtown one.
        assertEquals("stop-hoboken", item.getAppliedFilters().get(0).getUuid());
        assertEquals("stop-midtown-to", item.getAppliedFilters().get(1).getUuid());
    }

    /** The cart as the store keeps it on the device. */
    static EntityResult[] cart(Activity activity) {
        // With no saved cart the default "[]" parses to an empty array of length 0, so the wait
        // above keeps polling instead of failing on null.
        String json = PreferenceManager.getDefaultSharedPreferences(activity).getString("entity_result_list", "[]");
        return new Gson().fromJson(json, EntityResult[].class);
    }

    /**
     * Taps the more_dots of adapter row 0, which must already be bound and laid out (Tickets.rows
     * does that). It then idles so the sheet can show, and returns the latest dialog Robolectric
     * saw. If no new dialog opened, that is an older one.
     */
    static Dialog moreOptions(RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_dots).performClick();
        Ui.idle();
        return ShadowDialog.getLatestDialog();
    }
}
