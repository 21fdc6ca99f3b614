/*
 * Lets Gson write a Calendar field as a single JSON string and read it back, with both directions
 * handled by ApiUtility's getSFromCalendar and getCalendarFromS.
 */
package co.tallato.sdk.serializers

import co.tallato.sdk.Api.ApiUtility
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Calendar

/**
 * Calendars as the platform's time strings (ApiUtility's format), both ways.
 */
class CalendarSerializer : JsonSerializer<Calendar>, JsonDeserializer<Calendar> {

    /**
     * A null calendar, or one ApiUtility turns into null, is written as JSON null.
     */
    override fun serialize(src: Calendar?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        ApiUtility.getSFromCalendar(src)?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE

    /**
     * JSON null and "" both give a null Calendar; any other text is passed to ApiUtility
     * unchanged.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Calendar? =
        if (json.isJsonNull || json.asString.isEmpty()) null else ApiUtility.getCalendarFromS(json.asString)
}
