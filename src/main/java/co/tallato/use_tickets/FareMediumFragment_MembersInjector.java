/*
 * Fills the six injectable fields of a FareMediumFragment from providers. injectMembers reads each
 * provider once per call, in a fixed order, and hands each value to a static setter that assigns
 * the field directly. Each setter can also be called alone to set a single field.
 */
package co.tallato.use_tickets;

import android.content.SharedPreferences;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxEventBus;
import co.tallato.tutorial.TutorialManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FareMediumFragment_MembersInjector implements MembersInjector<FareMediumFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<ConfHelper> configHelperProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<UseTickets.Presenter> useTicketsPresenterProvider;

  /**
   * Providers are stored here and not resolved, so nothing is created until injectMembers runs. A
   * fragment injected twice gets whatever each provider returns on the second call, which is a new
   * object unless that provider is scoped.
   */
  public FareMediumFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<ConfHelper> configHelperProvider, Provider<RxEventBus> eventBusProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<TutorialManager> tutorialManagerProvider, Provider<UseTickets.Presenter> useTicketsPresenterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.configHelperProvider = configHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.useTicketsPresenterProvider = useTicketsPresenterProvider;
  }

  /**
   * Only assigns fields, after the fragment's constructor has run, so these fields are null until
   * this call. It must run before the fragment reads the presenter, event bus, preferences or
   * tutorial manager.
   */
  @Override
  public void injectMembers(FareMediumFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectConfigHelper(instance, configHelperProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTutorialManager(instance, tutorialManagerProvider.get());
    injectUseTicketsPresenter(instance, useTicketsPresenterProvider.get());
  }

  /**
   * Each static setter writes one field with no null check, so passing null simply clears that
   * field.
   */
  public static void injectAnalyticsPlatformAdapter(FareMediumFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectConfigHelper(FareMediumFragment instance, ConfHelper configHelper) {
    instance.configHelper = configHelper;
  }

  public static void injectEventBus(FareMediumFragment instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSharedPreferences(FareMediumFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTutorialManager(FareMediumFragment instance, TutorialManager tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }

  public static void injectUseTicketsPresenter(FareMediumFragment instance, UseTickets.Presenter useTicketsPresenter) {
    instance.useTicketsPresenter = useTicketsPresenter;
  }
}
