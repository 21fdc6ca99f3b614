/*
 * Supplies a ResendReceiptRemoteEntityStore by taking a ResendReceiptRemoteRemoteEntityStoreImpl
 * from a Provider and passing it to
 * RemoteEntityStoreModule.providesResendReceiptRemoteEntityStore. Construction only stores both
 * references. get does the work and repeats the lookup and the module call on every invocation,
 * since nothing is cached here.
 */
package co.tallato.di.modules;

import co.tallato.data.resend_receipt.remote.ResendReceiptRemoteEntityStore;
import co.tallato.data.resend_receipt.remote.ResendReceiptRemoteRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesResendReceiptRemoteEntityStoreFactory implements Factory<ResendReceiptRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Provides the ResendReceiptRemoteRemoteEntityStoreImpl argument; reuse of an instance across
   * calls depends on this provider.
   */
  private final Provider<ResendReceiptRemoteRemoteEntityStoreImpl> resendReceiptRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesResendReceiptRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<ResendReceiptRemoteRemoteEntityStoreImpl> resendReceiptRemoteEntityStoreProvider) {
    this.module = module;
    this.resendReceiptRemoteEntityStoreProvider = resendReceiptRemoteEntityStoreProvider;
  }

  @Override
  public ResendReceiptRemoteEntityStore get() {
    // A null module result makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesResendReceiptRemoteEntityStore(resendReceiptRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; arguments are not validated here.
   */
  public static RemoteEntityStoreModule_ProvidesResendReceiptRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<ResendReceiptRemoteRemoteEntityStoreImpl> resendReceiptRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesResendReceiptRemoteEntityStoreFactory(module, resendReceiptRemoteEntityStoreProvider);
  }
}
