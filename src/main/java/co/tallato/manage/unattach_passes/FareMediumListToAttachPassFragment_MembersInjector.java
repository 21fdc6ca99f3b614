/*
 * Dagger members injector that sets the analyticsPlatformAdapter field of a
 * FareMediumListToAttachPassFragment. injectMembers gets one adapter from the provider on each
 * call and passes it to the static setter. The setter writes the field directly, which requires
 * the field to be visible from this package.
 */
package co.tallato.manage.unattach_passes;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FareMediumListToAttachPassFragment_MembersInjector implements MembersInjector<FareMediumListToAttachPassFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public FareMediumListToAttachPassFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(FareMediumListToAttachPassFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(FareMediumListToAttachPassFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    // Overwrites any value the field held before.
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
