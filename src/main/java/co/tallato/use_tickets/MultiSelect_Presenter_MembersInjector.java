/*
 * Fills a MultiSelect.Presenter's two injected fields, the analytics adapter and the event bus,
 * from providers. injectMembers resolves both on each call and writes them through static setters.
 * The presenter's constructor has already set eventBus, so this replaces that value with the
 * provider's, which may or may not be the same instance depending on scoping.
 */
package co.tallato.use_tickets;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiSelect_Presenter_MembersInjector implements MembersInjector<MultiSelect.Presenter> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<RxEventBus> eventBusProvider;

  public MultiSelect_Presenter_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<RxEventBus> eventBusProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(MultiSelect.Presenter instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(MultiSelect.Presenter instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectEventBus(MultiSelect.Presenter instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
