/*
 * Sets the analytics adapter of a CreateOrLinkCardActivity. injectMembers asks the stored provider
 * for a value at injection time and passes it to the static setter. The setter assigns the field
 * directly and also accepts a value built elsewhere.
 */
package co.tallato.manage.createOrLinkVirtualCard;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateOrLinkCardActivity_MembersInjector implements MembersInjector<CreateOrLinkCardActivity> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public CreateOrLinkCardActivity_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(CreateOrLinkCardActivity instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(CreateOrLinkCardActivity instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
