/*
 * Declares account-level persistence: an API-sync flag, an OAuth token that can be stored, read
 * and deleted, and a last-access time.
 */
package co.tallato.sdk.data.userAccount

import co.tallato.sdk.data.data_store.Repository

import java.util.Calendar

interface UserAccountRepository: Repository {

    fun insertApiSyncRequired( required:Boolean): Boolean

    fun insertOrUpdateAuthToken( oauthToken:String): Boolean

    fun getAuthToken(): String?

    fun deleteAuthToken()

    fun getLastAccessTime(): Calendar?

    fun insertOrUpdateLastAccessTime(lastAccessTime: Calendar): Boolean
}
