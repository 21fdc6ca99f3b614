/*
 * One receipt entry for the receipt list: type 1 means a sale and any other value a refund, the
 * integer amounts go to the currency formatter, and paymentStatus can flag pending INCOMM orders.
 */
package co.tallato.receipt

import co.tallato.sdk.model.common.Payment
import co.tallato.widgets.util.ConsolidatedTicket

data class OrderData(val type: Int,
                     var dateTime: String? = null,
                     val payments: MutableList<Payment> = arrayListOf(),
                     val orderItemList: MutableList<ConsolidatedTicket> = arrayListOf(),
                     var discount: Int = 0,
                     var subTotal: Int = 0,
                     var total: Int = 0,
                     val paymentStatus: String?,
                     )
