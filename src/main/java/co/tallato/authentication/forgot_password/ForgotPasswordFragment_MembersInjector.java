/*
 * Sets the analytics adapter and the view model on a forgot password fragment from Dagger
 * providers. injectMembers takes one value from each provider per call, analytics first, through
 * the static setters, which also work on their own.
 */
package co.tallato.authentication.forgot_password;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<ForgotPasswordViewModel> viewModelProvider;

  /**
   * The providers are held unresolved until injectMembers runs.
   */
  public ForgotPasswordFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<ForgotPasswordViewModel> viewModelProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(ForgotPasswordFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  /**
   * This is a plain assignment with no null check, and a repeat call replaces the view model.
   */
  public static void injectViewModel(ForgotPasswordFragment instance, ForgotPasswordViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
