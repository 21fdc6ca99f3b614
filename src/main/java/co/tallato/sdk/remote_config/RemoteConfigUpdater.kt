/*
 * Keeps a local Room table of per-organization key/value config in step with a remote service.
 * Construction injects the dependencies, then starts a GlobalScope job that seeds the table from
 * the given config. updateConfig waits for that job, fetches "CUSTOMER_CONFIG" using the client
 * header, and replaces every row with the server's values. Exceptions in both jobs are caught and
 * only printed.
 */
package co.tallato.sdk.remote_config

import co.tallato.sdk.di.SdkComponent
import co.tallato.sdk.remote_config.db.RemoteConfigDatabase
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class RemoteConfigUpdater(sdkComponent: SdkComponent, clientId: String, config : RemoteConfig?){
    private val authHeader = "Client client_id=$clientId"
    /** The seeding of the defaults; the server's config is stored only after it, so it is not shadowed by them. */
    private val defaults: Job
    init {
        // Injection must come before updateDefaults, because the seeding coroutine reads
        // remoteConfigDatabase; an uninitialized lateinit would throw inside the job and only be
        // printed.
        sdkComponent.inject(this)
        defaults = updateDefaults(config)
    }
    @Inject
    lateinit var remoteConfigService: RemoteConfigService
    @Inject
    lateinit var remoteConfigDatabase: RemoteConfigDatabase

    /**
     * Flattens the config into rows in this order: parent organizationConfig, parent
     * organizationClientConfig, then each child's two maps, each row tagged with its owner's uuid.
     * For example, a parent with 2 config keys and 1 client key plus one child with 1 key gives 4
     * rows, three of them with the parent uuid. A null config gives an empty list.
     */
    private fun getEntityListFromConfig(remoteConfig: RemoteConfig?): ArrayList<RemoteConfigEntity> {
        val list = arrayListOf<RemoteConfigEntity>()
        remoteConfig?.let { config ->
            config.parentOrg.organizationConfig.forEach {
                list.add(RemoteConfigEntity(
                    0,
                    it.key,
                    it.value,
                    config.parentOrg.legacyOrganizationUuid))
            }
            config.parentOrg.organizationClientConfig.forEach {
                list.add(RemoteConfigEntity(
                    0,
                    it.key,
                    it.value,
                    config.parentOrg.legacyOrganizationUuid))
            }
            config.childOrg.forEach { itc ->
                itc.organizationConfig.forEach { confs ->
                    list.add(RemoteConfigEntity(
                        0,
                        confs.key,
                        confs.value,
                        itc.legacyOrganizationUuid))
                }
                itc.organizationClientConfig.forEach { confs ->
                    list.add(RemoteConfigEntity(
                        0,
                        confs.key,
                        confs.value,
                        itc.legacyOrganizationUuid))
                }
            }
        }
        return list
    }
    private fun updateDefaults(config : RemoteConfig?) = GlobalScope.launch {
        try {
            Timber.tag("Customer").d("updateDefault Config: " + Thread.currentThread().name)
            val conf = remoteConfigDatabase.configDao().getAllConfig()
            // Seeds only an empty table, so rows saved from an earlier server fetch are never
            // overwritten by the defaults.
            if(conf.isNullOrEmpty()) {
                config?.let { remoteConfigDatabase.configDao().insertConfig(getEntityListFromConfig(it)) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateConfig() = GlobalScope.launch {
        defaults.join()
        try {
            Timber.tag("Customer").d("updateConfig: " + Thread.currentThread().name)
            val config = remoteConfigService.getRemoteConfigs(
                authHeader,
                "CUSTOMER_CONFIG"
            )
            // The table changes only when the response has no error and non-null data; otherwise
            // the stored rows are left as they are.
            if (config.errorIfAny == null) {
                val configResponse: RemoteConfig? = config.data ?: null
                configResponse?.also {
                    val list = getEntityListFromConfig(it)
                    // Truncating before the insert makes the table mirror the response, so keys
                    // the server dropped disappear.
                    remoteConfigDatabase.configDao().truncate()
                    remoteConfigDatabase.configDao().insertConfig(list)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
