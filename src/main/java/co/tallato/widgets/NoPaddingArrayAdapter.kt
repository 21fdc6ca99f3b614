/*
 * Zeroes the left padding of each row view that ArrayAdapter builds from the given list and layout
 * resource, keeping its other padding.
 */
package co.tallato.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

open class NoPaddingArrayAdapter<T>(context: Context, resource: Int, list: List<T>) :
    ArrayAdapter<T>(context, resource, list as MutableList<T>) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        view.setPadding(0, view.paddingTop, view.paddingRight, view.paddingBottom)
        return view
    }
}
