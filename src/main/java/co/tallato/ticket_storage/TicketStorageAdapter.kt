/*
 * Holds the list of passes shown for a ticket-storage transfer and binds each one through data
 * binding. addPasses appends passes and clear removes them all. Each sends the matching
 * RecyclerView notification. onBindViewHolder builds a TicketStorageData per pass: for the cloud
 * target it works out whether the pass is locked and why, which picks the icon, message and
 * description. The device target always gets the save-to-device icon with no message.
 */
package co.tallato.ticket_storage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.tallato.base.BaseHandler
import co.tallato.databinding.TicketStorageItemViewBinding
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.Pass
import co.tallato.sdk.model.ticket_storage.TicketStorageData
import co.tallato.sdk.model.ticket_storage.TicketStorageTargetType

class TicketStorageAdapter (private val confHelper: ConfHelper,
                            private val transferTargetType: TicketStorageTargetType,
                            private var handler: BaseHandler<*>?) : RecyclerView.Adapter<TicketStorageAdapter.ViewHolder>() {

    /**
     * Passes the row data, handler and confHelper into the layout's binding variables, and the
     * layout expressions read them.
     */
    class ViewHolder (private val binding: TicketStorageItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Any?, handler: BaseHandler<*>?, confHelper: ConfHelper) {
            // Generated binding variable ids for data, handler and confHelper
            binding.setVariable(7, data)
            binding.setVariable(11, handler)
            binding.setVariable(5, confHelper)
        }
    }
    /**
     * Publicly mutable, but changes made directly skip notifications, so addPasses and clear are
     * the paths that keep the view in step.
     */
    val passes = mutableListOf<Pass>()

    /**
     * New items go after the old ones, so with 3 passes present, adding 2 notifies positions 3 and
     * 4 (start 3, count 2).
     */
    fun addPasses(passesToAdd: List<Pass>){
        val beforeAddCount = passes.size
        passes.addAll(passesToAdd)
        notifyItemRangeInserted(beforeAddCount, passesToAdd.size)
    }

    fun clear() {
        passes.clear()
        // Every position changes at once, so a full refresh is sent instead of a range removal.
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the pass's uuid hash, so it follows the pass, not its position.
        return passes[position].uuid.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return passes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView: View = holder.itemView
        val currentItem: Pass = passes[position]
        var data: TicketStorageData
        if (transferTargetType === TicketStorageTargetType.TYPE_CLOUD) {
            // Stays null for an unlocked pass; a non-null value marks the pass locked and becomes
            // its message.
            var reason: String? = null
//         Function to determine if the ticket is not usable by the current app
            if (currentItem.status !== null) {
                // Statuses not listed here leave reason null, so those passes show the
                // save-to-cloud icon.
                when (currentItem.status) {
                    "USABLE" -> {
                        // A USABLE pass held by a different installation is locked, and the
                        // message names that device's model. On this installation, a set lock
                        // expiration time instead gives the please-wait message.
                        if (TallatoSDK.SDKUtility.getAppInstallationId() != currentItem.lockedToDeviceAppInstallationId) {
                            reason = (itemView.context.resources.getString(R.string.ticket_storage_this_ticket_locked_to)
                                    + " " + currentItem.lockedToDeviceModel)
                        } else if (currentItem.lockedToDeviceExpirationTime != null) {
                            reason = (itemView.context.resources.getString(R.string.ticket_storage_please_wait))
                        }
                    }
                    "USES_GONE" -> {
                        reason = (itemView.context.resources.getString(R.string.ticket_storage_uses_gone_ticket_message))
                    }
                    "EXPIRED" -> {
                        reason = (itemView.context.resources.getString(R.string.ticket_storage_expired_ticket_message))
                    }
                    "USING" -> {
                        reason = (itemView.context.resources.getString(R.string.ticket_storage_using_status_lock_message))
                    }
                }
            }
            // The single reason value decides both the locked or cloud icon and the matching
            // content description.
            data = TicketStorageData(
                pass = currentItem,
                target = transferTargetType,
                iconCustomMessage = reason,
                iconResource = if (reason != null){R.drawable.locked_material}else{R.drawable.to_cloud_material},
                contentDescription = if (reason != null){itemView.context.getString(R.string.ticket_storage_locked_to_device_vo_only)}else{itemView.context.getString(R.string.ticket_storage_save_to_cloud)})
        } else {
            data = TicketStorageData(
                pass = currentItem,
                target = transferTargetType,
                iconCustomMessage = null,
                iconResource = R.drawable.to_device_material,
                contentDescription = itemView.context.getString(R.string.ticket_storage_save_to_device)
            )
        }
        holder.bind(data, handler, confHelper)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.ticket_storage_item_view,
                parent,
                false
            )
        )
    }
}
