package co.tallato.widgets.stackview

import android.util.SparseArray
import android.view.View

/**
 * Card views of a [StackViewLayout] kept per section for reuse. The layout drops them when it is
 * detached from its window.
 */
class ViewCache private constructor() {

    private val cachedViews = SparseArray<MutableList<View>>()

    fun dropCache() {
        cachedViews.clear()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ViewCache = ViewCache()
    }
}
