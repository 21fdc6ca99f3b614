package co.tallato.helpers

import co.tallato.sdk.model.config.NativeV3Configuration
import co.tallato.sdk.serializers.NativeV3ConfigSerializer

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's one Gson, shared by the asset parser and the network layer. JSON keys are
 * snake_case (`overture_url` for `overtureUrl`); explicit @SerializedName names win. Dates use the
 * server's ISO-8601 UTC form, and the ticket display settings go through their own deserializer,
 * as DeeplinkActivity reads conf.json.
 */
object GsonFactory {

    private val instance: Gson by lazy {
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .registerTypeHierarchyAdapter(NativeV3Configuration::class.java, NativeV3ConfigSerializer())
            .create()
    }

    @JvmStatic
    fun getGson(): Gson = instance
}
