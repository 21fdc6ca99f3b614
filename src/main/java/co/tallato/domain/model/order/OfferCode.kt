/*
 * Describes an offer code's text, uuid, status and creation and modification times, all kept as
 * nullable strings.
 */
package co.tallato.domain.model.order

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so a missing JSON key leaves that field null instead of failing.
 */
@Parcelize
data class OfferCode(

    @SerializedName("time_modified")
    val timeModified: String? = null,

    @SerializedName("time_created")
    val timeCreated: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("uuid")
    val uuid: String? = null,

    @SerializedName("status")
    val status: String? = null

): Parcelable
