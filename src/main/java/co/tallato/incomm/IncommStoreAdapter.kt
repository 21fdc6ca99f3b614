/*
 * Shows retailer stores in a RecyclerView, one row each with name, address, distance, logo and a
 * directions link. The host fills it through setPaymentLocation, which replaces the whole list and
 * redraws every row. onBindViewHolder then fills each row and wires two optional callbacks, which
 * the host sets as lambdas.
 */
package co.tallato.incomm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.tallato.domain.model.incomm.Coordinates
import co.tallato.domain.model.incomm.Incomm
import co.tallato.nywaterway.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_incomm_retailer.view.*

class IncommStoreAdapter : RecyclerView.Adapter<IncommStoreAdapter.PaymentLocationsViewHolder>() {

    // Called with the bound store when a row is tapped; while it is null, taps do nothing.
    var onItemClick: ((store: Incomm) -> Unit)? = null
    // Called with the store's coordinates, which may be null, when the directions text is tapped.
    var onDirectionClick: ((latLng: Coordinates?) -> Unit)? = null

    private val stores = arrayListOf<Incomm>()

    override fun getItemCount(): Int = stores.size

    // A null list leaves the current rows unchanged, while an empty list clears them.
    fun setPaymentLocation(paymentLocation: List<Incomm>?) {
        paymentLocation?.run {
            stores.clear()
            stores.addAll(this)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(viewHolder: PaymentLocationsViewHolder, position: Int) {
        val item = stores[position]
        viewHolder.itemView.apply {
            textViewRetailerName.text = item.merchant.name
            textViewRetailerAddress.text = item.address?.formattedAddress
            // The distance is put into a localized format string, so that resource must hold a
            // placeholder that fits item.distance.
            textViewDistanceFromLocation.text = String.format(context.getString(R.string.incomm_store_distance_prefix_mi), item.distance)
            Glide.with(context).load(item.merchant.iconUrl).placeholder(
            ContextCompat.getDrawable(context,
            R.drawable.ic_no_retailer_logo)).into(imageViewRetailerIcon)
            textViewRetailerDirection.setOnClickListener {
                onDirectionClick?.invoke(item.coordinates)
            }
            setOnClickListener {
                onItemClick?.invoke(item)
            }
            // Builds one accessibility description for the whole row from the texts set above, so
            // it must run after they are assigned.
            contentDescription = StringBuilder("")
                             .append(textViewRetailerName.text)
                            .append("  ")
                         .append(textViewRetailerAddress.text)
                            .append(" ")
               .append(textViewDistanceFromLocation.text)
                             .append("  ")
           .append(textViewRetailerDirection.text)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PaymentLocationsViewHolder {
        return PaymentLocationsViewHolder(
                LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_incomm_retailer, viewGroup, false)
        )
    }

    inner class PaymentLocationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
