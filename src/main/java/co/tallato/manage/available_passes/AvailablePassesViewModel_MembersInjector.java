/*
 * Sets the two use cases of an AvailablePassesViewModel after it is built: first the fare medium
 * contents use case, then the deep-link pass activation use case. The constructor keeps the
 * providers. injectMembers takes one value from each when it runs, and the static setters assign
 * the fields directly. A view model built only by its factory, which passes just the conf helper,
 * has neither field set until this runs.
 */
package co.tallato.manage.available_passes;

import co.tallato.domain.interactor.fare_medium.FareMediumDeepLinkPassActivationUseCase;
import co.tallato.domain.interactor.fare_medium.GetFareMediumContents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvailablePassesViewModel_MembersInjector implements MembersInjector<AvailablePassesViewModel> {
  private final Provider<GetFareMediumContents> fareMediumContentUseCaseProvider;

  private final Provider<FareMediumDeepLinkPassActivationUseCase> fareMediumDeepLinkPassActivationUseCaseProvider;

  public AvailablePassesViewModel_MembersInjector(Provider<GetFareMediumContents> fareMediumContentUseCaseProvider, Provider<FareMediumDeepLinkPassActivationUseCase> fareMediumDeepLinkPassActivationUseCaseProvider) {
    this.fareMediumContentUseCaseProvider = fareMediumContentUseCaseProvider;
    this.fareMediumDeepLinkPassActivationUseCaseProvider = fareMediumDeepLinkPassActivationUseCaseProvider;
  }

  @Override
  public void injectMembers(AvailablePassesViewModel instance) {
    injectFareMediumContentUseCase(instance, fareMediumContentUseCaseProvider.get());
    injectFareMediumDeepLinkPassActivationUseCase(instance, fareMediumDeepLinkPassActivationUseCaseProvider.get());
  }

  public static void injectFareMediumContentUseCase(AvailablePassesViewModel instance, GetFareMediumContents fareMediumContentUseCase) {
    instance.fareMediumContentUseCase = fareMediumContentUseCase;
  }

  public static void injectFareMediumDeepLinkPassActivationUseCase(AvailablePassesViewModel instance, FareMediumDeepLinkPassActivationUseCase fareMediumDeepLinkPassActivationUseCase) {
    instance.fareMediumDeepLinkPassActivationUseCase = fareMediumDeepLinkPassActivationUseCase;
  }
}
