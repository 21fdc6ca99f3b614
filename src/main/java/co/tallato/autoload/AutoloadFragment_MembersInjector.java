/*
 * Sets the analyticsPlatformAdapter field of an AutoloadFragment through Dagger's MembersInjector.
 * injectMembers takes one adapter from the provider kept since construction and assigns it through
 * injectAnalyticsPlatformAdapter. The view model is not injected here, since the fragment obtains
 * its own through ViewModelProvider.
 */
package co.tallato.autoload;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoloadFragment_MembersInjector implements MembersInjector<AutoloadFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public AutoloadFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(AutoloadFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(AutoloadFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
