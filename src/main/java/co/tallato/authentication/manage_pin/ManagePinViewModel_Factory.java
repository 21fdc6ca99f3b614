/*
 * Builds a manage PIN view model from a change PIN use case provider. Each get resolves the
 * provider and builds a new view model through the static method, which can also be called
 * directly when a use case is already at hand.
 */
package co.tallato.authentication.manage_pin;

import co.tallato.domain.interactor.authentication.ChangePinUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagePinViewModel_Factory implements Factory<ManagePinViewModel> {
  private final Provider<ChangePinUseCase> changePinUseCaseProvider;

  public ManagePinViewModel_Factory(Provider<ChangePinUseCase> changePinUseCaseProvider) {
    this.changePinUseCaseProvider = changePinUseCaseProvider;
  }

  @Override
  public ManagePinViewModel get() {
    return newManagePinViewModel(changePinUseCaseProvider.get());
  }

  public static ManagePinViewModel newManagePinViewModel(ChangePinUseCase changePinUseCase) {
    return new ManagePinViewModel(changePinUseCase);
  }
}
