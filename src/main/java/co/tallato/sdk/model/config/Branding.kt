/*
 * Gson-mapped branding config that pairs non-null themes with indicators.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class Branding(
  @SerializedName("themes") val themes: Themes,
  @SerializedName("indicators") val indicators: Indicators
)
