package co.tallato.helpers

/**
 * Values shared across screens.
 */
object AppConstants {

    /**
     * Request codes of the screens started from the manage-cards screen whose RESULT_OK means the
     * card list changed: create or link a card (112), block/unblock (116), transfer balance (117),
     * transfer virtual card or remove card (118), load money (119) and U-Pass validation (121).
     */
    @JvmField
    val MANAGE_CARDS_REQUEST_CODES: Set<Int> = setOf(112, 116, 117, 118, 119, 121)
}
