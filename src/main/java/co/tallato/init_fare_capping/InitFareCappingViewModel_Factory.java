/*
 * Builds an InitFareCappingViewModel through its constructor. get takes a use case from the
 * provider on every call and returns a new view model built with it. The static method does the
 * same with a use case that the caller supplies.
 */
package co.tallato.init_fare_capping;

import co.tallato.domain.interactor.init_fare_capping.GetInitFareCappingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitFareCappingViewModel_Factory implements Factory<InitFareCappingViewModel> {
  private final Provider<GetInitFareCappingUseCase> getInitFareCappingUseCaseProvider;

  public InitFareCappingViewModel_Factory(Provider<GetInitFareCappingUseCase> getInitFareCappingUseCaseProvider) {
    this.getInitFareCappingUseCaseProvider = getInitFareCappingUseCaseProvider;
  }

  @Override
  public InitFareCappingViewModel get() {
    return newInitFareCappingViewModel(getInitFareCappingUseCaseProvider.get());
  }

  public static InitFareCappingViewModel newInitFareCappingViewModel(GetInitFareCappingUseCase getInitFareCappingUseCase) {
    return new InitFareCappingViewModel(getInitFareCappingUseCase);
  }
}
