/*
 * Holds a client's id and name, read from JSON through Gson and passable between Android
 * components as a Parcelable.
 */
package co.tallato.domain.model.order

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Client(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("name")
    val name: String
): Parcelable
