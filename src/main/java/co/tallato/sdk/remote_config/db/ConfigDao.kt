/*
 * Room DAO for the remote_config table: a bulk insert that aborts on conflict, a value lookup by
 * key and organization uuid that returns null when no row matches, a full read, and a delete-all.
 */
package co.tallato.sdk.remote_config.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.tallato.sdk.remote_config.RemoteConfigEntity

@Dao
interface ConfigDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertConfig(configs: List<RemoteConfigEntity>)

    @Query("Select value from remote_config where `key`=(:name) AND organizationUuid=(:organizationUuid)")
    fun getConfig(name: String, organizationUuid:String): String?

    @Query("Select * from remote_config")
    fun getAllConfig(): List<RemoteConfigEntity?>

    @Query("Delete from remote_config")
    fun truncate()
}
