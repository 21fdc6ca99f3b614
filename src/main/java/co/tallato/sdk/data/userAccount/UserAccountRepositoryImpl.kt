/*
 * Implements UserAccountRepository by passing each call unchanged to a
 * UserAccountLocalEntityStoreImpl, so return values, nulls and exceptions are whatever that store
 * produces.
 */
package co.tallato.sdk.data.userAccount

import co.tallato.sdk.data.userAccount.local.UserAccountLocalEntityStoreImpl

import java.util.Calendar

/**
 * Takes the concrete store class rather than an interface, so using a different store means
 * changing this constructor.
 */
class UserAccountRepositoryImpl(
    private val localEntityStore: UserAccountLocalEntityStoreImpl
) :UserAccountRepository{

    override fun insertApiSyncRequired(syncRequired: Boolean): Boolean {
        return localEntityStore.insertApiSyncRequired(syncRequired)
    }

    override fun insertOrUpdateAuthToken(oauthToken: String): Boolean {
        return localEntityStore.insertOrUpdateAuthToken(oauthToken)
    }

    override fun getAuthToken(): String? {
        return localEntityStore.getAuthToken()
    }

    /**
     * Returns nothing, so callers cannot tell from this call whether a token was actually removed.
     */
    override fun deleteAuthToken() {
        localEntityStore.deleteAuthToken()
    }

    override fun getLastAccessTime(): Calendar? {
        return localEntityStore.getLastAccessTime()
    }

    override fun insertOrUpdateLastAccessTime(lastAccessTime: Calendar): Boolean {
        return localEntityStore.insertOrUpdateLastAccessTime(lastAccessTime)
    }
}
