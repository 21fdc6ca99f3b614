/*
 * Lists the colour presets an EmptyStateView can take, each holding four colour resource ids that
 * EmptyStateView resolves and applies to its views.
 */
package co.tallato.widgets.emptystateview

import co.tallato.nywaterway.R

/**
 * The XML theme attribute selects a preset by ordinal, so reordering these constants changes which
 * preset existing layouts get.
 */
enum class Theme(val backgroundColor: Int, val accentColor: Int, val primaryTextColor: Int, val secondaryTextColor: Int) {
    ACCENT(R.color.orgAccentBackgroundColor, R.color.orgAccentAccentColor, R.color.orgAccentPrimaryTextColor, R.color.orgAccentSecondaryTextColor),
    BACKGROUND(R.color.orgBackgroundBackgroundColor, R.color.orgBackgroundAccentColor, R.color.orgBackgroundPrimaryTextColor, R.color.orgBackgroundSecondaryTextColor),
    COLLECTION(R.color.orgCollectionBackgroundColor, R.color.orgCollectionAccentColor, R.color.orgCollectionPrimaryTextColor, R.color.orgCollectionSecondaryTextColor),
    DATA(R.color.orgDataBackgroundColor, R.color.orgDataAccentColor, R.color.orgDataPrimaryTextColor, R.color.orgDataSecondaryTextColor)
}
