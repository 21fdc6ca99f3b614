/*
 * Builds the TicketHistoryRepository binding by fetching a TicketHistoryRepositoryImpl from its
 * provider and handing it to RepositoryModule.providesTicketHistoryRepository. The factory holds
 * only the module and the provider, and create is the static way to assemble it.
 */
package co.tallato.di.modules;

import co.tallato.data.ticket_history.TicketHistoryRepositoryImpl;
import co.tallato.domain.repository.TicketHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesTicketHistoryRepositoryFactory implements Factory<TicketHistoryRepository> {
  private final RepositoryModule module;

  private final Provider<TicketHistoryRepositoryImpl> ticketHistoryRepositoryProvider;

  public RepositoryModule_ProvidesTicketHistoryRepositoryFactory(RepositoryModule module, Provider<TicketHistoryRepositoryImpl> ticketHistoryRepositoryProvider) {
    this.module = module;
    this.ticketHistoryRepositoryProvider = ticketHistoryRepositoryProvider;
  }

  @Override
  public TicketHistoryRepository get() {
    // The provider is asked again on every get. A null module result throws NullPointerException
    // here instead of being injected.
    return Preconditions.checkNotNull(module.providesTicketHistoryRepository(ticketHistoryRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesTicketHistoryRepositoryFactory create(RepositoryModule module, Provider<TicketHistoryRepositoryImpl> ticketHistoryRepositoryProvider) {
    return new RepositoryModule_ProvidesTicketHistoryRepositoryFactory(module, ticketHistoryRepositoryProvider);
  }
}
