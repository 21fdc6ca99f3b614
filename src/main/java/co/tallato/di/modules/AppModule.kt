package co.tallato.di.modules

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.shopping_cart.GooglePayUtil
import dagger.Module
import dagger.Provides
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * App-wide bindings built from the Application: the application and its context, the default
 * shared preferences, the two Rx schedulers the use cases run on, analytics, Google Pay and the
 * error handler.
 */
@Module
class AppModule(private val application: Application) {

    @Provides
    fun providesApplication(): Application = application

    @Provides
    fun providesContext(): Context = application

    /**
     * The default preferences file, the same one SharedPrefHelper reads as its default file.
     */
    @Provides
    fun providesSharedPreferences(application: Application): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Where the use cases do their work.
     */
    @Provides
    fun providesThreadScheduler(): Scheduler = Schedulers.io()

    /**
     * Where the use cases deliver their results.
     */
    @Provides
    fun providesPostExecutionScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @Provides
    fun providesAnalyticsHandler(application: Application): AnalyticsPlatformAdapter =
        AnalyticsPlatformAdapter(application)

    @Provides
    fun providesGooglePayUtil(): GooglePayUtil = GooglePayUtil()

    @Provides
    fun provideErrorHandler(): ErrorHandler = BmErrorHandler()
}
