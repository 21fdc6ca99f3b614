package co.tallato.securityquestion

/**
 * Called by UserSecurityQuestionChecker when the signed-in user must answer security questions
 * and has none saved.
 */
interface SecurityQuestionCheckListener {
    fun onEmpty()
}
