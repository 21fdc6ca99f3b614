package co.tallato.authentication;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.testing.Screens;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.use_tickets.UseTicketsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: redeem a voucher/offer code (settings "Voucher Code", VoucherCodeFragment and its presenter). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Screens.PHONE)
public class VoucherCodeTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    private static Activity submit(String email, String code) {
        SignIn.as(email, SignIn.PASSWORD);
        Activity screen = Screens.setting("Voucher Code");
        RecyclerView form = screen.findViewById(R.id.voucher_code_list);
        // Typing needs the form's rows to exist, so this waits until the adapter is set and has at
        // least one item.
        Screens.until(() -> form.getAdapter() != null && form.getAdapter().getItemCount() > 0);
        Screens.type(form, "code", code);
        Screens.press(form, "voucher_code");
        return screen;
    }

    private static boolean ownsVoucherOrder(String email) {
        // Orders point at their owner by uuid, not e-mail, so the user's uuid is read from the
        // server's users map first.
        String uuid = StandIn.server().state.users.get(email).get("uuid").getAsString();
        for (JsonObject order : StandIn.server().state.orders.values()) {
            // An order with no `_owner` compares the uuid against null and never matches.
            if (uuid.equals(order.has("_owner") ? order.get("_owner").getAsString() : null)
                    && "VOUCHER".equals(order.get("payment_type").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void validCodeGivesTheTicketAndOpensMyTickets() {
        String email = Screens.newUser("voucher");
        Activity screen = submit(email, "tvm-freeride");

        // The order appears on the server before the app moves on, so both conditions are awaited
        // in turn. Then `getNextStartedActivity` takes the start that `peekNextStartedActivity`
        // only looked at.
        Screens.until(() -> ownsVoucherOrder(email));
        Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(UseTicketsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownCodeShowsTheServersMessage() {
        String email = Screens.newUser("voucher");
        Activity screen = submit(email, "NOPE-1234");

        // Both texts must be on screen: the server's own message and the app's cant-submit string.
        // No voucher order may exist.
        Screens.until(() -> Screens.dialogShows("The voucher code is not valid"));
        assertFalse(ownsVoucherOrder(email));
        assertTrue(Screens.dialogShows(screen.getString(R.string.voucher_code_popup_cant_submit)));
    }
}
