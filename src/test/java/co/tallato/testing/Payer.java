package co.tallato.testing;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import co.tallato.nywaterway.R;
import co.tallato.use_tickets.UseTicketsActivity;
import stubserver.State;

/** The signed-in user of the payment jobs, with nothing saved to pay with, and the way to the payment methods screen. */
public final class Payer {
    private Payer() {
    }

    /** Signs the seeded user in after forgetting the cards, wallets, PayPal accounts and autoloads earlier tests left. */
    public static JsonObject signIn() {
        State state = StandIn.server().state;
        JsonObject user = state.users.get(SignIn.EMAIL);
        for (String kind : new String[] {"cards", "wallets", "paypal", "autoloads"}) state.owned(user, kind).clear();
        SignIn.ada();
        return user;
    }

    /** Tickets home -> drawer "Settings" -> "Payment Methods", once its list has loaded. */
    public static Activity open() {
        Activity home = Robolectric.buildActivity(UseTicketsActivity.class).setup().get();
        Screens.click(home, "Settings");
        Activity settings = Screens.next(home);
        Screens.click(settings, "Payment Methods");
        Activity screen = Screens.next(settings);
        Screens.waitFor("the add button", () -> screen.findViewById(R.id.addPaymentMethodButton).isShown());
        return screen;
    }

    /** Types into a field as a user does. */
    public static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }
}
