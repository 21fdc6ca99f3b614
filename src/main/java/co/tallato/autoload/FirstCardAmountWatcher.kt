/*
 * Splits the fragment's total amount between two cards as the user types the first card's share.
 * The typed text is cut down to its digits and becomes the first amount, the remainder goes to the
 * second field, and both fields are rewritten in currency format. The watcher detaches itself
 * while rewriting and attaches again afterward, on both the success and failure paths.
 */
package co.tallato.autoload

import co.tallato.add_payment_card.Helper.TextWatcherHelper
import co.tallato.databinding.AutoloadPaymentBinding

class FirstCardAmountWatcher(private val binding: AutoloadPaymentBinding,
                             private val fragment: AutoloadFragment) : TextWatcherHelper() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            if (!s.isNullOrEmpty()) {
                // This must happen before the setText calls below, or rewriting this field would
                // call this method again.
                binding.editTextFirstCardAmount.removeTextChangedListener(this)

                val value = s.toString()
                val withoutSymbols = value.replace(Regex("[$,.]"), "")
                val cleanString = withoutSymbols.replace(Regex("[^\\d]"), "")
                // Every non-digit is stripped, so "$12.50" becomes 1250. Too many digits make
                // toInt throw, and the catch logs it and attaches the watcher again.
                val firstCardAmountLong = cleanString.toInt()
                // This can go negative. With a total of 2000 and a typed 2500, the second card
                // gets -500.
                val secondCardValue = fragment.amountValue - (firstCardAmountLong)

                val firstAmountString = fragment.confHelper.getConfigurationPurchaseOptionsCurrencySymbol(firstCardAmountLong)
                val secondAmountString = fragment.confHelper.getConfigurationPurchaseOptionsCurrencySymbol(secondCardValue)

                binding.editTextFirstCardAmount.setText(firstAmountString)
                binding.editTextSecondCardAmount.setText(secondAmountString)

                // Puts each cursor at the end of the newly formatted text.
                binding.editTextFirstCardAmount.setSelection(firstAmountString.length)
                binding.editTextSecondCardAmount.setSelection(secondAmountString.length)

                binding.editTextFirstCardAmount.addTextChangedListener(this)
                fragment.validateSaveAutoloadButton()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Removing before adding leaves the watcher registered once, whether the failure came
            // before or after the removal above.
            binding.editTextFirstCardAmount.removeTextChangedListener(this)
            binding.editTextFirstCardAmount.addTextChangedListener(this)
        }
    }
}
