/*
 * Dagger members injector that sets the analyticsPlatformAdapter field of an
 * UnattachedPassListFragment. injectMembers draws one adapter from the provider on each call and
 * delegates to the static setter. The setter assigns the field directly, so the field must be
 * visible from this package.
 */
package co.tallato.manage.unattach_passes;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnattachedPassListFragment_MembersInjector implements MembersInjector<UnattachedPassListFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public UnattachedPassListFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(UnattachedPassListFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(UnattachedPassListFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    // Replaces any adapter set earlier.
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
