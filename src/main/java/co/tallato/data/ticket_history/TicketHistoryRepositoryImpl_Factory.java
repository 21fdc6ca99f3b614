/*
 * A Dagger Factory that builds TicketHistoryRepositoryImpl from three Providers: the network
 * manager, the remote store and the local store. The constructor only keeps the Providers and
 * resolves nothing. Each get() asks every Provider again and constructs a new repository, so
 * whether repositories share stores depends on how those Providers are bound. create() is a static
 * shortcut to the constructor and takes the same arguments in the same order.
 */
package co.tallato.data.ticket_history;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.ticket_history.local.TicketHistoryLocalEntityStore;
import co.tallato.data.ticket_history.remote.TicketHistoryRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketHistoryRepositoryImpl_Factory implements Factory<TicketHistoryRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<TicketHistoryRemoteEntityStore> ticketHistoryRemoteEntityStoreProvider;

  private final Provider<TicketHistoryLocalEntityStore> ticketHistoryLocalEntityStoreProvider;

  public TicketHistoryRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<TicketHistoryRemoteEntityStore> ticketHistoryRemoteEntityStoreProvider, Provider<TicketHistoryLocalEntityStore> ticketHistoryLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.ticketHistoryRemoteEntityStoreProvider = ticketHistoryRemoteEntityStoreProvider;
    this.ticketHistoryLocalEntityStoreProvider = ticketHistoryLocalEntityStoreProvider;
  }

  @Override
  public TicketHistoryRepositoryImpl get() {
    // The argument order must match the repository constructor: network manager, then remote
    // store, then local store.
    return new TicketHistoryRepositoryImpl(networkManagerProvider.get(), ticketHistoryRemoteEntityStoreProvider.get(), ticketHistoryLocalEntityStoreProvider.get());
  }

  public static TicketHistoryRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<TicketHistoryRemoteEntityStore> ticketHistoryRemoteEntityStoreProvider, Provider<TicketHistoryLocalEntityStore> ticketHistoryLocalEntityStoreProvider) {
    return new TicketHistoryRepositoryImpl_Factory(networkManagerProvider, ticketHistoryRemoteEntityStoreProvider, ticketHistoryLocalEntityStoreProvider);
  }
}
