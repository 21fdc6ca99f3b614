package co.tallato.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;

import org.client.AccessTokenClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TallatoSDK class - the entry point to the SDK functionality.
 */
public final class TallatoSDK {
	String clientId;
	
	String redirectUri;
	Organization organization;
	private String organizationUuid;
	
	
	private boolean qrEnabled;
	private boolean nfcEnabled;
	private boolean googleSignInEnabled;
	
	boolean sessionEnabled;
	/* Version */
	String version;
	
	/* Account Server */
	String accountUrl;
	String accessToken;
	
	String authToken;

	/* Fulfillment API server */
	String apiUrl;

	/**
     * Whether authentication has been checked.
     */
	boolean authChecked = false;
    DataStore dataStore;
    private boolean initialized = false;
	private ArrayList listeners;

	private static String sdkMode;
	/* Returns the SDK mode read from bmsdk.properties */
	public static String getSdkMode() { return sdkMode; }
	
	/*  TallatoSDK instance (can be null) */
	static TallatoSDK instance;
	
	private static Context appContext; // context passed to initialize
	/**
	 * Private constructor, so the only instance is the one initialize creates and stores in the
	 * static field.
	 */
	private TallatoSDK() {}
	
	/**
	* This method initializes the TallatoSDK and should be called before any other usage of it
	* @param context Context.
	*/
	public static void initialize(Context context) {
		// Stored first, so it is set even when a later step throws.
		appContext = context;
		
		// Started early so the client has time to become ready before the access token is read
		// further down.
		AccessTokenClient.start(context);
		
        // Repeated calls reuse the same instance, and the fields below are overwritten on each
        // call.
        if (instance == null) {
            instance = new TallatoSDK();
        }

        try {
             // If the stored token cannot be read, the user counts as logged out and
             // initialization continues.
             instance.authToken = AuthStorage.getInstance(context).getAuthToken();
        } catch (Exception e) {
            Log.e("SDK", "failed to get auth token from db");
            e.printStackTrace();
            instance.authToken = null;
        }
        instance.authChecked = false; // authentication not checked on start
        // Each call replaces the list, so listeners added before a repeated initialize are
        // dropped.
        instance.listeners = new ArrayList();

        // On first run the expiry is set to the current time, so getTokenExpiry returns a value
        // from then on.
        if(AuthStorage.getInstance(context).getTokenExpiry() == null) AuthStorage.getInstance(context).setTokenExpiry(new GregorianCalendar());


        try {
            InputStream inputStream = context.getAssets().open("bmsdk.properties");
            Properties properties = new Properties();
            try {
                properties.load(inputStream);
            } finally {
                inputStream.close();
            }
            
            sdkMode = properties.getProperty("sdk_mode");
            // A missing or empty sdk_mode falls back to sandbox.
            if (sdkMode == null || sdkMode.equals("")) sdkMode = "sandbox"; // Just in case there isn't one in the file
            // Only these six modes are accepted. Any other value throws, while a missing
            // properties file is only logged.
            HashSet accSet = new HashSet(Arrays.asList("alpha", "beta", "sandbox", "prod", "uat", "staging"));
            if (!accSet.contains(sdkMode)) {
            	throw new RuntimeException("Invalid SDK Mode: " + sdkMode);
            }
            instance.clientId = properties.getProperty("sdk_client_id");

            // A flag is true only for the exact string "true". An absent key or any other value
            // gives false.
            instance.qrEnabled = (properties.getProperty("sdk_qr_enabled") == null) ? false : properties.getProperty("sdk_qr_enabled").equals("true");
            instance.nfcEnabled = (properties.getProperty("sdk_nfc_enabled") == null) ? false : properties.getProperty("sdk_nfc_enabled").equals("true");


            // GOOGLE
            instance.googleSignInEnabled = (properties.getProperty("google_native_signin_enabled") == null) ? false : properties.getProperty("google_native_signin_enabled").equals("true");


            instance.organizationUuid = properties.getProperty("sdk_organization_uuid");
            // The SDKMODE placeholder is replaced with the mode name, except that uat uses beta
            // here.
            if (sdkMode.equals("uat")) {
                instance.redirectUri = URLEncoder.encode(properties.getProperty("sdk_redirect_uri").replace("SDKMODE", "beta"), "utf-8");
            } else {
                instance.redirectUri = URLEncoder.encode(properties.getProperty("sdk_redirect_uri").replace("SDKMODE", sdkMode), "utf-8");
            }
            instance.sessionEnabled = true;
            // In prod all three URLs are constants and the base URL properties are not read. Other
            // modes fill SDKMODE into the templates, so staging turns SDKMODE into "staging".
            if (sdkMode.equals("prod")) {
                instance.redirectUri = "https://account.transit.example/oauth/client/callback";
                instance.apiUrl = "https://api.transit.example";
                instance.accountUrl = "https://account.transit.example";
            } else {
                instance.apiUrl = properties.getProperty("base_api_url").replace("SDKMODE", sdkMode);
                instance.accountUrl = properties.getProperty("base_account_url").replace("SDKMODE", sdkMode);
            }

            String orgString = properties.getProperty("sdk_organization_name", "");
            // A name not in this list leaves organization unchanged, which is null on first run.
            if (orgString.equals("Capital_Metro")) {
                instance.organization = Organization.Capital_Metro;
            } else if (orgString.equals("MassDOT")) {
                instance.organization = Organization.MassDOT;
            } else if (orgString.equals("NY_Waterway")) {
                instance.organization = Organization.NY_Waterway;
            } else if (orgString.equals("South_Shore")) {
                instance.organization = Organization.South_Shore;
            } else if (orgString.equals("TTC")) {
                instance.organization = Organization.TTC;
            }
            // The SDK becomes initialized only when all of these values are present. Otherwise
            // only an error is logged and isInitialized stays false.
            if (accSet.contains(sdkMode) && instance.accountUrl != null && instance.clientId != null &&
                    instance.organizationUuid != null && instance.redirectUri != null) {

                // In offline mode the stored token is used and the token client is not waited for.
                if (SessionStore.getInstance(context).isOfflineMode()) {

                    instance.accessToken = SessionStore.getInstance(context).getOfflineAccessToken();
                } else {
                    // Blocks the calling thread for up to three seconds, restarting the client
                    // before each one-second sleep.
                    for (int i=0; !AccessTokenClient.isReady() && i<3; i++) {
                        // Sometimes it hasn't started up properly, we'll wait a second to see if it isn't ready yet
                        AccessTokenClient.start(context);
                        SystemClock.sleep(1000);
                    }

                    instance.accessToken = AccessTokenClient.getAccessToken();
                    // With no live token the SDK switches to offline mode, so later initialize
                    // calls skip the wait.
                    if (instance.accessToken == null) {
                        // Fall back to the stored access token.
                        instance.accessToken = SessionStore.getInstance(context).getOfflineAccessToken();
                        SessionStore.getInstance(context).setOfflineMode(context, true);
                    }
                }
                // Set before the version is parsed, so a versionName without a version number
                // throws after initialized is already true.
                instance.initialized = true;

                SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                String versionField = context.getPackageName() + ".version";
                String lastVersion = sp.getString(versionField, null);
                String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                // parse out just the first "ab.xyz" part of the version name, where ab and xyz are 1 or more digits.
                Pattern versionRegex = Pattern.compile("[0-9]+\\.[0-9]+");
                Matcher versionMatcher = versionRegex.matcher(versionName);
                // Takes the first digits.digits run, so "2.15.3-beta" gives "2.15".
                if (versionMatcher.find()) {
                    instance.version = versionMatcher.group();
                } else {
                    throw new RuntimeException("Invalid format for versionName in build.gradle: " + versionName + " versionName should begin: ab.xyz, e.g.: 1.234");
                }
                // A token request is sent on first run and on every new major.minor version. The
                // version is stored right away, without waiting for the request.
                if (lastVersion == null || !instance.version.equals(lastVersion)) {
                    TokenRequest tokenRequest = new TokenRequest();
                    new TokenRequestTask(context, tokenRequest, instance.version).start();
                    sp.edit().putString(versionField, instance.version).apply();
                }

            } else {
                Log.e("SDK", "Unacceptable sdk mode");
            }
        } catch (IOException e) {
            // A missing or unreadable properties file is only logged, and the SDK stays
            // uninitialized.
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
    }

	/**
	* This method returns whether the TallatoSDK is initialized or not
	* @return true if initialized
	*/
	public static boolean isInitialized() {
		return instance != null && instance.initialized;
	}
	
	/**
	* This method enables and disables session behavior.
	* @param sessionEnabled true to enable session behavior
	* @return boolean true on success, false if TallatoSDK was not initialized.
	*/
	public static boolean setSessionEnabled(boolean sessionEnabled) {
		if (!isInitialized()) return false; 
		instance.sessionEnabled = sessionEnabled;
		return true;
	}

	/**
	 * This method returns whether the user is logged in or not
	 * @return true if logged in
	 */
	public static boolean isLoggedIn() {
		return isInitialized() && instance.authToken != null;
	}

	/**
	 * This method is used internally to add SdkListeners 
	 * @param listener SdkListener to add. 	 
	 */
	protected static void addListener(SdkListener listener) {
		// Before initialization the list does not exist, so the listener is ignored.
		if (!isInitialized()) return;
		instance.listeners.add(listener);
	}

	/**
	 * This method is used internally to remove SdkListeners 
	 * @param listener SdkListener to remove. 	 
	 */
	protected static void removeListener(SdkListener listener) {
		if (!isInitialized()) return;
		instance.listeners.remove(listener);
	}


    /**
	 * This method notifies the listeners, stops background work, clears cached data and removes the authToken
     * @param context the Activity's context
	 */
    public static void logout(Context context) {
        // Does nothing unless an auth token is held.
        if (!isInitialized() || !isLoggedIn()) return;
        // Listeners are told first, before background work stops and cached data is cleared.
        for (Object listener : instance.listeners) {
        	SdkListener sdkListener = (SdkListener) listener;
        	if (sdkListener!= null) {
        		sdkListener.onLogout();
        	}
        }

        ConnectionManager.getInstance(context).disconnect();
        // isLoggedIn is still true here because authToken is cleared last.
        ProfileSync.getInstance((Context) context, TallatoSDK.isLoggedIn()).cancel();
        ExpiryChecker.getInstance((Context) context, TallatoSDK.isLoggedIn()).stop();  //stop session activity

        // clear cached data
        CacheCleaner.getInstance(context).clear();

        // clear token
        AuthStorage.getInstance(context).clearAuthToken();
        // Cleared last, so isLoggedIn turns false only after everything else is torn down.
        instance.authToken = null;
    }
		
	public static boolean updateTokenExpiry(Context context, Calendar expiry) {
		return AuthStorage.getInstance(context).setTokenExpiry(expiry);
	}

	public static Calendar getTokenExpiry(Context context) {
		return AuthStorage.getInstance(context).getTokenExpiry();
	}
}
