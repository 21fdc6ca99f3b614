package co.tallato.di.modules

import android.app.Application
import co.tallato.use_tickets.passview.PassViewFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * UI-side bindings. Each call makes a new coroutine scope, so every view model gets its own pair
 * and cancels only those in onCleared.
 */
@Module
class UiModule {

    @Provides
    @Named("io")
    fun coroutineIoScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Provides
    @Named("ui")
    fun coroutineUiScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Provides
    fun providePassViewFactory(application: Application): PassViewFactory =
        PassViewFactory(application)
}
