package co.tallato.testing;

import android.content.res.AssetManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implements;

/**
 * Test shadow for an organization that keeps its fare-medium rows, with the card's code among them, signs its
 * cards' INIT payloads on the device and has NFC host card emulation on.
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class HostCardEmulationConf extends FareMediumHomeConf {
    @Override
    protected void edit(JsonObject conf) {
        super.edit(conf);
        conf.getAsJsonObject("configuration").getAsJsonObject("nfc_configuration").addProperty("uses_host_card_emulation", true);
        JsonObject passes = conf.getAsJsonObject("organization").getAsJsonObject("pass_configuration");
        passes.getAsJsonObject("barcode_validation").addProperty("payload_type", "INIT Payload");
        passes.getAsJsonArray("fare_medium_row_configuration").add(JsonParser.parseString("{\"single_item_row_type\": {\"row_number\": 5, \"item\": \"IMAGE\"}}"));
    }
}
