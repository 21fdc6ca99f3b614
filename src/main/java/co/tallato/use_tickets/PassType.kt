package co.tallato.use_tickets

/**
 * The list a pass row belongs to: the Active, Available and History tabs, and the unattached
 * passes of the manage screens.
 */
enum class PassType {
    ACTIVE,
    AVAILABLE,
    EXPIRED,
    UNATTACHED
}
