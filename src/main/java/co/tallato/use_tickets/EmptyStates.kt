package co.tallato.use_tickets

import android.widget.LinearLayout
import android.widget.TextView

/**
 * The empty-state views of a use tickets list (loading, signed out, no tickets, no fare medium,
 * network down), handed to UseTicketsUIComponent. A screen without one of them passes null.
 */
class EmptyStates(
    val activeTicketsText: TextView?,
    val linearLayoutLogin: LinearLayout?,
    val activeTicketsLayout: LinearLayout?,
    val linearLayoutNoTickets: LinearLayout?,
    val linearLayoutNoVirtualFareMedium: LinearLayout?,
    val linearLayoutNetworkDown: LinearLayout?,
    val loadingUseTickets: LinearLayout?,
    val linearLayoutNoLoggedInText: LinearLayout?,
    val linearLayoutNoTicketsText: LinearLayout?,
    val linearLayoutNoNetworkText: LinearLayout?
)
