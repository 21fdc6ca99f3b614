/*
 * Builds a NativeV3Configuration from JSON by starting from a default instance and overwriting
 * only the fields whose keys hold usable primitives. text returns any primitive as a string, and
 * flag maps that string to a boolean. display_duration_minutes is parsed from the same string as
 * an int. Input that is not an object returns the defaults unchanged.
 */
package co.tallato.sdk.serializers

import co.tallato.sdk.model.config.NativeV3Configuration
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads a native_v3_configuration object leniently: flags may be given as true/false, "true",
 * "on", "yes" or 1, numbers as numbers or text. Keys left out keep NativeV3Configuration's
 * defaults.
 */
class NativeV3ConfigSerializer : JsonDeserializer<NativeV3Configuration> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NativeV3Configuration {
        val config = NativeV3Configuration()
        // An array, a primitive or JSON null gives the all-default configuration instead of an
        // error.
        if (!json.isJsonObject) return config
        val o = json.asJsonObject
        text(o, "header_left")?.let { config.headerLeft = it }
        text(o, "header_center")?.let { config.headerCenter = it }
        text(o, "header_right")?.let { config.headerRight = it }
        text(o, "footer_bottom_text")?.let { config.footerBottomText = it }
        flag(o, "indicator_on")?.let { config.indicatorOn = it }
        text(o, "header_indicator_color")?.let { config.headerIndicatorColor = it }
        text(o, "center_indicator_color")?.let { config.centerIndicatorColor = it }
        text(o, "footer_indicator_color")?.let { config.footerIndicatorColor = it }
        flag(o, "current_time_enabled")?.let { config.currentTimeEnabled = it }
        text(o, "default_active_ticket_screen")?.let { config.defaultActiveTicketScreen = it }
        text(o, "date_format")?.let { config.dateFormat = it }
        text(o, "time_format")?.let { config.timeFormat = it }
        text(o, "activation_dialog_title")?.let { config.activationDialogTitle = it }
        text(o, "activation_dialog_content")?.let { config.activationDialogContent = it }
        flag(o, "barcode_enabled")?.let { config.barcodeEnabled = it }
        // Text "15" and the number 15 both give 15. "15.5", 15.0 and "abc" leave the default,
        // because toIntOrNull accepts only whole decimal text.
        text(o, "display_duration_minutes")?.toIntOrNull()?.let { config.displayDurationMinutes = it }
        return config
    }

    private fun text(o: JsonObject, key: String): String? {
        val element = o.get(key)
        // Objects, arrays and JSON null count as absent. A number or a boolean comes back as its
        // text, e.g. true gives "true".
        return if (element == null || element.isJsonNull || !element.isJsonPrimitive) null else element.asString
    }

    private fun flag(o: JsonObject, key: String): Boolean? {
        val value = text(o, key)?.trim()?.lowercase() ?: return null
        // Any present value other than these four words becomes false, not null. So "off", "0" or
        // "" overwrite a default of true with false.
        return value == "true" || value == "on" || value == "yes" || value == "1"
    }
}
