package co.tallato.buy_tickets

/**
 * value differs from the enum name; PRODUCTS carries "ENTITY".
 */
enum class SearchType(val value: String) {
    FILTERS("FILTER"),
    PRODUCTS("ENTITY")
}
