package co.tallato.domain.model.common

import com.google.gson.annotations.SerializedName

/**
 * The server's envelope: its clock, the errors of the request and the data.
 */
class BMResponse {

    @SerializedName("server_time")
    var serverTime: String? = null

    @SerializedName("errors")
    var errors: List<BMError> = arrayListOf()

    @SerializedName("data")
    lateinit var data: Data
}
