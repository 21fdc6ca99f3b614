/*
 * Supplies a context, a Room-backed remote config store and its helper, and two Retrofit services
 * to the Dagger graph. The context and base URL come in through the constructor, so the module
 * must be built with them before the component is. Both services share one base URL, but each gets
 * its own client built from a fresh OkHttp builder.
 */
package co.tallato.sdk.di.modules

import android.content.Context
import androidx.room.Room
import co.tallato.sdk.remote_config.RemoteConfigHelper
import co.tallato.sdk.remote_config.RemoteConfigService
import co.tallato.sdk.remote_config.db.RemoteConfigDatabase
import co.tallato.sdk.session.SessionService
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class SDKModule(val context: Context, val baseUrl: String) {

    @Provides
    fun provideOKHttpBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }

    @Provides
    fun provideRemoteConfigDb(): RemoteConfigDatabase {
        // Opens the database file named remote_config. On a schema version change with no
        // migration, Room drops and recreates the tables, losing stored config.
        return Room.databaseBuilder(
                context,
                RemoteConfigDatabase::class.java,
                "remote_config"
        ).fallbackToDestructiveMigration().build()
    }


    @Provides
    fun provideRemoteConfigHelper(remoteConfigDatabase: RemoteConfigDatabase) = RemoteConfigHelper(remoteConfigDatabase)

    @Provides
    fun provideRemoteConfigService(okHttpBuilder: OkHttpClient.Builder): RemoteConfigService {

        // Retrofit throws if baseUrl is not a valid HTTP URL, or if it has a path that does not
        // end in a slash.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpBuilder.build())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
                .create(RemoteConfigService::class.java)

    }

    @Provides
    fun provideSessionService(okHttpBuilder: OkHttpClient.Builder): SessionService {

        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpBuilder.build())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
                .create(SessionService::class.java)

    }

    @Provides
    fun providesContext(): Context = context
}
