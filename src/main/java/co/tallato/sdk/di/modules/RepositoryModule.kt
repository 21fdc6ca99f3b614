/*
 * Exposes each repository implementation under its interface by returning the injected instance
 * unchanged. Callers then depend only on IdentifiersRepository and UserAccountRepository, while
 * Dagger builds the implementations.
 */
package co.tallato.sdk.di.modules

import co.tallato.sdk.data.identifiers.IdentifiersRepository
import co.tallato.sdk.data.identifiers.IdentifiersRepositoryImpl
import co.tallato.sdk.data.userAccount.UserAccountRepository
import co.tallato.sdk.data.userAccount.UserAccountRepositoryImpl
import dagger.Module
import dagger.Provides

/**
 * Binds the SDK repositories to their implementations.
 */
@Module
class RepositoryModule {

    /**
     * These methods carry no scope annotation, so they add no caching of their own.
     */
    @Provides
    fun providesIdentifiersRepository(identifiersRepository: IdentifiersRepositoryImpl): IdentifiersRepository =
        identifiersRepository

    @Provides
    fun providesUserAccountRepository(userAccountRepository: UserAccountRepositoryImpl): UserAccountRepository =
        userAccountRepository
}
