/*
 * Supplies a settings screen with two LiveData streams: the menu groups to list, and a Unit event
 * raised when the injected checker reports no security answers. loadMenuGroups picks the signed-in
 * or signed-out groups from the config helper, depending on whether the SDK reports a logged-in
 * user. The three collaborators are field-injected lateinit properties, so they must be set before
 * any method that uses them. cleanUp cancels a pending get-user request on the network layer.
 */
package co.tallato.settings

import androidx.lifecycle.MutableLiveData
import co.tallato.base.BaseViewModel
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.menu.MenuGroup
import co.tallato.sdk.network_impl.BMNetwork
import co.tallato.securityquestion.SecurityQuestionCheckListener
import co.tallato.securityquestion.UserSecurityQuestionChecker
import javax.inject.Inject

class SettingsViewModel : BaseViewModel() {

    /**
     * Lazy, so each LiveData is created on first access, and every later getter call returns that
     * same instance.
     */
    private val settingListLiveDataLazy = lazy { MutableLiveData<List<MenuGroup>>() }
    private val enforceSecurityQuestionsLiveDataLazy = lazy { MutableLiveData<Unit>() }

    private var securityQuestionsEnforced = false //variable used to ensure that the event is only fired once

    @Inject
    lateinit var userSecurityQuestionChecker: UserSecurityQuestionChecker

    @Inject
    lateinit var bmNetwork: BMNetwork

    @Inject
    lateinit var configHelper: ConfHelper

    fun getEnforceSecurityQuestionsLiveData() = enforceSecurityQuestionsLiveDataLazy.value

    fun getSettingListLiveData() = settingListLiveDataLazy.value

    fun checkIfSecurityQuestionsAreAnswered() {
        userSecurityQuestionChecker.checkIfEmpty(object : SecurityQuestionCheckListener {
            override fun onEmpty() {
                // Once the flag is set, later onEmpty callbacks to this instance emit nothing.
                if (!securityQuestionsEnforced) {
                    securityQuestionsEnforced = true
                    // Unit carries no data; observers react to the emission itself.
                    getEnforceSecurityQuestionsLiveData().value = Unit
                }
            }
        })
    }

    fun checkUserInfo() {
        // The result of the update is not observed here.
        TallatoSDK.updateUserInfoDatabase().subscribe()
    }

    fun cleanUp() {
        bmNetwork.cancelGetUser()
    }

    fun loadMenuGroups() {
        val settingsList = configHelper.supportedSettingsList
        // Re-reads login state on each call, so calling again after sign-in or sign-out swaps the
        // list.
        if (TallatoSDK.isLoggedIn()) {
            getSettingListLiveData().value = settingsList.signedInMenuGroups
        } else {
            getSettingListLiveData().value = settingsList.signedOutMenuGroups
        }
    }

}
