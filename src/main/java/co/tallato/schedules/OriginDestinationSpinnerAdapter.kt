/*
 * Feeds a spinner with stop names for the origin picker or the destination picker, as chosen by
 * isOrigin. The constructor copies the given stops and adds an empty Stop at the end, so the
 * backing list is one entry longer than getCount reports. getView inflates a text row once, keeps
 * its two views in a ViewHolder stored as the row's tag, and reuses that holder when a recycled
 * row comes back. Each row's label shows the stop name, and its extra view is made visible and
 * tinted with the injected theme color.
 */
package co.tallato.schedules

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import co.tallato.CustomerMobileApp
import co.tallato.gtfs.Stop
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import javax.inject.Inject

class OriginDestinationSpinnerAdapter(private val activity: Activity, private val isOrigin: Boolean, stops: List<Stop>?) : BaseAdapter() {

    private val stops: MutableList<Stop> = mutableListOf()

    @Inject
    lateinit var confHelper: ConfHelper

    class ViewHolder {

        var venueLabel: TextView? = null
        var view: View? = null
    }

    init {
        // Injection must run here, before any getView call, because getView reads confHelper for
        // every row. A null stops argument throws at the addAll below.
        CustomerMobileApp.component.inject(this)
        this.stops.clear()
        this.stops.addAll(stops!!)
        // Trailing placeholder entry, excluded from getCount()
        this.stops.add(Stop())
    }

    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * Leaves out the trailing placeholder: with 3 stops the list holds 4 entries and this returns
     * 3.
     */
    override fun getCount(): Int = stops.size - 1
    override fun getItem(position: Int): Any = stops[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View?
        val viewHolder: ViewHolder?

        if (convertView == null) {

            view = activity.layoutInflater.inflate(R.layout.text_view, parent, false)

            viewHolder = ViewHolder().apply {

                venueLabel = view?.findViewById<View>(R.id.textViewOriginDestinationItem) as TextView
                this.view = view?.findViewById<View>(R.id.view) as View
            }

            view?.tag = viewHolder
        } else {

            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        // Only the placeholder index gets here, since count is one less than the list size, and it
        // receives the origin or destination prompt as its hint.
        if (position == count) {

            if (isOrigin)

                viewHolder.venueLabel?.hint = activity.resources.getString(R.string.use_tickets_origin)
            else

                viewHolder.venueLabel?.hint = activity.resources.getString(R.string.use_tickets_destination)
        }

        if (stops[position] != null && !stops[position].equals("")) {

            viewHolder.venueLabel?.let {

                it.text = stops[position].stopName
            }
        } else {

            if (isOrigin)

                viewHolder.venueLabel?.text = activity.getString(R.string.use_tickets_origin)
            else

                viewHolder.venueLabel?.text = activity.getString(R.string.use_tickets_destination)
        }

        viewHolder.view?.visibility = View.VISIBLE
        viewHolder.view?.setBackgroundColor(confHelper.collectionThemeBackgroundColor)

        return view as View
    }
}
