/*
 * The ButterKnife binding for AbstractMenuGroupHolder. The constructor looks up the nested menu
 * list by id and assigns it to the holder, or null if the view is absent. unbind clears that
 * field.
 */
package co.tallato.widgets.dynamicmenu

import android.view.View

import butterknife.Unbinder
import butterknife.internal.Utils

import co.tallato.nywaterway.R
import co.tallato.widgets.LinearDividerRecyclerView

// ButterKnife finds this class by the holder's binary name plus "_ViewBinding".
class `AbstractMenuGroupAdapter$AbstractMenuGroupHolder_ViewBinding`
(target: AbstractMenuGroupAdapter.AbstractMenuGroupHolder, source: View) : Unbinder {
    // Kept only so unbind can clear the holder's field. It becomes null after the first unbind.
    private var target: AbstractMenuGroupAdapter.AbstractMenuGroupHolder? = null

    init {
        this.target = target;

        target.menuItemList = Utils.findOptionalViewAsType(source, R.id.dynamicMenuItemRecyclerView,
                "field 'menuItemList'", LinearDividerRecyclerView::class.java)
    }

    override fun unbind() {
        // A second unbind throws, because the target has already been cleared.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.menuItemList = null
    }
}
