package co.tallato.use_tickets;

import android.graphics.drawable.ColorDrawable;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.appnotification.NotificationsActivity;
import co.tallato.nywaterway.R;
import co.tallato.testing.MenuRows;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the tickets home of a signed-in user: the Active / Available / History tabs, its title and checked drawer item, the toolbar's bell. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TicketsHomeTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void tabsOpenOnAvailableAndTheBellOpensNotifications() {
        SignIn.ada();
        // Tickets.home builds and sets up UseTicketsActivity, then idles the UI so the pager's
        // fragments exist before they are looked up.
        UseTicketsActivity home = Tickets.home();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Active", tabs.getTabAt(0).getText().toString());
        assertEquals("Available", tabs.getTabAt(1).getText().toString());
        assertEquals("History", tabs.getTabAt(2).getText().toString());
        // Item 1 is the middle tab, so the home opens on Available rather than Active.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        // Tickets.tab finds each fragment by its "android:switcher:<pager id>:<position>" tag, so
        // positions 0 to 2 must match the tab order checked above.
        assertTrue(Tickets.tab(home, 0) instanceof UseTicketsActiveFragment);
        assertTrue(Tickets.tab(home, 1) instanceof UseTicketsAvailableFragment);
        assertTrue(Tickets.tab(home, 2) instanceof TicketHistoryFragment);
        assertEquals("My Tickets", home.getSupportActionBar().getTitle());
        // The current screen's drawer row is marked by a ColorDrawable background.
        assertTrue(MenuRows.row(MenuRows.openDrawer(home), "My Tickets").getBackground() instanceof ColorDrawable);

        shadowOf(home).getOptionsMenu().findItem(R.id.action_notifications).getActionView().performClick();
        // This reads the first activity the home started after the bell tap; an earlier start
        // would make it fail.
        assertEquals(NotificationsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
