package co.tallato.settings;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import co.tallato.acknowledgements.AcknowledgementsActivity;
import co.tallato.authentication.AuthenticationActivity;
import co.tallato.nywaterway.R;
import co.tallato.testing.MenuRows;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackStarts;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the Settings screen from the conf's settings file, its signed-out and signed-in groups, opening its items. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackStarts.class, qualifiers = "w411dp-h1400dp")
public class SettingsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void signedOutSettingsOpenTheirItems() {
        Activity settings = Ui.drawer(Ui.home(), "Settings");
        assertEquals(Arrays.asList("Account", "Preferences", "About"),
                MenuRows.texts(settings.findViewById(R.id.fragment), R.id.menuGroupHeader));

        MenuRows.tap(settings, "Acknowledgements");
        Activity acknowledgements = Ui.next(settings);
        assertTrue(acknowledgements instanceof AcknowledgementsActivity);
        assertTrue(((FragmentActivity) acknowledgements).getSupportFragmentManager().findFragmentById(R.id.fragment)
                instanceof com.mikepenz.aboutlibraries.ui.LibsSupportFragment);

        MenuRows.tap(settings, "Sign In");
        Intent signIn = shadowOf(settings).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());
    }
}
