/*
 * Adapter for a RecyclerView with one row per menu group. Each row holds a nested list of that
 * group's items. Binding a row first installs a fresh item adapter from the subclass's
 * createMenuItemAdapter, then hands the row to the subclass's three-argument onBindViewHolder.
 * setMenuGroups replaces the whole list and redraws every row.
 */
package co.tallato.widgets.dynamicmenu

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import co.tallato.nywaterway.R
import co.tallato.sdk.model.menu.MenuGroup
import co.tallato.sdk.model.menu.MenuItem
import co.tallato.widgets.LinearDividerRecyclerView

import kotlin.jvm.JvmField

abstract class AbstractMenuGroupAdapter<T : AbstractMenuGroupAdapter.AbstractMenuGroupHolder, Y : AbstractMenuItemAdapter.AbstractMenuItemHolder>(
        context: Context, private val menuClickManager: MenuClickManager) : RecyclerView.Adapter<T>() {

    /**
     * The application context, not the caller's, is what the nested item adapters receive.
     */
    private val appContext: Context = context.applicationContext
    private val menuGroups: MutableList<MenuGroup> = arrayListOf();

    fun setMenuGroups(menuGroupList: List<MenuGroup>) {
        // Copies the entries into this adapter's own list, so later edits to the caller's list
        // have no effect.
        this.menuGroups.clear()
        this.menuGroups.addAll(menuGroupList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        val menuGroup = menuGroups[position]
        // Builds a new item adapter on every bind, including rebinds of recycled holders. The safe
        // call skips this step when menuItemList was not found.
        holder?.menuItemList?.adapter = createMenuItemAdapter(appContext, menuClickManager, menuGroup.menuItems);
        onBindViewHolder(holder, position, menuGroup);
    }

    override fun getItemCount(): Int {
        return menuGroups.size;
    }

    /**
     * Called after the nested adapter is already set, so subclasses can rely on it.
     */
    protected abstract fun onBindViewHolder(holder: T, position: Int, menuGroup: MenuGroup)

    protected abstract fun createMenuItemAdapter(context: Context, menuItemClickManager: MenuClickManager,
                                                 menuItems: List<MenuItem>): AbstractMenuItemAdapter<Y>

    /**
     * Views are bound by ButterKnife when the holder is constructed. menuItemList is an optional
     * binding and stays null if the row layout lacks the id.
     */
    abstract class AbstractMenuGroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.dynamicMenuItemRecyclerView)
        @JvmField
        var menuItemList: LinearDividerRecyclerView? = null

        init {
            ButterKnife.bind(this, itemView);
        }
    }
}
