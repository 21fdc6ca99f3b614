package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

/**
 * The four colours of one themed area, as colour strings such as "#RRGGBB".
 */
data class Theme(
    @SerializedName("accent_color") var accentColor: String? = null,
    @SerializedName("background_color") var backgroundColor: String? = null,
    @SerializedName("primary_color") var primaryColor: String? = null,
    @SerializedName("secondary_color") var secondaryColor: String? = null
)
