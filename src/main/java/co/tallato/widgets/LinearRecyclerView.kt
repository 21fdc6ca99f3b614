/*
 * A RecyclerView that gives itself a default LinearLayoutManager when created, so it lays out
 * items as a vertical list without further setup.
 */
package co.tallato.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class LinearRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {
    init {
        val linearLayoutManager = LinearLayoutManager(context)
        layoutManager = linearLayoutManager
    }

}
