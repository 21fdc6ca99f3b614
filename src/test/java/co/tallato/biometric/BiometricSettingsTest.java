/*
 * Robolectric tests of the biometric sign-in setting on a device where biometric authentication is
 * unavailable. `open` signs in and seeds `BiometricKeystore` with the stored setting. It then
 * follows the "Biometric Sign In" click in settings to `BiometricSettingActivity` and returns its
 * controller. Each test flips the switch, pauses and stops the screen, then reads the keystore.
 */
package co.tallato.biometric;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import co.tallato.data.sdk.BiometricKeystore;
import co.tallato.nywaterway.R;
import co.tallato.testing.Screens;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the biometric sign-in setting (settings "Biometric Sign In") on a device without biometric hardware. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = Screens.PHONE)
public class BiometricSettingsTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * On a device without biometric hardware: signs in, sets the stored setting (as an earlier biometric
     * enrolment left it) and opens the setting.
     */
    private static ActivityController<BiometricSettingActivity> open(boolean stored) {
        ShadowBiometricManager biometrics = Shadow.extract(app().getSystemService(BiometricManager.class));
        // The shadow BiometricManager reports that authentication is not possible, as on a phone
        // without the hardware.
        biometrics.setCanAuthenticate(false);
        SignIn.ada();
        BiometricKeystore.INSTANCE.setBiometricEnabled(stored, app());
        // The e-mail is stored only when the setting starts on, so the switch-off test can see it
        // cleared.
        if (stored) BiometricKeystore.INSTANCE.saveUserEmail(SignIn.EMAIL, app());
        Activity settings = Screens.click(Screens.settings(), "Biometric Sign In");
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(BiometricSettingActivity.class.getName(), intent.getComponent().getClassName());
        // `setup` takes the screen through create, start and resume, so the switch already shows
        // the stored setting.
        ActivityController<BiometricSettingActivity> controller = Robolectric.buildActivity(BiometricSettingActivity.class, intent).setup();
        SignIn.idle();
        return controller;
    }

    private static SwitchCompat toggle(Activity screen) {
        return screen.findViewById(co.tallato.R.id.switchCompat);
    }

    @Test
    public void switchingOffClearsTheStoredSetting() {
        ActivityController<BiometricSettingActivity> controller = open(true);
        assertTrue(toggle(controller.get()).isChecked());

        toggle(controller.get()).performClick();
        // The keystore is read only after pause and stop, so the checks include anything the
        // screen writes as it leaves the foreground.
        controller.pause().stop();

        assertFalse(BiometricKeystore.INSTANCE.isBiometricEnabled(app()));
        // Switching off clears the stored e-mail as well as the flag.
        assertEquals(null, BiometricKeystore.INSTANCE.getUserEmail(app()));
    }

    @Test
    public void switchingOnWithoutBiometricHardwareAsksToSetItUpAndStaysOff() {
        ActivityController<BiometricSettingActivity> controller = open(false);
        assertFalse(toggle(controller.get()).isChecked());

        toggle(controller.get()).performClick();
        SignIn.idle();

        // Without hardware the switch falls back to off, and a dialog shows the not-set-up title.
        // The stored setting stays off.
        assertFalse(toggle(controller.get()).isChecked());
        assertTrue(Screens.dialogShows(controller.get().getString(R.string.settings_biometric_not_setup_title)));
        controller.pause().stop();
        assertFalse(BiometricKeystore.INSTANCE.isBiometricEnabled(app()));
    }
}
