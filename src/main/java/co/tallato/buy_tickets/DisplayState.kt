package co.tallato.buy_tickets

/**
 * Tracks whether filters or products are being fetched; NONE covers neither.
 */
enum class DisplayState {
    FETCHING_FILTERS,
    SEARCH_PRODUCTS,
    NONE
}
