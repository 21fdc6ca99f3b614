package co.tallato.base;

import android.content.res.Configuration;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import icepick.Icepick;
import javax.inject.Inject;

/**
 * The base {@link AppCompatActivity} which adds font scaling, NFC reader mode, state saving and analytics.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Must be assigned before onStart runs; onStart and onStop call it without a null check.
     */
    @Inject
    public AnalyticsPlatformAdapter analyticsPlatformAdapter;

    /**
     * Reduce font size if device's font size setting is larger than default (device's scale factor > 1.0).
     */
    private void reduceFontSizeToDefaultIfLarge() {
        final Configuration config = getResources().getConfiguration();
        // Only scales above 1.0 are clamped, so a smaller user setting such as 0.85 is kept as it
        // is.
        if (config.fontScale > 1.0) {
            config.fontScale = 1.0f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // scaledDensity converts sp to pixels. At density 2.0 and system scale 1.3, 14sp would
            // be 36.4px; after clamping it is 14 × 2.0 × 1.0 = 28px.
            metrics.scaledDensity = config.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(config, metrics);
        }
    }

    /**
     * Use device's font size setting as it is.
     */
    private void useSystemFontSizeAsItIs() {
        final Configuration defaultConfig = new Configuration();
        Settings.System.getConfiguration(getBaseContext().getContentResolver(), defaultConfig);
        // Reapplies the system-wide scale only when the resources hold a different one, e.g. 1.0
        // left from clamping while the system setting is 1.3.
        if (defaultConfig.fontScale != getResources().getConfiguration().fontScale) {
            getBaseContext().getResources().updateConfiguration(defaultConfig, getResources().getDisplayMetrics());
        }
    }

    /**
     * With the device's default adapter, NFC-A tags go to a callback that ignores them, so a
     * tapped tag has no effect while reader mode is on. Devices without NFC skip this.
     */
    protected void enableNFCReaderMode() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            nfcAdapter.enableReaderMode(this, new NfcAdapter.ReaderCallback() {
                @Override
                public void onTagDiscovered(Tag tag) {
                    // Discovered tags are ignored
                }
            }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
        }
    }

    /**
     * Force hides the keyboard
     */
    public void hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Base activity's onContentChanged() method. Invokes the ButterKnife.bind(this) so that the reference of views are available via Butterknife annotations.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Rebinds after every content change so annotated fields point at views of the current
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * Activity onCreate method
     * This method will check whether the font size need to be reduced or not, and then restore the state with {@link icepick.Icepick}
     *
     * @param savedInstanceState contains the activity's previous state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation. Subclasses opt in to clamping by
        // overriding shouldReduceFontSizeToDefaultIfLarge.
        if (shouldReduceFontSizeToDefaultIfLarge()) {
            reduceFontSizeToDefaultIfLarge();
        } else {
            useSystemFontSizeAsItIs();
        }
        // savedInstanceState is null on first creation.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    /**
     * Following {@link MenuItem} will consume the click event on the action bar
     *
     * @param item  the menu item which is clicked.
     * @return consumed value
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts as back. The keyboard is hidden first, while the focused view
                // is still present.
                hideSoftKeyboard();
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Function that method is called on activity state save action.
     *
     * @param outState the bundle the state is saved into
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Start analytics platform.
     */
    @Override
    public void onStart() {
        super.onStart();
        analyticsPlatformAdapter.startAnalyticsPlatforms(this);
    }

    /**
     * Stop analytics platform.
     */
    @Override
    public void onStop() {
        // Stopped before super.onStop, mirroring onStart, which starts after super.onStart.
        analyticsPlatformAdapter.stopAnalyticsPlatforms(this);
        super.onStop();
    }

    /**
     * This method returns a flag whether the default font size is to be scaled down
     *
     * @return shouldReduceFontSize
     */
    protected boolean shouldReduceFontSizeToDefaultIfLarge() {
        return false;
    }
}
