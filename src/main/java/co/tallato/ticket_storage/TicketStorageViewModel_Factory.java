/*
 * Builds a TicketStorageViewModel as a Dagger Factory. Each get() asks the three providers for
 * their values and calls the constructor, so every call returns a new view model. The static
 * newTicketStorageViewModel does only the construction, for callers that already hold the three
 * dependencies.
 */
package co.tallato.ticket_storage;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.domain.interactor.passes.TransferPassUseCase;
import co.tallato.sdk.network_impl.BMNetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketStorageViewModel_Factory implements Factory<TicketStorageViewModel> {
  private final Provider<TransferPassUseCase> transferPassUseCaseProvider;

  private final Provider<BMNetwork> bMNetworkProvider;

  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public TicketStorageViewModel_Factory(Provider<TransferPassUseCase> transferPassUseCaseProvider, Provider<BMNetwork> bMNetworkProvider, Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.transferPassUseCaseProvider = transferPassUseCaseProvider;
    this.bMNetworkProvider = bMNetworkProvider;
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public TicketStorageViewModel get() {
    // Providers are asked in constructor order: use case, network, analytics.
    return newTicketStorageViewModel(transferPassUseCaseProvider.get(), bMNetworkProvider.get(), analyticsPlatformAdapterProvider.get());
  }

  public static TicketStorageViewModel newTicketStorageViewModel(TransferPassUseCase transferPassUseCase, BMNetwork bMNetwork, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    return new TicketStorageViewModel(transferPassUseCase, bMNetwork, analyticsPlatformAdapter);
  }
}
