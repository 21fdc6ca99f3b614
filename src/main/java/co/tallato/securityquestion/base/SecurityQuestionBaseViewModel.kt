package co.tallato.securityquestion.base

import androidx.lifecycle.MutableLiveData

import co.tallato.base.BaseViewModel
import co.tallato.domain.model.security_questions.SecurityQuestionsResponse
import co.tallato.sdk.model.securityquestions.SecurityQuestionInfo
import co.tallato.securityquestion.SecurityQuestionAdapter

/**
 * The fragment observes these with its view lifecycle as the owner, and null values are ignored there.
 */
abstract class SecurityQuestionBaseViewModel : BaseViewModel() {

    val loadingStateLiveData = MutableLiveData<Boolean>()
    val finalQuestionAnswerLiveData = MutableLiveData<ArrayList<SecurityQuestionInfo>?>()

    val securityQuestionsAdapterLiveData: MutableLiveData<SecurityQuestionAdapter> = MutableLiveData()

    val successLiveData: MutableLiveData<SecurityQuestionsResponse?> = MutableLiveData()

    /**
     * The fragment calls this when its view is created and again when it comes back online before
     * any fetch has succeeded.
     */
    abstract fun get()

    abstract fun submit()
}
