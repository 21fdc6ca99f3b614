/*
 * Holds the list of menu groups that the fragment shows. It fills that list from groups passed in,
 * from the maps configuration, or from the more-info configuration, where the choice depends on
 * sign-in state.
 */
package co.tallato.menu

import androidx.lifecycle.MutableLiveData
import co.tallato.base.BaseViewModel
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.menu.MenuGroup
import co.tallato.sdk.model.more_info.MoreInfoList
import javax.inject.Inject

class MenuViewModel : BaseViewModel() {

    @Inject
    lateinit var configHelper: ConfHelper

    /**
     * The LiveData is created only on first access through menuListLiveData, and the same instance
     * is returned after that.
     */
    private val menuListLazy = lazy { MutableLiveData<List<MenuGroup>>() }
    /**
     * Read on each access, so later sign-in changes are seen by this instance.
     */
    private val loggedIn get() = TallatoSDK.isLoggedIn()

    val menuListLiveData: MutableLiveData<List<MenuGroup>>
        get() = menuListLazy.value

    fun loadMapGroups() {
        val supportedMapsMenuList: MoreInfoList = configHelper.supportedMapsMenuList
        menuListLiveData.value = supportedMapsMenuList.menuGroups
    }

    /**
     * Groups passed in win over any configuration.
     */
    fun loadMenuGroups(menuGroups: List<MenuGroup>?) {
        if (menuGroups != null) {
            menuListLiveData.value = menuGroups
        } else {
            val supportedMoreInfoList = configHelper.supportedMoreInfoList
            // Signed in with non-empty signed-in groups uses those groups. Signed out uses the
            // signed-out groups if they are non-empty, and menuGroups otherwise. Signed in with
            // null or empty signed-in groups uses menuGroups. For example, signed in with an empty
            // signedInMenuGroups gives menuGroups.
            menuListLiveData.value = when {
                loggedIn && supportedMoreInfoList != null && supportedMoreInfoList.signedInMenuGroups != null && supportedMoreInfoList.signedInMenuGroups.isNotEmpty() -> supportedMoreInfoList.signedInMenuGroups
                !loggedIn -> {
                    if (supportedMoreInfoList != null && supportedMoreInfoList.signedOutMenuGroups != null && supportedMoreInfoList.signedOutMenuGroups.isNotEmpty()) {
                        supportedMoreInfoList.signedOutMenuGroups
                    } else supportedMoreInfoList.menuGroups
                }
                else -> supportedMoreInfoList.menuGroups
            }
        }
    }

}
