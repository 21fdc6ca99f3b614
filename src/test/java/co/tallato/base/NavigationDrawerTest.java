/*
 * Robolectric tests of the navigation drawer built from the conf. `MenuRows` opens the drawer,
 * reads the conf's titles and finds rows by title. The first test clicks every item from one
 * signed-out sign-in screen and checks the activity each one starts. Another checks which item is
 * marked as current. The last, with the web sign-in conf, checks that the sign-in item goes to
 * `MainActivity`.
 */
package co.tallato.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import co.tallato.MainActivity;
import co.tallato.appnotification.NotificationsActivity;
import co.tallato.authentication.AuthenticationActivity;
import co.tallato.buy_tickets.BuyTicketsActivity;
import co.tallato.manage.ManageCardsActivity;
import co.tallato.menu.MenuActivity;
import co.tallato.nywaterway.R;
import co.tallato.schedules.SchedulesActivity;
import co.tallato.settings.SettingsActivity;
import co.tallato.testing.MenuRows;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;
import co.tallato.testing.WebSignInConf;
import co.tallato.use_tickets.UseTicketsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the navigation drawer of the MasterActivity screens, built from the conf's navigation_<lang>.json. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = "w411dp-h891dp")
public class NavigationDrawerTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void drawerShowsTheConfItemsAndEachOpensItsScreen() throws Exception {
        Activity signIn = Ui.home(); // a new user: the tickets home hands over to sign-in, a drawer screen
        // A new user is sent from the tickets home to sign-in, which has the drawer, so the drawer
        // tests run from there.
        assertTrue(signIn instanceof AuthenticationActivity);
        RecyclerView drawer = MenuRows.openDrawer(signIn);
        // The rows must match the conf's titles in the same order.
        assertEquals(MenuRows.confTitles(), MenuRows.texts(drawer, R.id.navigationItemText));

        // A LinkedHashMap keeps the clicks in the order listed. Each `getNextStartedActivity`
        // takes that click's start, so the next item is checked against its own intent.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("My Tickets", UseTicketsActivity.class);
        screens.put("Buy Tickets", BuyTicketsActivity.class);
        screens.put("My Cards", ManageCardsActivity.class);
        screens.put("Schedules", SchedulesActivity.class);
        screens.put("Notifications", NotificationsActivity.class);
        screens.put("Maps", MenuActivity.class);
        screens.put("More", MenuActivity.class);
        screens.put("Settings", SettingsActivity.class);
        screens.put("Sign In / Sign Out", AuthenticationActivity.class); // signed out: native sign-in, as the conf says
        for (Map.Entry<String, Class<?>> e : screens.entrySet()) {
            MenuRows.row(drawer, e.getKey()).performClick();
            Ui.idle();
            Intent started = shadowOf(signIn).getNextStartedActivity();
            assertEquals(e.getKey(), e.getValue().getName(), started.getComponent().getClassName());
            // Both "Maps" and "More" open `MenuActivity`; only "Maps" sets `is_map_type_menu` to
            // true.
            assertEquals(e.getKey(), "Maps".equals(e.getKey()), started.getBooleanExtra("is_map_type_menu", false));
        }
    }

    @Test
    public void theCurrentScreensItemIsChecked() {
        Activity settings = Ui.drawer(Ui.home(), "Settings");
        RecyclerView drawer = MenuRows.openDrawer(settings);
        for (String title : MenuRows.confTitles()) {
            View row = MenuRows.row(drawer, title);
            // The current screen's row is told apart by a ColorDrawable background; only
            // "Settings" may have one here.
            assertEquals(title, "Settings".equals(title), row.getBackground() instanceof ColorDrawable);
        }
        assertFalse(settings.isFinishing());
    }

    @Test
    @Config(shadows = WebSignInConf.class)
    public void signInItemOpensTheWebSignInWhenTheConfSaysSo() {
        Activity home = Robolectric.buildActivity(UseTicketsActivity.class).create().get();
        // With the web sign-in conf, the tickets home starts `MainActivity` for a result instead
        // of the native sign-in.
        ShadowActivity.IntentForResult webSignIn = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), webSignIn.intent.getComponent().getClassName());
        Activity signIn = Ui.follow(webSignIn.intent);
        MenuRows.row(MenuRows.openDrawer(signIn), "Sign In / Sign Out").performClick();
        Ui.idle();
        ShadowActivity.IntentForResult again = shadowOf(signIn).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), again.intent.getComponent().getClassName());
        // From the drawer the same screen is started with request code 1.
        assertEquals(1, again.requestCode);
    }
}
