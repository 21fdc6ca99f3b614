/*
 * Holds the SDK's process-wide state in one lazily created singleton plus static fields, and
 * exposes static calls for setup, login, logout, device registration and user sync.
 * setupEnvironment stores endpoints and the client id, and initInBackground then builds the
 * dependency graph, loads asset flags, resolves the device id and starts background syncs; most
 * getters return null or false until that has run. Login stores the token and chains the
 * installation update and the user fetch before broadcasting LOGIN, while logout asks the session
 * manager to end the session and then wipes preferences, databases and cookies before broadcasting
 * LOGOUT. SDKUtility reads and writes the "SHARED_PREFS" file and the singleton's fields,
 * ResponseCode maps error codes to localized messages, and SpecialException carries a server error
 * code through Rx error paths.
 */
package co.tallato.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.core.os.ConfigurationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.tallato.sdk.Api.ApiUtility;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepository;
import co.tallato.sdk.di.DaggerSdkComponent;
import co.tallato.sdk.di.SdkComponent;
import co.tallato.sdk.di.modules.SDKModule;
import co.tallato.sdk.model.common.Response;
import co.tallato.sdk.model.common.User;
import co.tallato.sdk.model.config.Conf;
import co.tallato.sdk.model.config.PassViewRowConfiguration;
import co.tallato.sdk.passcache.PassCacheManager;
import co.tallato.sdk.pojo.V3Configuration;
import co.tallato.sdk.post_body.PutDeviceAppInstallations;
import co.tallato.sdk.remote_config.RemoteConfig;
import co.tallato.sdk.remote_config.RemoteConfigHelper;
import co.tallato.sdk.remote_config.RemoteConfigUpdater;
import co.tallato.sdk.serializers.CalendarSerializer;
import co.tallato.sdk.serializers.TimezoneSerializer;
import co.tallato.sdk.session.BMSessionManager;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Main entry point for the Tallato SDK.
 */
public final class TallatoSDK {

    static {
        // The builder is created once here; getGson registers the Calendar and TimeZone adapters
        // on it the first time a Gson is needed.
        gsonBuilder = new GsonBuilder();
    }

    /**
     * Returned unchanged by getDbVersion.
     */
    private static final int databaseVersion = 328;
    /**
     * Built lazily by getGson and then reused by every later call.
     */
    static private Gson gson = null;
    private static final GsonBuilder gsonBuilder;
    /**
     * Action of the local broadcast sent after a successful login; its OAUTH_TOKEN extra carries
     * the token that was passed to doLogin.
     */
    public static final String LOGIN = "LOGIN";
    /**
     * Key in the default shared preferences; setAwaitingLogout writes it, isAwaitingLogout reads
     * it, and the preference clear in cleanUpSession removes it again.
     */
    public static final String AWAITING_LOGOUT = "AWAITING_LOGOUT";
    public static final String OAUTH_TOKEN = "OAUTH_TOKEN";
    public static final String PASS_ACTIVATION_EVENT = "TicketActivationEvent";
    /**
     * Asset read by getDefaultRemoteConfig to seed RemoteConfigUpdater before any remote value is
     * fetched.
     */
    public static final String ORG_CONFIG_DEFAULT_FILE = "default_org_config.json";
    private static final String TAG = TallatoSDK.class.getSimpleName();
    /**
     * Durations in milliseconds used by getElapsedTime: MINUTE is 60,000, HOUR 3,600,000 and DAY
     * 86,400,000, so even DAY still fits in an int.
     */
    private static final int MINUTE = 60 * 1000;
    private static final int HOUR = 60 * MINUTE;
    private static final int DAY = 24 * HOUR;
    private final static int SECOND = 1000;
    /**
     * The single instance; initInBackground or setConf creates it and nothing in this class sets
     * it back to null. Static methods read all instance state through it.
     */
    private static TallatoSDK INSTANCE;
    /**
     * Holds the application context once initInBackground has run, so the static field keeps no
     * Activity alive. Every helper that touches "SHARED_PREFS" or resources goes through it, so
     * those helpers need initInBackground to have run first.
     */
    private static Context context;

    /**
     * Set by setupEnvironment, where organization and organization_name always receive the same
     * value.
     */
    private static String organization;
    private static String organization_name;
    private static String baseAccountUrl;
    private static String baseApiUrl;
    private static String clientId;
    private static String redirectUri;
    private static String exchangeUrl;
    /**
     * In-memory copy of the "securityquestions" preference; initInBackground loads it and
     * setIsUserUpdatedSecurityQuestions keeps the copy and the stored flag in step.
     */
    private static boolean securityQuestionsUpdated = false;
    /**
     * Parsed lazily from the v3config.conf asset by getV3Configuration.
     */
    private static V3Configuration v3Configuration;

    /**
     * Set only through SDKUtility.setConf; sendRegistrationToServer and shouldDisablePasses treat
     * a null value as having no configuration.
     */
    private Conf conf;
    /**
     * True once initInBackground has run on this instance; isInitialized checks it together with
     * INSTANCE, and an instance created by setConf stays false until then.
     */
    private boolean initialized = false;
    /**
     * Feature flags read from bmsdk.properties in initInBackground; each is true only when its
     * property is exactly "true".
     */
    private boolean nfcEnabled = false;
    private boolean qr_enabled;
    private boolean googleNativeSigninEnabled = false;
    private RemoteConfigHelper remoteConfigHelper;

    /**
     * The sdk_organization_uuid property from bmsdk.properties, null when that key is absent.
     */
    private String organizationUuid;
    /**
     * In-memory cache of the user; getUserInfo fills it from the database on demand, and
     * cleanUpSession resets it.
     */
    private User userInfo;
    private UserPhoto userPhoto;
    /**
     * Current session token; isLoggedIn treats any non-null value as logged in. initInBackground
     * restores it from the repository, setAuthToken sets it from a read-back, and cleanUpSession
     * clears it.
     */
    private String oauthToken;
    /**
     * Requests registered through addApiRequest so cleanUpSession can cancel any still in flight;
     * each initInBackground call replaces it with an empty list.
     */
    private ArrayList<ApiRequest> apiRequests;
    private String appVersion;
    /**
     * Device identifier sent as "osi" by the wrap methods; initInBackground picks it from
     * OpenUDID_manager or TallatoUDID.
     */
    private String deviceOsi;
    private AlertDialog deviceLostDialog;
    /**
     * Kept so handleSpecialErrors does not stack a second update dialog while one is still
     * showing.
     */
    private AlertDialog updateDialog;

    /**
     * Filled by sdkComponent.inject in initInBackground and null before that, so every path that
     * reads it needs the SDK initialized.
     */
    @Inject
    UserAccountRepository userAccountRepository;
    /**
     * Also injected in initInBackground; read for the "aii" attribute and handed to
     * UserDaiuDatabase.
     */
    @Inject
    IdentifiersRepository repository;

    /**
     * Turned back on by every initInBackground call and changed by setAlertOnErrors;
     * getAlertOnErrors reports false before initialization.
     */
    private boolean alertOnErrors;
    /**
     * Busy state of the batch pass-use sync; clearing it through setPassUseBatchSyncInProgress
     * notifies the registered callbacks.
     */
    private boolean passUseBatchSyncInProgress;
    /**
     * Records that an unauthorised error was already handled; setAuthToken resets it to false for
     * each new token.
     */
    private boolean handledUnAuthorisedError = false;
    private SdkComponent sdkComponent;
    /**
     * Subscribes upstream on the io scheduler, logs errors and runs throwOnErrors on the main
     * thread, then moves downstream work to the computation scheduler. A Response whose error list
     * is non-empty becomes a SpecialException in onError, so subscribers only see success for
     * responses without errors.
     */
    public static Observable.Transformer<Response, Response> errorHandlingTransformer = response -> response.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(throwable -> Timber.tag(TAG).e("Transformer: " + throwable.getMessage()))
            .map(TallatoSDK::throwOnErrors)
            .observeOn(Schedulers.computation());

    /**
     * Ignored before initialization, because apiRequests exists only after initInBackground has
     * created it.
     */
    protected static void addApiRequest(ApiRequest apiRequest) {
        if (!TallatoSDK.isInitialized()) {
            return;
        }
        INSTANCE.apiRequests.add(apiRequest);
    }

