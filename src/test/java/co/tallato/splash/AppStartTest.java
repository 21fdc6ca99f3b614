/*
 * Checks the app's start on a phone screen: the Application class named in the manifest, its
 * startup effects (first-open status, one counted session, a GTFS feed request), and the launcher
 * screen. The launcher starts UseTicketsActivity and finishes; that screen then sends a new user
 * to sign-in. The sign-in drawer must list the titles from navigation_en.json in order.
 */
package co.tallato.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.tallato.authentication.AuthenticationActivity;
import co.tallato.helpers.RatingAndFeedBackHelper;
import co.tallato.nywaterway.R;
import co.tallato.sdk.TallatoSDK;
import co.tallato.testing.MenuRows;
import co.tallato.testing.Screens;
import co.tallato.testing.StandIn;
import co.tallato.testing.Ui;
import co.tallato.use_tickets.UseTicketsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the app's start, from the Application named in the manifest to the tickets screen and its drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Screens.PHONE)
public class AppStartTest {

    /**
     * Number of GTFS feed requests in the server's log before the Application starts; the test
     * waits for the count to go above it, so a fetch from earlier in the log cannot satisfy the
     * wait.
     */
    private static long feedFetches;

    @BeforeClass
    public static void standIn() {
        StandIn.server();
        feedFetches = feedFetches(); // before the Application starts
    }

    private static long feedFetches() {
        // Counts only log entries exactly equal to this method-and-path string.
        return StandIn.server().requests().stream().filter("PLATFORM GET /gtfs/feed.zip"::equals).count();
    }

    @Test
    public void launcherOpensTheTicketsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Robolectric application must be the class named in the manifest, so its startup code
        // has already run.
        assertEquals("co.tallato.CustomerMobileApp", app.getClass().getName());
        // the Application's own start: first open logged, this session counted for the rating pop-up, the schedules feed fetched
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(TallatoSDK.SDKUtility.LOGGED, prefs.getInt(TallatoSDK.SDKUtility.FIRST_OPEN_STATUS, 0));
        assertEquals(1, new RatingAndFeedBackHelper(app).getAppRatingFeedback().getSessions());
        Ui.waitFor("the start's GTFS download", () -> feedFetches() > feedFetches);
        // The launcher class comes from the package manager's launch intent, so the test follows
        // the manifest instead of naming the splash screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs create, start and resume, which is when the splash starts the tickets screen
        // and finishes itself.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("co.tallato.use_tickets.UseTicketsActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash has also set the tutorial-launched flag.
        assertTrue(prefs.getBoolean("TUTORIAL_APP_LAUNCHED", false));

        // the tickets screen hands a new user over to sign-in, whose drawer shows the conf's items
        Activity tickets = Robolectric.buildActivity(UseTicketsActivity.class, next).create().get();
        Activity signIn = Ui.follow(shadowOf(tickets).getNextStartedActivity());
        assertTrue(signIn instanceof AuthenticationActivity);
        // The drawer texts are compared in order with the conf's titles; a hidden row is not
        // collected.
        assertEquals(MenuRows.confTitles(), MenuRows.texts(MenuRows.openDrawer(signIn), R.id.navigationItemText));
    }
}
