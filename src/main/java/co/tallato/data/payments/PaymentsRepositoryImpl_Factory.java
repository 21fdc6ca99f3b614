/*
 * Dagger factory that assembles a PaymentsRepositoryImpl from a NetworkManager, a
 * PaymentsRemoteEntityStore and a PaymentsLocalEntityStore. Each dependency arrives as a Provider
 * and is kept unresolved. get() resolves the three in argument order and hands them to the
 * repository constructor.
 */
package co.tallato.data.payments;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.payments.local.PaymentsLocalEntityStore;
import co.tallato.data.payments.remote.PaymentsRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentsRepositoryImpl_Factory implements Factory<PaymentsRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<PaymentsRemoteEntityStore> paymentsRemoteEntityStoreProvider;

  private final Provider<PaymentsLocalEntityStore> paymentsLocalEntityStoreProvider;

  public PaymentsRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<PaymentsRemoteEntityStore> paymentsRemoteEntityStoreProvider, Provider<PaymentsLocalEntityStore> paymentsLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.paymentsRemoteEntityStoreProvider = paymentsRemoteEntityStoreProvider;
    this.paymentsLocalEntityStoreProvider = paymentsLocalEntityStoreProvider;
  }

  @Override
  public PaymentsRepositoryImpl get() {
    // No repository is remembered between calls, so each get() returns a new one; a caller wanting
    // one shared repository has to keep it.
    return new PaymentsRepositoryImpl(networkManagerProvider.get(), paymentsRemoteEntityStoreProvider.get(), paymentsLocalEntityStoreProvider.get());
  }

  public static PaymentsRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<PaymentsRemoteEntityStore> paymentsRemoteEntityStoreProvider, Provider<PaymentsLocalEntityStore> paymentsLocalEntityStoreProvider) {
    // Static shortcut that does nothing beyond calling the constructor with the same providers.
    return new PaymentsRepositoryImpl_Factory(networkManagerProvider, paymentsRemoteEntityStoreProvider, paymentsLocalEntityStoreProvider);
  }
}
