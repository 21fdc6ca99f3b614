/*
 * Sets the analytics adapter of a CreateVirtualCardFragment. Each run of injectMembers takes a
 * fresh value from the stored provider and hands it to the static setter. The setter writes the
 * field directly and can also be used on its own with an adapter the caller already has.
 */
package co.tallato.manage.createOrLinkVirtualCard.createVirtualCard;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateVirtualCardFragment_MembersInjector implements MembersInjector<CreateVirtualCardFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public CreateVirtualCardFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(CreateVirtualCardFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(CreateVirtualCardFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
