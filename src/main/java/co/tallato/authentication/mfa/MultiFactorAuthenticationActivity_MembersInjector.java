/*
 * Fills the viewModel field of a MultiFactorAuthenticationActivity through Dagger's
 * MembersInjector. injectMembers asks the stored provider for a view model on every call and
 * passes it to injectViewModel. Whether activities share one instance therefore depends on how
 * that provider is bound.
 */
package co.tallato.authentication.mfa;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiFactorAuthenticationActivity_MembersInjector implements MembersInjector<MultiFactorAuthenticationActivity> {
  private final Provider<MultiFactorAuthenticationViewModel> viewModelProvider;

  public MultiFactorAuthenticationActivity_MembersInjector(Provider<MultiFactorAuthenticationViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(MultiFactorAuthenticationActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(MultiFactorAuthenticationActivity instance, MultiFactorAuthenticationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
