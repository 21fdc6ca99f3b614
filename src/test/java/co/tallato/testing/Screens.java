package co.tallato.testing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import android.app.Dialog;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import co.tallato.use_tickets.UseTicketsActivity;
import stubserver.State;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Reaches screens as a user does: the tickets home, its drawer, the settings items. */
public final class Screens {
    /** A phone-sized screen, tall enough for the whole drawer and the forms. */
    public static final String PHONE = "w411dp-h891dp";

    private Screens() {
    }

    /** Adds a user of its own to the stand-in (a copy of the seeded one, password "correct-horse"); returns the e-mail. */
    public static String newUser(String name) {
        State state = StandIn.server().state;
        synchronized (state) {
            String email = name + "-" + State.uuid().substring(0, 8) + "@example.com";
            JsonObject user = state.users.get(SignIn.EMAIL).deepCopy();
            user.addProperty("uuid", State.uuid());
            user.addProperty("email", email);
            user.addProperty("username", email);
            user.addProperty("first_name", name);
            state.users.put(email, user);
            state.passwords.put(user.get("uuid").getAsString(), SignIn.PASSWORD);
            return email;
        }
    }

    /** The settings screen, opened from the tickets home's drawer item "Settings". */
    public static Activity settings() {
        Activity home = Robolectric.buildActivity(UseTicketsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UseTicketsActivity.class)).setup().get();
        SignIn.idle();
        View drawerItem = find(home.findViewById(co.tallato.R.id.navigation_recycler_view), "Settings", false);
        assertNotNull("no drawer item Settings", drawerItem);
        clickHolder(drawerItem);
        return next(home);
    }

    /** Clicks the settings item with this title and builds the screen it starts. */
    public static Activity setting(String title) {
        return next(click(settings(), title));
    }

    /** Builds (created, started, resumed) the other screen the given one started last (a task stack's top). */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent intent = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && !i.getComponent().getClassName().equals(from.getClass().getName())) intent = i;
        }
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            SignIn.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the clickable view that holds a text view showing exactly this text. */
    public static Activity click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ", it shows " + texts(activity.getWindow().getDecorView()));
        clickHolder(view);
        return activity;
    }

    private static void clickHolder(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        SignIn.idle();
    }

    /** Lets the app's clock and threads run (posted delays too) until the condition holds; fails after 30 s. */
    public static void until(BooleanSupplier condition) {
        if (!condition.getAsBoolean()) Ui.waitFor(30_000, 50, "the condition", condition);
    }

    /** True when the last dialog shown is showing this text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** The shown texts under this view, for failure messages. */
    public static java.util.List<String> texts(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The first shown text view whose text is exactly this, or null. */
    public static TextView find(View root, String text) {
        return find(root, text, true);
    }

    private static TextView find(View root, String text, boolean shownOnly) {
        if (shownOnly && root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text, shownOnly);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a formly form for this key (the form's rows have the key's hash as id). */
    public static View formRow(RecyclerView form, String key) {
        RecyclerView.ViewHolder holder = form.findViewHolderForItemId(key.hashCode());
        assertNotNull("no form row " + key, holder);
        return holder.itemView;
    }

    /** Types into the text field of a formly row, as a user does (focus, then text). */
    public static void type(RecyclerView form, String key, String text) {
        EditText field = firstEditText(formRow(form, key));
        field.requestFocus();
        field.setText(text);
        SignIn.idle();
    }

    /** Clicks a formly button row. */
    public static void press(RecyclerView form, String key) {
        formRow(form, key).findViewById(co.tallato.R.id.formlyButton).performClick();
        SignIn.idle();
    }

    public static EditText firstEditText(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
