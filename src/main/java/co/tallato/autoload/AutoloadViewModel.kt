/*
 * Loads, creates, updates and deletes an autoload setup for either a fare medium or a wallet, and
 * also fetches payment methods, accepted payment methods and the global autoload configuration.
 * Each result flows from a use case or network callback into one of the LiveData fields below, and
 * errors go to errorLiveData from BaseViewModel. The public save and delete entry points first set
 * displayLiveData to Loading and then hand off to private helpers. Each helper launches its own
 * coroutine and sets displayLiveData back to ShowContent when its result arrives. When both ids
 * are given, the fare medium id is checked first and wins.
 */
package co.tallato.autoload

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.autoload.AutoLoadConfigurationUseCase
import co.tallato.domain.interactor.autoload.DeleteAutoLoadForWalletUseCase
import co.tallato.domain.interactor.autoload.DeleteAutoLoadForWalletUseCaseValue
import co.tallato.domain.interactor.autoload.DeleteFareMediumAutoloadUseCase
import co.tallato.domain.interactor.autoload.FareMediaAutoloadRequestValues
import co.tallato.domain.interactor.autoload.GetAutoLoadForFareMediumRequestValue
import co.tallato.domain.interactor.autoload.GetAutoLoadForWalletRequestValue
import co.tallato.domain.interactor.autoload.GetAutoLoadForWalletUseCase
import co.tallato.domain.interactor.autoload.GetAutoloadForFareMediumUseCase
import co.tallato.domain.interactor.autoload.SaveAutoLoadForWalletUseCase
import co.tallato.domain.interactor.autoload.SaveFareMediumAutoloadUseCase
import co.tallato.domain.interactor.autoload.SetAutoLoadForWalletUseCaseValue
import co.tallato.domain.interactor.autoload.UpdateAutoLoadForWalletUseCase
import co.tallato.domain.interactor.autoload.UpdateAutoLoadForWalletUseCaseValue
import co.tallato.domain.interactor.autoload.UpdateFareMediumAutoloadUseCase
import co.tallato.domain.interactor.payments.GetPaymentMethodsUseCase
import co.tallato.domain.interactor.payments.GetPaymentMethodsUseCaseValue
import co.tallato.domain.interactor.product.GetAcceptedPaymentMethodsUseCase
import co.tallato.domain.interactor.product.GetAcceptedPaymentMethodsUseCaseValue
import co.tallato.domain.model.autoload.Autoload
import co.tallato.domain.model.autoload.WalletCalendarAutoload
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Display.EmptyState.Loading
import co.tallato.domain.model.common.Display.EmptyState.ShowContent
import co.tallato.domain.model.common.LoadConfig
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.payments.CreateWalletAutoload
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.model.common.Data
import co.tallato.sdk.model.payment_methods.PaymentMethods
import co.tallato.sdk.network_impl.BMNetwork
import co.tallato.sdk.network_impl.BaseNetworkRequestCallback
import co.tallato.sdk.post_body.Payment
import co.tallato.ticket_storage.TicketStorageHelper
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Receives every collaborator through the constructor, so it keeps no state of its own beyond the
 * LiveData fields and whatever BaseViewModel supplies, such as uiScope and errorLiveData.
 */
