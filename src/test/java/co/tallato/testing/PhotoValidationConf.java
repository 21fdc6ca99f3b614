package co.tallato.testing;

import android.content.res.AssetManager;

import com.google.gson.JsonObject;

import org.robolectric.annotation.Implements;

/** Test shadow for an organization whose conf validates rider photos (the ticket display shows the rider's photo). */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class PhotoValidationConf extends ConfEdit {
    @Override
    protected void edit(JsonObject conf) {
        conf.getAsJsonObject("organization").getAsJsonObject("pass_configuration").getAsJsonObject("photo_validation")
                .addProperty("photo_validation_enabled", true);
    }
}
