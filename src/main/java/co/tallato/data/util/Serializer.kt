package co.tallato.data.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import timber.log.Timber

/**
 * Turns JSON text into objects. Gives null for empty or malformed text.
 */
class Serializer {

    private val gson = Gson()

    fun <T> deserialize(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            Timber.e(e, "Could not read %s", clazz.simpleName)
            null
        }
    }
}
