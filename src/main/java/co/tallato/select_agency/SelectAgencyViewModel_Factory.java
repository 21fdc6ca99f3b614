/*
 * Builds SelectAgencyViewModel around a GetAgencyListUseCase. get() fetches the use case from its
 * provider on every call and returns a new view model each time. newSelectAgencyViewModel does the
 * same from a value already in hand.
 */
package co.tallato.select_agency;

import co.tallato.domain.interactor.agency.GetAgencyListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectAgencyViewModel_Factory implements Factory<SelectAgencyViewModel> {
  private final Provider<GetAgencyListUseCase> getAgencyListUseCaseProvider;

  public SelectAgencyViewModel_Factory(Provider<GetAgencyListUseCase> getAgencyListUseCaseProvider) {
    this.getAgencyListUseCaseProvider = getAgencyListUseCaseProvider;
  }

  @Override
  public SelectAgencyViewModel get() {
    return newSelectAgencyViewModel(getAgencyListUseCaseProvider.get());
  }

  public static SelectAgencyViewModel newSelectAgencyViewModel(GetAgencyListUseCase getAgencyListUseCase) {
    return new SelectAgencyViewModel(getAgencyListUseCase);
  }
}