    /**
     * Runs as the logout callback once the session manager has finished. The order at the end
     * matters: the token and user are nulled before the LOGOUT broadcast, so receivers that call
     * isLoggedIn already see false.
     */
    private static void cleanUpSession(final Context fcontext) {
        // Ends the Facebook SDK login session only when one exists.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }

        // Cancels tracked requests by index and skips null slots; the list itself is not emptied
        // here.
        for (int i = 0; i < INSTANCE.apiRequests.size(); i++) {
            if (INSTANCE.apiRequests.get(i) != null) {
                INSTANCE.apiRequests.get(i).cancel();
            }
        }

        /*
         * Clear shared preferences
         */
        PreferenceManager.getDefaultSharedPreferences(fcontext).edit().clear().apply();

        /*
         * Clear App databases
         */
        PrivateKeyDatabaseManager.getInstance(fcontext).deleteAll();
        // The default-preferences clear just above removes AWAITING_LOGOUT and the first-open keys
        // but leaves the separate "SHARED_PREFS" file, so the device token and installation id
        // survive; there only the flags reset below change. The cache, user, photo, notification
        // and key databases all go, so the next user starts with none of this user's stored data.
        PassCacheDatabaseManager.getInstance(fcontext).deleteDb();
        UserInfoDatabaseManager.getInstance(fcontext).deleteDb();
        UserPhotoDatabaseManager.getInstance(fcontext).deleteDb();
        NotificationsDatabaseManager.getInstance(fcontext, false).deleteDb();

        // Deletes the persisted token so the next launch's initInBackground restores no session.
        INSTANCE.userAccountRepository.deleteAuthToken();

        INSTANCE.oauthToken = null;
        INSTANCE.userPhoto = null;
        INSTANCE.userInfo = null;

        SDKUtility.setIsUserUpdatedSecurityQuestions(false);

        // Removes every cookie held by the WebView cookie store.
        CookieManager.getInstance().removeAllCookie();

        // Delivered only inside the app process, to receivers registered for "LOGOUT" with
        // LocalBroadcastManager.
        Intent intent = new Intent("LOGOUT");

        LocalBroadcastManager.getInstance(fcontext).sendBroadcast(intent);

        // Resets both Elerts flags, so isClientAndOrgRegisteredForElerts and
        // isDeviceTokenSentToElerts report false after logout.
        SDKUtility.setOrgRegisteredForElerts(false);
        SDKUtility.setDeviceTokenSentToElerts(false);

    }

