/*
 * A Dagger Factory that builds VoucherRedeemRepositoryImpl from three Providers: the network
 * manager, the remote store and the local store. The constructor only keeps the Providers and
 * resolves nothing. Each get() asks every Provider again and constructs a new repository, so
 * whether repositories share stores depends on how those Providers are bound. create() is a static
 * shortcut to the constructor and takes the same arguments in the same order.
 */
package co.tallato.data.voucher_redeem;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.voucher_redeem.local.VoucherRedeemLocalEntityStore;
import co.tallato.data.voucher_redeem.remote.VoucherRedeemRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherRedeemRepositoryImpl_Factory implements Factory<VoucherRedeemRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<VoucherRedeemRemoteEntityStore> voucherRedeemRemoteEntityStoreProvider;

  private final Provider<VoucherRedeemLocalEntityStore> voucherRedeemLocalEntityStoreProvider;

  public VoucherRedeemRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<VoucherRedeemRemoteEntityStore> voucherRedeemRemoteEntityStoreProvider, Provider<VoucherRedeemLocalEntityStore> voucherRedeemLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.voucherRedeemRemoteEntityStoreProvider = voucherRedeemRemoteEntityStoreProvider;
    this.voucherRedeemLocalEntityStoreProvider = voucherRedeemLocalEntityStoreProvider;
  }

  @Override
  public VoucherRedeemRepositoryImpl get() {
    // The argument order must match the repository constructor: network manager, then remote
    // store, then local store.
    return new VoucherRedeemRepositoryImpl(networkManagerProvider.get(), voucherRedeemRemoteEntityStoreProvider.get(), voucherRedeemLocalEntityStoreProvider.get());
  }

  public static VoucherRedeemRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<VoucherRedeemRemoteEntityStore> voucherRedeemRemoteEntityStoreProvider, Provider<VoucherRedeemLocalEntityStore> voucherRedeemLocalEntityStoreProvider) {
    return new VoucherRedeemRepositoryImpl_Factory(networkManagerProvider, voucherRedeemRemoteEntityStoreProvider, voucherRedeemLocalEntityStoreProvider);
  }
}
