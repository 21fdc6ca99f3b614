/*
 * Holds a customer's uuid, full name, email and phone as non-null strings, each mapped from a
 * snake_case JSON key.
 */
package co.tallato.domain.model.order

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so a customer can travel in a Bundle.
 */
@Parcelize
data class Customer(
    @SerializedName("user_uuid")
    val userUuid: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone:String
): Parcelable
