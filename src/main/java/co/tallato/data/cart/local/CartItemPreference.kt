/*
 * Stores a list of EntityResult as one JSON string under a single SharedPreferences key and
 * exposes it as a delegated property. Each read decodes the stored string again. Each write
 * encodes the list, stores it, and then posts the same list to a LiveData so observers see the
 * change.
 */
package co.tallato.data.cart.local

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import co.tallato.sdk.model.product_search.entity.EntityResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Implementation of ReadWriteProperty using SharedPreferences to store a [List<EntityResult>]
 */
class CartItemPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val gson: Gson,
    private val listener: MutableLiveData<List<EntityResult>>
) : ReadWriteProperty<Any, List<EntityResult>> {

    override fun getValue(thisRef: Any, property: KProperty<*>): List<EntityResult> {
        // When the key is missing, the default "[]" makes an unset cart read as an empty list.
        val itemsJsonString = preferences.value.getString(name, "[]")
        // The TypeToken keeps the generic element type, so Gson builds EntityResult objects
        // instead of generic maps.
        val listType = object : TypeToken<List<EntityResult>>() {}.type
        return gson.fromJson<List<EntityResult>>(itemsJsonString, listType)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: List<EntityResult>) {
        val itemsJsonString = gson.toJson(value)
        preferences.value.edit {
            putString(name, itemsJsonString)
        }
        // postValue delivers the value on the main thread later, so observers may see the new list
        // after setValue has returned.
        listener.postValue(value)
    }
}
