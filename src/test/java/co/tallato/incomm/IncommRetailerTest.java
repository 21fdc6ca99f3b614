package co.tallato.incomm;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.incomm.retailer_details.RetailerDetailsActivity;
import co.tallato.nywaterway.R;
import co.tallato.testing.Payer;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;
import stubserver.Payments;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: pay cash at a retailer. Loading the wallet with "pay cash at a store" leads to the retailer search, which
 * (no location fix here) searches around the organization's zip code; a retailer shows the payment barcode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Payer.TALL)
public class IncommRetailerTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /** The screen of this class the given one started, once it has (the app's delayed steps run meanwhile). */
    static Activity started(Activity from, Class<? extends Activity> type) {
        // A one-element array lets the lambda below set the result, since captured locals must be
        // effectively final.
        android.content.Intent[] found = new android.content.Intent[1];
        SignIn.until(20_000, () -> {
            // Drains every start queued so far; when several match, the last one is kept.
            for (android.content.Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Ui.follow(found[0]);
    }

    @Test
    public void walletLoadPaidAtARetailerShowsItsBarcode() {
        JsonObject user = Payer.signIn();
        State state = StandIn.server().state;
        Payments.addWallet(state, user, "Commute");
        Activity load = Payer.loadMoney(Payer.open());
        RadioGroup amounts = load.findViewById(R.id.radioGroup);
        // Waits until all three load amounts are shown, then picks the second one.
        Ui.waitFor("the load amounts", () -> amounts.getChildCount() == 3);
        amounts.getChildAt(1).performClick();

        load.findViewById(R.id.btn).performClick();   // no card saved: choose how to pay
        Activity methods = Ui.next(load);
        Ui.waitFor("pay cash at a store", () -> methods.findViewById(R.id.constraintLayoutIncommItem) != null);
        methods.findViewById(R.id.constraintLayoutIncommItem).performClick();
        // The methods screen closes right after the choice; returnResult hands its result back to
        // the load screen.
        assertTrue(methods.isFinishing());
        Payer.returnResult(load, methods);
        Ui.waitFor("the order to place", () -> load.findViewById(R.id.btn_place_order).isEnabled());
        load.findViewById(R.id.btn_place_order).performClick();

        Activity search = started(load, SelectRetailerActivity.class);
        assertEquals(SelectRetailerActivity.class, search.getClass());
        assertEquals("07030", ((TextView) search.findViewById(R.id.zipCodeEditTextLayout)).getText().toString());
        RecyclerView stores = search.findViewById(R.id.retailersListRecyclerView);
        // Polls for up to 20 seconds until the retailer list is on screen and has at least one
        // row.
        SignIn.until(20_000, () -> stores.isShown() && stores.getAdapter().getItemCount() > 0);
        Payer.click(search, "Corner Market");
        Ui.idle();

        Activity details = started(search, RetailerDetailsActivity.class);
        assertEquals(RetailerDetailsActivity.class, details.getClass());
        JsonObject order = null;
        // Finds the user's order that carries a barcode; if several match, the last one seen wins.
        for (JsonObject o : state.orders.values()) if (o.has("_barcode") && user.get("uuid").getAsString().equals(o.get("_owner").getAsString())) order = o;
        assertNotNull(order);
        String account = order.get("_barcode").getAsString();
        ImageView barcode = details.findViewById(R.id.barcodeImageView);
        Ui.waitFor("the barcode drawn", () -> barcode.getDrawable() instanceof BitmapDrawable);
        // The number shown under the barcode is the order's stored barcode value.
        assertEquals(account, ((TextView) details.findViewById(R.id.barcodeNumberTextView)).getText().toString());
        // Issuing the barcode leaves the wallet's available amount at 0.
        assertEquals(0, state.list(user, "wallets").get(0).get("available_amount").getAsInt());
    }
}
