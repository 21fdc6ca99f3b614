/*
 * Provides a NativeAppSupportRemoteEntityStore by asking a Provider for a
 * NativeAppSupportRemoteEntityStoreImpl and passing it to
 * RemoteEntityStoreModule.providesNativeAppSupportLocalEntityStore. The module and provider are
 * final and set once. Each get call runs the provider and the module method again rather than
 * reusing an earlier result.
 */
package co.tallato.di.modules;

import co.tallato.data.native_app_support.remote.NativeAppSupportRemoteEntityStore;
import co.tallato.data.native_app_support.remote.NativeAppSupportRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory implements Factory<NativeAppSupportRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Whether consecutive get calls see the same implementation object depends on this provider, not
   * on the factory.
   */
  private final Provider<NativeAppSupportRemoteEntityStoreImpl> nativeAppSupportRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory(RemoteEntityStoreModule module, Provider<NativeAppSupportRemoteEntityStoreImpl> nativeAppSupportRemoteEntityStoreProvider) {
    this.module = module;
    this.nativeAppSupportRemoteEntityStoreProvider = nativeAppSupportRemoteEntityStoreProvider;
  }

  @Override
  public NativeAppSupportRemoteEntityStore get() {
    // The provider is called first; if the module then returns null, checkNotNull throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesNativeAppSupportLocalEntityStore(nativeAppSupportRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; a null argument here only fails once get is invoked.
   */
  public static RemoteEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory create(RemoteEntityStoreModule module, Provider<NativeAppSupportRemoteEntityStoreImpl> nativeAppSupportRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory(module, nativeAppSupportRemoteEntityStoreProvider);
  }
}
