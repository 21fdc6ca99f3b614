/*
 * Opens Settings from the drawer while signed out and while signed in, and checks the group
 * headers MenuRows reads. It taps items and checks the activity each one opens or starts. The
 * signed-in test also signs out through the confirmation dialog and checks that the server ended
 * the session.
 */
package co.tallato.settings;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import co.tallato.acknowledgements.AcknowledgementsActivity;
import co.tallato.authentication.AuthenticationActivity;
import co.tallato.nywaterway.R;
import co.tallato.testing.MenuRows;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.SignIn;
import co.tallato.testing.Ui;
import co.tallato.sdk.TallatoSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the Settings screen from the conf's settings file, its signed-out and signed-in groups, opening its items. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = "w411dp-h1400dp")
public class SettingsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void signedOutSettingsOpenTheirItems() {
        Activity settings = Ui.drawer(Ui.home(), "Settings");
        // Signed out, exactly these three groups are listed.
        assertEquals(Arrays.asList("Account", "Preferences", "About"),
                MenuRows.texts(settings.findViewById(R.id.fragment), R.id.menuGroupHeader));

        MenuRows.tap(settings, "Acknowledgements");
        Activity acknowledgements = Ui.next(settings);
        assertTrue(acknowledgements instanceof AcknowledgementsActivity);
        // The acknowledgements screen hosts the libraries fragment in its fragment container.
        assertTrue(((FragmentActivity) acknowledgements).getSupportFragmentManager().findFragmentById(R.id.fragment)
                instanceof com.mikepenz.aboutlibraries.ui.LibsSupportFragment);

        MenuRows.tap(settings, "Sign In");
        // Sign In only records the start of AuthenticationActivity; it is checked but not
        // launched.
        Intent signIn = shadowOf(settings).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());
    }

    @Test
    public void signedInSettingsOpenTheAccountAndSignOut() {
        SignIn.ada();
        Activity settings = Ui.drawer(Ui.home(), "Settings");
        // Signed in, only the first three groups are compared, so any groups after them are not
        // checked.
        assertEquals(Arrays.asList("Account", "Preferences", "About"),
                MenuRows.texts(settings.findViewById(R.id.fragment), R.id.menuGroupHeader).subList(0, 3));

        MenuRows.tap(settings, "Profile");
        Intent profile = shadowOf(settings).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), profile.getComponent().getClassName());
        // Profile reuses AuthenticationActivity, opened on account management through this extra.
        assertEquals("ACCOUNT_MANAGEMENT", profile.getStringExtra("EXTRA_KEY_DEFAULT_SCREEN"));

        // The token is saved before signing out, because it is the key of the session to check on
        // the server.
        String token = TallatoSDK.SDKUtility.getAuthToken();
        ((RecyclerView) settings.findViewById(R.id.settingsMenuGroupRecyclerView)).scrollToPosition(3);
        Ui.idle();
        MenuRows.tap(settings, "Sign Out");
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Sign-out waits on a network call, hence the longer 20_000 limit. The Sign In row proves
        // the screen redrew as signed out.
        SignIn.until(20_000, () -> !TallatoSDK.isLoggedIn() && Ui.withText(settings.getWindow().getDecorView(), "Sign In") != null);
        // Locks the server's state while reading the session, since the server may change it from
        // another thread.
        synchronized (StandIn.server().state) {
            assertTrue(StandIn.server().state.sessions.get(token).get("ended").getAsBoolean());
        }
    }
}
