package co.tallato.sdk.remote_config.db

import androidx.room.Database
import androidx.room.RoomDatabase
import co.tallato.sdk.remote_config.RemoteConfigEntity

/**
 * The Room database of the remote settings (file "remote_config").
 */
@Database(entities = [RemoteConfigEntity::class], version = 1, exportSchema = false)
abstract class RemoteConfigDatabase : RoomDatabase() {
    abstract fun configDao(): ConfigDao
}
