/*
 * Dagger members injector that sets StoreFiltersFragment's analyticsPlatformAdapter field on a
 * fragment that already exists, so the fragment needs no constructor arguments. injectMembers asks
 * the provider for an adapter on every call.
 */
package co.tallato.buy_tickets.filters;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreFiltersFragment_MembersInjector implements MembersInjector<StoreFiltersFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public StoreFiltersFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(StoreFiltersFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment must keep it visible to this package. Callers can
   * also pass an adapter they already hold, with no provider.
   */
  public static void injectAnalyticsPlatformAdapter(StoreFiltersFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
