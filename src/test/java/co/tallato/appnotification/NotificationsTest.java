/*
 * Adds notifications to the server's shared state and checks what the app shows: the unread count
 * on the bell, the list, a detail view and the link passed to WebViewActivity. The first test
 * opens one notification, then reloads home to check that its read state survives a fresh fetch.
 * The second adds a notification with no body and follows its intent into the web view screen.
 * Every notification added is removed afterwards, because the state outlives each test.
 */
package co.tallato.appnotification;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.domain.model.notification.Notification;
import co.tallato.nywaterway.R;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;
import co.tallato.webview.PdfSupportWebViewFragment;
import co.tallato.webview.WebViewActivity;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the notifications list, its unread count on the toolbar bell, opening one (read), and its link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class)
public class NotificationsTest {
    /**
     * Static, so the class teardown can remove this same object from the shared array.
     */
    private static JsonObject linked;

    @BeforeClass
    public static void standIn() {
        StandInServer server = StandIn.server();
        // The link points at the server's PLATFORM host. The start and end dates bracket the
        // present, so the notification counts as current.
        linked = StandInServer.GSON.fromJson("{\"id\": \"n-routes\", \"type\": \"GENERAL\", \"title\": \"New routes\", \"teaser\": \"Two new routes\","
                + " \"body\": \"Paulus Hook now sails to Midtown.\", \"link\": \"" + server.url(StandInServer.Host.PLATFORM) + "routes\","
                + " \"show_in_tiles\": false, \"start_date\": \"2024-01-01T00:00:00.000Z\", \"end_date\": \"2099-01-01T00:00:00.000Z\"}", JsonObject.class);
        server.state.array("notifications").add(linked);
    }

    @AfterClass
    public static void dropLinked() {
        // Without this, later classes would count one notification too many.
        StandIn.server().state.array("notifications").remove((JsonElement) linked);
    }

    private static String badge(Activity a) {
        TextView count = a.findViewById(R.id.tv_notifications_count);
        // Returns an empty string when the count view is missing or hidden, so waitFor keeps
        // polling instead of failing on null.
        return count != null && count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void listOpenReadAndFollowTheLink() {
        Activity signIn = Ui.home();
        // Three unread are expected with this notification added, so two others come from the
        // seeded state.
        Ui.waitFor("three unread on the bell", () -> "3".equals(badge(signIn)));

        Activity list = Ui.drawer(signIn, "Notifications");
        RecyclerView rows = list.findViewById(R.id.notificationRecyclerView);
        Ui.waitFor("the list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        Ui.row(rows, "New routes").performClick();
        // The detail shows the body text. Waiting on it confirms the row opened the detail, not
        // the link.
        Ui.waitFor("the detail", () -> Ui.withText(list.getWindow().getDecorView(), "Paulus Hook now sails to Midtown.") != null);

        Ui.withText(list.getWindow().getDecorView(), "Open link").performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The intent carries both the raw link under "url" and the whole Notification parcel under
        // "notification".
        assertEquals(linked.get("link").getAsString(), web.getStringExtra("url"));
        Notification carried = web.getParcelableExtra("notification");
        assertEquals("n-routes", carried.getId());

        // Read stays read when the list comes again from the server.
        Activity again = Ui.home();
        // Home fetches the list again, so the count falls from three to two only if the server
        // recorded the notification as read.
        Ui.waitFor("two unread on the bell", () -> "2".equals(badge(again)));
        // Fails if the app sent any request the server has no route for.
        assertTrue(StandIn.server().unknownRequests().isEmpty());
    }

    @Test
    public void aNotificationWithOnlyALinkOpensTheWebViewFromTheList() {
        StandInServer server = StandIn.server();
        // With a null body and an empty teaser there is no detail to show, so clicking the row
        // goes straight to the link.
        JsonObject map = StandInServer.GSON.fromJson("{\"id\": \"n-map\", \"type\": \"GENERAL\", \"title\": \"Terminal map\", \"teaser\": \"\","
                + " \"body\": null, \"link\": \"" + server.url(StandInServer.Host.PLATFORM) + "map\", \"show_in_tiles\": false,"
                + " \"start_date\": \"2024-01-01T00:00:00.000Z\", \"end_date\": \"2099-01-01T00:00:00.000Z\"}", JsonObject.class);
        server.state.array("notifications").add(map);
        try {
            Activity list = Ui.drawer(Ui.home(), "Notifications");
            RecyclerView rows = list.findViewById(R.id.notificationRecyclerView);
            // Four rows are expected: the three from the first test plus this one, because the
            // class-level notification is still in place.
            Ui.waitFor("the list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
            Ui.row(rows, "Terminal map").performClick();
            Intent web = shadowOf(list).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(map.get("link").getAsString(), web.getStringExtra("url"));
            assertEquals("n-map", ((Notification) web.getParcelableExtra("notification")).getId());
            // the web view screen takes the link with PDF support, under the notifications title
            Activity page = Ui.follow(web);
            Fragment shown = ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(shown instanceof PdfSupportWebViewFragment);
            assertEquals(map.get("link").getAsString(), shadowOf((WebView) shown.requireView().findViewById(R.id.webView)).getLastLoadedUrl());
            assertNotNull(Ui.withText(page.getWindow().getDecorView(), page.getString(R.string.screen_title_notification)));
        } finally {
            // In finally, so a failed assertion still restores the list the other test counts on.
            server.state.array("notifications").remove((JsonElement) map);
        }
    }
}
