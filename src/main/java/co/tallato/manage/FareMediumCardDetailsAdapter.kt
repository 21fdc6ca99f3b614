/*
 * Shows a themed list of menu entries, leaving out any entry whose shouldHide is set, and reports
 * a tap on a row to the caller's ItemClickCallback with that entry's screen and title. The
 * constructor and updateMenuItem both go through the same filter, which rebuilds the backing list
 * in place; updateMenuItem then redraws the whole list. Row colors come from ConfHelper and are
 * applied on each bind.
 */
package co.tallato.manage

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.tallato.R.id
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.model.menu.MenuItem

class FareMediumCardDetailsAdapter(
    private val confHelper: ConfHelper,
    private val callback: ItemClickCallback,
    menuItems: List<MenuItem>
) : RecyclerView.Adapter<FareMediumCardDetailsAdapter.FareMediumCardDetailsViewHolder>() {
    /**
     * Holds only the visible items, so adapter positions index this list and not the list the
     * caller passed in.
     */
    private var menuItems: MutableList<MenuItem> = ArrayList()

    init {
        // Ids come from getItemId, which returns the position, so an item's id shifts when entries
        // before it are hidden or removed.
        setHasStableIds(true)
        filterAndAddMenuItem(menuItems)
    }

    /**
     * Clears and refills the list with the entries whose shouldHide is false, in their given
     * order; for example A (shown), B (hidden), C (shown) gives [A, C], with C at position 1. An
     * empty input leaves the list empty.
     */
    private fun filterAndAddMenuItem(menuItems: List<MenuItem>) {
        this.menuItems.clear()
        this.menuItems.addAll(ArrayList<MenuItem>().apply {
            menuItems.forEach {
                if (!it.shouldHide) {
                    this.add(it)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    fun updateMenuItem(menuItems: List<MenuItem>) {
        filterAndAddMenuItem(menuItems)
        // A full refresh is used because filtering can change the list's length, so per-item
        // notifications would not line up with the old positions.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FareMediumCardDetailsViewHolder, position: Int) {
        holder.bind(menuItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareMediumCardDetailsViewHolder {
        return FareMediumCardDetailsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.fare_media_card_details_item, parent, false)
        )
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class FareMediumCardDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(menuItem: MenuItem) {
            // Colors, text and the click listener are all set on each bind, so a recycled row
            // shows only the item now bound to it.
            itemView.apply {
                findViewById<LinearLayout>(R.id.linearLayoutFareMediaCardDetailsItem)
                    .setBackgroundColor(confHelper.dataThemeBackgroundColor)
                findViewById<TextView>(R.id.cardDetailsItemName)
                    .setTextColor(confHelper.dataThemePrimaryTextColor)
                findViewById<ImageView>(R.id.arrow)
                    .imageTintList = ColorStateList.valueOf(confHelper.dataThemeAccentColor)
                findViewById<TextView>(R.id.cardDetailsItemName).text = menuItem.title
                findViewById<LinearLayout>(R.id.linearLayoutFareMediaCardDetailsItem).setOnClickListener {
                    // When action is null, the callback gets a null screen but still gets the
                    // title.
                    callback.showScreen(menuItem.action?.screen, menuItem.title)
                }
            }
        }
    }

    interface ItemClickCallback {
        fun showScreen(screen: String?, title: String?)
    }
}
