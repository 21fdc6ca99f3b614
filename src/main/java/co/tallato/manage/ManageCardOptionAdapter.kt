/*
 * Supplies a pager with one ManageCardActionFragment page per menu group, using each group's
 * header as the tab title.
 */
package co.tallato.manage

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import co.tallato.sdk.model.menu.MenuGroup

class ManageCardOptionAdapter(fm: FragmentManager, private val menuGroups: List<MenuGroup>) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return menuGroups.size
    }

    override fun getItem(position: Int): ManageCardActionFragment {
        // Passes a fresh ArrayList copy of the group's items to the fragment factory.
        return ManageCardActionFragment.newInstance(ArrayList(menuGroups[position].menuItems))
    }

    override fun getPageTitle(position: Int): String? {
        return menuGroups[position].header
    }


}
