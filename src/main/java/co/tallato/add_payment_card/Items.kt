package co.tallato.add_payment_card

/**
 * One entry of the bundled countries.json / states_us.json lists: the name shown in the picker and
 * the code sent with the card's address.
 */
data class Items(
    val name: String,
    val code: String
)
