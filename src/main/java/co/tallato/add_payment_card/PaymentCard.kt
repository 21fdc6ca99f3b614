/*
 * Lists card brands with a display name, number pattern, icon, CVV length and number length. The
 * companion finds a brand either from a typed number or by name. Number detection strips
 * whitespace and tests every brand's pattern, and returns a brand only when exactly one pattern
 * matches, otherwise DEFAULT.
 */
package co.tallato.add_payment_card

import android.text.TextUtils
import co.tallato.nywaterway.R
import java.util.regex.Pattern

enum class PaymentCard(internal val cardName: String, private val numberPattern: Pattern, val typeImage: Int, val cvvLength: Int, val numberLength: Int) {
    AMERICAN_EXPRESS("American Express", Pattern.compile("^3[47][0-9]*$"), R.mipmap.ic_american_express, 4, 15),
    DINERS_CLUB("Diners Club", Pattern.compile("^3(?:0[0-5]|[68])[0-9]*$"), R.mipmap.ic_diners_club, 3, 14),
    DISCOVER("Discover", Pattern.compile("^6(?:011|5)[0-9]*$"), R.mipmap.ic_discover, 3, 16),
    UNION_PAY("UnionPay", Pattern.compile("^(62[0-9]{14,17})$"), R.drawable.unionpay_light, 3, 16),
    MAESTRO("Maestro",
        Pattern.compile("^(5018|5020|5038|5893|6304|6759|6761|6762|6763|676770|676774)[0-9]{8,15}\$"),
        R.drawable.ic_maestro, 3, 16),
    JCB("JCB", Pattern.compile("^(?:2131|1800|35)[0-9]*$"), R.mipmap.ic_jcb, 3, 16),
    MASTERCARD("MasterCard", Pattern.compile("^5[1-5]\\d{0,14}\$|^2(?:2(?:2[1-9]|[3-9]\\d)|[3-6]\\d\\d|7(?:[01]\\d|20))\\d{0,12}\$"), R.mipmap.ic_mastercard, 3, 16),
    VISA("Visa", Pattern.compile("^4[0-9]*$"), R.mipmap.ic_visa_electron, 3, 16),
    /**
     * The empty pattern matches only an empty string, and the -1 lengths mark the brand's limits
     * as unknown.
     */
    DEFAULT("Default", Pattern.compile(""), R.mipmap.ic_default_card, -1, -1);

    companion object {
        /**
         * Keyed by cardName, so iteration order is hash order, not declaration order.
         */
        private val cardsByName = HashMap<String, PaymentCard>()

        init {
            for (card in PaymentCard.values()) {
                cardsByName[card.cardName] = card
            }
        }

        private fun doesNumberMatchesPattern(number: String, pattern: Pattern): Boolean {
            return pattern.matcher(number).matches()
        }

        /**
         * For example, "4111 1111" becomes "41111111", which only the VISA pattern matches, so
         * VISA is returned. "3" matches no pattern and gives DEFAULT. An all-whitespace input
         * strips to "" and matches only DEFAULT.
         */
        fun fromPaymentCardNumber(number: String): PaymentCard {
            if (TextUtils.isEmpty(number)) return DEFAULT
            val nonWhiteSpaceNumber = number.replace("\\s+".toRegex(), "")
            val possibleMatches = HashSet<PaymentCard>()
            for (card in cardsByName.values) {
                // matches() requires the whole number to fit the pattern, so a number with too
                // many digits for a brand's length limit fails that brand.
                if (doesNumberMatchesPattern(nonWhiteSpaceNumber, card.numberPattern)) {
                    possibleMatches.add(card)
                }
            }
            //if there is not exactly one matching card return DEFAULT card
            return if (possibleMatches.size == 1) {
                possibleMatches.iterator().next()
            } else {
                DEFAULT
            }
        }

        /**
         * The comparison ignores case, so "visa" returns VISA. Any unknown name, including an
         * empty one, gives DEFAULT.
         */
        fun fromPaymentCardType(paymentCardType: String): PaymentCard {
            if (paymentCardType.isEmpty()) {
                return DEFAULT
            }

            for (card in cardsByName.values) {
                if (card.cardName.equals(paymentCardType, ignoreCase = true)) return card
            }
            return DEFAULT
        }
    }
}
