package co.tallato.testing;

import android.content.res.AssetManager;

import com.google.gson.JsonObject;

import org.robolectric.annotation.Implements;

/** Test shadow for an organization that keeps its fare-medium rows and has NFC host card emulation on. */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class HostCardEmulationConf extends FareMediumHomeConf {
    @Override
    protected void edit(JsonObject conf) {
        super.edit(conf);
        conf.getAsJsonObject("configuration").getAsJsonObject("nfc_configuration").addProperty("uses_host_card_emulation", true);
    }
}
