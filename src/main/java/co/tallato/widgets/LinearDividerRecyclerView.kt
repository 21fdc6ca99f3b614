/*
 * Adds a divider between the items of a LinearRecyclerView, replacing the parent's layout manager
 * with a new LinearLayoutManager whose orientation, vertical by default, the divider follows.
 */
package co.tallato.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

class LinearDividerRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearRecyclerView(context, attrs,defStyle) {
    init {
        val linearLayoutManager = LinearLayoutManager(context)
        addItemDecoration(DividerItemDecoration(context, linearLayoutManager.orientation))
        layoutManager = linearLayoutManager
    }

}
