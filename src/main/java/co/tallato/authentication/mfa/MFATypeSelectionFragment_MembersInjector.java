/*
 * Sets the multi-factor view model on a type selection fragment. Each injectMembers call takes one
 * value from the provider and writes it through the static setter, which also works on its own.
 */
package co.tallato.authentication.mfa;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MFATypeSelectionFragment_MembersInjector implements MembersInjector<MFATypeSelectionFragment> {
  private final Provider<MultiFactorAuthenticationViewModel> viewModelProvider;

  public MFATypeSelectionFragment_MembersInjector(Provider<MultiFactorAuthenticationViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(MFATypeSelectionFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(MFATypeSelectionFragment instance, MultiFactorAuthenticationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
