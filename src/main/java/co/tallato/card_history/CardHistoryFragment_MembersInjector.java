/*
 * Dagger members injector that fills CardHistoryFragment's analytics adapter and card history
 * adapter fields after the fragment is created. injectMembers asks each provider for an instance
 * on every call, the analytics adapter first and then the card history adapter. The static methods
 * let each field be set on its own with an instance the caller already holds.
 */
package co.tallato.card_history;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardHistoryFragment_MembersInjector implements MembersInjector<CardHistoryFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<CardHistoryAdapter> cardHistoryAdapterProvider;

  public CardHistoryFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<CardHistoryAdapter> cardHistoryAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.cardHistoryAdapterProvider = cardHistoryAdapterProvider;
  }

  @Override
  public void injectMembers(CardHistoryFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectCardHistoryAdapter(instance, cardHistoryAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(CardHistoryFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  /**
   * Assigns the field directly, so CardHistoryFragment must keep cardHistoryAdapter visible to
   * this package.
   */
  public static void injectCardHistoryAdapter(CardHistoryFragment instance, CardHistoryAdapter cardHistoryAdapter) {
    instance.cardHistoryAdapter = cardHistoryAdapter;
  }
}
