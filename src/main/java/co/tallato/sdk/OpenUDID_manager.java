package co.tallato.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * An open device identifier: the device's ANDROID_ID when it is usable, else a random 64-bit hex
 * id, kept in the "openudid_prefs" preferences so that it stays the same across launches.
 */
public class OpenUDID_manager {
    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";
    private static String openUDID;

    /**
     * Loads the stored id, making and storing one on first use.
     */
    public static synchronized void sync(Context context) {
        if (openUDID != null) {
            return;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = settings.getString(PREF_KEY, null);
        if (stored == null) {
            stored = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (stored == null || stored.equals("9774d56d682e549c") || stored.length() < 15) {
                stored = new BigInteger(64, new SecureRandom()).toString(16);
            }
            settings.edit().putString(PREF_KEY, stored).commit();
        }
        openUDID = stored;
    }

    public static synchronized boolean isInitialized() {
        return openUDID != null;
    }

    /**
     * The id, or null before sync.
     */
    public static synchronized String getOpenUDID() {
        return openUDID;
    }
}
