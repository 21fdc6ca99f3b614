/*
 * Sets the analytics adapter and the view model on a change password fragment from Dagger
 * providers. injectMembers takes one value from each provider per call, analytics first, and
 * writes it through the static setters. Those setters can also be used on their own.
 */
package co.tallato.authentication.change_password;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

  /**
   * The providers are stored unresolved, so nothing is built until injectMembers runs.
   */
  public ChangePasswordFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<ChangePasswordViewModel> changePasswordViewModelProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.changePasswordViewModelProvider = changePasswordViewModelProvider;
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectChangePasswordViewModel(instance, changePasswordViewModelProvider.get());
  }

  /**
   * This is a plain field assignment with no null check, and a second call replaces the earlier
   * value.
   */
  public static void injectAnalyticsPlatformAdapter(ChangePasswordFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectChangePasswordViewModel(ChangePasswordFragment instance, ChangePasswordViewModel changePasswordViewModel) {
    instance.changePasswordViewModel = changePasswordViewModel;
  }
}
