/*
 * Loads the full security question catalogue and the user's saved questions in parallel, builds a
 * SecurityQuestionAdapter from both, and sends the user's final answers to the update use case.
 * get() starts the fetch. processAllQuestions stops at the first failed result; otherwise it sets
 * questionLimit and areQuestionsLinked before creating the adapter. submit() calls into the
 * adapter, and the observer attached when the adapter is built calls update() whenever the adapter
 * emits a non-empty answer set.
 */
package co.tallato.securityquestion.settings

import co.tallato.domain.interactor.securityquestions.GetAllSecurityQuestionUseCase
import co.tallato.domain.interactor.securityquestions.UpdateSecurityQuestionUseCase
import co.tallato.domain.interactor.securityquestions.UserSecurityQuestionUseCase
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.security_questions.SecurityQuestionsResponse
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.securityquestions.SecurityQuestionInfo
import co.tallato.sdk.model.securityquestions.UpdateSecurityQuestion
import co.tallato.securityquestion.SecurityQuestionAdapter
import co.tallato.securityquestion.base.SecurityQuestionBaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SecurityQuestionSettingViewModel constructor(private val userSecurityQuestionUseCase: UserSecurityQuestionUseCase, private val getAllSecurityQuestionUseCase: GetAllSecurityQuestionUseCase, private val updateSecurityQuestionUseCase: UpdateSecurityQuestionUseCase, private val confHelper: ConfHelper) : SecurityQuestionBaseViewModel() {

    /**
     * True once the user's saved question list comes back non-empty; it travels with every update
     * request.
     */
    var areQuestionsLinked: Boolean = false
    /**
     * Stays 3 until the catalogue response supplies securityQuestionDisplayLimit, which is then
     * handed to the adapter.
     */
    var questionLimit: Int = 3
        private set

    override fun get() {
        fetchSecurityQuestions()
    }

    override fun submit() {
        // Because of the safe call, submit does nothing until a fetch has produced an adapter.
        securityQuestionsAdapterLiveData.value?.getFinalSecurityQuestionList()
    }

    private fun fetchSecurityQuestions() {
        loadingStateLiveData.value = true

        uiScope.launch {
            // Both requests run concurrently, so processing starts only after the slower of the
            // two returns.
            val getAllQuestions = async { getAllSecurityQuestionUseCase.invoke(Unit) }
            val getUserSecurityQuestion = async { userSecurityQuestionUseCase.invoke(Unit) }

            val getAllQuestionsResult = getAllQuestions.await()
            val userSecurityQuestionResult = getUserSecurityQuestion.await()

            processAllQuestions(getAllQuestionsResult, userSecurityQuestionResult)
        }
    }

    private fun processAllQuestions(getAllQuestionsResult: Result<SecurityQuestionsResponse>, userSecurityQuestionResult: Result<SecurityQuestionsResponse>) {
        loadingStateLiveData.value = false

        // The catalogue result is checked first, so when both requests fail only the catalogue's
        // first error is shown.
        if (getAllQuestionsResult is Result.Failure) {
            errorLiveData.value = getAllQuestionsResult.bmError.first()
            return
        }
        if (userSecurityQuestionResult is Result.Failure) {
            errorLiveData.value = userSecurityQuestionResult.bmError.first()
            return
        }
        var allQuestionsInfoList: List<SecurityQuestionInfo> = ArrayList()
        var userQuestionInfoList: List<SecurityQuestionInfo> = ArrayList()
        when {
            getAllQuestionsResult is Result.Success && userSecurityQuestionResult is Result.Success -> {
                // The display limit comes only from the catalogue response, never from the user's
                // response.
                questionLimit = getAllQuestionsResult.data?.securityQuestionDisplayLimit!!
                getAllQuestionsResult.data?.securityQuestionInfoList?.let { allQuestionsInfoList = it }
                userSecurityQuestionResult.data?.securityQuestionInfoList?.let { it ->
                    areQuestionsLinked = it.isNotEmpty()
                    userQuestionInfoList = it
                }
                val pairQuestions = Pair(allQuestionsInfoList, userQuestionInfoList)
                // An empty catalogue builds no adapter, so submit stays inert. An empty user list
                // still builds one, with areQuestionsLinked false, so the update is sent as
                // unlinked.
                if (!pairQuestions.first.isEmpty()) {
                    loadingStateLiveData.value = false
                    // The user's questions go before the catalogue in the adapter's argument list.
                    securityQuestionsAdapterLiveData.value = SecurityQuestionAdapter(confHelper, questionLimit, pairQuestions.second, pairQuestions.first).apply {
                        // Submit the answers once the adapter reports a non-empty final set
                        finalQuestionAnswerSetLiveData.observeForever { questionList ->
                            if (!questionList.isNullOrEmpty()) {
                                finalQuestionAnswerLiveData.value = questionList
                                // Each non-empty emission sends a new update using
                                // areQuestionsLinked as it was at fetch time.
                                update(UpdateSecurityQuestion(questionList, areQuestionsLinked))
                            }
                        }
                    }
                }
            }
        }
    }

    private fun update(question: UpdateSecurityQuestion) {
        uiScope.launch {
            // A result that is neither Success nor Failure leaves the loading and error states
            // unchanged.
            val result = updateSecurityQuestionUseCase(question)
            if (result is Result.Success) {
                loadingStateLiveData.value = false
                result.data?.let { successLiveData.value = it }

                // The SDK flag is written once; later successful updates find it already true and
                // skip the write.
                if (!TallatoSDK.SDKUtility.getIsUserUpdatedSecurityQuestions()) {
                    TallatoSDK.SDKUtility.setIsUserUpdatedSecurityQuestions(true)
                }
            }  else if (result is Result.Failure) {
                loadingStateLiveData.value = false
                errorLiveData.value = result.bmError.first()
            }
        }
    }
}
