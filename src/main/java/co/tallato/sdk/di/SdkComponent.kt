/*
 * Declares the Dagger component that assembles SDKModule, LocalEntityStoreModule and
 * RepositoryModule and fills the injected members of the six listed classes.
 */
package co.tallato.sdk.di

import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.NativeV3
import co.tallato.sdk.PassUseDatabase
import co.tallato.sdk.UsePassesActivity
import co.tallato.sdk.di.modules.LocalEntityStoreModule
import co.tallato.sdk.di.modules.RepositoryModule
import co.tallato.sdk.di.modules.SDKModule
import co.tallato.sdk.remote_config.RemoteConfigUpdater
import co.tallato.sdk.session.BMSessionManager
import dagger.Component

@Component(modules = [
    SDKModule::class,
    LocalEntityStoreModule::class,
    RepositoryModule::class
])
interface SdkComponent {
    /**
     * Each inject method must be called explicitly with an instance, and Dagger then sets that
     * object's injected members from the three modules.
     */
    fun inject(sdk: TallatoSDK)
    fun inject(presenter: NativeV3.Presenter)
    fun inject(passUseDatabase: PassUseDatabase)
    fun inject(usePassesActivity: UsePassesActivity)
    fun inject(remoteConfigUpdater: RemoteConfigUpdater)
    fun inject(bmSessionManager: BMSessionManager)
}
