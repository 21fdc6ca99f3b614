/*
 * Groups order items into ticket rows. Each row holds a count, a display name, an
 * origin/destination label and a summed price. getConsolidatedTickets gives each item a grouping
 * key and folds items that share a key into one row. Origin and destination come from the item's
 * itinerary when filterAttributes is set, using long or short names per the organization setting.
 * Otherwise they come from its plain attributes.
 */
package co.tallato.widgets.util

import co.tallato.helpers.ConfHelper
import co.tallato.sdk.model.common.OrderItem
import java.util.Locale

class ConsolidatedTicketMapper(
    private val confHelper: ConfHelper
) {
    /**
     * Itinerary data takes precedence over plain attributes. Names are maps keyed by the device's
     * language code, so a missing entry for that language gives null.
     */
    private fun getDestination(item: OrderItem?): String? =
        if (item?.filterAttributes != null) {
            val itinerary = item.filterAttributes?.itinerary

            if (confHelper.isDisplayLongNameForOd(item.product?.organizationUuid)) {
                itinerary?.destination?.longName?.get(Locale.getDefault().language)
            } else {
                itinerary?.destination?.shortName?.get(Locale.getDefault().language)
            }
        } else if (item?.attributes != null && item.attributes.isNotEmpty()) {
            getValueFromAttributes(item, "destination_name")
        } else {
            null
        }

    /**
     * A null part is written as the text "null", so two items of the same product and name that
     * both lack a route still share a key.
     */
    private fun getKeyForOrderItem(item: OrderItem): String {
        return "${item.product?.uuid}${item.name}${getOrigin(item)}${getDestination(item)}"
    }

    private fun getName(item: OrderItem, credited: Boolean): String? =
        if (credited) {
            item.creditedOrderItem?.product?.labelName ?: item.creditedOrderItem?.name
        } else {
            item.translatedLabelName
        }

    /**
     * Example: origin "A" and destination "B" give "A/B". If either side is null, the whole label
     * is null.
     */
    private fun getOD(item: OrderItem?): String? = if (getOrigin(item) != null && getDestination(item) != null) {
        "${getOrigin(item)}/${getDestination(item)}"
    } else {
        null
    }

    private fun getOrigin(item: OrderItem?): String? =
        if (item?.filterAttributes != null) {
            val itinerary = item.filterAttributes?.itinerary

            if (confHelper.isDisplayLongNameForOd(item.product?.organizationUuid)) {
                itinerary?.origin?.longName?.get(Locale.getDefault().language)
            } else {
                itinerary?.origin?.shortName?.get(Locale.getDefault().language)
            }
        } else if (item?.attributes != null && item.attributes.isNotEmpty()) {
            getValueFromAttributes(item, "origin_name")
        } else {
            null
        }

    private fun getValueFromAttributes(
        item: OrderItem?,
        key: String
    ): String? {
        item?.attributes?.forEach {
            if (it.key == key) {
                return it.value
            }
        }
        return null
    }

    fun getConsolidatedTickets(orderItems: List<OrderItem>, credited: Boolean = false): List<ConsolidatedTicket> {
        val map = HashMap<String?, ConsolidatedTicket>()
        for (item in orderItems) {
            // Credited items are keyed by their own uuid, so they merge only when a uuid repeats.
            // Other items merge by product, name and route.
            val key = if (credited) item.uuid else getKeyForOrderItem(item)

            if (map.containsKey(key)) {
                // Example: three items with the same key and totals 2, 3 and 5 end up as one row
                // with quantity 3 and price 10.
                map[key]?.quantity = map[key]?.quantity!! + 1
                map[key]?.price = map[key]?.price?.plus(item.total)!!
            } else {
                // For credited rows, the name and route are taken from the credited order item
                // rather than from this item.
                map[key] = ConsolidatedTicket(1, getName(item, credited), getOD(if (credited) item.creditedOrderItem else item), item.total)
            }
        }
        // Row order follows HashMap iteration, not the input order.
        return ArrayList<ConsolidatedTicket>().apply { addAll(map.values) }
    }
}
