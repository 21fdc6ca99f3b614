/*
 * Supplies a BMNetwork by fetching an Application and an API from their providers and passing both
 * to the module's providesBmNetwork method. The factory holds only these references and caches
 * nothing, so every get() repeats both fetches and the module call.
 */
package co.tallato.di.modules;

import android.app.Application;

import co.tallato.sdk.network_impl.API;
import co.tallato.sdk.network_impl.BMNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesBmNetworkFactory implements Factory<BMNetwork> {
  private final NetworkModule module;

  private final Provider<Application> contextProvider;

  private final Provider<API> apiProvider;

  public NetworkModule_ProvidesBmNetworkFactory(NetworkModule module, Provider<Application> contextProvider, Provider<API> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BMNetwork get() {
    // A null BMNetwork from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesBmNetwork(contextProvider.get(), apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesBmNetworkFactory create(NetworkModule module, Provider<Application> contextProvider, Provider<API> apiProvider) {
    return new NetworkModule_ProvidesBmNetworkFactory(module, contextProvider, apiProvider);
  }
}
