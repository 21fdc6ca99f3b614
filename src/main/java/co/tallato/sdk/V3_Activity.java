package co.tallato.sdk;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import co.tallato.sdk.model.config.Conf;

import com.google.gson.Gson;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Shows the passes handed to setPasses on the ticket display (NativeV3Fragment). It is opened by
 * TallatoSDK.SDKUtility.displayTickets; the passes are kept statically because they are too many
 * and too large for the intent.
 */
public class V3_Activity extends AppCompatActivity {
    private static final String FRAGMENT_TAG = "NativeV3Fragment";
    private static ArrayList<Pass> passes = new ArrayList<>();
    private Conf conf;

    public static void setPasses(ArrayList<Pass> passList) {
        passes = passList == null ? new ArrayList<>() : passList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragmentContainer);
        setContentView(container);
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            NativeV3Fragment fragment = NativeV3Fragment.newInstance();
            fragment.setPasses(passes);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, fragment, FRAGMENT_TAG)
                    .commitNow();
        }
    }

    /**
     * The SDK's conf, or the one in assets/conf.json when the SDK has none yet.
     */
    public Conf loadConf() {
        if (conf == null) {
            try {
                conf = TallatoSDK.SDKUtility.getConf();
            } catch (NullPointerException e) {
                // No SDK instance yet: fall back to the asset.
            }
        }
        if (conf == null) {
            try (InputStream stream = getAssets().open("conf.json")) {
                byte[] buffer = new byte[stream.available()];
                int read = stream.read(buffer);
                conf = new Gson().fromJson(new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8), Conf.class);
            } catch (Exception e) {
                Timber.e(e, "conf.json");
            }
        }
        return conf;
    }
}
