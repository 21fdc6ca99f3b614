/*
 * Does the same split as the first-card watcher, driven from the second field. The digits typed
 * into the second field become its amount, the first field gets the total minus that amount, and
 * both are shown in currency format. The watcher detaches itself while it rewrites its own field
 * so its own setText doesn't call it again. It attaches again after the rewrite or after any
 * exception.
 */
package co.tallato.autoload

import co.tallato.add_payment_card.Helper.TextWatcherHelper
import co.tallato.databinding.AutoloadPaymentBinding

class SecondCardAmountWatcher(private val binding: AutoloadPaymentBinding,
                              private val fragment: AutoloadFragment) : TextWatcherHelper() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            if (!s.isNullOrEmpty()) {
                binding.editTextSecondCardAmount.removeTextChangedListener(this)

                val value = s.toString()
                val withoutSymbols = value.replace(Regex("[$,.]"), "")
                val cleanString = withoutSymbols.replace(Regex("[^\\d]"), "")
                // Dropping every non-digit turns "$5.00" into 500. An overlong digit run makes
                // toInt throw, and the catch handles that.
                val secondCardAmountLong = cleanString.toInt()
                val firstCardValue = fragment.amountValue - (secondCardAmountLong)

                // secondAmountString holds this second card's own amount. The first card
                // receives the remainder, for example 2000 - 500 = 1500.
                val secondAmountString = fragment.confHelper.getConfigurationPurchaseOptionsCurrencySymbol(secondCardAmountLong)
                val firstAmountString = fragment.confHelper.getConfigurationPurchaseOptionsCurrencySymbol(firstCardValue)

                // The second field is rewritten while its watcher is detached. The first field is
                // set afterward without detaching anything here.
                binding.editTextSecondCardAmount.setText(secondAmountString)

                binding.editTextSecondCardAmount.setSelection(secondAmountString.length)
                binding.editTextFirstCardAmount.setText(firstAmountString)
                binding.editTextFirstCardAmount.setSelection(firstAmountString.length)

                binding.editTextSecondCardAmount.addTextChangedListener(this)
                // Lets the fragment re-check the save button once both fields hold their new
                // values.
                fragment.validateSaveAutoloadButton()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Remove then add keeps exactly one registration, wherever the exception was thrown.
            binding.editTextSecondCardAmount.removeTextChangedListener(this)
            binding.editTextSecondCardAmount.addTextChangedListener(this)
        }
    }
}
