package co.tallato.base;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Job: connectivity (NetworkManager, the base fragments' online/offline handling and connection-error
 * dialog): offline the notifications come from the device's store, a screen that needs the network says
 * so, and back online the list is fetched again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class)
public class ConnectivityTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @After
    public void backOnline() {
        Ui.network(true);
    }

    private static long fetches() {
        // Only requests whose log entry is exactly "PLATFORM GET /notifications" are counted.
        return StandIn.server().requests().stream().filter(r -> r.equals("PLATFORM GET /notifications")).count();
    }

    @Test
    public void offlineTheStoredListShowsAndNetworkScreensSaySo() {
        Activity home = Ui.home();
        Activity list = Ui.drawer(home, "Notifications");
        RecyclerView rows = list.findViewById(R.id.notificationRecyclerView);
        Ui.waitFor("the list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The count taken online is the baseline. Offline it must not grow, and back online it
        // must.
        long online = fetches();

        // reopened offline, the screen's new list can only come from the device's store
        Ui.network(false);
        RecyclerView stored = Ui.drawer(home, "Notifications").findViewById(R.id.notificationRecyclerView);
        Ui.waitFor("the stored list", () -> stored.getAdapter() != null && stored.getAdapter().getItemCount() == 2
                && Ui.withText(stored, "Welcome aboard") != null);
        // Two rows, including "Welcome aboard", with no new request, mean the list came from the
        // device's store.
        assertEquals(online, fetches());

        Ui.network(true);
        // The list screen still open fetches again once the network returns, without being
        // reopened.
        Ui.waitFor("a fresh fetch", () -> fetches() > online);

        Ui.network(false);
        Activity more = Ui.drawer(list, "More");
        Ui.waitFor("the menu", () -> Ui.withText(more.getWindow().getDecorView(), "App Support") != null);
        android.view.View item = Ui.withText(more.getWindow().getDecorView(), "App Support");
        while (!item.hasOnClickListeners()) item = (android.view.View) item.getParent();
        item.performClick();
        Ui.idle();
        // Offline, "App Support" starts no activity. Instead it shows a dialog with the
        // connection-error title.
        assertNull("the form opened offline", org.robolectric.Shadows.shadowOf(more).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(Ui.withText(dialog.getWindow().getDecorView(), more.getString(R.string.change_password_popup_conErrorTitle)));
    }
}
