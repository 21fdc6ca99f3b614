package co.tallato.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * This is a singleton class for getting the unique device id (UDID)
 */
public class TallatoUDID {

    /**
     * Values are stored in the app-private "TallatoUDID" preferences file, so they survive
     * restarts until the app data is cleared.
     */
    private static final String PREFS_NAME = "TallatoUDID";
    private static final String UDID_PREF_KEY = "udid";
    private static final String DEFAULT_UDID_SOURCE_KEY = "default_udid_source";
    private static TallatoUDID mTallatoUdid;
    private String mUdid;
    private boolean mDefaultUDIDSource;

    private TallatoUDID(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String saved_udid = settings.getString(UDID_PREF_KEY, null);
        this.mDefaultUDIDSource = settings.getBoolean(DEFAULT_UDID_SOURCE_KEY, false);
        // The id is generated only once; every later construction reuses the stored value, so it
        // stays stable.
        if (saved_udid == null) {
            String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // Fall back to a random id when the Android id is missing, the known emulator value or too short
            if (udid == null || udid.equals("9774d56d682e549c") || udid.length() < 15) {
                SecureRandom random = new SecureRandom();
                // This is 64 random bits as lowercase hex with no zero padding, so the id can be
                // shorter than 16 characters.
                udid = new BigInteger(64, random).toString(16);
            }
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(UDID_PREF_KEY, udid);
            // commit writes synchronously, so the id is on disk before the constructor returns.
            editor.commit();
            saved_udid = udid;
        }
        this.mUdid = saved_udid;
    }

    /**
     * Synchronized so that concurrent callers get one instance; only the first Context passed is
     * used.
     */
    public static synchronized TallatoUDID getInstance(Context context) {
        if (mTallatoUdid == null) {
            mTallatoUdid = new TallatoUDID(context);
        }
        return mTallatoUdid;
    }

    public String getUDID() {
        return mTallatoUdid.mUdid;
    }

    public boolean isDefaultUDIDSource() {
        return mTallatoUdid.mDefaultUDIDSource;
    }

    public void setDefaultUDIDSource(Context context, boolean defaultUDIDSource) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(DEFAULT_UDID_SOURCE_KEY, defaultUDIDSource);
        editor.commit();
        this.mDefaultUDIDSource = defaultUDIDSource;
    }
}
