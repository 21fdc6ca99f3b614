package co.tallato.sdk.remote_config

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One cached remote setting of one organization. id 0 lets the database number the row.
 */
@Entity(tableName = "remote_config")
data class RemoteConfigEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val key: String,
    val value: String,
    val organizationUuid: String
)
