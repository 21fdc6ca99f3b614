/*
 * Supplies a TicketHistoryRemoteEntityStore. get fetches a TicketHistoryRemoteEntityStoreImpl from
 * the stored Provider, hands it to RemoteEntityStoreModule.providesHistoryPassesRemoteEntityStore
 * and returns what comes back after a null check. Construction stores only the two collaborators,
 * and nothing is cached, so every get runs the whole sequence.
 */
package co.tallato.di.modules;

import co.tallato.data.ticket_history.remote.TicketHistoryRemoteEntityStore;
import co.tallato.data.ticket_history.remote.TicketHistoryRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesHistoryPassesRemoteEntityStoreFactory implements Factory<TicketHistoryRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Source of the TicketHistoryRemoteEntityStoreImpl passed to the module, queried anew each time.
   */
  private final Provider<TicketHistoryRemoteEntityStoreImpl> historyPassesRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesHistoryPassesRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<TicketHistoryRemoteEntityStoreImpl> historyPassesRemoteEntityStoreProvider) {
    this.module = module;
    this.historyPassesRemoteEntityStoreProvider = historyPassesRemoteEntityStoreProvider;
  }

  @Override
  public TicketHistoryRemoteEntityStore get() {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesHistoryPassesRemoteEntityStore(historyPassesRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method equivalent to the constructor; its arguments are not checked here.
   */
  public static RemoteEntityStoreModule_ProvidesHistoryPassesRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<TicketHistoryRemoteEntityStoreImpl> historyPassesRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesHistoryPassesRemoteEntityStoreFactory(module, historyPassesRemoteEntityStoreProvider);
  }
}
