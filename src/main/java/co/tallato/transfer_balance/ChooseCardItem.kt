package co.tallato.transfer_balance

/**
 * One fund of the card to transfer from, as the spinner lists it: [key] tells the funds apart,
 * [label] is what the row shows (the spinner's array adapter shows toString()).
 */
data class ChooseCardItem(val key: Int, val label: String) {
    override fun toString(): String = label
}
