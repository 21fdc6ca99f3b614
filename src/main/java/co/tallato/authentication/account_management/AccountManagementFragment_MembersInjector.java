/*
 * Fills the two injected fields of an account management fragment from Dagger providers.
 * injectMembers takes one value from each provider on every call and passes it to the matching
 * static setter, view model first and then the analytics adapter. The static setters can also be
 * called on their own with values built elsewhere.
 */
package co.tallato.authentication.account_management;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManagementFragment_MembersInjector implements MembersInjector<AccountManagementFragment> {
  private final Provider<AccountManagementViewModel> accountManagementViewModelProvider;

  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  /**
   * Both providers are kept unresolved, so each injectMembers call asks them again.
   */
  public AccountManagementFragment_MembersInjector(Provider<AccountManagementViewModel> accountManagementViewModelProvider, Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.accountManagementViewModelProvider = accountManagementViewModelProvider;
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(AccountManagementFragment instance) {
    injectAccountManagementViewModel(instance, accountManagementViewModelProvider.get());
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  /**
   * This is a plain field write with no null check, so whatever the provider returned ends up in
   * the field.
   */
  public static void injectAccountManagementViewModel(AccountManagementFragment instance, AccountManagementViewModel accountManagementViewModel) {
    instance.accountManagementViewModel = accountManagementViewModel;
  }

  public static void injectAnalyticsPlatformAdapter(AccountManagementFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
