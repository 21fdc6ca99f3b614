package co.tallato.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import co.tallato.use_tickets.UseTicketsActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small steps a user takes: open the app's home, pick a drawer item, follow a started screen, wait. */
public final class Ui {
    private Ui() {
    }

    /** The screen the tickets home leads to (the sign-in screen while signed out, the tickets home itself when signed in). */
    public static Activity home() {
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before are not this one's
        }
        org.robolectric.android.controller.ActivityController<UseTicketsActivity> home = Robolectric.buildActivity(UseTicketsActivity.class).create();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        if (next != null) return follow(next);
        home.start().resume().visible();
        idle();
        return home.get();
    }

    /** Builds (create, start, resume, visible) the activity an intent names. */
    public static Activity follow(Intent intent) {
        assertNotNull("no screen was started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity started last (the top of a task stack), built; older starts are dropped. */
    public static Activity next(Activity from) {
        idle();
        Intent last = null; // getNextStartedActivity() hands the latest start first
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (last == null && i.getComponent() != null) last = i;
        }
        return follow(last);
    }

    /** Clicks the drawer item with this title and returns the screen it opens. */
    public static Activity drawer(Activity from, String title) {
        androidx.drawerlayout.widget.DrawerLayout drawer = from.findViewById(co.tallato.nywaterway.R.id.drawer_layout);
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        idle();
        RecyclerView nav = from.findViewById(co.tallato.nywaterway.R.id.navigation_recycler_view);
        View item = withText(nav, title);
        assertNotNull("no drawer item " + title, item);
        while (item.getParent() != nav) item = (View) item.getParent();
        item.performClick();
        return next(from);
    }

    /** Clicks the item of a menu screen (More, Settings) with this title, scrolling to it, and returns the screen it opens. */
    public static Activity menu(Activity from, String title) {
        View content = from.findViewById(co.tallato.nywaterway.R.id.main_content);
        waitFor("the menu", () -> firstList(content) != null && firstList(content).getAdapter() != null
                && firstList(content).getAdapter().getItemCount() > 0);
        RecyclerView groups = firstList(content);
        View item = null;
        for (int i = 0; item == null && i < groups.getAdapter().getItemCount(); i++) {
            groups.scrollToPosition(i);
            idle();
            item = withText(groups, title);
        }
        assertNotNull("no menu item " + title, item);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        return next(from);
    }

    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The row of a list that shows this text, scrolled to as a user scrolls. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View v = withText(list, text);
            if (v != null) {
                while (v.getParent() != list) v = (View) v.getParent();
                return v;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The first view under root showing exactly this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    public static void dump(View v) { dump(v, ""); }
    static void dump(View v, String indent) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try { if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "#" + v.getId(); }
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** Takes the device off the network (or back on), as the system reports it to the app. */
    public static void network(boolean connected) {
        android.net.ConnectivityManager cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                connected ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, connected));
        android.net.Network network = org.robolectric.shadows.ShadowNetwork.newInstance(1);
        for (android.net.ConnectivityManager.NetworkCallback callback : new java.util.ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            if (connected) callback.onAvailable(network);
            else callback.onLost(network);
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (at most 30 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(30_000, 0, what, condition);
    }

    /**
     * The one wait of the tests: idles the main looper, moving its clock on by step ms each time (0: runs only
     * what is due), until the condition holds; fails after millis of real time, or once the app has made a
     * request that the stand-in does not know.
     */
    public static void waitFor(long millis, long step, String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            if (step > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            else idle();
            StandIn.knowsEveryRequest();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what + " (" + millis + " ms)", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets real time pass (work on the app's own timers and threads), then idles the main looper. */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The same wait as {@link #waitFor}. */
    public static void until(String what, BooleanSupplier condition) {
        waitFor(what, condition);
    }

    /** Lays the activity's views out again, so lists bind their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view whose text or content description is the text, or null. */
    public static View find(View root, CharSequence text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (text.toString().contentEquals(root.getContentDescription() == null ? "" : root.getContentDescription())
                || root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row (nearest list item) holding a view that shows the text, or null. */
    public static View row(Activity activity, CharSequence text) {
        layout(activity);
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Whether some shown view shows the text. */
    public static boolean shows(Activity activity, CharSequence text) {
        layout(activity);
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the view showing the text (or its nearest clickable parent). */
    public static void click(Activity activity, CharSequence text) {
        layout(activity);
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
