package co.tallato.domain.model.fare_capping

import android.text.SpannableStringBuilder

/**
 * A fare cap as its row shows it.
 */
data class FareCappingBindingData(
    val type: SpannableStringBuilder,
    val currentQuantity: Int,
    val targetQuantity: Int,
    val usesWording: SpannableStringBuilder,
    val description: String,
    val cycleStartLabel: String,
    val cycleEndLabel: String,
    val moreInfo: String
)
