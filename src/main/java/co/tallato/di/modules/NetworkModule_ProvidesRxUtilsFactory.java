/*
 * Supplies an RxUtils by calling the module's providesRxUtils method on every get(). It needs no
 * other dependencies and caches nothing.
 */
package co.tallato.di.modules;

import co.tallato.helpers.RxUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesRxUtilsFactory implements Factory<RxUtils> {
  private final NetworkModule module;

  public NetworkModule_ProvidesRxUtilsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RxUtils get() {
    // A null from providesRxUtils becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesRxUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesRxUtilsFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesRxUtilsFactory(module);
  }
}
