/*
 * Holds the state for the native app support screen: three lazily created LiveData carry the
 * support forms, a mail-sent flag and the loading or content display state. getForms copies the
 * forms from ConfHelper, while sendAppSupportMail runs the support use case in a coroutine on
 * uiScope. Dependencies are injected in init, so both methods can rely on them.
 */
package co.tallato.nativeappsupport

import androidx.lifecycle.MutableLiveData
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.native_app_support.NativeAppSupportRequestValues
import co.tallato.domain.interactor.native_app_support.NativeAppSupportUseCase
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Result
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NativeAppSupportViewModel(): BaseViewModel() {

    @Inject lateinit var confHelper: ConfHelper
    @Inject lateinit var nativeAppSupportUseCase: NativeAppSupportUseCase

    /**
     * lazy defers creating each LiveData until its public getter is first read.
     */
    private val formsLiveDataLazy = lazy { MutableLiveData<List<Formly>>() }
    private val mailSentLiveDataLazy = lazy { MutableLiveData<Boolean>() }
    private val displayLiveDataLazy = lazy { MutableLiveData<Display>() }

    val displayLiveData get() = displayLiveDataLazy.value

    val nativeAppSupportFormsLiveData get() = formsLiveDataLazy.value
    val sentAppSupportMailLiveData get() = mailSentLiveDataLazy.value

    init {
        // The lateinit fields would throw UninitializedPropertyAccessException if read before this
        // injection runs.
        CustomerMobileApp.component.inject(this)
    }

    fun getForms() {
        nativeAppSupportFormsLiveData.value = confHelper.nativeAppSupportForms
    }

    fun sendAppSupportMail(params: Map<String, String>): Job = uiScope.launch {
        displayLiveData.value =
            Display.EmptyState.Loading(R.drawable.notification_material, R.string.loading)
        val requestValues = NativeAppSupportRequestValues(params)
        // Both branches reset the display to ShowContent, so the loading state is cleared whatever
        // the outcome.
        when (val result = nativeAppSupportUseCase(requestValues)) {
            is Result.Success -> {
                displayLiveData.value = Display.EmptyState.ShowContent()
                sentAppSupportMailLiveData.value = true
            }
            is Result.Failure -> {
                displayLiveData.value = Display.EmptyState.ShowContent()
                // Only the first entry of bmError is posted to the shared error LiveData.
                errorLiveData.value = result.bmError.first()
            }
        }
    }

}
