package co.tallato.sdk.di.modules

import dagger.Module

/**
 * The SDK's local stores are built by their own factories, so this module provides nothing.
 */
@Module
class LocalEntityStoreModule
