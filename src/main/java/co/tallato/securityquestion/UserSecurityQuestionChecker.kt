package co.tallato.securityquestion

import co.tallato.domain.interactor.securityquestions.UserSecurityQuestionUseCase
import co.tallato.domain.model.common.Result
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.TallatoSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Checks whether the signed-in user still has to set security questions. The check runs only when
 * the organization blocks the app without them and the user is signed in; the listener is called
 * on the main thread when the user's question list comes back empty. A failed request reports
 * nothing.
 */
class UserSecurityQuestionChecker(
    private val userSecurityQuestionUseCase: UserSecurityQuestionUseCase,
    private val confHelper: ConfHelper
) {

    fun checkIfEmpty(listener: SecurityQuestionCheckListener) {
        if (!confHelper.blockAccessWithoutSecurityQuestions() || !TallatoSDK.isLoggedIn()) {
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val result = userSecurityQuestionUseCase.invoke(Unit)
            if (result is Result.Success && result.data?.securityQuestionInfoList.isNullOrEmpty()) {
                listener.onEmpty()
            }
        }
    }
}
