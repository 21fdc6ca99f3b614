/*
 * Dagger factory that builds RemoveVirtualFareMediumViewModel from a GetFareMediumContents and a
 * RemoveFareMediumUseCase. get() draws one of each from its provider and passes them, in
 * constructor order, to the static helper that calls the constructor. The helper can also be used
 * directly with instances the caller already has.
 */
package co.tallato.manage.remove_card.virtual;

import co.tallato.domain.interactor.fare_medium.GetFareMediumContents;
import co.tallato.domain.interactor.fare_medium.RemoveFareMediumUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveVirtualFareMediumViewModel_Factory implements Factory<RemoveVirtualFareMediumViewModel> {
  private final Provider<GetFareMediumContents> getFareMediumContentsProvider;

  private final Provider<RemoveFareMediumUseCase> removeFareMediumUseCaseProvider;

  public RemoveVirtualFareMediumViewModel_Factory(Provider<GetFareMediumContents> getFareMediumContentsProvider, Provider<RemoveFareMediumUseCase> removeFareMediumUseCaseProvider) {
    this.getFareMediumContentsProvider = getFareMediumContentsProvider;
    this.removeFareMediumUseCaseProvider = removeFareMediumUseCaseProvider;
  }

  @Override
  public RemoveVirtualFareMediumViewModel get() {
    // Each call builds a new view model. The providers' scope decides whether the two use cases
    // are shared between view models.
    return newRemoveVirtualFareMediumViewModel(getFareMediumContentsProvider.get(), removeFareMediumUseCaseProvider.get());
  }

  public static RemoveVirtualFareMediumViewModel newRemoveVirtualFareMediumViewModel(GetFareMediumContents getFareMediumContents, RemoveFareMediumUseCase removeFareMediumUseCase) {
    return new RemoveVirtualFareMediumViewModel(getFareMediumContents, removeFareMediumUseCase);
  }
}