class AutoloadViewModel(
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val getAutoloadUseCase: GetAutoloadForFareMediumUseCase,
    private val saveFareMediumAutoloadUseCase: SaveFareMediumAutoloadUseCase,
    private val updateFareMediumAutoloadUseCase: UpdateFareMediumAutoloadUseCase,
    private val deleteFareMediumAutoloadUseCase: DeleteFareMediumAutoloadUseCase,
    private val getAutoLoadForWalletUseCase: GetAutoLoadForWalletUseCase,
    private val saveAutoLoadForWalletUseCase: SaveAutoLoadForWalletUseCase,
    private val updateAutoLoadForWalletUseCase: UpdateAutoLoadForWalletUseCase,
    private val deleteAutoLoadForWalletUseCase: DeleteAutoLoadForWalletUseCase,
    private val getAutoLoadConfigurationUseCase: AutoLoadConfigurationUseCase,
    private var bmNetwork: BMNetwork,
    private var sharedPreferences: SharedPreferences,
    private var confHelper: ConfHelper,
    private val getAcceptedPaymentMethodsUseCase: GetAcceptedPaymentMethodsUseCase,
    private val ticketStorageHelper: TicketStorageHelper
) : BaseViewModel() {

    /**
     * Each LiveData is created lazily on first access, so observers and setters share the same
     * instance from then on.
     */
    val paymentLiveData: MutableLiveData<PaymentMethods> by lazy { MutableLiveData<PaymentMethods>() }
    val acceptedPaymentLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData<List<String>>() }
    /**
     * Carries no payload and only signals that loading payment methods failed. The legacy path's
     * unexpected-error callback sets errorLiveData without touching this field.
     */
    val paymentErrorLiveData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }
    val displayLiveData: MutableLiveData<Display> by lazy { MutableLiveData<Display>() }
    val walletAutoloadLiveData: MutableLiveData<WalletCalendarAutoload> by lazy { MutableLiveData<WalletCalendarAutoload>() }
    /**
     * Receives isAutoloadDeleted from either delete helper. It becomes null when the successful
     * result carries no data.
     */
    val deleteAutoloadLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val autoloadConfig: MutableLiveData<LoadConfig> by lazy { MutableLiveData<LoadConfig>() }
    val fareMediumAutoloadLiveData: MutableLiveData<Autoload> by lazy { MutableLiveData<Autoload>() }
    /**
     * Shared by the fare-medium and wallet save helpers, so an observer cannot tell from this
     * field alone which target was saved; the same holds for updateAutoloadLiveData.
     */
    val saveAutoloadLiveData: MutableLiveData<Autoload> by lazy { MutableLiveData<Autoload>() }
    val updateAutoloadLiveData: MutableLiveData<Autoload> by lazy { MutableLiveData<Autoload>() }

    /**
     * usesNewPaymentAPI selects the source: the use case's LiveData when true, otherwise the
     * callback-based BMNetwork call. Both sources publish a PaymentMethods into paymentLiveData.
     */
    fun getPaymentMethod(
        clientUuid: String,
        usesNewPaymentAPI: Boolean
    ) = uiScope.launch {
        if (usesNewPaymentAPI) {
            // observeForever registers an observer with no lifecycle owner, so it keeps receiving
            // every value this LiveData emits after the call.
            getPaymentMethodsUseCase.getLiveData(GetPaymentMethodsUseCaseValue(clientUuid)).observeForever(object : Observer<Result<PaymentMethods>> {
                override fun onChanged(t: Result<PaymentMethods>?) {
                    // A null value matches neither branch and is ignored, so nothing is posted.
                    when (t) {
                        is Result.Success -> paymentLiveData.value = t.data
                        is Result.Failure -> {
                            // Only the first error in the failure's list is reported.
                            errorLiveData.value = t.bmError.first()
                            paymentErrorLiveData.value = Unit
                        }
                    }
                }
            })
        } else {
            // Only the single-object success callback and the two error callbacks act. The empty
            // overrides make those other notifications change nothing.
            bmNetwork.getPaymentMethods(clientUuid, object : BaseNetworkRequestCallback {
                override fun onNetworkRequestSuccessfullyCompleted() {

                }

                override fun <T : Any?> onNetworkRequestSuccessWithResponse(response: ArrayList<T>?) {

                }

                override fun onNetworkRequestSuccessWithResponse(apiResponse: Any) {
                    // The response is cast to Data, and its cards, dotPay, googlePay and
                    // paypalList are copied into a fresh PaymentMethods before being posted.
                    val paymentData = apiResponse as Data
                    val paymentMethodsData = PaymentMethods()
                    paymentMethodsData.cards = paymentData.cards
                    paymentMethodsData.dotPay = paymentData.dotPay
                    paymentMethodsData.googlePay = paymentData.googlePay
                    val paypalData = paymentData.paypalList

                    paymentMethodsData.braintreePaypalPaymentMethods = paypalData
                    paymentLiveData.value = paymentMethodsData
                }

                override fun onNetworkRequestSuccessWithError(error: co.tallato.sdk.BMError?) {
                    paymentErrorLiveData.value = Unit
                    // This default also applies when error is null, because the when then matches
                    // no branch; for example, code 50020 ends as BMError(50011) and code 7 stays
                    // as 102.
                    var bmError = BMError(102)
                    // Both account error codes are reported as 50011; anything else is a general error
                    when (error?.code) {
                        50011 -> bmError = BMError(50011)
                        50020 -> bmError = BMError(50011)
                    }
                    errorLiveData.value = bmError
                }

                // Only the generic 102 error is posted here, so paymentErrorLiveData keeps its
                // previous value.
                override fun onNetworkRequestSuccessWithUnexpectedError() {
                    errorLiveData.value = BMError(102)
                }

                // The empty body means a device time error updates no LiveData at all.
                override fun onNetworkRequestSuccessWithDeviceTimeError() {

                }
            })
        }
    }

    /**
     * The target is picked by whichever id is non-null, with fareMediumId checked first. update
     * selects between the update and save helpers. maxRefill, reloadThreshold and spendingLimit
     * are passed through unchanged.
     */
    fun saveAutoload(
        paymentList: List<Payment>,
        fareMediumId: String?,
        walletId: String?,
        update: Boolean,
        maxRefill: Int,
        reloadThreshold: Int,
        spendingLimit: Int?
    ) = uiScope.launch {
        // Loading stays set until the chosen helper finishes. If both ids are null, no helper runs
        // and Loading is never replaced here.
        displayLiveData.value = Loading(R.drawable.tickets_material, R.string.loading)
        when {
            fareMediumId != null -> {
                // A new random UUID is generated on every call, and the ticket storage location is
                // sent as its enum ordinal.
                val fareMediumAutoload = FareMediaAutoloadRequestValues(
                    paymentList, fareMediumId, UUID.randomUUID().toString(),
                    0.0, 0.0,
                    ticketStorageHelper.ticketStorageLocation.ordinal,
                    maxRefill, reloadThreshold,
                    spendingLimit
                )
                // The helpers call uiScope.launch themselves, so their coroutines are not children
                // of this one. The Job this method returns can complete before the save or update
                // finishes.
                if (update) {
                    updateAutoloadForFareMedium(fareMediumAutoload)
                } else {
                    saveAutoloadForFareMedium(fareMediumAutoload)
                }
            }
            walletId != null -> {
                // The wallet request is built from the same numeric inputs plus a literal true,
                // the payment list and the wallet id.
                val fareMediumAutoload = CreateWalletAutoload(
                    maxRefill, reloadThreshold, true, paymentList, walletId, spendingLimit
                )
                if (update) {
                    updateAutoloadForWallet(fareMediumAutoload)
                } else {
                    saveAutoloadForWallet(fareMediumAutoload)
                }
            }
        }
    }


    /**
     * The organization UUID comes from confHelper. Only Success is handled, so a failure leaves
     * acceptedPaymentLiveData unchanged and posts no error.
     */
    fun getAcceptedPaymentMethod() = uiScope.launch {
        getAcceptedPaymentMethodsUseCase.getLiveData(
            GetAcceptedPaymentMethodsUseCaseValue(confHelper.organizationUuid)
        )
            .observeForever(object : Observer<Result<List<String>>> {
                override fun onChanged(t: Result<List<String>>?) {
                    when (t) {
                        is Result.Success -> acceptedPaymentLiveData.value = t.data

                    }
                }
            })
    }

    /**
     * Invokes the use case as a suspend function. Both outcomes restore ShowContent, which clears
     * the Loading set by deleteAutoload.
     */
    private fun deleteAutoloadForFareMedium(fareMediaId: String) = uiScope.launch {
        val repoResult = deleteFareMediumAutoloadUseCase(GetAutoLoadForFareMediumRequestValue(fareMediaId))
        when (repoResult) {
            is Result.Success -> {
                displayLiveData.value = ShowContent()
                deleteAutoloadLiveData.value = repoResult.data?.isAutoloadDeleted
            }
            is Result.Failure -> {
                displayLiveData.value = ShowContent()
                errorLiveData.value = repoResult.bmError.first()
            }
        }
    }

    /**
     * Mirrors the fare-medium delete but sends the wallet UUID through
     * DeleteAutoLoadForWalletUseCaseValue.
     */
    private fun deleteAutoloadForWallet(walletUuid: String) = uiScope.launch {
        val repoResult = deleteAutoLoadForWalletUseCase(DeleteAutoLoadForWalletUseCaseValue(walletUuid))
        when (repoResult) {
            is Result.Success -> {
                displayLiveData.value = ShowContent()
                deleteAutoloadLiveData.value = repoResult.data?.isAutoloadDeleted
            }
            is Result.Failure -> {
                displayLiveData.value = ShowContent()
                errorLiveData.value = repoResult.bmError.first()
            }
        }
    }

    /**
     * Sets no Loading state itself. On failure it only restores ShowContent, posts no error and
     * leaves fareMediumAutoloadLiveData unchanged.
     */
    fun getAutoloadConfigOfFareMedium(fareMediumId: String) = uiScope.launch {
        val repoResult = getAutoloadUseCase(GetAutoLoadForFareMediumRequestValue(fareMediumId))
        when (repoResult) {
            is Result.Success -> {
                displayLiveData.value = ShowContent()
                // Posts the autoload nested in the result. This is null when data is null or
                // carries no autoload.
                fareMediumAutoloadLiveData.value = repoResult.data?.autoload
            }
            is Result.Failure -> {
                displayLiveData.value = ShowContent()
            }
        }
    }

    /**
     * Works like the fare-medium lookup, except that the whole result data is posted rather than a
     * nested field.
     */
    fun getAutoloadConfigOfWallet(walletUuid: String) = uiScope.launch {
        val repoResult = getAutoLoadForWalletUseCase(GetAutoLoadForWalletRequestValue(walletUuid))
        when (repoResult) {
            is Result.Success -> {
                displayLiveData.value = ShowContent()
                walletAutoloadLiveData.value = repoResult.data
            }
            is Result.Failure -> {
                displayLiveData.value = ShowContent()
            }
        }
    }

    /**
     * Publishes the saved Autoload returned by the use case. A failure posts the first error and
     * still restores ShowContent.
     */
    private fun saveAutoloadForFareMedium(fareMediumAutoload: FareMediaAutoloadRequestValues) = uiScope.launch {
        val repoResult = saveFareMediumAutoloadUseCase(fareMediumAutoload)
        when (repoResult) {
            is Result.Success -> {
                displayLiveData.value = ShowContent()
                saveAutoloadLiveData.value = repoResult.data
            }
            is Result.Failure -> {
                displayLiveData.value = ShowContent()
                errorLiveData.value = repoResult.bmError.first()
            }
        }
    }

    /**
     * Wraps the wallet request in SetAutoLoadForWalletUseCaseValue and reports into the same
     * LiveData fields as the fare-medium save.
     */
    private fun saveAutoloadForWallet(fareMediumAutoload: CreateWalletAutoload) = uiScope.launch {
        val repoResult = saveAutoLoadForWalletUseCase(SetAutoLoadForWalletUseCaseValue(fareMediumAutoload))
        when (repoResult) {
            is Result.Success -> {
                displayLiveData.value = ShowContent()
                saveAutoloadLiveData.value = repoResult.data
            }
            is Result.Failure -> {
                displayLiveData.value = ShowContent()
                errorLiveData.value = repoResult.bmError.first()
            }
        }
    }

    /**
     * Uses the same request type as the save path, but posts to updateAutoloadLiveData.
     */
    private fun updateAutoloadForFareMedium(fareMediumAutoload: FareMediaAutoloadRequestValues) = uiScope.launch {
        val repoResult = updateFareMediumAutoloadUseCase(fareMediumAutoload)
        when (repoResult) {
            is Result.Success -> {
                displayLiveData.value = ShowContent()
                updateAutoloadLiveData.value = repoResult.data
            }
            is Result.Failure -> {
                displayLiveData.value = ShowContent()
                errorLiveData.value = repoResult.bmError.first()
            }
        }
    }

    /**
     * Wraps the wallet request in UpdateAutoLoadForWalletUseCaseValue and posts to
     * updateAutoloadLiveData, like the fare-medium update.
     */
    private fun updateAutoloadForWallet(fareMediumAutoload: CreateWalletAutoload) = uiScope.launch {
        val repoResult = updateAutoLoadForWalletUseCase(UpdateAutoLoadForWalletUseCaseValue(fareMediumAutoload))
        when (repoResult) {
            is Result.Success -> {
                displayLiveData.value = ShowContent()
                updateAutoloadLiveData.value = repoResult.data
            }
            is Result.Failure -> {
                displayLiveData.value = ShowContent()
                errorLiveData.value = repoResult.bmError.first()
            }
        }
    }

    /**
     * Sets Loading, but neither outcome below touches displayLiveData, so it stays Loading until
     * another call changes it.
     */
    fun getAutoloadConfig() = uiScope.launch {
        displayLiveData.value = Loading(R.drawable.tickets_material, R.string.loading)
        // The configuration request takes no parameters, so an EmptyRequestValues is passed.
        val repoResult = getAutoLoadConfigurationUseCase(UseCase.EmptyRequestValues())
        when (repoResult) {
            is Result.Success -> {
                autoloadConfig.value = repoResult.data
            }
            is Result.Failure -> {
                errorLiveData.value = repoResult.bmError.first()
            }
        }
    }

    /**
     * Uses the same precedence as saveAutoload: fare medium first, then wallet. The nested helper
     * launches its own coroutine, and that helper is what clears the Loading state.
     */
    fun deleteAutoload(fareMediaId: String?, walletUuid: String?) = uiScope.launch {
        displayLiveData.value = Loading(R.drawable.tickets_material, R.string.loading)
        when {
            fareMediaId != null -> deleteAutoloadForFareMedium(fareMediaId)
            walletUuid != null -> deleteAutoloadForWallet(walletUuid)
        }
    }
}
