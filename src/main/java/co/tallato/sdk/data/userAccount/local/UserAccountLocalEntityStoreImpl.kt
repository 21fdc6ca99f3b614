/*
 * Local entity store for account attributes that hands each call straight to UserAccountDaoImpl
 * without changing it. Results, including null reads and false writes, come from the DAO, and
 * every DAO call opens and closes its own connection. deleteAll has an empty body, so it removes
 * nothing from the attribute table.
 */
package co.tallato.sdk.data.userAccount.local

import android.content.Context
import co.tallato.sdk.data.data_store.local.LocalEntityStoreImpl
import java.util.Calendar

class UserAccountLocalEntityStoreImpl(private val dao: UserAccountDaoImpl,
                                      appContext: Context): LocalEntityStoreImpl(appContext), UserAccountLocalEntityStore {

    override fun deleteAll() {}

    override fun deleteAuthToken() {
        dao.deleteAuthToken()
    }

    override fun getAuthToken(): String? {
        return dao.getAuthToken()
    }

    override fun getLastAccessTime(): Calendar? {
        return dao.getLastAccessTime()
    }

    override fun insertApiSyncRequired(syncRequired: Boolean): Boolean {
        return dao.insertApiSyncRequired(syncRequired)
    }

    override fun insertOrUpdateAuthToken(oauthToken: String): Boolean {
        return dao.insertOrUpdateAuthToken(oauthToken)
    }

    override fun insertOrUpdateLastAccessTime(lastAccessTime: Calendar): Boolean {
        return dao.insertOrUpdateLastAccessTime(lastAccessTime)
    }
}
