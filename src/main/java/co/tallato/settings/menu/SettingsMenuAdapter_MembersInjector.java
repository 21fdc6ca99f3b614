/*
 * Fills SettingsMenuAdapter's analyticsPlatformAdapter and confHelper fields. injectMembers pulls
 * one value from each provider, analytics first, and writes them through the static setters. Each
 * setter can also be called on its own to set just that one field.
 */
package co.tallato.settings.menu;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsMenuAdapter_MembersInjector implements MembersInjector<SettingsMenuAdapter> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<ConfHelper> confHelperProvider;

  public SettingsMenuAdapter_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<ConfHelper> confHelperProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(SettingsMenuAdapter instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectConfHelper(instance, confHelperProvider.get());
  }

  /**
   * Assigns the field directly with no check, so a null from the provider is stored as is.
   */
  public static void injectAnalyticsPlatformAdapter(SettingsMenuAdapter instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectConfHelper(SettingsMenuAdapter instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
