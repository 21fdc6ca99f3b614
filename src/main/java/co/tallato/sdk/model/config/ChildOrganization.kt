package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

/**
 * An agency under the parent organization. A null flag means the parent's value applies.
 */
data class ChildOrganization(
    @SerializedName("uuid") var uuid: String = "",
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("is_display_long_name_for_od") var isDisplayLongNameForOd: Boolean? = null,
    @SerializedName("multi_passes_activation") var multiPassesActivation: Boolean? = null,
    @SerializedName("branding") var branding: Branding = Branding(Themes(), Indicators()),
    @SerializedName("native_v3_configuration") var nativeV3Configuration: NativeV3Configuration? = null
)
