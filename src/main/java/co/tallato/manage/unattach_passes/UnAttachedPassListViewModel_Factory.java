/*
 * Dagger factory for UnAttachedPassListViewModel. get() asks the provider for a
 * GetUnattachedPassesUseCase and passes it to the static helper, which calls the constructor. The
 * helper can also be used directly with a use case the caller already has.
 */
package co.tallato.manage.unattach_passes;

import co.tallato.domain.interactor.unattach_pass.GetUnattachedPassesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnAttachedPassListViewModel_Factory implements Factory<UnAttachedPassListViewModel> {
  private final Provider<GetUnattachedPassesUseCase> getUnattachedPassesUseCaseProvider;

  public UnAttachedPassListViewModel_Factory(Provider<GetUnattachedPassesUseCase> getUnattachedPassesUseCaseProvider) {
    this.getUnattachedPassesUseCaseProvider = getUnattachedPassesUseCaseProvider;
  }

  @Override
  public UnAttachedPassListViewModel get() {
    // Each call returns a new view model.
    return newUnAttachedPassListViewModel(getUnattachedPassesUseCaseProvider.get());
  }

  public static UnAttachedPassListViewModel newUnAttachedPassListViewModel(GetUnattachedPassesUseCase getUnattachedPassesUseCase) {
    return new UnAttachedPassListViewModel(getUnattachedPassesUseCase);
  }
}
