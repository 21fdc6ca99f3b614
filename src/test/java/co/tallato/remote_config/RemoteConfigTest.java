package co.tallato.remote_config;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.tallato.base.MasterActivity;
import co.tallato.helpers.ConfHelper;
import co.tallato.testing.StandIn;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: the organization's settings fetched at start (RemoteConfigUpdater) land in the Room store and
 * are what ConfHelper reads (through RemoteConfigHelper) in place of the bundled default_org_config.json.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void theServersSettingsReplaceTheBundledOnes() {
        // Bundled: one agency, no two-factor sign-in, transfer counts reset after 43200 minutes.
        // The server: several agencies, two-factor sign-in on, no reset period.
        ConfHelper conf = ((MasterActivity) Ui.home()).getConfHelper();
        Ui.waitFor("the server's settings", () -> conf.isMultiAgencyOrganisation() && conf.isMultiFactorAuthEnabled());
        assertEquals(0, conf.getTransferCountResetPeriod());
        assertEquals(4, conf.getPinLength());
        assertTrue(StandIn.server().requests().contains("ACCOUNTS GET /remote_configs"));
    }
}
