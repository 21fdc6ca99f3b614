/*
 * Dagger factory for ResendReceiptRepositoryImpl. It is constructed with providers for the
 * NetworkManager and for the remote and local resend-receipt stores, and keeps them as final
 * fields. Every lookup waits until get(). Each call resolves the three providers in constructor
 * order and wraps them in a new repository, which hands them to the RepositoryImpl base.
 */
package co.tallato.data.resend_receipt;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.resend_receipt.local.ResendReceiptLocalEntityStore;
import co.tallato.data.resend_receipt.remote.ResendReceiptRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResendReceiptRepositoryImpl_Factory implements Factory<ResendReceiptRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<ResendReceiptRemoteEntityStore> resendReceiptRemoteEntityStoreProvider;

  private final Provider<ResendReceiptLocalEntityStore> resendReceiptLocalEntityStoreProvider;

  public ResendReceiptRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<ResendReceiptRemoteEntityStore> resendReceiptRemoteEntityStoreProvider, Provider<ResendReceiptLocalEntityStore> resendReceiptLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.resendReceiptRemoteEntityStoreProvider = resendReceiptRemoteEntityStoreProvider;
    this.resendReceiptLocalEntityStoreProvider = resendReceiptLocalEntityStoreProvider;
  }

  @Override
  public ResendReceiptRepositoryImpl get() {
    // A fresh repository per call; this factory never reuses one, so keeping a single instance is
    // up to whatever holds or wraps the factory.
    return new ResendReceiptRepositoryImpl(networkManagerProvider.get(), resendReceiptRemoteEntityStoreProvider.get(), resendReceiptLocalEntityStoreProvider.get());
  }

  public static ResendReceiptRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<ResendReceiptRemoteEntityStore> resendReceiptRemoteEntityStoreProvider, Provider<ResendReceiptLocalEntityStore> resendReceiptLocalEntityStoreProvider) {
    // Plain static form of the constructor.
    return new ResendReceiptRepositoryImpl_Factory(networkManagerProvider, resendReceiptRemoteEntityStoreProvider, resendReceiptLocalEntityStoreProvider);
  }
}
