/*
 * Supplies a TicketHistoryLocalEntityStore by passing the TicketHistoryLocalEntityStoreImpl from
 * its provider to the module's providesTicketHistoryLocalEntityStore method and returning the
 * outcome. The class is final, keeps only its constructor arguments and caches nothing, so
 * instance sharing is decided outside it.
 */
package co.tallato.di.modules;

import co.tallato.data.ticket_history.local.TicketHistoryLocalEntityStore;
import co.tallato.data.ticket_history.local.TicketHistoryLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesTicketHistoryLocalEntityStoreFactory implements Factory<TicketHistoryLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<TicketHistoryLocalEntityStoreImpl> ticketHistoryLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesTicketHistoryLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<TicketHistoryLocalEntityStoreImpl> ticketHistoryLocalEntityStoreImplProvider) {
    this.module = module;
    this.ticketHistoryLocalEntityStoreImplProvider = ticketHistoryLocalEntityStoreImplProvider;
  }

  @Override
  public TicketHistoryLocalEntityStore get() {
    // The implementation is fetched before the module method runs. If that method returns null, a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(module.providesTicketHistoryLocalEntityStore(ticketHistoryLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor.
   */
  public static LocalEntityStoreModule_ProvidesTicketHistoryLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<TicketHistoryLocalEntityStoreImpl> ticketHistoryLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesTicketHistoryLocalEntityStoreFactory(module, ticketHistoryLocalEntityStoreImplProvider);
  }
}
