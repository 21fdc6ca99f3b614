/*
 * Passes a wallet to the wallet-creation use case and returns the use case's LiveData for the
 * caller to observe.
 */
package co.tallato.add_wallet

import androidx.lifecycle.LiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.payments.CreateWalletUseCase
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result
import co.tallato.sdk.model.payment_methods.Wallet

/**
 * Creates a stored-value wallet for the user.
 */
class AddWalletViewModel(private val createWalletUseCase: CreateWalletUseCase) : BaseViewModel() {

    /**
     * Wraps the wallet in the use case's value type; the view model keeps no copy of the request.
     */
    fun addWallet(wallet: Wallet): LiveData<Result<Data>> =
        createWalletUseCase.getLiveData(CreateWalletUseCase.CreateWalletUseCaseValue(wallet))
}
