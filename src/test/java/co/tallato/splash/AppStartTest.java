package co.tallato.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.tallato.testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the app's start, from the Application named in the manifest to the tickets screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void launcherOpensTheTicketsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("co.tallato.CustomerMobileApp", app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("co.tallato.use_tickets.UseTicketsActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
