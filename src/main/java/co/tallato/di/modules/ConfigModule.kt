package co.tallato.di.modules

import android.content.Context
import co.tallato.AssetParser
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.remote_config.RemoteConfigHelper
import dagger.Module
import dagger.Provides

/**
 * Builds the ConfHelper from the bundled conf (through AssetParser) and the SDK's remote config,
 * which the app passes in when it builds the component.
 */
@Module
class ConfigModule(private val remoteConfigHelper: RemoteConfigHelper) {

    @Provides
    fun provideConfHelper(context: Context, assetParser: AssetParser): ConfHelper =
        ConfHelper(context, assetParser, remoteConfigHelper)
}
