/*
 * Contract for the account attribute store, a Dao<String> whose methods read, write or delete the
 * auth token, last access time and API sync flag.
 */
package co.tallato.sdk.data.userAccount.local

import co.tallato.sdk.data.data_store.local.Dao
import java.util.Calendar

interface UserAccountDao: Dao<String> {

    fun deleteAuthToken()
    fun getAuthToken(): String?
    fun getLastAccessTime(): Calendar?
    fun insertApiSyncRequired(syncRequired: Boolean): Boolean
    fun insertOrUpdateAuthToken(oauthToken: String?): Boolean
    fun insertOrUpdateLastAccessTime(lastAccessTime: Calendar): Boolean

}
