/*
 * Dagger members injector that fills two fields of a MenuAdapter: analyticsPlatformAdapter and
 * confHelper. injectMembers draws one value from each provider and passes it to that field's
 * static setter. The setters write the fields directly, so both fields must be visible from this
 * package.
 */
package co.tallato.menu;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuAdapter_MembersInjector implements MembersInjector<MenuAdapter> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<ConfHelper> confHelperProvider;

  public MenuAdapter_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<ConfHelper> confHelperProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(MenuAdapter instance) {
    // The adapter is set first and confHelper second. Both are set in the same call, so after
    // injectMembers neither field is left unset by this injector.
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(MenuAdapter instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectConfHelper(MenuAdapter instance, ConfHelper confHelper) {
    // Overwrites any earlier value.
    instance.confHelper = confHelper;
  }
}
