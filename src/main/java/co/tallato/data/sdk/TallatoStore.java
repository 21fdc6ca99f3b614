/*
 * Gives read access to the app's private preferences file, named after the package, and to text
 * files bundled as assets.
 */
package co.tallato.data.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TallatoStore {

    private final Context context;
    private final SharedPreferences preferences;

    public TallatoStore(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("must provide valid context");
        }
        this.context = context;
        this.preferences = context.getSharedPreferences(context.getPackageName(), 0);
    }

    public synchronized String getPreference(String key) {
        // Returns null when the key has no stored string.
        return preferences.getString(key, null);
    }

    /**
     * Joins lines without separators, so "a\nb" gives "ab"; on an IOException the stack trace is
     * printed and the text read so far, possibly empty, is returned, never null.
     */
    public synchronized String readFileContent(String fileName) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn;
        InputStreamReader isr;
        BufferedReader input;
        try {
            fIn = context.getAssets().open(fileName);
            isr = new InputStreamReader(fIn, "UTF-8");
            input = new BufferedReader(isr);
            String line;
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
            input.close();
            isr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnString.toString();
    }

}
