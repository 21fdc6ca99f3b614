package co.tallato.sdk.model.ticket_storage

/**
 * Enum class representing ticket storage targets
 *
 *
 * @suppress
 */
enum class TicketStorageTargetType {
    /**
     * A pending storage destination for a pass, as used by TicketStorageData.
     */
    TYPE_DEVICE, TYPE_CLOUD
}
