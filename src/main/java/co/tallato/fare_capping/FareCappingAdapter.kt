/*
 * Shows fare-capping progress as a list, converting every FareCapping into FareCappingBindingData
 * once at construction. That conversion builds styled spans and formatted cycle dates. Each row
 * gets one of three layouts: nothing used yet, in progress, or cap reached. The base view holder
 * pushes the binding data into its data-binding layout. The in-progress and complete holders then
 * overwrite their labels with "fare" or "pass" wording, chosen by confHelper.useWordingFare.
 */
package co.tallato.fare_capping

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import co.tallato.data.util.Utils
import co.tallato.databinding.ItemFareCapInProgressBinding
import co.tallato.databinding.ItemFareCapStateCompleteBinding
import co.tallato.databinding.ItemFareCapStateNoProgressBinding
import co.tallato.domain.model.fare_capping.FareCapping
import co.tallato.domain.model.fare_capping.FareCappingBindingData
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R

class FareCappingAdapter(
    val context: Context?,
    val confHelper: ConfHelper,
    fareCappingList: List<FareCapping>
) : RecyclerView.Adapter<FareCappingAdapter.BaseFareCapViewHolder>() {

    /**
     * Conversion happens once, here, so context and confHelper values are read at construction.
     * Later config changes do not reach existing rows.
     */
    private var bindingDataList = fareCappingList.map { it.toBindingData() }.toMutableList()

    private fun FareCapping.toBindingData(): FareCappingBindingData {
        // The organisation line appears only for multi-organisation setups, meaning non-empty
        // childOrganizations or isMultiAgencyOrganisation, and only when the name is non-empty.
        // The result is, for example, "Org\nType", with Org in bold accent color. A null context
        // leaves both spannables empty.
        val typeSpannable =
            SpannableStringBuilder().apply {
                context?.let { innerContext ->
                    if ((confHelper.childOrganizations
                            ?.isNotEmpty() == true || confHelper.isMultiAgencyOrganisation) &&
                        organizationName.isNotEmpty()
                    ) {
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        // The start is captured before append, so the spans cover exactly the
                        // appended text. INCLUSIVE_EXCLUSIVE extends a span to text inserted at
                        // its start but not at its end.
                        val start = length
                        val organizationNameColor =
                            ForegroundColorSpan(innerContext.getColor(R.color.orgAccentBackgroundColor))
                        append(organizationName)
                        setSpan(organizationNameColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(boldSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        append("\n")
                    }
                    val typeColor =
                        ForegroundColorSpan(innerContext.getColor(R.color.orgCollectionPrimaryTextColor))
                    val typeStart = length
                    append(type)
                    setSpan(typeColor, typeStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        val currentQuantity = this.currentQuantity
        val targetQuantity = this.targetQuantity
        val description = this.description
        val usesWording =
            SpannableStringBuilder().apply {
                context?.let { innerContext ->
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val startBold = length
                    val currentColor =
                        ForegroundColorSpan(innerContext.getColor(R.color.orgAccentBackgroundColor))
                    // For current 3 and target 10, the built text is "3 ", the fare_capping_of
                    // string, "10 ", then the uses label, with both numbers bold in accent color.
                    append("${this@toBindingData.currentQuantity} ")
                    setSpan(currentColor, startBold, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(boldSpan, startBold, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val ofColor =
                        ForegroundColorSpan(innerContext.getColor(R.color.orgCollectionPrimaryTextColor))
                    val startOf = length
                    append(innerContext.getString(R.string.fare_capping_of) + " ")
                    setSpan(ofColor, startOf, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    // A new StyleSpan is needed here. Calling setSpan again with boldSpan would
                    // move that span off the current count instead of adding a second bold range.
                    val boldSpanTarget = StyleSpan(Typeface.BOLD)
                    val startTarget = length
                    val targetColor =
                        ForegroundColorSpan(innerContext.getColor(R.color.orgAccentBackgroundColor))
                    append("${this@toBindingData.targetQuantity} ")
                    setSpan(targetColor, startTarget, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(boldSpanTarget, startTarget, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val organizationColor = ForegroundColorSpan(
                        innerContext.getColor(R.color.orgCollectionPrimaryTextColor)
                    )
                    val startLabel = length
                    val labelText = innerContext.getString(
                        if (confHelper.useWordingFare)
                            R.string.fare_capping_pass_used_plural_fare
                        else
                            R.string.fare_capping_pass_used_plural
                    )

                    append(labelText)
                    setSpan(organizationColor, startLabel, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        // The server time is parsed to a Calendar. If parsing gives null, 0L is formatted instead
        // of being skipped, and "" is used only when the formatter itself returns null.
        val cycleStartLabel = confHelper.getFormattedDateAndTime(Utils.convertToCalendarFormServer(cycleStartTime)?.timeInMillis ?: 0L) ?: ""
        val cycleEndLabel = confHelper.getFormattedDateAndTime(Utils.convertToCalendarFormServer(cycleEndTime)?.timeInMillis ?: 0L) ?: ""
        // Entries are separated by a blank line, and an empty list gives "".
        val moreInfo = this.moreInfo.joinToString("\n\n")
        return FareCappingBindingData(
            typeSpannable,
            currentQuantity,
            targetQuantity,
            usesWording,
            description,
            cycleStartLabel,
            cycleEndLabel,
            moreInfo
        )

    }

    override fun getItemCount(): Int {
        return bindingDataList.size
    }

    /**
     * Zero is tested first, so current 0 with target 0 gets type 0, not complete. For example, 5
     * of 5 or 6 of 5 gives 2, and 4 of 5 gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        val dataItem = bindingDataList[position]
        return when {
            dataItem.currentQuantity == 0 -> 0
            dataItem.currentQuantity >= dataItem.targetQuantity -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: BaseFareCapViewHolder, position: Int) {
        val dataItem = bindingDataList[position]
        holder.bind(dataItem)
    }

    /**
     * The else branch serves type 2 and any unexpected value. Only the in-progress and complete
     * holders get confHelper, for their wording.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFareCapViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ItemFareCapStateNoProgressBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                EmptyProgressViewHolder(binding)
            }
            1 -> {
                val binding = ItemFareCapInProgressBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                InProgressViewHolder(binding, confHelper)
            }
            else -> {
                val binding = ItemFareCapStateCompleteBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CompleteProgressViewHolder(binding, confHelper)
            }
        }
    }

    companion object {}

    abstract class BaseFareCapViewHolder(private val binding: ViewDataBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Subclasses call super first, so their label text is set after this binding pass.
         * executePendingBindings applies the new data immediately, so a recycled row does not keep
         * its old values until the next frame.
         */
        open fun bind(bindingData: FareCappingBindingData) {
            // 10 is the generated binding variable id of the item data
            binding.setVariable(10, bindingData)
            binding.executePendingBindings()
        }
    }

    class EmptyProgressViewHolder(binding: ItemFareCapStateNoProgressBinding): BaseFareCapViewHolder(binding)

    class InProgressViewHolder(
        binding: ItemFareCapInProgressBinding,
        val confHelper: ConfHelper
    ): BaseFareCapViewHolder(binding) {
        override fun bind(bindingData: FareCappingBindingData) {
            super.bind(bindingData)
            // The labels are reset on every bind because holders are recycled between rows. Both
            // depend only on useWordingFare.
            itemView.findViewById<TextView>(co.tallato.R.id.labelCountStarted)
                .text = itemView.context.getString(
                if (confHelper.useWordingFare)
                    R.string.fare_capping_count_started_label_fare
                else
                    R.string.fare_capping_count_started_label
            )
            itemView.findViewById<TextView>(co.tallato.R.id.labelCountEnds)
                .text = itemView.context.getString(
                if (confHelper.useWordingFare)
                    R.string.fare_capping_final_pass_activation_label_fare
                else
                    R.string.fare_capping_final_pass_activation_label
            )
        }
    }

    class CompleteProgressViewHolder(
        binding: ItemFareCapStateCompleteBinding,
        private val confHelper: ConfHelper
    ): BaseFareCapViewHolder(binding) {
        override fun bind(bindingData: FareCappingBindingData) {
            super.bind(bindingData)
            // The expiry label is set after the binding pass, so it replaces whatever the layout
            // bound there.
            itemView.findViewById<TextView>(co.tallato.R.id.passExpires)
                .text = itemView.context.getString(
                if (confHelper.useWordingFare)
                    R.string.fare_capping_free_pass_expires_fare
                else
                    R.string.fare_capping_free_pass_expires
            )
        }
    }
}
