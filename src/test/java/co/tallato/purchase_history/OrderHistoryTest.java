/*
 * Buys five orders through Shopper, with quantities 1 to 5 of one product. It then opens Purchase
 * History from the drawer's More menu, checks the first page and the Load more step, and opens one
 * order's receipt. Activities are followed by hand with Ui.next and Ui.follow, and Ui.until polls
 * for rows that load asynchronously.
 */
package co.tallato.purchase_history;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.buy_tickets.Shopper;
import co.tallato.buy_tickets.StoreSteps;
import co.tallato.receipt.ReceiptActivity;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: purchase history (pages of 4, newest first) and an order's receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = "w411dp-h2000dp") // the page and its Load more footer in view
public class OrderHistoryTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void pagesOfOrdersAndTheReceipt() {
        String email = Shopper.withCard(Shopper.VISA);
        // At $9.00 a ticket the orders total $9.00, $18.00, $27.00, $36.00 and $45.00. The $45.00
        // order is the newest.
        for (int qty = 1; qty <= 5; qty++) Shopper.bought(email, "p-hob-mid-adult-1", qty);

        Activity more = Ui.drawer(StoreSteps.home(), "More");
        Ui.until("the more menu", () -> Ui.shows(more, "Purchase History"));
        Activity history = Ui.next(clickRow(more, "Purchase History"));
        assertEquals(OrderHistoryActivity.class, history.getClass());
        RecyclerView list = history.findViewById(co.tallato.R.id.orderHistoryRecView);
        // Newest first: the $45.00 order is on the first page, while the oldest, $9.00, waits for
        // the second.
        Ui.until("first page", () -> Ui.shows(history, "$45.00"));
        // Five rows for a page of four orders, so the adapter holds one row besides the orders.
        // After Load more it holds six.
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(Ui.shows(history, "$9.00"));

        assertNotNull("five tickets of one product show as one line", Ui.withText(Ui.row(list, "$45.00"), "5x"));
        Ui.click(history, "Load more");
        Ui.until("second page", () -> Ui.shows(history, "$9.00") || list.getAdapter().getItemCount() == 6);
        assertEquals(6, list.getAdapter().getItemCount());

        // The $27.00 row is the quantity-3 order. Its receipt must show the same total.
        Ui.row(list, "$27.00").performClick();
        Intent receipt = shadowOf(history).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        Activity shown = Ui.follow(receipt);
        TextView number = shown.findViewById(co.tallato.R.id.orderNumberTextView);
        assertTrue(number.getText().toString(), number.getText().toString().contains("NYW-"));
        assertTrue(Ui.shows(shown, "$27.00"));
    }

    /**
     * Returns the same screen so Ui.next can find the activity that the click started from it.
     */
    private static Activity clickRow(Activity screen, String title) {
        Ui.click(screen, title);
        return screen;
    }
}
