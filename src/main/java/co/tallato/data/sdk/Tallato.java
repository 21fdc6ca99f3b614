/*
 * Process-wide singleton that prepares device identity and then loads the feature configuration
 * into SDK. init must run first, because it creates the serializer and file store that
 * setFeaturesConfig reads through. init also chooses a device id, saves it encrypted on first run,
 * and broadcasts a local intent when the app version differs from the stored one while a user is
 * signed in. setFeaturesConfig then parses a JSON file into Conf and copies the organization name,
 * client id and URLs into SDK.
 */
package co.tallato.data.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.tallato.data.DeviceId;
import co.tallato.data.DeviceInfo;
import co.tallato.data.entity.model.config.Conf;
import co.tallato.data.util.Serializer;

public class Tallato {

    private Serializer serializer;
    private TallatoStore store;
    private DeviceId deviceId;

    private Tallato() {
    }

    /**
     * Backed by the holder class, so the instance is created on the first call, with thread safety
     * provided by class initialization.
     */
    public static Tallato sharedInstance() {
        return SingletonHolder.instance;
    }

    public synchronized Tallato init(Context context) {
        if (context == null) throw new IllegalArgumentException("valid context is required.");
        serializer = new Serializer();

        store = new TallatoStore(context);

        deviceId = new DeviceId(context, store);
        String id;
        // Once the UDID flag is set, the UDID is used without asking DeviceId. Otherwise DeviceId
        // is tried, and a null result switches to the UDID and records the flag for later runs.
        if (TallatoUDID.getInstance(context).isDefaultUDIDSource()) {
            id = TallatoUDID.getInstance(context).getUDID();
        } else {
            id = deviceId.getId();
            if (id == null) {
                id = TallatoUDID.getInstance(context).getUDID();
                TallatoUDID.getInstance(context).setDefaultUDIDSource(context, true);
            }
        }

        TallatoKeyStore tallatoKeyStore;

        // The id is written only when nothing is stored yet, so the first id chosen on an install
        // is kept. Any keystore or cipher failure is printed and skipped, and init continues.
        try {
            tallatoKeyStore = TallatoKeyStore.getInstance(context);
            String osIdFromSDK = tallatoKeyStore.decrypt(context, "OperatingSystemId");
            if (TextUtils.isEmpty(osIdFromSDK)) {
                tallatoKeyStore.encrypt(context, "OperatingSystemId", id);
            }
            osIdFromSDK = tallatoKeyStore.decrypt(context, "OperatingSystemId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String keySDKVersion = context.getPackageName() + ".version";
        String sdkVersion = this.store.getPreference(keySDKVersion);
        String appVersion = DeviceInfo.getCurrentAppVersion(context);
        // A missing stored version also counts as a change: stored null, or stored "1.0" against
        // current "1.1", both trigger the broadcast when a token is set.
        boolean shouldUpdateDeviceId = sdkVersion == null || !appVersion.equals(sdkVersion);
        if (shouldUpdateDeviceId && SDK.isUserSignedIn()) {
            Intent appVersionReceiver = new Intent("ACTION_UPDATE_DEVICE_APP_INSTALLATIONS");
            LocalBroadcastManager.getInstance(context).sendBroadcast(appVersionReceiver);
        }
        return this;
    }

    public void setFeaturesConfig(String fileName) {
        if (fileName == null) throw new IllegalArgumentException("valid features file name is required.");
        // Relies on store and serializer from init, so calling this before init throws
        // NullPointerException.
        String jsonString = store.readFileContent(fileName);
        Conf conf = serializer.deserialize(jsonString, Conf.class);
        if (conf != null) {
            // Conf is stored in SDK before the remaining checks, so a later
            // IllegalArgumentException leaves the new Conf in place alongside the older name,
            // client id and URLs.
            SDK.setConf(conf);
        } else {
            throw new IllegalArgumentException("valid conf is required.");
        }

        String organizationName = conf.getOrganization().getDisplayName();
        if (organizationName == null)
            throw new IllegalArgumentException("valid displayName is required.");
        SDK.setOrganizationName(organizationName);

        // Only the final values are null-checked, and a missing intermediate object in this chain
        // throws NullPointerException instead.
        String clientId = conf.getClients().getCustomerMobile().getClient().getClientId();
        if (clientId == null) throw new IllegalArgumentException("valid clientId is required.");
        SDK.setClientId(clientId);

        String overtureUrl = conf.getDomain().getOvertureUrl();
        if (overtureUrl == null) throw new IllegalArgumentException("valid overtureUrl is required.");
        overtureUrl = (overtureUrl.endsWith("/")) ? overtureUrl : overtureUrl + "/";
        SDK.setOvertureUrl(overtureUrl);

        String accountUrl = conf.getDomain().getAccountsUrl();
        if (accountUrl == null) throw new IllegalArgumentException("valid accountsUrl is required.");
        accountUrl = (accountUrl.endsWith("/")) ? accountUrl : accountUrl + "/";
        SDK.setAccountUrl(accountUrl);

        // Must follow setAccountUrl because it builds on the stored account URL: an accounts URL
        // of x gives x/ and then x/oauth/client/callback/.
        String redirectUrl = SDK.getAccountUrl() + "oauth/client/callback/";
        SDK.setRedirectUrl(redirectUrl);
    }

    private static class SingletonHolder {

        static final Tallato instance = new Tallato();
    }
}
