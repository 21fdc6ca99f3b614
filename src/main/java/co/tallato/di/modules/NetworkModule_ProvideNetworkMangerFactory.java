/*
 * Supplies a NetworkManager by passing the Application from the injected provider to the module's
 * provideNetworkManger method. Each get() repeats this, since the factory keeps no result.
 */
package co.tallato.di.modules;

import android.app.Application;

import co.tallato.data.net.manager.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkMangerFactory implements Factory<NetworkManager> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideNetworkMangerFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkManager get() {
    // A null NetworkManager from the module method shows up as a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideNetworkManger(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards both arguments to the constructor.
   */
  public static NetworkModule_ProvideNetworkMangerFactory create(NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideNetworkMangerFactory(module, applicationProvider);
  }
}
