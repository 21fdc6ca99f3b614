/*
 * Builds the add-card ViewModel from the app component, but only for the one class passed to the
 * constructor.
 */
package co.tallato.add_payment_card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp

class AddPaymentCardViewModelFactory(private val expectedClass: Class<*>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass == expectedClass) {
            // The unchecked cast to T relies on the component's ViewModel being an instance of
            // expectedClass.
            return CustomerMobileApp.appComponent.getAddPaymentCardViewModel() as T
        }
        throw IllegalArgumentException("Unexpected argument: $modelClass")
    }
}
