package co.tallato.testing;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import co.tallato.nywaterway.R;
import co.tallato.use_tickets.UseTicketsActivity;
import stubserver.Payments;
import stubserver.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * The payment jobs' user and steps: the seeded user signed in with nothing saved to pay with, the way to the
 * payment methods screen, clicks on what shows a text, typing, and handing a screen's result back.
 */
public final class Payer {
    /** A phone screen tall enough to show the settings list and the card form whole. */
    public static final String TALL = "w411dp-h2000dp";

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

    /** Saves a card of the user (as the server does when the app adds it) and a wallet with no money; returns the wallet. */
    public static JsonObject cardAndWallet(JsonObject user) {
        State state = StandIn.server().state;
        JsonObject card = new JsonObject();
        card.addProperty("number", "5555555555554444");
        card.addProperty("expiration_month", "11");
        card.addProperty("expiration_year", "2031");
        card.addProperty("cvv", "321");
        Payments.addCard(state, user, card);
        return Payments.addWallet(state, user, "Commute");
    }

    /** The payment methods screen's "Load money" on the wallet: the wallet's load screen (one-off reload tab, autoload tab). */
    public static Activity loadMoney(Activity payments) {
        click(payments, payments.getString(R.string.payment_load_money));
        return Ui.next(payments);
    }

    /** Tickets home -> drawer "Settings" -> "Payment Methods", once its list has loaded. */
    public static Activity open() {
        Activity home = Robolectric.buildActivity(UseTicketsActivity.class).setup().get();
        Activity settings = drawer(home, "Settings");
        click(settings, "Payment Methods");
        Activity screen = Ui.next(settings);
        Ui.waitFor("the payment methods", () -> screen.findViewById(R.id.addPaymentMethodButton).isShown());
        return screen;
    }

    /** Opens the drawer and clicks the item with this title, scrolled to as a user scrolls; returns the screen it opens. */
    public static Activity drawer(Activity from, String title) {
        ((DrawerLayout) from.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        Ui.idle();
        Ui.row(from.findViewById(R.id.navigation_recycler_view), title).performClick();
        return Ui.next(from);
    }

    /** Waits for a shown view with this text, then clicks it (or its first clickable parent). */
    public static void click(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        Ui.waitFor("'" + text + "' on " + activity.getClass().getSimpleName(), () -> Ui.withText(root, text) != null);
        View view = Ui.withText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Ui.idle();
    }

    /** Types into a field as a user does. */
    public static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /** Hands the result a screen set back to the screen that started it for a result. */
    public static void returnResult(Activity from, Activity started) {
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        Ui.idle();
    }
}
