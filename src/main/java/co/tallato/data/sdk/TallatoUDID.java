/*
 * Supplies a per-install device id, kept in its own preferences file, along with a flag telling
 * callers to prefer this id over another source. The first instance reads both from preferences
 * and creates and saves the id if none exists, and later calls return that same instance.
 */
package co.tallato.data.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.SecureRandom;

@SuppressWarnings("all")
class TallatoUDID  {

    private static TallatoUDID instance;
    private  String udid;

    /**
     * Holds the flag as it was read when the instance was built. setDefaultUDIDSource updates only
     * preferences, so this field keeps its old value until the next process.
     */
    private  boolean defaultUDIDSource;

    private TallatoUDID(Context context){
        SharedPreferences prefs = context.getSharedPreferences("TallatoUDID", Context.MODE_PRIVATE);
        String id = prefs.getString("udid", null);
        defaultUDIDSource = prefs.getBoolean("default_udid_source", false);
        if (id == null) {
            // Check if we can use ANDROID_ID
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A value that is null, shorter than 15 characters, or equal to the listed constant is
            // not used.
            if (id == null
                    || id.equals("9774d56d682e549c")
                    || id.length() < 15) {
                // problem, let's fall back to my own random number
                SecureRandom rand = new SecureRandom();
                // A random 64-bit number in hex, up to 16 characters, and shorter when leading
                // zero digits are dropped.
                id = new BigInteger(64, rand).toString(16);
            }
            SharedPreferences.Editor e = prefs.edit();
            e.putString("udid", id);
            // commit writes synchronously, so the id is on disk before the constructor continues.
            e.commit();
        }
        udid = id;
        // Writes true to preferences on every construction, after the field was read, so a first
        // run still reports false until the process restarts.
        setDefaultUDIDSource(context,true);

    }



    public static synchronized TallatoUDID getInstance(Context context) {
        if(instance == null) {
            instance = new TallatoUDID(context);
        }

        return instance;
    }

    public String getUDID(){
        // Reads the static instance, which is this object because only getInstance constructs one.
        return instance.udid;
    }

    protected boolean isDefaultUDIDSource(){
        return instance.defaultUDIDSource;
    }

    protected void setDefaultUDIDSource(Context context, boolean defaultUDIDSource) {
        SharedPreferences prefs = context.getSharedPreferences("TallatoUDID", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean("default_udid_source", defaultUDIDSource);
        e.commit();
    }



}
