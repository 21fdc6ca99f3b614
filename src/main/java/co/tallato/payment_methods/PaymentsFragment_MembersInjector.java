/*
 * Fills a PaymentsFragment's analytics adapter and presenter fields from two Providers kept since
 * construction. Each injectMembers call asks every Provider for a value at that moment, analytics
 * first and presenter second, and passes it to the matching static setter. The setters write the
 * fragment's fields directly and can also be called on their own with a ready value.
 */
package co.tallato.payment_methods;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentsFragment_MembersInjector implements MembersInjector<PaymentsFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<Payments.Presenter> presenterProvider;

  public PaymentsFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<Payments.Presenter> presenterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentsFragment instance) {
    // get() runs on every injectMembers call, so whether two fragments share one object depends
    // only on the Provider.
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(PaymentsFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectPresenter(PaymentsFragment instance, Payments.Presenter presenter) {
    instance.presenter = presenter;
  }
}
