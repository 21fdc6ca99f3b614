/*
 * Renders one filter group as a titled ChipGroup with a checkable chip for each value, colored
 * from ConfHelper's theme. Each bind first empties the group left from an earlier bind, then adds
 * fresh chips tagged with their value's uuid. Clicking a chip turns it accent-colored and passes
 * an AppliedFilter for that value to the callback, with false as the flag. The chip matching the
 * first applied filter starts checked. A group-level check listener repaints every chip with a
 * white background and accent text.
 */
package co.tallato.buy_tickets.filters.viewholders

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.tallato.R
import co.tallato.domain.model.store.filter.FilterResult
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.post_body.AppliedFilter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class ChipsViewHolder(
    itemView: View, val confHelper: ConfHelper,
    private val filterClickListener: (FilterResult, AppliedFilter, Boolean) -> Unit
) : BaseFilterViewHolder(itemView) {

    override fun bind(filterResult: FilterResult) {
        // Recycled views would otherwise keep chips from the previous filter and add to them.
        itemView.findViewById<ChipGroup>(R.id.chipGroupView).invalidate()
        itemView.findViewById<ChipGroup>(R.id.chipGroupView).removeAllViews()
        itemView.findViewById<ChipGroup>(R.id.chipGroupView).removeAllViewsInLayout()
        itemView.findViewById<TextView>(R.id.titleTv).text = filterResult.displayName?.uppercase()
        itemView.findViewById<TextView>(R.id.titleTv)
            .setTextColor(confHelper.backgroundThemePrimaryTextColor)
        filterResult.values?.forEach {

            val chip = Chip(itemView.findViewById<ChipGroup>(R.id.chipGroupView).context)
            chip.text = it.value
            chip.isCheckable = true
            // No check mark is drawn, so selection shows only through the background and text
            // colors.
            chip.checkedIcon = null

            // Set the stroke, background and text color for the chip
            chip.chipStrokeColor = ColorStateList.valueOf(confHelper.backgroundThemeAccentColor)
            chip.chipBackgroundColor = ColorStateList.valueOf(chip.resources.getColor(R.color.white))
            chip.setTextColor(ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
            chip.chipStrokeWidth = 3f

            // The click handler reads the uuid back from the tag with a String cast, so it relies
            // on the value's uuid being non-null.
            chip.tag = it.uuid
            chip.setOnClickListener { _ ->
                chip.chipBackgroundColor = ColorStateList.valueOf(confHelper.backgroundThemeAccentColor)
                chip.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(chip.context, R.color.white)))
                // Only the filter uuid, the chosen value uuid, the display name, the type and the
                // name are filled in. The other string fields are blank.
                filterClickListener(filterResult, AppliedFilter(
                    "",
                    "",
                    filterResult.uuid,
                    chip.tag as String,
                    filterResult.displayName,
                    filterResult.type,
                    filterResult.name,
                    ""
                ), false)
            }
            // Only the first applied filter's value is preselected. For example, with applied uuid
            // B and values A, B, C, chip B alone starts checked with accent colors.
            if (filterResult.appliedFilters?.isNotEmpty() == true && it.uuid == filterResult.appliedFilters?.first()?.uuid) {
                chip.isChecked = true
                chip.chipBackgroundColor = ColorStateList.valueOf(confHelper.backgroundThemeAccentColor)
                chip.setTextColor(ColorStateList.valueOf(chip.resources.getColor(R.color.white)))
            }

            itemView.findViewById<ChipGroup>(R.id.chipGroupView).addView(chip)
        }

        // The listener is attached after the chips are added, so preselecting a chip during bind
        // does not trigger this reset.
        itemView.findViewById<ChipGroup>(R.id.chipGroupView)
            .setOnCheckedChangeListener { group, _ ->
                val chipCount = group.childCount
                if (chipCount > 0) {
                    for (i in 0 until chipCount) {
                        // The cast holds because bind empties the group and then adds only Chip
                        // views.
                        val child = group.getChildAt(i) as Chip
                        child.chipBackgroundColor =
                            ContextCompat.getColorStateList(child.context, R.color.white)
                        child.setTextColor(ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
                    }
                }
            }
    }
}
