/*
 * Gives an OrderHistoryFragment its analytics adapter. The Provider is stored at construction, and
 * each injectMembers call fetches a value from it and writes that value into the fragment's field
 * through the static setter.
 */
package co.tallato.purchase_history;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryFragment_MembersInjector implements MembersInjector<OrderHistoryFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public OrderHistoryFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(OrderHistoryFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  /**
   * Assigns the value as given, so it can also be called directly with a ready adapter.
   */
  public static void injectAnalyticsPlatformAdapter(OrderHistoryFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
