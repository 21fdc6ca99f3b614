/*
 * Sets the analytics adapter field of an InitFareCappingFragment. injectMembers takes a value from
 * the stored provider each time it runs and hands it to the static setter. The setter assigns the
 * field directly and can also be called with a ready value.
 */
package co.tallato.init_fare_capping;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitFareCappingFragment_MembersInjector implements MembersInjector<InitFareCappingFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public InitFareCappingFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(InitFareCappingFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(InitFareCappingFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
