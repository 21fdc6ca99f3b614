/*
 * Gives the autoload view model from the application's dependency component. It only accepts the
 * one class passed to its constructor and throws IllegalArgumentException for any other requested
 * class.
 */
package co.tallato.autoload

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp

class AutoloadViewModelFactory(private val expectedClass: Class<*>) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass != expectedClass) {
            throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
        @Suppress("UNCHECKED_CAST")
        return CustomerMobileApp.appComponent.autoloadViewModel as T
    }
}
