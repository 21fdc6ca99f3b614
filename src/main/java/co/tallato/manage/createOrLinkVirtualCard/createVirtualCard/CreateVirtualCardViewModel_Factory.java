/*
 * Dagger factory that builds a CreateVirtualCardViewModel from providers of its two use cases.
 * get() pulls one instance from each provider and hands both to the static helper, which calls the
 * constructor. The helper can also be called directly with use cases that are already built.
 */
package co.tallato.manage.createOrLinkVirtualCard.createVirtualCard;

import co.tallato.domain.interactor.manage.CreateVirtualCardUseCase;
import co.tallato.domain.interactor.manage.FareMediaCategoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateVirtualCardViewModel_Factory implements Factory<CreateVirtualCardViewModel> {
  private final Provider<FareMediaCategoriesUseCase> fareMediaCategoriesUseCaseProvider;

  private final Provider<CreateVirtualCardUseCase> createVirtualCardUseCaseProvider;

  public CreateVirtualCardViewModel_Factory(Provider<FareMediaCategoriesUseCase> fareMediaCategoriesUseCaseProvider, Provider<CreateVirtualCardUseCase> createVirtualCardUseCaseProvider) {
    this.fareMediaCategoriesUseCaseProvider = fareMediaCategoriesUseCaseProvider;
    this.createVirtualCardUseCaseProvider = createVirtualCardUseCaseProvider;
  }

  @Override
  public CreateVirtualCardViewModel get() {
    // Each call builds a new view model. The providers are queried in constructor-parameter order,
    // and their scope decides whether the use cases are shared.
    return newCreateVirtualCardViewModel(fareMediaCategoriesUseCaseProvider.get(), createVirtualCardUseCaseProvider.get());
  }

  public static CreateVirtualCardViewModel newCreateVirtualCardViewModel(FareMediaCategoriesUseCase fareMediaCategoriesUseCase, CreateVirtualCardUseCase createVirtualCardUseCase) {
    return new CreateVirtualCardViewModel(fareMediaCategoriesUseCase, createVirtualCardUseCase);
  }
}
