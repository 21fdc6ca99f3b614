/*
 * Sets the three injected fields of a SelectRetailerViewModel that already exists. The constructor
 * only keeps the providers. injectMembers asks each provider for a value at injection time, in the
 * order config helper, address use case, location use case, and passes it to a static setter that
 * writes the field directly. The setters can also be called alone with a ready value, and the
 * fields must be reachable from this package.
 */
package co.tallato.incomm;

import co.tallato.domain.interactor.payments.GetRetailersWithAddressUseCase;
import co.tallato.domain.interactor.payments.GetRetailersWithLocationUseCase;
import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectRetailerViewModel_MembersInjector implements MembersInjector<SelectRetailerViewModel> {
  private final Provider<ConfHelper> configHelperProvider;

  private final Provider<GetRetailersWithAddressUseCase> getRetailersWithAddressUseCaseProvider;

  private final Provider<GetRetailersWithLocationUseCase> getRetailersWithLocationUseCaseProvider;

  public SelectRetailerViewModel_MembersInjector(Provider<ConfHelper> configHelperProvider, Provider<GetRetailersWithAddressUseCase> getRetailersWithAddressUseCaseProvider, Provider<GetRetailersWithLocationUseCase> getRetailersWithLocationUseCaseProvider) {
    this.configHelperProvider = configHelperProvider;
    this.getRetailersWithAddressUseCaseProvider = getRetailersWithAddressUseCaseProvider;
    this.getRetailersWithLocationUseCaseProvider = getRetailersWithLocationUseCaseProvider;
  }

  @Override
  public void injectMembers(SelectRetailerViewModel instance) {
    // Each call asks the providers again, so whether view models share instances depends on how
    // each provider is bound.
    injectConfigHelper(instance, configHelperProvider.get());
    injectGetRetailersWithAddressUseCase(instance, getRetailersWithAddressUseCaseProvider.get());
    injectGetRetailersWithLocationUseCase(instance, getRetailersWithLocationUseCaseProvider.get());
  }

  public static void injectConfigHelper(SelectRetailerViewModel instance, ConfHelper configHelper) {
    instance.configHelper = configHelper;
  }

  public static void injectGetRetailersWithAddressUseCase(SelectRetailerViewModel instance, GetRetailersWithAddressUseCase getRetailersWithAddressUseCase) {
    instance.getRetailersWithAddressUseCase = getRetailersWithAddressUseCase;
  }

  public static void injectGetRetailersWithLocationUseCase(SelectRetailerViewModel instance, GetRetailersWithLocationUseCase getRetailersWithLocationUseCase) {
    instance.getRetailersWithLocationUseCase = getRetailersWithLocationUseCase;
  }
}
