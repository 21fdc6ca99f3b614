package co.tallato.sdk.model.ticket_storage

import co.tallato.sdk.Pass

/**
 * A class for providing necessary data for Ticket Storage selection
 *
 * @property pass Pass object with current storage target details
 * @property target pending storage target destination
 * @property iconCustomMessage message for accessibility content
 * @property iconResource icon image resource
 * @property contentDescription accessibility content message
 *
 * @suppress
 */
data class TicketStorageData(
    val pass: Pass,
    val target: TicketStorageTargetType,
    val iconCustomMessage: String?,
    val iconResource: Int,
    val contentDescription: String?)
