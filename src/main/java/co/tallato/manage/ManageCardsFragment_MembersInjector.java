/*
 * Sets three injected fields of a ManageCardsFragment, in this order: the analytics adapter, the
 * conf helper and the presenter. The constructor keeps the providers, and injectMembers takes one
 * value from each at injection time. Each static setter assigns its field directly, so it can also
 * be used with a value built elsewhere.
 */
package co.tallato.manage;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageCardsFragment_MembersInjector implements MembersInjector<ManageCardsFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<ManageCards.Presenter> presenterProvider;

  public ManageCardsFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<ConfHelper> confHelperProvider, Provider<ManageCards.Presenter> presenterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.confHelperProvider = confHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ManageCardsFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectConfHelper(instance, confHelperProvider.get());
    // Which presenter arrives depends on the provider; the get of ManageCards_Presenter_Factory,
    // for one, builds a new presenter on each call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(ManageCardsFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectConfHelper(ManageCardsFragment instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectPresenter(ManageCardsFragment instance, ManageCards.Presenter presenter) {
    instance.presenter = presenter;
  }
}
