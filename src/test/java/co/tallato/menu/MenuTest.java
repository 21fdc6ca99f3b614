/*
 * Checks the More and Maps screens opened from the drawer on a tall phone configuration. The More
 * test reads the group headers and checks that the drawer marks the open screen. It then opens a
 * group item as another menu screen and follows one entry to an e-mail intent. The Maps test reads
 * the items and checks the intents for a web page and for schedules.
 */
package co.tallato.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import co.tallato.nywaterway.R;
import co.tallato.schedules.SchedulesActivity;
import co.tallato.testing.MenuRows;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;
import co.tallato.webview.WebViewActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the More and Maps menus from the conf's more_menu / maps_menu files, and a group item opening its sub-menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = "w411dp-h1400dp")
public class MenuTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void moreMenuShowsItsGroupsAndAGroupItemOpensItsSubMenu() {
        Activity more = Ui.drawer(Ui.home(), "More");
        assertEquals("More", ((AppCompatActivity) more).getSupportActionBar().getTitle());
        // Group headers must appear in this order.
        assertEquals(Arrays.asList("Help", "Tickets", "About"), MenuRows.texts(more.findViewById(R.id.fragment), R.id.menuGroupHeaderTextView));
        // The drawer row of the screen that is open has a ColorDrawable background, which is how
        // the test checks that it is marked.
        assertTrue(MenuRows.row(MenuRows.openDrawer(more), "More").getBackground() instanceof ColorDrawable);

        MenuRows.tap(more, "Contact Us");
        // A group item opens another MenuActivity, the next activity started from more.
        Activity contact = Ui.next(more);
        assertTrue(contact instanceof MenuActivity);
        assertEquals("Contact Us", ((AppCompatActivity) contact).getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Email Us", "Call Us"), MenuRows.texts(contact.findViewById(R.id.fragment), R.id.moreInfoMenuItemSingleTitle));

        MenuRows.tap(contact, "Email Us");
        // The e-mail intent is read from the application's shadow, not the activity's.
        Intent email = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // A mailto scheme with ACTION_SENDTO targets e-mail apps only; the recipient comes from
        // EXTRA_EMAIL.
        assertEquals("mailto", email.getData().getScheme());
        assertArrayEquals(new String[] {"support@app.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void mapsMenuShowsTheMapItems() {
        Activity maps = Ui.drawer(Ui.home(), "Maps");
        assertEquals(Arrays.asList("Ferry Routes", "Terminals", "Schedules"), MenuRows.texts(maps.findViewById(R.id.fragment), R.id.moreInfoMenuItemSingleTitle));
        assertTrue(MenuRows.row(MenuRows.openDrawer(maps), "Maps").getBackground() instanceof ColorDrawable);

        MenuRows.tap(maps, "Ferry Routes");
        Intent page = shadowOf(maps).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Ferry Routes opens a bundled asset page whose name ends with the en-US locale.
        assertEquals("file:///android_asset/ferry_routes_en-US.html", page.getStringExtra("url"));
        MenuRows.tap(maps, "Schedules");
        // Schedules starts the native SchedulesActivity instead of a web page.
        assertEquals(SchedulesActivity.class.getName(), shadowOf(maps).getNextStartedActivity().getComponent().getClassName());
    }
}
