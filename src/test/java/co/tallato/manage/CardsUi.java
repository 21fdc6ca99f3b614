package co.tallato.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import co.tallato.nywaterway.R;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.Ui;
import co.tallato.use_tickets.UseTicketsActivity;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the card (fare medium) job tests: the user's cards, the way to "My Cards" and finding views. */
public final class CardsUi {
    private CardsUi() {
    }

    static State state() {
        return StandIn.server().state;
    }

    /** A phone's screen: Robolectric's default one is too short for the card and its actions at once. */
    static final String PHONE = "w411dp-h891dp";

    /** The signed-in test user of the stand-in. */
    static JsonObject user() {
        return state().users.get(SignIn.EMAIL);
    }

    /** Gives the signed-in user a card in the stand-in (virtual, 220, or physical, 215) with a balance in cents. */
    static JsonObject giveCard(String nickname, int type, int cents) {
        return giveCard(SignIn.EMAIL, nickname, type, cents);
    }

    /** Gives the user with this e-mail a card in the stand-in (virtual, 220, or physical, 215) with a balance in cents. */
    public static JsonObject giveCard(String email, String nickname, int type, int cents) {
        synchronized (state()) {
            String uuid = State.uuid();
            String number = (type == 220 ? "9" : "6") + (System.nanoTime() % 1_000_000_000_000_000L + 1_000_000_000_000_000L);
            number = number.substring(0, 16);
            JsonObject fm = new JsonObject();
            fm.addProperty("uuid", uuid);
            fm.addProperty("name", type == 220 ? "Virtual card" : "NY Waterway card");
            fm.addProperty("nickname", nickname);
            fm.addProperty("category", type == 220 ? "VIRTUAL" : "PHYSICAL");
            fm.addProperty("type", type);
            fm.addProperty("faremedia_id", number);
            fm.addProperty("printed_card_number", number);
            fm.addProperty("state", 1);
            fm.addProperty("stored_value", cents);
            fm.addProperty("_owner", state().users.get(email).get("uuid").getAsString());
            fm.addProperty("_virtual", type == 220);
            fm.add("_transactions", new JsonArray());
            state().fareMedia.put(uuid, fm);
            return fm;
        }
    }

    /** The signed-in user's card of that nickname in the stand-in, or null. */
    static JsonObject card(String nickname) {
        synchronized (state()) {
            for (JsonObject fm : state().fareMedia.values()) {
                if (fm.has("_owner") && user().get("uuid").getAsString().equals(fm.get("_owner").getAsString())
                        && fm.has("nickname") && nickname.equals(fm.get("nickname").getAsString())) return fm;
            }
            return null;
        }
    }

    /** Drops every card of the signed-in user, so each test starts from its own cards. */
    static void dropCards() {
        synchronized (state()) {
            String owner = user().get("uuid").getAsString();
            state().fareMedia.values().removeIf(fm -> fm.has("_owner") && owner.equals(fm.get("_owner").getAsString()) && fm.has("_virtual") && fm.get("_virtual").getAsBoolean());
            for (JsonObject fm : state().fareMedia.values()) {
                if (fm.has("_owner") && owner.equals(fm.get("_owner").getAsString())) {
                    fm.remove("_owner");
                    fm.remove("nickname");
                }
            }
        }
    }

    /** From the tickets home, the drawer's "My Cards" item: the manage-cards screen with its cards loaded. */
    static ManageCardsActivity openMyCards() {
        SignIn.ada();
        UseTicketsActivity home = Robolectric.buildActivity(UseTicketsActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        click(text(home.findViewById(R.id.navigation_recycler_view), "My Cards"));
        Intent next = lastStarted(home);
        assertEquals(ManageCardsActivity.class.getName(), next.getComponent().getClassName());
        ManageCardsActivity cards = Robolectric.buildActivity(ManageCardsActivity.class, next).setup().get();
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null);
        return cards;
    }

    /** Taps a card action ("Card History", ...) of the selected card and returns the screen it starts. */
    static Intent action(Activity cards, String title) {
        RecyclerView actions = waitFor(() -> {
            ViewGroup pager = cards.findViewById(R.id.manageCardBottomViewPager);
            View page = pager.getChildCount() > 0 ? pager.getChildAt(0) : null;
            RecyclerView list = page == null ? null : page.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
        });
        // The actions list is taller than its page: scroll to each row until the title shows.
        TextView row = null;
        for (int i = 0; row == null && i < actions.getAdapter().getItemCount(); i++) {
            actions.scrollToPosition(i);
            idle();
            row = text(actions, title);
        }
        click(row);
        idle();
        return shadowOf(cards).getNextStartedActivity();
    }

    /** The last screen the activity started (of a task stack, its top). */
    static Intent lastStarted(Activity activity) {
        Intent last = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Fragment fragment(FragmentActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls up to 30 s, running the main looper, until the supplier gives a non-null, non-false value. */
    static <T> T waitFor(Supplier<T> condition) {
        AtomicReference<T> value = new AtomicReference<>();
        Ui.waitFor(30_000, 100, "a value", () -> {
            value.set(condition.get());
            return value.get() != null && !Boolean.FALSE.equals(value.get());
        });
        return value.get();
    }

    /** The first shown TextView under root whose text is the given text, or null. */
    static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view or its nearest clickable parent. */
    static void click(View view) {
        assertNotNull("nothing to click", view);
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }
}
