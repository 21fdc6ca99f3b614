/*
 * Entity-store view of the account attributes. It mirrors UserAccountDao, except that
 * insertOrUpdateAuthToken requires a non-null token.
 */
package co.tallato.sdk.data.userAccount.local

import co.tallato.sdk.data.data_store.local.LocalEntityStore
import java.util.Calendar

interface UserAccountLocalEntityStore: LocalEntityStore {

    fun deleteAuthToken()
    fun getAuthToken(): String?
    fun getLastAccessTime(): Calendar?
    fun insertApiSyncRequired(syncRequired: Boolean): Boolean
    fun insertOrUpdateAuthToken(oauthToken: String): Boolean
    fun insertOrUpdateLastAccessTime(lastAccessTime: Calendar): Boolean

}
