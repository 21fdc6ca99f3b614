package co.tallato.domain.model.common

import android.os.Parcel
import android.os.Parcelable
import co.tallato.domain.error.TallatoException
import com.google.gson.annotations.SerializedName
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * One error entry of a server response, or one made from a throwable. A null message (from Java
 * or a response without one) is kept as "".
 */
class BMError @JvmOverloads constructor(
    @SerializedName("code")
    var code: Int = 0,
    message: String? = ""
) : Parcelable {

    @SerializedName("message")
    var message: String = message ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        other is BMError && other.code == code && other.message == message

    override fun hashCode(): Int = 31 * code + message.hashCode()

    override fun toString(): String = "BMError(code=$code, message=$message)"

    companion object CREATOR : Parcelable.Creator<BMError> {
        override fun createFromParcel(parcel: Parcel): BMError = BMError(parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<BMError?> = arrayOfNulls(size)

        /**
         * A TallatoException keeps its status code, an HTTP failure its status code, a failed
         * connection becomes 107 and anything else 0, each with the throwable's message.
         */
        @JvmStatic
        fun fromThrowable(throwable: Throwable): BMError = when (throwable) {
            is TallatoException -> BMError(throwable.statusCode, throwable.message)
            is HttpException -> BMError(throwable.code(), throwable.message())
            is ConnectException, is UnknownHostException, is SocketTimeoutException ->
                BMError(107, throwable.localizedMessage)
            else -> BMError(0, throwable.localizedMessage)
        }

        /**
         * The same error as reported by the SDK.
         */
        @JvmStatic
        fun fromError(error: co.tallato.sdk.BMError): BMError = BMError(error.code, error.message)
    }
}
