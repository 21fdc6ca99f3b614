/*
 * Drives the payment methods screen under Robolectric, as a user would: open the "add" picker,
 * choose an option, then check what the server state recorded and how the screens react.
 * walletAddedFromThePickerIsListed hands each activity's result back up the chain itself.
 * payPalCancelledInTheBrowserAddsNothing changes the organization's accepted payment types and
 * restores them in finally. withDescription finds a view by content description.
 */
package co.tallato.addPaymentMethods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import co.tallato.add_wallet.AddWalletActivity;
import co.tallato.nywaterway.R;
import co.tallato.testing.Payer;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: add a wallet and add PayPal from the payment methods screen's "add" picker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Payer.TALL)
public class AddPaymentMethodsTest {

    /**
     * Runs once for the class, so both tests share one server state, and any change made to it
     * must be undone.
     */
    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void walletAddedFromThePickerIsListed() {
        JsonObject user = Payer.signIn();
        Activity payments = Payer.open();
        payments.findViewById(R.id.addPaymentMethodButton).performClick();
        Activity picker = Ui.next(payments);
        Payer.click(picker, picker.getString(R.string.screen_title_add_wallet));
        Activity addWallet = Ui.next(picker);
        assertEquals(AddWalletActivity.class, addWallet.getClass());
        Payer.type(addWallet, R.id.editTextWalletNickName, "Ferry money");
        addWallet.findViewById(R.id.buttonCreateWallet).performClick();
        Ui.waitFor("the wallet screen to close", addWallet::isFinishing);

        State state = StandIn.server().state;
        assertEquals("Ferry money", state.list(user, "wallets").get(0).get("wallet_nick_name").getAsString());
        // Robolectric does not deliver activity results by itself, so the following lines pass
        // this result up to the picker and then to the payments screen.
        assertEquals(800, shadowOf(addWallet).getResultCode());
        Payer.returnResult(picker, addWallet);
        assertTrue(picker.isFinishing());
        Payer.returnResult(payments, picker);
        Ui.waitFor("the wallet listed", () -> Ui.withText(payments.getWindow().getDecorView(), "Ferry money") != null);
    }

    /** Braintree can't reach PayPal here, so the vault flow comes back cancelled: the picker stays, quietly, nothing is added. */
    @Test
    public void payPalCancelledInTheBrowserAddsNothing() {
        // PayPal is added to the shared organization before sign-in so the picker offers it.
        State state = StandIn.server().state;
        JsonArray others = state.organization().getAsJsonObject("accepted_payment_methods").getAsJsonArray("other_payment_types");
        others.add("PayPal");
        try {
            JsonObject user = Payer.signIn();
            Activity payments = Payer.open();
            payments.findViewById(R.id.addPaymentMethodButton).performClick();
            Ui.idle();
            // The intent is captured instead of opened by Ui.next, so the picker can be built with
            // a controller whose lifecycle the test drives.
            Intent started = shadowOf(payments).getNextStartedActivity();
            ArrayList<String> accepted = started.getStringArrayListExtra("accepted_payments");
            // The extra carries lower-case "paypal", although "PayPal" was added to the state.
            assertTrue(accepted.toString(), accepted.contains("paypal"));
            ActivityController<AddPaymentMethodsActivity> controller = Robolectric.buildActivity(AddPaymentMethodsActivity.class, started).setup();
            Activity picker = controller.get();
            View list = picker.findViewById(R.id.recyclerViewPaymentMethods);
            Ui.waitFor("the PayPal client token", list::isShown);

            View payPal = withDescription(list, picker.getString(R.string.payment_add_paypal_voonly));
            payPal.performClick();
            // The list hiding is the sign that the flow has left the picker.
            Ui.waitFor("the PayPal flow started", () -> !list.isShown());
            controller.pause().resume();   // back from the browser
            Ui.waitFor("the picker shown again", list::isShown);

            assertFalse(picker.isFinishing());
            assertNull("a cancel shows no error", ShadowDialog.getLatestDialog());
            assertTrue(state.list(user, "paypal").isEmpty());
        } finally {
            // Drops the last element, which is the "PayPal" appended above, because the state
            // outlives this test.
            others.remove(others.size() - 1);
        }
    }

    /**
     * Searches depth-first and returns the first match in pre-order, or null. A null content
     * description is compared as empty.
     */
    static View withDescription(View root, String description) {
        if (description.contentEquals(root.getContentDescription() == null ? "" : root.getContentDescription())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withDescription(group.getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }
}
