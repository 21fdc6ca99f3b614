/*
 * Dagger members injector that sets the analyticsPlatformAdapter field of a MenuFragment.
 * injectMembers takes one adapter from the provider and passes it to the static setter, which
 * writes the field directly.
 */
package co.tallato.menu;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public MenuFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(MenuFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    // Replaces any adapter set earlier.
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
