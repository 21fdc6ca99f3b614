package co.tallato.init_fare_capping

import androidx.recyclerview.widget.DiffUtil
import co.tallato.domain.model.init_fare_capping.InitFareCapping

/**
 * A fare cap has no id; its name stands for it. Two rows with the same name show the same cap, and
 * its contents are unchanged when every field is equal.
 */
class InitFareCappingDiffCallback : DiffUtil.ItemCallback<InitFareCapping>() {

    override fun areItemsTheSame(oldItem: InitFareCapping, newItem: InitFareCapping): Boolean =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: InitFareCapping, newItem: InitFareCapping): Boolean =
        oldItem == newItem
}
