package co.tallato.rewards;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.testing.Payer;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;
import co.tallato.use_tickets.UseTicketsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the rewards page from the drawer's More menu: the app signs the user in to the rewards program (without a
 * location when the user refuses it) and shows the page the program sends it to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Payer.TALL)
public class RewardsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void signedInUserSeesTheRewardsPage() {
        SignIn.ada();
        JsonObject user = StandIn.server().state.users.get(SignIn.EMAIL);
        Activity home = Robolectric.buildActivity(UseTicketsActivity.class).setup().get();
        Activity more = Payer.drawer(home, "More");
        Payer.click(more, "Rewards");
        Activity rewards = Ui.next(more);
        assertEquals(RewardsActivity.class, rewards.getClass());

        // The app asks for the location to send along; the user says no (the sign-in goes without it).
        Ui.waitFor("the location question", () -> rewards.getFragmentManager().findFragmentByTag("RxPermissions") != null);
        ((RxPermissions.PermissionsFragment) rewards.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(0, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        WebView page = rewards.findViewById(R.id.webView);
        Ui.waitFor("the rewards page", () -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StandIn.server().url(stubserver.StandInServer.Host.ACCOUNTS) + "third_party/velocia/rewards?session="));
        assertTrue(url.endsWith("session=" + user.get("_rewards_session").getAsString()));
    }
}
