/*
 * Lets Gson store a TimeZone as its id string and rebuild it from that id.
 */
package co.tallato.sdk.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.TimeZone

/**
 * Time zones as their ids, e.g. "America/New_York", both ways.
 */
class TimezoneSerializer : JsonSerializer<TimeZone>, JsonDeserializer<TimeZone> {

    override fun serialize(src: TimeZone, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.id)

    /**
     * JSON null gives null. TimeZone.getTimeZone returns GMT for an id it does not know, so a
     * misspelled id reads as GMT instead of failing.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TimeZone? =
        if (json.isJsonNull) null else TimeZone.getTimeZone(json.asString)
}
