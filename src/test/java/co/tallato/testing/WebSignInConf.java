package co.tallato.testing;

import android.content.res.AssetManager;

import com.google.gson.JsonObject;

import org.robolectric.annotation.Implements;

/**
 * Test shadow for an organization whose conf.json signs riders in on the accounts server's web page
 * (authentication_method "web") instead of the native form: {@code @Config(shadows = WebSignInConf.class)}.
 * Every other asset is read as it is.
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class WebSignInConf extends ConfEdit {
    @Override
    protected void edit(JsonObject conf) {
        conf.getAsJsonObject("clients").getAsJsonObject("customer_mobile").addProperty("authentication_method", "web");
    }
}
