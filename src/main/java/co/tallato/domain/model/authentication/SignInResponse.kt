/*
 * Carries the result of a sign-in, covering the user, the device installation, the OAuth token,
 * organization details and multi-factor settings, and lets it travel in an Android Parcel.
 * writeToParcel and createFromParcel must stay in step: both handle the six fields in constructor
 * order. Any change to one side must be mirrored on the other.
 */
package co.tallato.domain.model.authentication

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.model.common.OrganizationDetails
import co.tallato.sdk.model.common.User
import co.tallato.sdk.model.user.DeviceAppInstallation
import com.google.gson.annotations.SerializedName

/**
 * sign in response model
 */

data class SignInResponse(@SerializedName("user")
                          val user: User? = null,
                          @SerializedName("device_app_installation")
                          val deviceAppInstallation: DeviceAppInstallation? = null,
                          @SerializedName("oauth_token")
                          val oauthToken: String? = null,
                          @SerializedName("organization_details")
                          val organizationDetails: OrganizationDetails? = null,
                          @SerializedName("mfa_config")
                          val mfaConfig: MFAConfig,
                          @SerializedName("mfa_enrollment_status")
                          val mfaEnrollmentStatus: Int? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(deviceAppInstallation, flags)
        parcel.writeString(oauthToken)
        parcel.writeParcelable(organizationDetails, flags)
        // MFAConfig is written inline rather than through writeParcelable, so no class name
        // precedes it. The reader must call MFAConfig.CREATOR at this same position.
        mfaConfig.writeToParcel(parcel, flags)
        // Presence flag followed by the value when set
        if (mfaEnrollmentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mfaEnrollmentStatus)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignInResponse> {
        override fun createFromParcel(parcel: Parcel): SignInResponse {
            // Reading follows the write order. For the enrollment status, a flag of 0 yields null,
            // while a flag of 1 followed by 3 yields 3.
            return SignInResponse(
                parcel.readParcelable(SignInResponse::class.java.classLoader),
                parcel.readParcelable(SignInResponse::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(SignInResponse::class.java.classLoader),
                MFAConfig.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<SignInResponse?> {
            return arrayOfNulls(size)
        }
    }
}
