/*
 * Bundles the six themed areas of the branding. Each defaults to a Theme whose colours are all
 * null, so an absent key still leaves a non-null Theme to read.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class Themes(
    @SerializedName("accent_theme") var accentTheme: Theme = Theme(),
    @SerializedName("background_theme") var backgroundTheme: Theme = Theme(),
    @SerializedName("collection_theme") var collectionTheme: Theme = Theme(),
    @SerializedName("data_theme") var dataTheme: Theme = Theme(),
    @SerializedName("header_theme") var headerTheme: Theme = Theme(),
    @SerializedName("navigation_theme") var navigationTheme: Theme = Theme()
)
