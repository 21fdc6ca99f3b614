/*
 * Sets the viewModel field of an MFAVerificationFragment through Dagger's MembersInjector.
 * injectMembers takes one MultiFactorAuthenticationViewModel from the provider stored at
 * construction and hands it to injectViewModel, which also accepts a ready instance directly.
 */
package co.tallato.authentication.mfa;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MFAVerificationFragment_MembersInjector implements MembersInjector<MFAVerificationFragment> {
  private final Provider<MultiFactorAuthenticationViewModel> viewModelProvider;

  public MFAVerificationFragment_MembersInjector(Provider<MultiFactorAuthenticationViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(MFAVerificationFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(MFAVerificationFragment instance, MultiFactorAuthenticationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
