/*
 * Supplies a three-page tab pager. Position 0 shows active tickets, 1 shows available tickets
 * built with the isFromIncomm flag, and 2 shows ticket history. Tab titles come from string
 * resources read through the stored Context.
 */
package co.tallato.use_tickets.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import co.tallato.nywaterway.R
import co.tallato.use_tickets.TicketHistoryFragment
import co.tallato.use_tickets.UseTicketsActiveFragment
import co.tallato.use_tickets.UseTicketsAvailableFragment

class UseTicketsViewPagerAdapter(fm: FragmentManager,
                                 private val context: Context, private val isFromIncomm: Boolean) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {

        // Any position outside 0..2 falls back to the history page. Since getCount reports 3, the
        // pager only asks for 0, 1 and 2.
        val fragment : Fragment = when (position) {
            0 -> UseTicketsActiveFragment()
            2 -> TicketHistoryFragment()
            1 -> UseTicketsAvailableFragment.newInstance(isFromIncomm)
            else -> TicketHistoryFragment()

        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.use_tickets_active)
            1 -> context.getString(R.string.use_tickets_available)
            2 -> context.resources.getString(R.string.use_tickets_history)
            else -> context.resources.getString(R.string.use_tickets_history)
        }
    }

    /**
     * Must match the branches in getItem and getPageTitle, or extra positions would all show
     * history.
     */
    override fun getCount(): Int = 3
}
