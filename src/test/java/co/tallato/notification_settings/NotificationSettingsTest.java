/*
 * Reads and changes a signed-in user's notification settings. toggle finds a setting's switch by
 * its row text, and allowed reads the same permission from the server state. The first test flips
 * the receipts switch, waits for the server to store the change and reopens the screen to see it
 * persisted. The second test stores settings in which one type has no methods, then checks that
 * its switch shows off.
 */
package co.tallato.notification_settings;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.tallato.nywaterway.R;
import co.tallato.testing.Screens;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;
import stubserver.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: the signed-in user's notification settings: categories and toggles from the server, one changed and saved there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Screens.PHONE)
public class NotificationSettingsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /** The switch of the setting row with this name, once shown. */
    private static SwitchCompat toggle(Activity screen, String name) {
        // Rows appear once the settings load, so the text is waited for before climbing to the row
        // that holds the subscribe switch.
        Ui.waitFor("the setting " + name, () -> Ui.withText(screen.getWindow().getDecorView(), name) != null);
        View row = Ui.withText(screen.getWindow().getDecorView(), name);
        while (row.findViewById(R.id.subscribe) == null) row = (View) row.getParent();
        return row.findViewById(R.id.subscribe);
    }

    /** Whether the user's setting allows notifications by this method, on the server. */
    private static boolean allowed(String email, String uuid, String method) {
        State state = StandIn.server().state;
        synchronized (state) {
            JsonObject holder = state.owned(state.users.get(email), "notification_settings").get("settings");
            for (JsonElement group : holder.getAsJsonArray("groups")) {
                for (JsonElement type : group.getAsJsonObject().getAsJsonArray("children")) {
                    if (!uuid.equals(type.getAsJsonObject().get("uuid").getAsString())) continue;
                    for (JsonElement p : type.getAsJsonObject().getAsJsonArray("notification_permissions")) {
                        if (method.equals(p.getAsJsonObject().get("method").getAsString())) return p.getAsJsonObject().get("allow").getAsBoolean();
                    }
                }
            }
        }
        // Reached when no type with this uuid has a permission for the method.
        throw new AssertionError("no setting " + uuid + " " + method);
    }

    @Test
    public void changeASettingAndItIsSaved() {
        String email = Screens.newUser("nina");
        SignIn.as(email, SignIn.PASSWORD);
        Activity screen = Ui.menu(Ui.drawer(Ui.home(), "Settings"), "Notification Settings");
        SwitchCompat receipts = toggle(screen, "Purchase receipts");
        assertTrue(Ui.withText(screen.getWindow().getDecorView(), "Tickets") != null);
        // The defaults are read before any change: receipts on, service alerts off.
        assertTrue(receipts.isChecked());
        assertFalse(toggle(screen, "Service alerts").isChecked());

        receipts.performClick();
        // The switch maps to the email permission of ns-receipts, which must become false on the
        // server.
        Ui.waitFor("the setting saved", () -> !allowed(email, "ns-receipts", "email"));

        // A new screen loads the settings from the server again, so the switch shows the stored
        // value.
        Activity again = Ui.menu(Ui.drawer(Ui.home(), "Settings"), "Notification Settings");
        assertFalse(toggle(again, "Purchase receipts").isChecked());
        // The screen's traffic must use only requests the server knows.
        assertTrue(StandIn.server().unknownRequests().isEmpty());
    }

    @Test
    public void aSettingWithoutMethodsShowsSwitchedOff() {
        String email = Screens.newUser("noor");
        State state = StandIn.server().state;
        synchronized (state) {
            // deepCopy leaves the shared notification_settings array unchanged, so the edit
            // reaches only this user's settings.
            JsonArray groups = state.array("notification_settings").deepCopy();
            for (JsonElement group : groups) {
                for (JsonElement type : group.getAsJsonObject().getAsJsonArray("children")) {
                    if ("ns-alerts".equals(type.getAsJsonObject().get("uuid").getAsString())) {
                        // An empty permissions array gives the alerts type no methods at all.
                        type.getAsJsonObject().add("notification_permissions", new JsonArray());
                    }
                }
            }
            JsonObject holder = new JsonObject();
            holder.add("groups", groups);
            // Stored before sign-in so the screen loads these settings for this user.
            state.owned(state.users.get(email), "notification_settings").put("settings", holder);
        }
        SignIn.as(email, SignIn.PASSWORD);
        Activity screen = Ui.menu(Ui.drawer(Ui.home(), "Settings"), "Notification Settings");
        assertFalse(toggle(screen, "Service alerts").isChecked());
        // Emptying one type leaves the other switches at their defaults.
        assertTrue(toggle(screen, "Purchase receipts").isChecked());
    }
}
