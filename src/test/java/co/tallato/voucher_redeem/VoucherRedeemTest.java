package co.tallato.voucher_redeem;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.testing.Payer;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;
import co.tallato.use_tickets.UseTicketsActivity;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: redeem a ticket machine voucher from the drawer's More menu; the pass is issued, a wrong code is told apart. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Payer.TALL)
public class VoucherRedeemTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void voucherCodeGivesItsPassAndAWrongCodeSaysSo() {
        State state = StandIn.server().state;
        JsonObject voucher = new JsonObject();   // the conf's codes have 8 characters
        voucher.addProperty("code", "FERRY123");
        voucher.addProperty("product_uuid", "p-hob-mid-adult-1");
        voucher.addProperty("remaining", 1);
        // The voucher is keyed by its upper-case code and can be used once (remaining 1).
        state.vouchers.put("FERRY123", voucher);
        SignIn.ada();
        JsonObject user = state.users.get(SignIn.EMAIL);
        // The user's pass count is taken before redeeming, so the later check needs only one more
        // pass and not a fixed total.
        long passesBefore = passes(state, user);

        Activity home = Robolectric.buildActivity(UseTicketsActivity.class).setup().get();
        Activity more = Payer.drawer(home, "More");
        Payer.click(more, "Redeem a Voucher");
        Activity redeem = Ui.next(more);
        assertEquals(VoucherRedeemActivity.class, redeem.getClass());
        EditText code = redeem.findViewById(R.id.voucherCode);
        assertFalse(redeem.findViewById(R.id.failureMessage).isShown());

        code.setText("WRONG123");
        // The wrong-code wait ends when the message is hidden and the field has been cleared to
        // length 0.
        Ui.waitFor("the wrong code told", () -> !redeem.findViewById(R.id.message).isShown() && code.getText().length() == 0);
        assertTrue(redeem.findViewById(R.id.failureMessage).isShown());

        // The code is typed in lower case against the upper-case key, so the redeem still succeeds
        // whatever the case of the entry.
        code.setText("ferry123");
        Ui.waitFor("the success", () -> redeem.findViewById(R.id.successLayout).isShown());
        assertEquals(passesBefore + 1, passes(state, user));
        // The test reads the same JsonObject the server state holds, so the drop from 1 to 0 is
        // seen directly.
        assertEquals(0, voucher.get("remaining").getAsInt());
        assertTrue(!redeem.findViewById(R.id.pinLayout).isShown());
    }

    static long passes(State state, JsonObject user) {
        // This counts passes whose "_owner" equals the user's uuid; a pass with no "_owner" is
        // compared with null and is never counted.
        return state.passes.values().stream().filter(p -> user.get("uuid").getAsString().equals(p.has("_owner") ? p.get("_owner").getAsString() : null)).count();
    }
}
