/*
 * Checks that an agency stored through one SharedPrefHelper is read back by a fresh one, so the
 * choice lives in the app's storage and not in a helper instance.
 */
package co.tallato.helpers;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A plain Application replaces the app's own class, so the app's start-up code does not run in
 * this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPrefHelperTest {

    @Test
    public void selectedAgencyIsKeptAcrossHelpers() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(new SharedPrefHelper(app).getSelectedAgencyUUID());
        new SharedPrefHelper(app).setSelectedAgencyData("agency-2", "Hudson Ferry");
        SharedPrefHelper again = new SharedPrefHelper(app);
        assertEquals("agency-2", again.getSelectedAgencyUUID());
        assertEquals("Hudson Ferry", again.getSelectedAgencyName());
    }
}
