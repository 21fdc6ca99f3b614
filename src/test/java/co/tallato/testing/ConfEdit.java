package co.tallato.testing;

import android.content.res.AssetManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Base of the test shadows that give the app another organization conf: conf.json is read, changed by
 * the subclass's edit and handed on; every other asset is read as it is.
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public abstract class ConfEdit extends ShadowArscAssetManager14 {
    @RealObject private AssetManager real;

    @Implementation
    protected InputStream open(String fileName) throws IOException {
        InputStream in = reflector(AssetManagerDirect.class, real).open(fileName);
        if (!"conf.json".equals(fileName)) return in;
        JsonObject conf = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        edit(conf);
        return new ByteArrayInputStream(conf.toString().getBytes(StandardCharsets.UTF_8));
    }

    protected abstract void edit(JsonObject conf);

    @ForType(AssetManager.class)
    interface AssetManagerDirect {
        @Direct
        InputStream open(String fileName);
    }
}
