/*
 * Binds one filter value as a card showing its name, short description and an optional logo, and
 * passes the bound value to clickListener when the card is tapped. Each text view and the logo are
 * hidden when their data is null or empty. Once layout has run, a posted step counts the wrapped
 * lines of both texts; above two lines in total, it limits them and reveals a show toggle. The
 * toggle switches both texts between single-line and wrapped display and rotates its arrow to
 * match.
 */
package co.tallato.buy_tickets.filters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.tallato.R
import co.tallato.domain.model.store.filter.Value
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide

class ValuesViewHolder(itemView: View, val clickListener: (Value) -> (Unit)): RecyclerView.ViewHolder(itemView) {


    fun bind(value: Value) {
        if (value.shortDescription.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.tvShortDescription).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.tvShortDescription).text = value.shortDescription
            itemView.findViewById<TextView>(R.id.tvShortDescription).visibility = View.VISIBLE
        }
        if (value.value.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.tvFilterName).visibility = View.GONE
        } else {
            (itemView.findViewById<TextView>(R.id.tvFilterName)).apply {
                visibility = View.VISIBLE
                text = value.value
            }
        }
        (if (value.imageUrl.isNullOrEmpty()) {
            itemView.findViewById<ImageView>(R.id.filterLogo).visibility = View.GONE
            itemView.findViewById<View>(R.id.line1).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.line1).visibility = View.VISIBLE
            itemView.context?.run {
                Glide.with(this).load(value.imageUrl).transition(GenericTransitionOptions.with(android.R.anim.fade_in)).into(itemView.findViewById<ImageView>(R.id.filterLogo))
                itemView.findViewById<ImageView>(R.id.filterLogo).visibility = View.VISIBLE
            }
        })

        itemView.setOnClickListener {
            clickListener.invoke(value)
        }

        // Both texts start wrapped on every bind, so the line counts read after layout are the
        // full wrapped counts.
        itemView.findViewById<TextView>(R.id.tvFilterName).setSingleLine(false)
        itemView.findViewById<TextView>(R.id.tvShortDescription).setSingleLine(false)
        // Line counts are only known after layout, so the expand toggle is set up in a posted runnable
        itemView.findViewById<TextView>(R.id.tvShortDescription).post {
            // For a one-line name and a two-line description the total is 3, so the toggle
            // appears. With both counts nonzero, each text is then limited to one line.
            if (((itemView.findViewById<TextView>(R.id.tvFilterName)).lineCount + itemView.findViewById<TextView>(R.id.tvShortDescription).lineCount) > 2) {
                itemView.findViewById<LinearLayout>(R.id.showLL)?.run {
                    visibility = View.VISIBLE
                }
                itemView.findViewById<TextView>(R.id.tvFilterName).maxLines = 1
                // When one text reports zero lines, the other text gets up to two lines.
                if (itemView.findViewById<TextView>(R.id.tvShortDescription).lineCount == 0) {
                    itemView.findViewById<TextView>(R.id.tvFilterName).maxLines = 2
                } else if (itemView.findViewById<TextView>(R.id.tvFilterName).lineCount == 0) {
                    itemView.findViewById<TextView>(R.id.tvShortDescription).maxLines = 2
                } else {
                    itemView.findViewById<TextView>(R.id.tvShortDescription).maxLines = 1
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.showLL)?.run {
                    visibility = View.GONE
                }
            }
        }

        itemView.findViewById<LinearLayout>(R.id.showLL).setOnClickListener {
            // A tap collapses both texts to single lines only when both currently allow more than
            // one line. In every other state it unwraps them both, and the arrow rotation of 0 or
            // 180 degrees marks which state was chosen.
            if (itemView.findViewById<TextView>(R.id.tvShortDescription).maxLines > 1
                && (itemView.findViewById<TextView>(R.id.tvFilterName).maxLines > 1)
            ) {
                itemView.findViewById<TextView>(R.id.tvShortDescription).setSingleLine(true)
                itemView.findViewById<ImageView>(R.id.imageViewShow).rotation = 0.0F
                itemView.findViewById<TextView>(R.id.tvFilterName).setSingleLine(true)
            } else {
                itemView.findViewById<TextView>(R.id.tvShortDescription).setSingleLine(false)
                itemView.findViewById<ImageView>(R.id.imageViewShow).rotation = 180.0F
                itemView.findViewById<TextView>(R.id.tvFilterName).setSingleLine(false)
            }
        }
    }
}
