/*
 * Sets the fragment's analyticsPlatformAdapter field from a provider. injectMembers asks the
 * provider for a value each time it runs. The static setter assigns a given adapter directly, so a
 * caller that already holds one can skip the provider.
 */
package co.tallato.addPaymentMethods;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPaymentMethodsFragment_MembersInjector implements MembersInjector<AddPaymentMethodsFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public AddPaymentMethodsFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(AddPaymentMethodsFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(AddPaymentMethodsFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
