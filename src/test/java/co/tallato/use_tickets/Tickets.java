package co.tallato.use_tickets;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import co.tallato.nywaterway.R;
import co.tallato.sdk.V3_Activity;
import co.tallato.testing.SignIn;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The tickets home's tabs as a rider sees them. */
final class Tickets {
    private Tickets() {
    }

    static UseTicketsActivity home() {
        UseTicketsActivity home = Robolectric.buildActivity(UseTicketsActivity.class).setup().get();
        Ui.idle();
        return home;
    }

    /** The tab's fragment: 0 Active, 1 Available, 2 History. */
    static Fragment tab(UseTicketsActivity home, int position) {
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    /** Waits until the list under the view shows this many passes, and returns it. */
    static RecyclerView rows(View root, int listId, int count) {
        return rows((RecyclerView) root.findViewById(listId), count);
    }

    static RecyclerView rows(RecyclerView list, int count) {
        SignIn.until(20_000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        Ui.idle();
        return list;
    }

    /** Opens the ticket display the screen started and says yes to activating; returns the display. */
    static V3_Activity activate(android.app.Activity from) {
        V3_Activity display = display(from);
        Ui.waitFor("the activation question", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.idle();
        return display;
    }

    /** Opens the ticket display the screen started. */
    static V3_Activity display(android.app.Activity from) {
        Intent display = started(from, V3_Activity.class);
        assertNotNull("the ticket display did not open", display);
        V3_Activity v3 = Robolectric.buildActivity(V3_Activity.class, display).setup().get();
        Ui.idle();
        return v3;
    }

    /** Pulls the tab's list down as a rider does to refresh it. */
    static void pullToRefresh(View tab) {
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Ui.idle();
    }

    /** The last intent the screen started for that activity (other starts, e.g. permission requests, skipped), or null. */
    static Intent started(android.app.Activity from, Class<?> activity) {
        Intent found = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && activity.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    /** Clicks the card of the list's row (after a pause: the lists ignore a second tap within 300 ms). */
    static void tapPass(RecyclerView list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        Ui.pause(350);
        list.scrollToPosition(position);
        Ui.idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card).performClick();
        Ui.idle();
    }
}
