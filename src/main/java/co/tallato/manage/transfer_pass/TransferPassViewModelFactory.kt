/*
 * Gives ViewModelProvider the app component's TransferPassViewModel, but only when the requested
 * class equals the one given at construction. Any other class throws IllegalArgumentException.
 */
package co.tallato.manage.transfer_pass

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.tallato.CustomerMobileApp

class TransferPassViewModelFactory(
    private val viewModelClass: Class<*>
):ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass == viewModelClass) {
            return CustomerMobileApp.appComponent.transferPassViewModel as T
        } else throw IllegalArgumentException("Unexpected argument: " + modelClass)
    }
}
