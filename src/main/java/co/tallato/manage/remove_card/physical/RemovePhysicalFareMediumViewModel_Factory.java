/*
 * Dagger factory that builds RemovePhysicalFareMediumViewModel from a RemoveFareMediumUseCase and
 * a ConfHelper. Each get() draws one of each from its provider and passes them to the static
 * helper, which calls the constructor.
 */
package co.tallato.manage.remove_card.physical;

import co.tallato.domain.interactor.fare_medium.RemoveFareMediumUseCase;
import co.tallato.helpers.ConfHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemovePhysicalFareMediumViewModel_Factory implements Factory<RemovePhysicalFareMediumViewModel> {
  private final Provider<RemoveFareMediumUseCase> removeFareMediumUseCaseProvider;

  private final Provider<ConfHelper> confHelperProvider;

  public RemovePhysicalFareMediumViewModel_Factory(Provider<RemoveFareMediumUseCase> removeFareMediumUseCaseProvider, Provider<ConfHelper> confHelperProvider) {
    this.removeFareMediumUseCaseProvider = removeFareMediumUseCaseProvider;
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public RemovePhysicalFareMediumViewModel get() {
    // The arguments follow the constructor's order, use case first and ConfHelper second. A new
    // view model is returned on every call.
    return newRemovePhysicalFareMediumViewModel(removeFareMediumUseCaseProvider.get(), confHelperProvider.get());
  }

  public static RemovePhysicalFareMediumViewModel newRemovePhysicalFareMediumViewModel(RemoveFareMediumUseCase removeFareMediumUseCase, ConfHelper confHelper) {
    return new RemovePhysicalFareMediumViewModel(removeFareMediumUseCase, confHelper);
  }
}
