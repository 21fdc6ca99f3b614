/*
 * Loads all security questions for sign-up and publishes them as a SecurityQuestionAdapter through
 * the base view model's LiveData. get() runs the use case in uiScope and sets the loading flag
 * before and after the call; on failure it posts only the first error. submit() asks the current
 * adapter for its final list. The adapter's finalQuestionAnswerSetLiveData is relayed into
 * finalQuestionAnswerLiveData, which is how the answered set reaches observers.
 */
package co.tallato.securityquestion.signup

import co.tallato.domain.interactor.securityquestions.GetAllSecurityQuestionUseCase
import co.tallato.domain.model.common.Result
import co.tallato.helpers.ConfHelper
import co.tallato.securityquestion.SecurityQuestionAdapter
import co.tallato.securityquestion.base.SecurityQuestionBaseViewModel
import kotlinx.coroutines.launch

class SecurityQuestionSignUpViewModel(
        private val getAllSecurityQuestionUseCase: GetAllSecurityQuestionUseCase,
        private val confHelper: ConfHelper

) : SecurityQuestionBaseViewModel() {

    override fun get() {
        loadingStateLiveData.value = true
        uiScope.launch {
            val result = getAllSecurityQuestionUseCase.invoke(Unit)

            if (result is Result.Success) {
                // If data or securityQuestionInfoList is null, no adapter is posted, but loading
                // is still switched off below. The adapter starts from an empty ArrayList and gets
                // the response's securityQuestionDisplayLimit.
                result.data?.run {
                    securityQuestionInfoList?.let { query ->
                        securityQuestionsAdapterLiveData.value = SecurityQuestionAdapter(
                                confHelper,
                                this.securityQuestionDisplayLimit,
                                ArrayList(),
                                query
                        ).apply {
                            // observeForever is needed because a ViewModel has no lifecycle owner;
                            // every emission is copied to finalQuestionAnswerLiveData.
                            finalQuestionAnswerSetLiveData
                                    .observeForever { securityQuestionLiveDataList ->
                                        finalQuestionAnswerLiveData.value = securityQuestionLiveDataList
                                    }
                        }
                    }
                }
                loadingStateLiveData.value = false
            } else if (result is Result.Failure) {
                errorLiveData.value = result.bmError.first()
                loadingStateLiveData.value = false
            }
        }
    }

    /**
     * Does nothing if no adapter has been posted yet.
     */
    override fun submit() {
        securityQuestionsAdapterLiveData.value?.run {
            getFinalSecurityQuestionList()
        }
    }
}
