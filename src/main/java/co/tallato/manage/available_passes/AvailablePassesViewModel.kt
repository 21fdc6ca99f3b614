/*
 * Loads a fare medium's passes and activates a pass from a deep link, turning each asynchronous
 * result into LiveData values the screen observes. Both calls first post a loading empty state to
 * displayLiveData and replace it when the result arrives. Loaded fares go through setFares, which
 * chooses between content and a no-data state and also posts analytics and accessibility signals.
 * The injected use cases must be set before either call.
 */
package co.tallato.manage.available_passes

import androidx.lifecycle.MutableLiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.fare_medium.FareMediumDeepLinkActivationUseCaseValue
import co.tallato.domain.interactor.fare_medium.FareMediumDeepLinkPassActivationUseCase
import co.tallato.domain.interactor.fare_medium.FareMediumRequestValues
import co.tallato.domain.interactor.fare_medium.GetFareMediumContents
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.fare_medium.fare_contents.FareMediumContents
import co.tallato.domain.model.fare_medium.fares.Fare
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Api.JsonResponse
import co.tallato.sdk.BMErrors
import rx.SingleSubscriber
import javax.inject.Inject

/**
 * confHelper is used only to choose the wording of the no-passes message.
 */
class AvailablePassesViewModel(private val confHelper: ConfHelper) : BaseViewModel() {

    @Inject
    lateinit var fareMediumContentUseCase: GetFareMediumContents
    /**
     * Each LiveData below is created on first access and then reused, so observers and the
     * callbacks here share one instance.
     */
    val faresLiveData: MutableLiveData<List<Fare>> by lazy { MutableLiveData<List<Fare>>() }
    val displayLiveData: MutableLiveData<Display> by lazy { MutableLiveData<Display>() }
    /**
     * Pairs a status string with a message; the message is empty when passes exist.
     */
    val analyticsStatusMessageLiveData: MutableLiveData<Pair<String, String>> by lazy { MutableLiveData<Pair<String, String>>() }
    val accessibilityLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val activationSuccessLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val activationErrorLiveData: MutableLiveData<BMError> by lazy { MutableLiveData<BMError>() }

    @Inject
    lateinit var fareMediumDeepLinkPassActivationUseCase: FareMediumDeepLinkPassActivationUseCase

    /**
     * Coordinates are sent as decimal strings, so 40.7 becomes "40.7", alongside the pass uuid.
     */
    fun deepLinkPassActivation(uuid: String, latitude: Double, longitude: Double) {
        displayLiveData.value = Display.EmptyState.Loading(
                R.drawable.available_passes_empty_state,
                R.string.loading
        )
        fareMediumDeepLinkPassActivationUseCase.singleExecute(FareMediumDeepLinkActivationUseCaseValue(latitude.toString(), longitude.toString(), uuid),
                object : SingleSubscriber<JsonResponse>() {
                    override fun onError(error: Throwable) {
                        // Content is restored rather than an error state, so the failure surfaces
                        // only through activationErrorLiveData, not the inherited errorLiveData.
                        displayLiveData.value = Display.EmptyState.ShowContent()
                        activationErrorLiveData.value = BMError.fromThrowable(error)
                    }

                    override fun onSuccess(response: JsonResponse?) {
                        displayLiveData.value = Display.EmptyState.ShowContent()
                        // A successful call can still carry an errors array. When it is non-empty,
                        // only the first entry's code and message are reported. Otherwise,
                        // including a null response, activation counts as successful.
                        if (response?.errors != null && response.errors.length() > 0) {
                            val bmErrors = BMErrors(response)
                            activationErrorLiveData.value = BMError(bmErrors.errors[0].code, bmErrors.errors[0].message)
                        } else {
                            activationSuccessLiveData.value = true
                        }
                    }
                }
        )
    }

    fun getFares(uuid: String) {
        displayLiveData.value = Display.EmptyState.Loading(
                R.drawable.available_passes_empty_state,
                R.string.loading
        )
        fareMediumContentUseCase.singleExecute(FareMediumRequestValues(uuid),
                object : SingleSubscriber<FareMediumContents>() {
                    override fun onError(error: Throwable) {
                        // A failure posts both the converted error and a connection-error empty
                        // state.
                        errorLiveData.value = BMError.fromThrowable(error)
                        displayLiveData.value = Display.EmptyState.Error(
                                R.drawable.error_material,
                                R.string.change_password_popup_conErrorTitle,
                                R.string.change_password_Popup_con_error_body
                        )
                    }

                    override fun onSuccess(value: FareMediumContents?) {
                        val fares = value?.fares
                        // A null contents object or a null fares list is treated as a failure with
                        // error code 0. An empty list still goes to setFares and yields the
                        // no-data state.
                        if (fares != null) {
                            setFares(fares.toMutableList())
                        } else {
                            errorLiveData.value = BMError(0)
                            displayLiveData.value = Display.EmptyState.Error(
                                    R.drawable.error_material,
                                    R.string.change_password_popup_conErrorTitle,
                                    R.string.change_password_Popup_con_error_body
                            )
                        }
                    }
                }
        )
    }

    /**
     * This is public, so fares can also be supplied directly without loading them here.
     */
    fun setFares(fares: List<Fare>) {
        if (fares.isNotEmpty()) {
            analyticsStatusMessageLiveData.value = Pair("success", "")
            displayLiveData.value = Display.EmptyState.ShowContent()
            faresLiveData.value = fares
        } else {
            // The analytics message always uses the plain passes wording, even when confHelper
            // switches the on-screen text to the fare wording.
            analyticsStatusMessageLiveData.value = Pair("success", getString(R.string.use_tickets_no_available_passes))
            displayLiveData.value = Display.EmptyState.ShowNoData(
                    R.drawable.available_passes_empty_state,
                    if (confHelper.useWordingFare)
                        R.string.use_tickets_no_available_passes_fare
                    else
                        R.string.use_tickets_no_available_passes
            )
            // True marks the no-data case for accessibility observers. The content branch never
            // sets this value.
            accessibilityLiveData.value = true
        }
    }
}
