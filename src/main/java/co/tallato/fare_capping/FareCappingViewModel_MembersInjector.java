/*
 * Sets the fare capping use case field of a FareCappingViewModel that already exists. Each
 * injectMembers call asks the provider for one use case and passes it to the static setter. The
 * setter writes it straight into the field, so that field must be reachable from this package and
 * not private.
 */
package co.tallato.fare_capping;

import co.tallato.domain.interactor.fare_capping.GetFareCappingUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FareCappingViewModel_MembersInjector implements MembersInjector<FareCappingViewModel> {
  private final Provider<GetFareCappingUseCase> fareCappingUseCaseProvider;

  public FareCappingViewModel_MembersInjector(Provider<GetFareCappingUseCase> fareCappingUseCaseProvider) {
    this.fareCappingUseCaseProvider = fareCappingUseCaseProvider;
  }

  @Override
  public void injectMembers(FareCappingViewModel instance) {
    injectFareCappingUseCase(instance, fareCappingUseCaseProvider.get());
  }

  public static void injectFareCappingUseCase(FareCappingViewModel instance, GetFareCappingUseCase fareCappingUseCase) {
    instance.fareCappingUseCase = fareCappingUseCase;
  }
}
