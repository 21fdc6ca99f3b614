/*
 * Fills a SignUpFragment's two injected fields through Dagger's MembersInjector. Both providers
 * are captured once in the constructor. injectMembers then fetches one analytics adapter and one
 * SignUpViewModel and assigns each through its static setter. Either setter can also be called on
 * its own with a ready instance.
 */
package co.tallato.authentication.sign_up;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<SignUpViewModel> viewModelProvider;

  public SignUpFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<SignUpViewModel> viewModelProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // The analytics adapter is set before the view model, and each provider is asked once per
    // injection.
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(SignUpFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectViewModel(SignUpFragment instance, SignUpViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
