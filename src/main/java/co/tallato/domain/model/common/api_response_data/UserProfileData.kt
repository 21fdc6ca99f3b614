package co.tallato.domain.model.common.api_response_data

import co.tallato.sdk.model.common.OrganizationDetails
import co.tallato.sdk.model.common.User
import com.google.gson.annotations.SerializedName

/**
 * Data of GET /users/self: the user, the MFA enrolment status kept beside it and the
 * organization's details.
 */
data class UserProfileData(
    @SerializedName("user")
    val user: User,
    @SerializedName("mfa_enrollment_status")
    val mfaEnrollmentStatus: Int? = null,
    @SerializedName("organization_details")
    val organizationDetails: OrganizationDetails? = null
)
