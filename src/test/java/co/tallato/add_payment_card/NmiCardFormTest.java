/*
 * Turns on the organization's nmi_enabled setting in the server's remote config for the whole
 * class. The test then walks from the payments screen through the method picker to the add-card
 * form. It checks that the form hosts the web-view fragment. It then calls the page's
 * WebViewClient directly to show how the result URL decides whether the form closes.
 */
package co.tallato.add_payment_card;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.add_payment_card.nmi.NMIAddCardWebViewFragment;
import co.tallato.nywaterway.R;
import co.tallato.testing.Payer;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: with the organization's remote setting nmi_enabled, a card is added on the processor's web form instead of the app's. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Payer.TALL)
public class NmiCardFormTest {
    /**
     * Static, so the class teardown removes the exact object that was added.
     */
    private static JsonObject setting;

    @BeforeClass
    public static void nmiEnabled() {
        setting = new JsonObject();
        setting.addProperty("key", "nmi_enabled");
        setting.addProperty("value", "true");
        StandIn.server().state.object("remote_config").getAsJsonArray("organization_config").add(setting);
    }

    @AfterClass
    public static void nmiAsSeeded() {
        // Later test classes share the same server state, so this puts the seeded config back.
        StandIn.server().state.object("remote_config").getAsJsonArray("organization_config").remove(setting);
    }

    @Test
    public void webFormAddsTheCardAndReportsItsResult() {
        Payer.signIn();
        Activity payments = Payer.open();
        payments.findViewById(R.id.addPaymentMethodButton).performClick();
        Activity picker = Ui.next(payments);
        Payer.click(picker, picker.getString(R.string.payment_credit_card));
        Activity form = Ui.next(picker);
        // The first fragment must be the NMI web-view fragment, not the app's own card form.
        assertTrue(((AddPaymentCardActivity) form).getSupportFragmentManager().getFragments().get(0) instanceof NMIAddCardWebViewFragment);
        WebView page = form.findViewById(R.id.webView);
        // Only checks that some URL was loaded; the page content is not checked.
        assertNotNull(shadowOf(page).getLastLoadedUrl());

        // The processor's page moves on to its result page: a failure keeps the form, a success closes it as added.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://127.0.0.1/addcard?result=failure");
        // The failure URL goes first because a success finishes the activity, and after that the
        // form could not be checked again.
        assertFalse(form.isFinishing());
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://127.0.0.1/addcard?result=success");
        assertTrue(form.isFinishing());
        // RESULT_OK is how the caller learns the card was added.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }
}
