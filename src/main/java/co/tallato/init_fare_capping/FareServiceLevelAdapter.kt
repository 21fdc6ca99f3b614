/*
 * Shows a list of fare service levels as rows, each with the level's event name and a tick or
 * cross checkbox image. RecyclerView takes the row count from getItemCount, gets rows from
 * onCreateViewHolder, which inflates the row layout, and has onBindViewHolder hand the entry at
 * each position to bind. The adapter keeps the list it is given and reads it on every call.
 */
package co.tallato.init_fare_capping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.tallato.domain.model.init_fare_capping.FareServiceLevel
import co.tallato.nywaterway.R
import kotlinx.android.synthetic.main.fare_service_level_item.view.*

class FareServiceLevelAdapter(private val serviceLevelList: MutableList<FareServiceLevel>) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class FareCappingServiceLevelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(serviceLevel: FareServiceLevel) {
            with(itemView) {
                serviceName.text = serviceLevel.eventName
                // Only an explicit true shows the tick; false and null both show the cross.
                if (serviceLevel.checked == true) {
                    servicelevelImage.setImageDrawable(servicelevelImage.context.getDrawable(R.drawable.check_box_with_tick))
                } else {
                    servicelevelImage.setImageDrawable(context.getDrawable(R.drawable.check_box_with_cross))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return serviceLevelList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this holder type, so bound holders pass this check.
        if (holder is FareCappingServiceLevelViewHolder) {
            holder.bind(serviceLevelList[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.fare_service_level_item, parent, false)
        return FareCappingServiceLevelViewHolder(view)
    }
}
