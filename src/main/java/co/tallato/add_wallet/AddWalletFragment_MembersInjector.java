/*
 * Assigns the wallet fragment's analyticsPlatformAdapter field. injectMembers takes one value from
 * the provider per call. The static setter does the same assignment with a value the caller
 * supplies.
 */
package co.tallato.add_wallet;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddWalletFragment_MembersInjector implements MembersInjector<AddWalletFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public AddWalletFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(AddWalletFragment instance) {
    // The provider is queried on each injection, not at construction.
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(AddWalletFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
