package co.tallato.testing;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Small steps of the job tests: wait for background work, find and click what a user sees. */
public final class Ui {
    private Ui() {
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for: " + what);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the drawer of a drawer screen and clicks its row with the title. */
    public static void drawer(Activity activity, String title) {
        androidx.drawerlayout.widget.DrawerLayout drawer = activity.findViewById(co.tallato.R.id.drawer_layout);
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        click(activity, title);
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
