/*
 * Sets the multi-factor view model on an enrollment fragment. Each injectMembers call takes one
 * value from the provider and writes it through the static setter, which also works on its own.
 */
package co.tallato.authentication.mfa;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MFAEnrollmentFragment_MembersInjector implements MembersInjector<MFAEnrollmentFragment> {
  private final Provider<MultiFactorAuthenticationViewModel> viewModelProvider;

  public MFAEnrollmentFragment_MembersInjector(Provider<MultiFactorAuthenticationViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(MFAEnrollmentFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(MFAEnrollmentFragment instance, MultiFactorAuthenticationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