    /**
     * Stores oAuth as the session token and returns an Observable that, once subscribed, first
     * updates the device installation and then fetches the user, emitting only the last response.
     * The steps before the return are not deferred: pass uses are flushed, notifications wiped and
     * the token stored at call time. A null oAuth throws NullPointerException at once.
     */
    public static Observable<Response> doLogin(final String oAuth) {
        Objects.requireNonNull(oAuth, "oAuth cannot be null");

        // Starts the batch send of recorded pass uses before the stored token is replaced.
        sendBatchPassUses();
        (NotificationsDatabaseManager.getInstance(context, false)).deleteDb();

        // setAuthToken also clears the unauthorised flag and the cached user database; its false
        // result, returned when the SDK is not initialized, is not checked here.
        SDKUtility.setAuthToken(context, oAuth);
        // TRACKED is the last first-open state, so checkAndLogFirstOpen records no timestamp after
        // a login.
        SDKUtility.changeFirstLoggingStatus(SDKUtility.TRACKED);

        // Once setAuthToken has stored the token, isLoggedIn is true here, so the locale is pushed
        // right after login unless it was already sent.
        if (!SDKUtility.isLocaleSent() && isLoggedIn()) {
            try {
                updateUserLocaleInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // concat subscribes to updateUserInfoDatabase only after updateAppInstallationId
        // completes, so the two calls never overlap. The transformer turns a response with errors
        // into onError, which ends the chain before the LOGIN broadcast; last() passes on only the
        // final response, from the user fetch.
        return Observable.concat(updateAppInstallationId(), updateUserInfoDatabase())
                .compose(errorHandlingTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .last()
                .doOnNext(new Action1<Response>() {
                    @Override
                    public void call(Response response) {

                        // Sent on the main thread only after both calls succeeded, carrying the
                        // same token string given to doLogin.
                        Intent intent = new Intent(LOGIN);
                        intent.putExtra(OAUTH_TOKEN, oAuth);

                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                })
                .doOnError(throwable -> Timber.tag(TAG).e(throwable.getMessage()));

    }

    /**
     * Private, so instances come only from initInBackground or setConf.
     */
    private TallatoSDK() {
        handledUnAuthorisedError = false;
        initialized = false;
    }

    /**
     * Synchronized, so two concurrent calls cannot both create INSTANCE. Order matters: injection
     * must fill the repositories before the token is read, and initialized must be true before
     * isLoggedIn is asked. An IOException or missing package info aborts the steps after it,
     * leaving later fields such as deviceOsi and remoteConfigHelper unset, while everything set
     * before the try block stays.
     */
    public static synchronized void initInBackground(Context appContext,
                                                     String deviceToken,
                                                     String flavour) throws UnsupportedEncodingException {

        // Creates the CookieSyncManager singleton; the platform requires createInstance before
        // CookieSyncManager.getInstance is used.
        CookieSyncManager.createInstance(appContext);
        // The application context is kept rather than the caller's, so the static field outlives
        // no Activity.
        context = appContext.getApplicationContext();

        // Runs before getOpenUDID is read further down.
        OpenUDID_manager.sync(appContext);

        if (INSTANCE == null) {
            INSTANCE = new TallatoSDK();
        }

        // Reinitialising drops the old request list without cancelling its entries.
        INSTANCE.apiRequests = new ArrayList<>();

        // Set before any isLoggedIn call below, since isLoggedIn returns false while initialized
        // is false.
        INSTANCE.initialized = true;

        INSTANCE.sdkComponent = DaggerSdkComponent.builder().sDKModule(new SDKModule(appContext, flavour)).build();

        // Fills userAccountRepository and repository; every later step may use them.
        INSTANCE.sdkComponent.inject(INSTANCE);

        // A failed read is treated as logged out instead of stopping initialization.
        try {
            INSTANCE.oauthToken = INSTANCE.userAccountRepository.getAuthToken();
        } catch (Exception e) {
            Timber.tag("SDK").d("failed to get auth token from db");
            e.printStackTrace();
            INSTANCE.oauthToken = null;
        }

        INSTANCE.passUseBatchSyncInProgress = false;

        // On the first launch the current time is stored as last access, so later
        // getLastAccessTime reads find a value.
        if (INSTANCE.userAccountRepository.getLastAccessTime() == null) {
            INSTANCE.userAccountRepository.insertOrUpdateLastAccessTime(new GregorianCalendar());
        }

        try {
            AssetManager assetManager = appContext.getAssets();
            Properties properties = new Properties();
            // try-with-resources closes the asset stream even when load fails; a missing asset
            // throws IOException and skips all remaining setup.
            try (InputStream is = assetManager.open("bmsdk.properties")) {
                properties.load(is);
            }
            // An absent key, "TRUE" or any other text gives false; only the exact string "true"
            // enables the flag.
            INSTANCE.qr_enabled = (properties.getProperty("sdk_qr_enabled") == null) ? false : properties.getProperty("sdk_qr_enabled").equals("true");

            INSTANCE.nfcEnabled = (properties.getProperty("sdk_nfc_enabled") == null) ? false : properties.getProperty("sdk_nfc_enabled").equals("true");

            INSTANCE.googleNativeSigninEnabled = (properties.getProperty("google_native_signin_enabled") == null) ? false : properties.getProperty("google_native_signin_enabled").equals("true");

            INSTANCE.organizationUuid = properties.getProperty("sdk_organization_uuid");
            // Error alerts are switched back on at every initialization, whatever an earlier
            // setAlertOnErrors(false) chose.
            INSTANCE.alertOnErrors = true;
            // Once TallatoUDID is the default source, it is used directly. Otherwise OpenUDID is
            // tried first. If OpenUDID gives nothing, TallatoUDID is used and marked as default,
            // so later launches skip OpenUDID.
            if (TallatoUDID.getInstance(appContext).isDefaultUDIDSource()) {
                INSTANCE.deviceOsi = TallatoUDID.getInstance(appContext).getUDID();
            } else {
                INSTANCE.deviceOsi = OpenUDID_manager.getOpenUDID();
                if (INSTANCE.deviceOsi == null) {
                    INSTANCE.deviceOsi = TallatoUDID.getInstance(appContext).getUDID();
                    TallatoUDID.getInstance(appContext).setDefaultUDIDSource(appContext, true);
                }
            }

            // The last app version that reached the server is kept under "<package>.version" in
            // the package-named preferences file; the response handlers of updateAppInstallationId
            // and sendRegistrationToServer write it.
            SharedPreferences prefs = appContext.getSharedPreferences(appContext.getPackageName(), android.content.Context.MODE_PRIVATE);
            String restoredText = prefs.getString(appContext.getPackageName() + ".version", null);
            PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            INSTANCE.appVersion = pInfo.versionName;

            // Runs only when the version changed or was never stored, the network is up and a
            // token exists. Example: stored "2.0", running "2.1", online and logged in: the
            // installation record is updated and both pass caches are wiped. An offline launch
            // skips this, and since the stored version is unchanged the next online launch takes
            // the path.
            if ((restoredText == null || !INSTANCE.appVersion.equals(restoredText)) && ApiUtility.internetIsAvailable(appContext) && isLoggedIn()) {
                //sync app version
                updateAppInstallationId().subscribe(response -> { }, throwable -> { });
                //clear pass cache
                PassCacheManager.get().evictAll();
                // Memory cache and persisted pass data are cleared together, so neither layer
                // serves passes cached under the older version.
                PassCacheDatabaseManager.getInstance(appContext).deleteAllPassData();
            }

            // getDeviceToken returns "" when nothing is stored.
            String sdkDeviceToken = SDKUtility.getDeviceToken();

            // A stored token wins; the caller's token is saved only when none is stored yet.
            if ((sdkDeviceToken == null || sdkDeviceToken.isEmpty()) && deviceToken != null && !deviceToken.isEmpty()) {
                SDKUtility.setDeviceToken(deviceToken);
                sdkDeviceToken = deviceToken;
            }

            // An empty token from both sources skips registration entirely.
            if (!sdkDeviceToken.isEmpty()) {
                // Logged out, sendRegistrationToServer posts a new installation only if the
                // configuration enables remote notifications; logged in, the existing installation
                // is updated with the token.
                if (!isLoggedIn()) {
                    //refresh device token regardless of Remote Notification enablement
                    sendRegistrationToServer(sdkDeviceToken);
                } else {
                    updateAppInstallationId().subscribe(response -> { }, throwable -> { });
                }
            }
            // Retried on each launch until a successful response stores isLocaleSent as true.
            if (!SDKUtility.isLocaleSent() && isLoggedIn()) {
                try {
                    updateUserLocaleInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Loads the persisted flag into the static copy read by
            // getIsUserUpdatedSecurityQuestions.
            securityQuestionsUpdated = appContext.getSharedPreferences("SHARED_PREFS", 0).getBoolean("securityquestions", false);


            // Each emission in the CONNECTED state flushes recorded pass uses and retries a locale
            // update marked pending. The subscription handle is discarded, so nothing here
            // unsubscribes it.
            ReactiveNetwork.observeNetworkConnectivity(appContext)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> Timber.tag(TAG).e("call: " + throwable.getMessage()))
                    .subscribe(connectivity -> {
                        if (connectivity != null) {
                            if (connectivity.getState().equals(NetworkInfo.State.CONNECTED)) {
                                TallatoSDK.sendBatchPassUses();
                                if (SDKUtility.isLocaleSentPending()) {
                                    TallatoSDK.updateUserLocaleInfo();
                                }
                            }
                        }
                    });


            // The bundled default configuration seeds the updater before updateConfig runs; the
            // helper wraps the updater's database, so getRemoteConfigHelper reads whatever that
            // database holds.
            RemoteConfigUpdater remoteConfigUpdater = new RemoteConfigUpdater(INSTANCE.sdkComponent, SDKUtility.getClientId(), getDefaultRemoteConfig());
            remoteConfigUpdater.updateConfig();
            INSTANCE.remoteConfigHelper = new RemoteConfigHelper(remoteConfigUpdater.remoteConfigDatabase);

        } catch (IOException | PackageManager.NameNotFoundException e) {
            // Only logged; the SDK still counts as initialized because initialized was set
            // earlier.
            e.printStackTrace();
        }

    }

    @Deprecated
    protected static void insertNewDAIUToken(String DAIUToken, Context context) {
        // Needs INSTANCE, because the repository handed to UserDaiuDatabase comes from injection.
        UserDaiuDatabase.getInstance(context, INSTANCE.repository).insertOrUpdateDAIUToken(DAIUToken);
    }

    /**
     * True after setAwaitingLogout until the default preferences are cleared, as cleanUpSession
     * does.
     */
    public static final boolean isAwaitingLogout(Context context) {
        return (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AWAITING_LOGOUT, false));
    }

    public static boolean isInitialized() {
        return (INSTANCE != null && INSTANCE.initialized);
    }

    public static boolean isLoggedIn() {
        // Only checks that a token is held; whether the server still accepts it is not checked
        // here.
        return (!isInitialized()) ? false : (INSTANCE.oauthToken != null);
    }

    /**
     * Only the first error becomes the exception; later entries in the list are dropped. A null or
     * empty list passes the response through unchanged.
     */
    static Response throwOnErrors(Response response) {
        List<BMError> errors = response.getErrors();
        if (errors != null && !errors.isEmpty()) {
            throw Exceptions.propagate(new SpecialException(errors.get(0).getCode(), errors.get(0).getMessage()));
        }
        return response;
    }

    /**
     * Does nothing when uninitialized or logged out. Local state is wiped only inside the callback
     * given to BMSessionManager, so isLoggedIn stays true until that callback runs.
     */
    public static void logout(final Context fcontext) {

        if (!isInitialized()) {
            return;
        }

        if (!isLoggedIn()) {
            return;
        }

        // The session manager gets the stored application context, while cleanUpSession receives
        // fcontext.
        new BMSessionManager(
                context,
                INSTANCE.oauthToken,
                INSTANCE.conf,
                INSTANCE.sdkComponent)
                .logout(() -> {
                    TallatoSDK.cleanUpSession(fcontext);
                });
    }

    /**
     * Ignored before initialization, like addApiRequest.
     */
    protected static void removeApiRequest(ApiRequest apiRequest) {
        if (!isInitialized()) {
            return;
        }
        INSTANCE.apiRequests.remove(apiRequest);
    }

    @Deprecated
    public static String retrieveDaiuToken(Context context) {
        // Reads through UserDaiuDatabase with the injected repository, so it needs
        // initInBackground to have run.
        return UserDaiuDatabase.getInstance(context, INSTANCE.repository).getDAIUToken();
    }

    @Deprecated
    protected static void saveAppInstallationId(String UUID) {
        // Writes the same "appinstalluuid" key as SDKUtility.saveAppInstallationId; commit writes
        // synchronously.
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("SHARED_PREFS", 0).edit();
        editor.putString("appinstalluuid", UUID);
        editor.commit();
    }

    /**
     * The context argument is not used; the time goes to the injected repository and its result is
     * returned.
     */
    public static boolean saveLastAccessTime(Context context, Calendar calendar) {
        return INSTANCE.userAccountRepository.insertOrUpdateLastAccessTime(calendar);
    }

    /**
     * Starts a batch only when the configuration lists pass view rows; with no configuration, no
     * pass configuration or an empty list, nothing is sent.
     */
    private static void sendBatchPassUses() {
        if (SDKUtility.getConf() != null && SDKUtility.getConf().getOrganization().getPassConfiguration() != null) {
            List<PassViewRowConfiguration> mPassRowsConf = SDKUtility.getConf().getOrganization().getPassConfiguration().getPassViewRowConfiguration();
            if (mPassRowsConf != null && !mPassRowsConf.isEmpty()) {
                SendBatchPassUsesRequest batchPassUsesTask = new SendBatchPassUsesRequest(context);
                batchPassUsesTask.execute();
            }
        }
    }

    /**
     * Stores the token first, so it is kept even when nothing is sent. Logged in, the existing
     * installation is updated; logged out, a new installation is posted with the client id, but
     * only when the configuration enables remote notifications, and never when no configuration is
     * set.
     */
    public static void sendRegistrationToServer(final String deviceToken) {
        SDKUtility.setDeviceToken(deviceToken);
        boolean remoteNotificationEnabled = false;
        Conf conf = SDKUtility.getConf();
        if (conf != null) {
            remoteNotificationEnabled = conf.getClients().getCustomerMobile().getRemoteNotificationEnabled();
        }

        if (isLoggedIn()) {
            updateAppInstallationId().subscribe(response -> { }, throwable -> { });
        } else if (remoteNotificationEnabled) {
            PutDeviceAppInstallations putDeviceAppInstallations = null;
            try {
                // The device model and the timestamp text from ApiUtility.getSFromCalendar are
                // URL-encoded; UTF-8 is a charset every Java runtime supports, so encoding does
                // not throw for it.
                putDeviceAppInstallations = new PutDeviceAppInstallations(TallatoSDK.INSTANCE.appVersion,
                        INSTANCE.repository.getAttribute("aii"),
                        TallatoUDID.getInstance(TallatoSDK.context).getUDID(),
                        URLEncoder.encode(Build.MODEL, "UTF-8"),
                        "android",
                        Build.VERSION.RELEASE,
                        deviceToken,
                        URLEncoder.encode(ApiUtility.getSFromCalendar(new GregorianCalendar()), "UTF-8"), clientId, "");

                RestClientImpl.getRestClient(false)
                        .postDeviceAppInstallation(putDeviceAppInstallations)
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<Response>() {
                            @Override
                            public void call(Response response) {
                                // Only an error-free response saves the returned installation
                                // uuid, but the app version is stored either way, so even a
                                // rejected call stops initInBackground's version-change path from
                                // repeating.
                                if (response.getErrors().isEmpty()) {
                                    SDKUtility.saveAppInstallationId(response.getData().deviceAppInstallation.getUuid());
                                }
                                SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
                                editor.putString(context.getPackageName() + ".version", TallatoSDK.INSTANCE.appVersion);
                                editor.apply();
                            }
                        })
                        .doOnError(throwable -> Timber.tag(TAG).e(throwable.getMessage()))
                        .subscribe(response -> { }, throwable -> { });
            } catch (UnsupportedEncodingException e) {
                Timber.tag(TAG).e(e.getLocalizedMessage());
            }
        }
    }

    // Error reporting
    public static boolean setAlertOnErrors(boolean alertOnErrors) {
        // Returns false and changes nothing before initialization; true means the value was
        // stored.
        if (!isInitialized()) {
            return false;
        }
        INSTANCE.alertOnErrors = alertOnErrors;
        return true;
    }

    public static void setAwaitingLogout(Context context) {
        // commit writes synchronously, so the flag is on disk when this returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(AWAITING_LOGOUT, true).commit();
    }

    /**
     * Values go into static fields and may be set before initInBackground, but their getters
     * return null until initialization. Nothing is trimmed or normalised; getLoginUrl expects
     * baseAccountUrl to end with "/", which fixUrl can add.
     */
    public static void setupEnvironment(String organizationName, String clientId, String baseApiUrl, String baseAccountUrl, String redirectUri) {
        organization_name = organizationName;
        organization = organizationName;
        TallatoSDK.clientId = clientId;
        TallatoSDK.baseApiUrl = baseApiUrl;
        TallatoSDK.baseAccountUrl = baseAccountUrl;
        TallatoSDK.redirectUri = redirectUri;
    }

    /**
     * Joins lines without separators, so "a\nb" becomes "ab"; that does not change the JSON and
     * config assets read through it.
     */
    private static String streamToString(InputStream inputStream) throws IOException {
        final StringBuilder stringBuilder = new StringBuilder();
        final BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = br.readLine()) != null) {
            stringBuilder.append(line);
        }
        br.close();
        return stringBuilder.toString();
    }

    /**
     * Builds the installation update from stored values and returns a cold Observable, so nothing
     * is sent until someone subscribes. An encoding failure yields an empty Observable, which
     * completes without a response. Both trailing arguments are empty here, while
     * sendRegistrationToServer passes clientId in the first of them.
     */
    public static Observable<Response> updateAppInstallationId() {
        String deviceToken = SDKUtility.getDeviceToken();
        PutDeviceAppInstallations putDeviceAppInstallations = null;
        try {
            putDeviceAppInstallations = new PutDeviceAppInstallations(
                    INSTANCE.appVersion,
                    INSTANCE.repository.getAttribute("aii"),
                    TallatoUDID.getInstance(TallatoSDK.context).getUDID(),
                    URLEncoder.encode(Build.MODEL, "UTF-8"),
                    "android",
                    Build.VERSION.RELEASE,
                    deviceToken,
                    URLEncoder.encode(ApiUtility.getSFromCalendar(new GregorianCalendar()), "UTF-8"),
                    "",
                    ""
            );
        } catch (UnsupportedEncodingException e) {
            return Observable.empty();
        }

        return RestClientImpl.getRestClient(false)
                .putDeviceAppInstallationSelf(putDeviceAppInstallations)
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> {
                    if (response.getErrors().isEmpty()) {
                        SDKUtility.saveAppInstallationId(response.getData().deviceAppInstallation.getUuid());
                    }
                    SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
                    editor.putString(context.getPackageName() + ".version", TallatoSDK.INSTANCE.appVersion);
                    editor.apply();
                })
                .doOnError(throwable -> Timber.tag(TAG).e(throwable.getMessage() + ""));
    }

