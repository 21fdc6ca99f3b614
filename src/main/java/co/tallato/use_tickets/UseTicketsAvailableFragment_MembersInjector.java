/*
 * Fills the injected fields of an existing UseTicketsAvailableFragment, with SharedPreferences as
 * one more dependency than the active-tickets injector has. The constructor stores one Provider
 * per dependency without resolving any. injectMembers asks each provider for its value at that
 * moment and passes it to a static setter that assigns the fragment field directly. The static
 * setters can also be called on their own to set one field.
 */
package co.tallato.use_tickets;

import android.content.SharedPreferences;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxEventBus;
import co.tallato.tutorial.TutorialManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseTicketsAvailableFragment_MembersInjector implements MembersInjector<UseTicketsAvailableFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<UseTickets.Presenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TutorialManager> tutorialManagerProvider;

  public UseTicketsAvailableFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<ConfHelper> confHelperProvider, Provider<RxEventBus> eventBusProvider, Provider<UseTickets.Presenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<TutorialManager> tutorialManagerProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.confHelperProvider = confHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
  }

  @Override
  public void injectMembers(UseTicketsAvailableFragment instance) {
    // Six get() calls run in this fixed order, each followed by its assignment. If one throws, the
    // earlier fields are already set and the later ones keep their prior values.
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectConfHelper(instance, confHelperProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTutorialManager(instance, tutorialManagerProvider.get());
  }

  /**
   * Writes the field with no null check. The fragment's field must be reachable from this package,
   * and a null value is stored unchanged.
   */
  public static void injectAnalyticsPlatformAdapter(UseTicketsAvailableFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectConfHelper(UseTicketsAvailableFragment instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectEventBus(UseTicketsAvailableFragment instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPresenter(UseTicketsAvailableFragment instance, UseTickets.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * sharedPreferences is resolved from this injector's own Provider. Whether it is the same object
   * the presenter receives depends on how that type is bound, not on this code.
   */
  public static void injectSharedPreferences(UseTicketsAvailableFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTutorialManager(UseTicketsAvailableFragment instance, TutorialManager tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }
}
