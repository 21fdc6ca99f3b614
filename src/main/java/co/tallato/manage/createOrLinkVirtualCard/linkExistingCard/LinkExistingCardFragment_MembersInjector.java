/*
 * Dagger members injector that sets the analyticsPlatformAdapter field of a
 * LinkExistingCardFragment. injectMembers takes one adapter from the provider on each call and
 * delegates to the static setter. The setter writes the field directly, so the field must be
 * visible from this package.
 */
package co.tallato.manage.createOrLinkVirtualCard.linkExistingCard;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkExistingCardFragment_MembersInjector implements MembersInjector<LinkExistingCardFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public LinkExistingCardFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(LinkExistingCardFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(LinkExistingCardFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    // A plain field write: it replaces any earlier value.
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