    /**
     * Cold Observable fetching the user; an error-free response saves the user to the database and
     * to the in-memory cache, so getUserInfo returns it without a database read.
     */
    public static Observable<Response> updateUserInfoDatabase() {
        return RestClientImpl.getRestClient(false)
                .getUser()
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> {
                    if (response.getErrors().isEmpty()) {
                        User user = response.getData().user;

                        // A missing enrollment status is stored as 0.
                        user.setMfaEnrollmentStatus(response.getData().mfaEnrollmentStatus != null ?
                                response.getData().mfaEnrollmentStatus : 0);

                        UserInfoDatabaseManager.getInstance(context).saveUser(user);
                        SDKUtility.setUserInfo(user);
                    }
                })
                .doOnError(throwable -> Timber.tag(TAG).e(throwable.getMessage()));
    }

    /**
     * Sends the device's first locale as "language-country", for example "en-US" for English in
     * the United States, but only when a user is known and the configuration asks for it; a
     * configuration must be set. The outcome goes to the isLocaleSent flag, which initInBackground
     * and doLogin check before sending again.
     */
    public static void updateUserLocaleInfo() {
        User userInfo = SDKUtility.getUserInfo();
        boolean isSendLocal = SDKUtility.getConf().getClients().getCustomerMobile().getSendLocaleToBackend();
        if (userInfo != null && isSendLocal) {
            // Takes the first locale of the current resource configuration, the top entry of the
            // device's language list.
            Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
            userInfo.setLocale(locale.getLanguage() + "-" + locale.getCountry());
            // An empty mobile number is sent as null rather than as an empty string.
            if (TextUtils.isEmpty(userInfo.getMobile())) {
                userInfo.setMobile(null);
            }
            RestClientImpl.getRestClient(false).updateUserLocale(userInfo).subscribeOn(Schedulers.io()).
                    doOnNext(new Action1<Response>() {
                                 @Override
                                 public void call(Response response) {
                                     // Success also clears the pending flag, so the network
                                     // observer in initInBackground stops retrying.
                                     if (response.getErrors().isEmpty()) {
                                         SDKUtility.setIsLocaleSent(true);
                                         SDKUtility.setIsLocaleSentPending(false);
                                     } else {
                                         SDKUtility.setIsLocaleSent(false);
                                     }
                                 }
                             }
                    ).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // send locale on next launch attempt
                    SDKUtility.setIsLocaleSent(false);
                }
            }).subscribe(response -> { }, throwable -> { });
        }

    }

    /**
     * Builds the form with org.json and reparses its text into a Gson JsonObject, returning null
     * if a put fails. Keys are action, client_id, username, password and osi; before
     * initialization the client id and osi are null, and org.json drops a key whose value is null.
     */
    public static JsonObject wrapUserForLogin(String action, String email, String password) {
        JSONObject userObject = new JSONObject();
        String jsonString;
        try {
            userObject.put("action", action);
            userObject.put("client_id", SDKUtility.getClientId());
            userObject.put("username", email);
            userObject.put("password", password);
            userObject.put("osi", SDKUtility.getDeviceOsi());
            jsonString = userObject.toString();
            return (JsonObject) new JsonParser().parse(jsonString);
        } catch (JSONException e) {
            Timber.tag("SDK").e("error wrapping user: " + e.toString());
            return null;
        }
    }

    /**
     * Same pattern as wrapUserForLogin with the sign-up keys; both email values and both password
     * values are passed on as given, without comparing them here.
     */
    public static JsonObject wrapUserForRegister(String action, String password, String confirmPassword, String firstName, String lastName, String email, String confirmEmail) {
        JSONObject userObject = new JSONObject();
        String jsonString;
        try {
            userObject.put("action", action);
            userObject.put("client_id", SDKUtility.getClientId());
            userObject.put("first_name", firstName);
            userObject.put("last_name", lastName);
            userObject.put("signup_email", email);
            userObject.put("confirm_signup_email", confirmEmail);
            userObject.put("set_password", password);
            userObject.put("confirm_password", confirmPassword);
            userObject.put("osi", SDKUtility.getDeviceOsi());

            jsonString = userObject.toString();
            return (JsonObject) new JsonParser().parse(jsonString);
        } catch (JSONException e) {
            Timber.tag("SDK").e("error wrapping user: " + e.toString());
            return null;
        }
    }

    /**
     * Same pattern with only action, client_id and forgot_email; no osi is sent.
     */
    public static JsonObject wrapUserForReset(String action, String email) {
        JSONObject userObject = new JSONObject();
        String jsonString;
        try {
            userObject.put("action", action);
            userObject.put("client_id", SDKUtility.getClientId());
            userObject.put("forgot_email", email);

            jsonString = userObject.toString();
            return (JsonObject) new JsonParser().parse(jsonString);
        } catch (JSONException e) {
            Timber.tag("SDK").e("Error creating jsonObject for password reset: " + e.toString());
            return null;
        }
    }

    /**
     * Static helpers over TallatoSDK state. Most of them read the "SHARED_PREFS" file through
     * TallatoSDK.context, so initInBackground must have set the context first.
     */
    public static class SDKUtility {

        /**
         * First-open states stored under FIRST_OPEN_STATUS: 0 means not yet recorded,
         * checkAndLogFirstOpen moves it to LOGGED with a timestamp, and doLogin sets TRACKED.
         */
        public static final int NEED_LOGGING = 0;
        public static final int LOGGED = 1;
        public static final int TRACKED = 2;
        public static final String FIRST_OPEN_STATUS = "first_open_status";
        public static final String FIRST_OPEN_TIMESTAMP = "first_open_timestamp";
        private static Boolean isConnectedToInternet;
        /**
         * Listeners told when a batch pass-use sync ends. Iterating a synchronized list needs its
         * lock held by hand, which notifyBatchRequestFinished does.
         */
        static final List<SendBatchPassUsesRequest.SendBatchPassCallback> sSendPassCallbacks
                = Collections.synchronizedList(new ArrayList<SendBatchPassUsesRequest.SendBatchPassCallback>());

        public static void addSendBatchPassCallback(SendBatchPassUsesRequest.SendBatchPassCallback callback) {
            synchronized (sSendPassCallbacks) {
                sSendPassCallbacks.add(callback);
            }
        }

        /**
         * apply saves asynchronously; readers of the same preferences see the new value at once.
         */
        public static void changeFirstLoggingStatus(int status) {
            PreferenceManager.getDefaultSharedPreferences(TallatoSDK.context).edit()
                    .putInt(FIRST_OPEN_STATUS, status)
                    .apply();
        }

        /**
         * Records the first-open time only while the status is still 0, so it fires once;
         * cleanUpSession clears the default preferences, which puts the status back to 0 after
         * logout.
         */
        public static void checkAndLogFirstOpen() {
            SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(TallatoSDK.context);
            int status = mSettings.getInt(FIRST_OPEN_STATUS, 0);
            if (status == NEED_LOGGING) {
                mSettings.edit().putLong(FIRST_OPEN_TIMESTAMP, Calendar.getInstance().getTimeInMillis())
                        .putInt(FIRST_OPEN_STATUS, LOGGED)
                        .apply();
            }
        }

        /**
         * V3_Activity receives the list through a static setter called before startActivity, not
         * through the Intent.
         */
        public static void displayTickets(Context context, ArrayList<Pass> passList) {
            Intent i = new Intent(context, V3_Activity.class);
            V3_Activity.setPasses(passList);
            context.startActivity(i);
        }

        /**
         * Reports false before initialization.
         */
        protected static boolean getAlertOnErrors() {
            if (!isInitialized()) {
                return false;
            }
            return INSTANCE.alertOnErrors;
        }

        /**
         * Same key as getDeviceAppInstallationUUID and the outer getAppInstallationId; all three
         * return "" when no id was saved.
         */
        public static String getAppInstallationId() {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            return settings.getString("appinstalluuid", "");
        }

        public static String getAppVersion() {
            if (!isInitialized()) {
                return null;
            }
            return INSTANCE.appVersion;
        }

        /**
         * Null before initialization and also while logged out.
         */
        public static String getAuthToken() {
            if (!isInitialized()) {
                return null;
            }
            return INSTANCE.oauthToken;
        }

        public static String getBaseAccountUrl() {
            if (!isInitialized()) {
                return null;
            }
            return baseAccountUrl;
        }

        public static String getBaseApiUrl() {
            if (!isInitialized()) {
                return null;
            }
            return baseApiUrl;
        }


        public static String getClientId() {
            if (!isInitialized()) {
                return null;
            }
            return clientId;
        }

        /**
         * No initialization check: returns whatever setConf stored, and throws if INSTANCE was
         * never created.
         */
        public static Conf getConf() {
            return INSTANCE.conf;
        }

        public static String getDaiuToken(Context context) {
            return UserDaiuDatabase.getInstance(context, INSTANCE.repository).getDAIUToken();
        }

        public static String getDeviceAppInstallationUUID() {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            return settings.getString("appinstalluuid", "");
        }

        /**
         * Null before initialization and when bmsdk.properties could not be read.
         */
        public static String getDeviceOsi() {
            if (!isInitialized()) {
                return null;
            }
            return INSTANCE.deviceOsi;
        }

        /**
         * Returns "" when no token is stored; initInBackground relies on that default.
         */
        public static String getDeviceToken() {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            return settings.getString("deviceToken", "");
        }

        /**
         * Splits ms into days, hours, minutes and optionally seconds, appending each present unit
         * as a localized plural, joined by spaces. Comparisons are strict: 90,061,000 ms gives 1
         * day (remainder 3,661,000), 1 hour (61,000), 1 minute (1,000), and the 1,000 left is not
         * greater than SECOND, so no seconds appear. Exactly 86,400,000 ms prints as 24 hours, and
         * under a minute without seconds returns "".
         */
        public static String getElapsedTime(long ms, boolean includeSeconds) {
            StringBuffer sb = new StringBuffer();

            if (ms > DAY) {
                int val = (int) (ms / DAY);
                sb.append(context.getResources().getQuantityString(R.plurals.v3_activation_time_in_day, val, val));
                ms = ms % DAY;
            }
            if (ms > HOUR) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                int val = (int) (ms / HOUR);
                sb.append(context.getResources().getQuantityString(R.plurals.v3_activation_time_in_hr, val, val));
                ms = ms % HOUR;
            }
            if (ms > MINUTE) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                // ms is at most one hour here, so casting to int before dividing loses nothing.
                int val = (int) ms / MINUTE;
                sb.append(context.getResources().getQuantityString(R.plurals.v3_activation_time_in_min, val, val));
                ms = ms % MINUTE;
            }
            if (includeSeconds && ms > SECOND) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                int val = (int) ms / SECOND;
                sb.append(context.getResources().getQuantityString(R.plurals.v3_activation_time_in_sec, val, val));
                ms = ms % SECOND;
            }

            return sb.toString();
        }

        /**
         * Returns 0 when no first open was recorded.
         */
        public static long getFirstOpenTimeStamp() {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(TallatoSDK.context);
            return sharedPreferences.getLong(FIRST_OPEN_TIMESTAMP, 0);
        }

        public static boolean getGoogleNativeSigninEnabled() {
            if (!isInitialized()) {
                return false;
            }
            return INSTANCE.googleNativeSigninEnabled;
        }

        public static boolean getIsUserUpdatedSecurityQuestions() {
            return TallatoSDK.securityQuestionsUpdated;
        }

        /**
         * Concatenates without URL-encoding the values, giving
         * <baseAccountUrl>oauth2/authorize?client_id=<id>&redirect_uri=<uri>&response_type=token;
         * response_type=token is the OAuth 2.0 implicit-grant request.
         */
        public static String getLoginUrl() {
            if (!isInitialized()) {
                return null;
            }

            String url = getBaseAccountUrl() + "oauth2/authorize";
            url = url + "?client_id=" + getClientId();
            url = url + "&redirect_uri=" + getRedirectUri();
            url = url + "&response_type=" + "token";

            return url;
        }

        public static boolean getNfcEnabled() {
            if (!isInitialized()) {
                return false;
            }
            return INSTANCE.nfcEnabled;
        }

        public static String getOrganization() {
            return organization;
        }


        public static String getOrganizationUuid() {
            if (!isInitialized()) {
                return null;
            }

            return INSTANCE.organizationUuid;
        }

        /**
         * Returns the text after the last "/": "a/b/c" gives "c", and a token with no "/" comes
         * back whole because lastIndexOf returns -1.
         */
        protected static String getPassUuidFromToken(String token) {
            return token.substring(token.lastIndexOf("/") + 1);
        }

        public static String getRedirectUri() {
            if (!isInitialized()) {
                return null;
            }
            return redirectUri;
        }

        /**
         * Null before initialization or when initInBackground stopped before creating the helper.
         */
        public static RemoteConfigHelper getRemoteConfigHelper() {
            if (!isInitialized()) return null;
            return INSTANCE.remoteConfigHelper;
        }

        /**
         * No initialization check; throws if INSTANCE was never created.
         */
        public static SdkComponent getSdkComponent() {
            return INSTANCE.sdkComponent;
        }

        public static boolean getUnAuthorisedErrorStatus() {
            if (!isInitialized()) {
                return false;
            }

            return INSTANCE.handledUnAuthorisedError;
        }

        /**
         * Loads from the database once and caches the user; a null from the database is not
         * cached, so the next call reads again.
         */
        public static User getUserInfo() {
            if (!isInitialized()) {
                return null;
            }

            if (INSTANCE.userInfo != null) {
                return INSTANCE.userInfo;
            }

            INSTANCE.userInfo = UserInfoDatabaseManager.getInstance(context).getUserFromDB();
            return INSTANCE.userInfo;
        }

        /**
         * Always reloads from the database and overwrites the in-memory photo.
         */
        public static UserPhoto getUserPhoto() {
            if (!isInitialized()) {
                return null;
            }

            INSTANCE.userPhoto = UserPhotoDatabaseManager.getInstance(context).getUserPhotoFromDB();
            return INSTANCE.userPhoto;
        }

        /**
         * Loaded once from the v3config.conf asset; on failure it stays null and the next call
         * tries again.
         */
        public static V3Configuration getV3Configuration() {

            if (v3Configuration == null) {
                try {
                    AssetManager assetManager = context.getAssets();
                    InputStream is = assetManager.open("v3config.conf");
                    v3Configuration = (new Gson()).fromJson(TallatoSDK.streamToString(is), V3Configuration.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return v3Configuration;
        }

        public static String getdestination() {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            return settings.getString("destination", "");
        }

        public static String getorigin() {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            return settings.getString("origin", "");
        }

        /**
         * Scans errors in order and acts on the first handled code. SDK_VERSION_OUT_OF_DATE logs
         * out, shows at most one update dialog and returns true; TIME_INCONSISTENCY_DETECTED logs
         * out and returns false; DEVICE_LOST_OR_STOLEN is passed over, and since
         * ACCOUNT_INFORMATION_NOT_FOUND has the same value 50011 it lands there too. fContext must
         * be an Activity, because both dialog buttons cast it to finish it.
         */
        public static boolean handleSpecialErrors(final Context fContext, BMErrors errors) {
            for (BMError e : errors.getErrors()) {
                if (e.getCode() == ResponseCode.SDK_VERSION_OUT_OF_DATE) {
                    // logout only starts the session end; the dialog appears without waiting for
                    // the cleanup callback.
                    TallatoSDK.logout(fContext);

                    //version is out of date
                    if (INSTANCE.updateDialog == null || !INSTANCE.updateDialog.isShowing()) {
                        // Built only when no update dialog exists or the last one is no longer
                        // showing, so repeated errors do not stack dialogs.
                        AlertDialog.Builder versionDialogBuilder =
                                new AlertDialog.Builder(fContext);
                        versionDialogBuilder.setTitle("Update Required");
                        versionDialogBuilder.setMessage(e.getMessage());
                        versionDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);

                        versionDialogBuilder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this package's store page through a market: URI; if no app
                                // handles it, the exception is swallowed and the activity still
                                // finishes.
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + fContext.getPackageName()));
                                try {
                                    fContext.startActivity(marketIntent);
                                } catch (ActivityNotFoundException e) {
                                    // No installed app can open the store link
                                }
                                ((Activity) fContext).finish();
                            }
                        });

                        versionDialogBuilder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                ((Activity) fContext).finish();
                            }
                        });

                        // show returns the dialog, kept so later calls can check isShowing.
                        INSTANCE.updateDialog = versionDialogBuilder.show();
                    }
                    return true;

                } else if (e.getCode() == ResponseCode.DEVICE_LOST_OR_STOLEN) {
                    // no action for this code

                } else if (e.getCode() == ResponseCode.TIME_INCONSISTENCY_DETECTED) {
                    TallatoSDK.logout(fContext);
                    // break stops the scan, so errors later in the list are not handled after this
                    // logout.
                    break;
                }

            }

            return false;
        }

        protected static void insertNewDAIUToken(String DAIUToken, Context context) {
            UserDaiuDatabase.getInstance(context, INSTANCE.repository).insertOrUpdateDAIUToken(DAIUToken);
        }

        public static Boolean isClientAndOrgRegisteredForElerts() {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            return settings.getBoolean("isOrgRegisteredForElerts", false);
        }

        public static Boolean isDeviceTokenSentToElerts() {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            return settings.getBoolean("isDeviceTokenSent", false);
        }

        /**
         * Checks for null before unboxing, so a missing flag counts as disabled; a configuration
         * must be set.
         */
        public static boolean isElertEnabled() {
            return getConf().getOrganization().isElertSdkEnabled() != null
                    && getConf().getOrganization().isElertSdkEnabled();
        }

        public static Boolean isLocaleSent() {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            return settings.getBoolean("isLocaleSent", false);
        }

        public static Boolean isLocaleSentPending() {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            return settings.getBoolean("isLocaleSentPending", false);
        }

        /**
         * Reports true before initialization, so callers that wait on it treat the sync as busy.
         */
        protected static boolean isPassUseBatchSyncInProgress() {
            if (!isInitialized()) {
                return true;
            }
            return INSTANCE.passUseBatchSyncInProgress;
        }

        public static Boolean isTransferVirtualCardEnabled() {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            return settings.getBoolean("TransferVirtualCardEnabled", false);
        }

        /**
         * Each non-null callback's onFinish runs on the calling thread while the list lock is
         * held.
         */
        public static void notifyBatchRequestFinished() {
            synchronized (sSendPassCallbacks) {
                for (SendBatchPassUsesRequest.SendBatchPassCallback callback : sSendPassCallbacks) {
                    if (callback != null) {
                        Timber.tag("SDKUtility").d("notifyBatchRequestFinished: " + sSendPassCallbacks.size());
                        callback.onFinish();
                    }
                }
            }
        }

        /**
         * Removal is posted 500 ms later on the calling thread's Looper, so a callback that
         * removes itself inside onFinish does not change the list during
         * notifyBatchRequestFinished's loop. new Handler() needs the calling thread to have a
         * Looper.
         */
        public static void removeSendBatchPassCallback(SendBatchPassUsesRequest.SendBatchPassCallback callback) {
            synchronized (sSendPassCallbacks) {
                (new Handler()).postDelayed(() -> sSendPassCallbacks.remove(callback), 500);
            }
        }

        /**
         * Writes the shared "appinstalluuid" key that the installation responses fill; commit
         * writes synchronously.
         */
        public static void saveAppInstallationId(String appInstallationUUID) {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("appinstalluuid", appInstallationUUID);
            editor.commit();
        }

        /**
         * Same key and effect as saveAppInstallationId.
         */
        protected static void saveDeviceAppInstallationUUID(String appInstallationUUID) {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("appinstalluuid", appInstallationUUID);
            editor.commit();
        }

        /**
         * Returns true only when the token read back from the repository equals the one given. It
         * also wipes the notifications and cached user databases and clears the unauthorised-error
         * flag for the new session.
         */
        public static boolean setAuthToken(Context context, String token) {
            boolean tokenSet = false;
            if (!isInitialized() || token == null) {
                return tokenSet;
            }
            // Read back after writing, so oauthToken holds what the repository actually stored.
            INSTANCE.userAccountRepository.insertOrUpdateAuthToken(token);
            INSTANCE.oauthToken = INSTANCE.userAccountRepository.getAuthToken();

            NotificationsDatabaseManager notificationsDatabaseManager;
            try {
                // A failure here is only logged; the token is already stored and tokenSet still
                // depends on the read-back.
                notificationsDatabaseManager = NotificationsDatabaseManager.getInstance(context, false);
                notificationsDatabaseManager.deleteDb();
                // The cached user's database is keyed with the token too, so it goes with the old one.
                UserInfoDatabaseManager.getInstance(context).deleteDb();
            } catch (Exception e) {
                e.printStackTrace();
            }


            setUnAuthorisedErrorStatus(false);

            if (INSTANCE.oauthToken != null && INSTANCE.oauthToken.equals(token)) {
                tokenSet = true;
            }

            return tokenSet;
        }

        /**
         * Creates INSTANCE when needed but leaves it uninitialized, so the configuration can be
         * set before initInBackground, which then reuses the same instance.
         */
        public static void setConf(Conf conf) {
            if (INSTANCE == null) {
                INSTANCE = new TallatoSDK();
            }

            INSTANCE.conf = conf;
        }

        public static void setDestination(String destination) {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("destination", destination);
            editor.commit();
        }

        public static void setDeviceToken(String deviceToken) {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("deviceToken", deviceToken);
            editor.commit();
        }

        public static void setDeviceTokenSentToElerts(boolean isDeviceTokenSent) {
            SharedPreferences.Editor editor = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0).edit();
            editor.putBoolean("isDeviceTokenSent", isDeviceTokenSent).apply();
        }

        public static void setIsLocaleSent(boolean isLocaleSent) {
            SharedPreferences.Editor editor = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0).edit();
            editor.putBoolean("isLocaleSent", isLocaleSent).apply();
        }

        public static void setIsLocaleSentPending(boolean isLocaleSentPending) {
            SharedPreferences.Editor editor = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0).edit();
            editor.putBoolean("isLocaleSentPending", isLocaleSentPending).apply();
        }

        /**
         * Updates the static copy and the stored flag together so both report the same value.
         */
        public static void setIsUserUpdatedSecurityQuestions(boolean isUpdated) {
            TallatoSDK.securityQuestionsUpdated = isUpdated;
            SharedPreferences.Editor editor = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0).edit();
            editor.putBoolean("securityquestions", isUpdated).apply();
        }

        public static void setOrgRegisteredForElerts(boolean isRegistered) {
            SharedPreferences.Editor editor = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0).edit();
            editor.putBoolean("isOrgRegisteredForElerts", isRegistered).apply();
        }

        /**
         * Does nothing before initialization; clearing the flag notifies the callbacks, setting it
         * does not.
         */
        protected static void setPassUseBatchSyncInProgress(boolean passUseBatchSyncInProgress) {
            if (!isInitialized()) {
                return;
            }
            INSTANCE.passUseBatchSyncInProgress = passUseBatchSyncInProgress;
            if (!passUseBatchSyncInProgress)
                notifyBatchRequestFinished();
        }

        public static void setTransferVirtualCardEnabled(boolean transferVirtualCardEnabled) {
            SharedPreferences.Editor editor = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0).edit();
            editor.putBoolean("TransferVirtualCardEnabled", transferVirtualCardEnabled).apply();
        }

        public static void setUnAuthorisedErrorStatus(boolean isTrue) {
            if (!isInitialized()) {
                return;
            }
            INSTANCE.handledUnAuthorisedError = isTrue;
        }

        public static void setUserInfo(User user) {
            if (!isInitialized()) {
                return;
            }
            INSTANCE.userInfo = user;
        }

        /**
         * The in-memory photo is replaced even before initialization, but it is saved only once
         * initialized; the result is the database save result, or false when the save is skipped.
         */
        public static boolean setUserPhoto(UserPhoto photo) {
            boolean saved = false;

            INSTANCE.userPhoto = photo;

            if (!isInitialized()) {
                return saved;
            }

            UserPhotoDatabaseManager photoManager = UserPhotoDatabaseManager.getInstance(context);

            saved = photoManager.save(photo);

            return saved;
        }

        public static void setorigin(String origin) {
            SharedPreferences settings = TallatoSDK.context.getSharedPreferences("SHARED_PREFS", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("origin", origin);
            editor.commit();
        }

        /**
         * With no configuration, passes stay enabled (false). With one, passes are disabled when
         * the row list is empty or any link of the chain is null, caught as NullPointerException.
         */
        public static boolean shouldDisablePasses() {

            Conf conf = TallatoSDK.SDKUtility.getConf();
            if (conf != null) {
                try {
                    return TallatoSDK.SDKUtility.getConf().getOrganization().getPassConfiguration().getPassViewRowConfiguration().isEmpty();
                } catch (NullPointerException e) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the fixed string; the context is not used.
         */
        public static String getSdkVersion(Context context) {
            return "1.1.5";
        }
    }

    /**
     * Integer codes shared by local checks and server error lists; pairs such as
     * PASS_REQUIRED_ENABLER_MISSING and PASS_REQUIRED_ENABLER_MISSING_API map to the same message
     * in getResultMessage.
     */
    public static class ResponseCode {
        /**
         * Success
         */
        public static final int SUCCESS = -1;                  // Success
        public static final int ACCOUNT_COLLISION = 8000;

        /**
         * Error
         */
        public static final int SDK_NOT_INITIALIZED = 100;    // SDK has not been initialized
        public static final int API_ERROR = 101;    // Error communicating with the API
        public static final int UNEXPECTED_ERROR = 102;    // An unexpected blocking error occured
        public static final int UNABLE_TO_DISPLAY = 103;    // Unable to display pass
        public static final int NO_PASS_SPECIFIED = 104;    // No pass specified
        public static final int USER_CANCELLED = 105;
        public static final int NOT_AUTHENTICATED = 106;
        public static final int NETWORK_NOT_AVAILABLE = 107;
        public static final int ORDER_NOT_VALID = 108;
        public static final int CONNECTION_NOT_AVAILABLE = 109;
        public static final int PARAMETERS_INVALID = 110;
        public static final int EVENT_EXPIRED = 111;
        public static final int PASS_NOT_FOUND = 112;
        public static final int PASS_EXPIRED = 113;
        public static final int PASS_USES_GONE = 114;
        public static final int PASS_UNAVAILABLE = 115;
        public static final int PASS_NOT_STACKABLE = 116;
        public static final int INVALID_API_RESPONSE = 117;
        public static final int SDK_FEATURE_NOT_AVAILABLE = 118;
        public static final int NO_EVENT_SPECIFIED = 119;
        public static final int V3_DISPLAY_DURATION_EXPIRED = 120;
        public static final int PASS_REQUIRED_ENABLER_MISSING = 121;
        public static final int TIME_INCONSISTENCY_DETECTED = 122;
        public static final int PASS_REQUIRED_ENABLER_MISSING_API = 50202;
        public static final int PASS_ACTIVATION_RESTRICTION_API = 50203;
        public static final int API_SYNC_REQUIRED = 124;
        public static final int PASS_EVENTS_DO_NOT_MATCH = 126;
        public static final int LOW_CONNECTIVITY = 125;
        public static final int PHOTO_STATUS_REJECTED = 50130;
        public static final int PHOTO_STATUS_ERROR = 127;
        /**
         * Same value as ACCOUNT_INFORMATION_NOT_FOUND, so a check for one also matches the other.
         */
        public static final int DEVICE_LOST_OR_STOLEN = 50011;
        public static final int ACCOUNT_ACTIVATION_REQUIRED = 10150030;
        public static final int EMPTY_REQUEST_VALUE = 131;
      public static final int VOUCHER_CODE_INVALID = 66704;
        public static final int SDK_VERSION_OUT_OF_DATE = 10000;
        public static final int SESSION_EXPIRED = 50020;

        // UPass result codes
        public static final int ERROR_CODE_UPASS_ACCOUNT_ALREADY_LINKED = 7;
        public static final int ERROR_CODE_UPASS_LINKED_ANOTHER_CARD = 607026;
        public static final int ERROR_CODE_UPASS_NOT_ELIGIBLE = 607028;
        public static final int ERROR_CODE_UPASS_INVALID_INVITE_CODE = 607047;
        public static final int ERROR_CODE_FAREMEDIA_IN_BLOCKED_LIST = 607099;
        public static final int PASS_ACTIVATION_RESTRICTION = 130;
        public static final int ACTIVATION_REQUIRE_NETWORK = 128;
        public static final int COULD_NOT_GENERATE_QR_CODE = 129;

        /**
         * represents invalid pin codes
         */
        public static final int ERROR_CODE_PIN_MISMATCH = 70011;
        public static final int CARD_CVV_REQUIRED = 24001;
        public static final int CLIENT_NOT_FOUND = 50160;
        public static final int ACCOUNT_INFORMATION_NOT_FOUND = 50011;

        /**
         * Maps a code to a localized string through the stored application context, so
         * initInBackground must have run; codes with no case, such as SESSION_EXPIRED or
         * PHOTO_STATUS_REJECTED, return "".
         */
        public static String getResultMessage(int result) {
            switch (result) {
                case SDK_NOT_INITIALIZED:
                    return context.getString(R.string.sdk_not_initialized);
                case API_ERROR:
                    return context.getString(R.string.v3_popup_api_error);
                case UNEXPECTED_ERROR:
                    return context.getString(R.string.v3_unexpected_error);
                case UNABLE_TO_DISPLAY:
                    return context.getString(R.string.unable_to_display);
                case NO_PASS_SPECIFIED:
                    return context.getString(R.string.v3_popup_no_pass_specified);
                case SUCCESS:
                    return context.getString(R.string.success);
                case USER_CANCELLED:
                    return context.getString(R.string.user_cancelled);
                case NOT_AUTHENTICATED:
                    return context.getString(R.string.not_authenticated);
                case NETWORK_NOT_AVAILABLE:
                    return context.getString(R.string.network_not_available);
                case ORDER_NOT_VALID:
                    return context.getString(R.string.order_not_valid);
                case CONNECTION_NOT_AVAILABLE:
                    return context.getString(R.string.connection_not_available);
                case PARAMETERS_INVALID:
                    return context.getString(R.string.parameters_invalid);
                case EVENT_EXPIRED:
                    return context.getString(R.string.event_expired);
                case PASS_NOT_FOUND:
                    return context.getString(R.string.pass_not_found);
                case PASS_EXPIRED:
                    return context.getString(R.string.v3_popup_pass_expired);
                case PASS_UNAVAILABLE:
                    return context.getString(R.string.pass_unavailable);
                case PASS_USES_GONE:
                    return context.getString(R.string.pass_uses_gone);
                case PASS_NOT_STACKABLE:
                    return context.getString(R.string.pass_not_stackable);
                case INVALID_API_RESPONSE:
                    return context.getString(R.string.invalid_api_response);
                case SDK_FEATURE_NOT_AVAILABLE:
                    return context.getString(R.string.sdk_feature_not_available);
                case NO_EVENT_SPECIFIED:
                    return context.getString(R.string.v3_popup_no_event_specified);
                case V3_DISPLAY_DURATION_EXPIRED:
                    return context.getString(R.string.v3_display_duration_expired);
                case PASS_REQUIRED_ENABLER_MISSING:
                case PASS_REQUIRED_ENABLER_MISSING_API:
                    return context.getString(R.string.v3_popup_pass_required_enabler_missing);
                case PASS_ACTIVATION_RESTRICTION_API:
                case PASS_ACTIVATION_RESTRICTION:
                    return context.getString(R.string.v3_pass_activation_restriction);
                case TIME_INCONSISTENCY_DETECTED:
                    return context.getString(R.string.v3_popup_time_inconsistancy);
                case API_SYNC_REQUIRED:
                    return context.getString(R.string.api_sync_required);
                case PASS_EVENTS_DO_NOT_MATCH:
                    return context.getString(R.string.v3_pass_events_dont_match);
                case LOW_CONNECTIVITY:
                    return context.getString(R.string.low_connectivity);
                case PHOTO_STATUS_ERROR:
                    return context.getString(R.string.photo_status_error);
                case DEVICE_LOST_OR_STOLEN:
                    return context.getString(R.string.device_lost_stolen_title);
                case ACTIVATION_REQUIRE_NETWORK:
                    return context.getString(R.string.activation_requires_network);
                case COULD_NOT_GENERATE_QR_CODE:
                    return context.getString(R.string.cloud_not_generate_qr_code);
                case ACCOUNT_COLLISION:
                    return context.getString(R.string.account_collision);
                case CARD_CVV_REQUIRED:
                    return context.getString(R.string.card_cvv_required);
                case CLIENT_NOT_FOUND:
                    return context.getString(R.string.client_not_found);
                case SDK_VERSION_OUT_OF_DATE:
                    return context.getString(R.string.sdk_version_out_of_date);
                default:
                    return "";
            }
        }
    }

    /**
     * Unchecked, so throwOnErrors can throw it from an Rx map function; subscribers read the code
     * back with getErrorCode.
     */
    public static class SpecialException extends RuntimeException {
        private int errorCode;

        public SpecialException(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    /**
     * Appends a trailing slash only when missing: "x" becomes "x/", "x/" stays the same. A null
     * url throws.
     */
    public static String fixUrl(String url) {
        if (!url.endsWith("/")) {
            url += "/";
        }
        return url;
    }

    /**
     * Retrieves the SDK database version number.
     *
     * @return Database Version
     */
    public static int getDbVersion() {
        return databaseVersion;
    }

    /**
     * Same fixed string as SDKUtility.getSdkVersion; the context is not used.
     */
    @Deprecated
    public static String getSdkVersion(Context context) {
        return "1.1.5";
    }

    /**
     * Built once from the shared builder; the Calendar and TimeZone adapters are hierarchy
     * adapters, so subclasses such as GregorianCalendar use them too. Later calls return the same
     * instance.
     */
    public static Gson getGson() {
        if (null == gson) {
            GsonBuilder builder = gsonBuilder;
            {
                builder.registerTypeHierarchyAdapter(Calendar.class, new CalendarSerializer());
                builder.registerTypeHierarchyAdapter(TimeZone.class, new TimezoneSerializer());
            }
            gson = builder.create();
        }
        return gson;
    }

    public static Calendar getLastAccessTime(Context context) {
        return INSTANCE.userAccountRepository.getLastAccessTime();
    }

    /**
     * The current login state is passed into the manager lookup.
     */
    public static Notification getNewestNotification(Context context) {
        NotificationsDatabaseManager notificationsDatabaseManager =
                NotificationsDatabaseManager.getInstance(context, TallatoSDK.isLoggedIn());
        return notificationsDatabaseManager.getNewestNotification();
    }

    /**
     * Delegates to the pass cache database with the given time.
     */
    public static ArrayList<Pass> getActivePasses(Context context, Calendar calendar) {
        return PassCacheDatabaseManager.getInstance(context).getActivePasses(calendar);
    }

    /**
     * Reads the same "appinstalluuid" key as SDKUtility.getAppInstallationId.
     */
    @Deprecated
    public static String getAppInstallationId() {
        SharedPreferences settings = context.getSharedPreferences("SHARED_PREFS", 0);
        return settings.getString("appinstalluuid", "");
    }

    /**
     * Reads default_org_config.json, parses it as a base Response wrapper whose data is a
     * RemoteConfig, and returns that data; TypeToken.getParameterized keeps the generic type, so
     * Gson builds a RemoteConfig rather than a map. Any failure, including a missing asset,
     * returns null.
     */
    public static RemoteConfig getDefaultRemoteConfig() {
        Type responseType = TypeToken.getParameterized(co.tallato.sdk.base.Response.class, RemoteConfig.class).getType();
        RemoteConfig remoteConfig = null;
        try {
            AssetManager assetManager = context.getAssets();
            InputStream is = assetManager.open(ORG_CONFIG_DEFAULT_FILE);
            String configJson = TallatoSDK.streamToString(is);
            co.tallato.sdk.base.Response<RemoteConfig> response = new Gson().fromJson(configJson, responseType);
            remoteConfig = response.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remoteConfig;
    }

}
