package co.tallato.testing;

import android.content.res.AssetManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implements;

/**
 * Test shadow for an organization whose conf.json has fare-medium rows, so the tickets home shows the
 * rider's cards (the fare-medium view) instead of the Active / Available / History tabs of the shipped conf:
 * {@code @Config(shadows = FareMediumHomeConf.class)}.
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class FareMediumHomeConf extends ConfEdit {
    @Override
    protected void edit(JsonObject conf) {
        conf.getAsJsonObject("organization").getAsJsonObject("pass_configuration").add("fare_medium_row_configuration", JsonParser.parseString(
                "[{\"single_item_row_type\": {\"row_number\": 0, \"item\": \"display_name\"}},"
                        + " {\"single_item_row_type\": {\"row_number\": 1, \"item\": \"stored_value\"}},"
                        + " {\"single_item_row_type\": {\"row_number\": 2, \"item\": \"products_available\"}},"
                        + " {\"single_item_row_type\": {\"row_number\": 3, \"item\": \"transfer_time\"}},"
                        + " {\"single_item_row_type\": {\"row_number\": 4, \"item\": \"last_updated\"}}]"));
    }
}
