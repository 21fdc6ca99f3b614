/*
 * Sets the multi-factor view model on a status fragment. Each injectMembers call resolves the
 * provider once and writes the value through the static setter.
 */
package co.tallato.authentication.mfa;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MFAStatusFragment_MembersInjector implements MembersInjector<MFAStatusFragment> {
  private final Provider<MultiFactorAuthenticationViewModel> multiFactorAuthenticationViewModelProvider;

  public MFAStatusFragment_MembersInjector(Provider<MultiFactorAuthenticationViewModel> multiFactorAuthenticationViewModelProvider) {
    this.multiFactorAuthenticationViewModelProvider = multiFactorAuthenticationViewModelProvider;
  }

  @Override
  public void injectMembers(MFAStatusFragment instance) {
    injectMultiFactorAuthenticationViewModel(instance, multiFactorAuthenticationViewModelProvider.get());
  }

  /**
   * This is a plain field assignment with no null check, and calling it again replaces the earlier
   * view model.
   */
  public static void injectMultiFactorAuthenticationViewModel(MFAStatusFragment instance, MultiFactorAuthenticationViewModel multiFactorAuthenticationViewModel) {
    instance.multiFactorAuthenticationViewModel = multiFactorAuthenticationViewModel;
  }
}
