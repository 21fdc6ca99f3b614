/*
 * Fills the injected fields of an existing UseTicketsActiveFragment. The constructor only stores
 * one Provider per dependency. injectMembers calls get() on each provider and passes the value to
 * the matching static setter, which writes it straight into the fragment's field. Since nothing is
 * resolved until injectMembers runs, the same injector can fill more than one fragment.
 */
package co.tallato.use_tickets;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxEventBus;
import co.tallato.tutorial.TutorialManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseTicketsActiveFragment_MembersInjector implements MembersInjector<UseTicketsActiveFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<UseTickets.Presenter> presenterProvider;

  private final Provider<TutorialManager> tutorialManagerProvider;

  public UseTicketsActiveFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<ConfHelper> confHelperProvider, Provider<RxEventBus> eventBusProvider, Provider<UseTickets.Presenter> presenterProvider, Provider<TutorialManager> tutorialManagerProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.confHelperProvider = confHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
  }

  @Override
  public void injectMembers(UseTicketsActiveFragment instance) {
    // The five setters run in this fixed order. If a get() throws, the fields before it are
    // already written and the later ones keep their old values.
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectConfHelper(instance, confHelperProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTutorialManager(instance, tutorialManagerProvider.get());
  }

  /**
   * This is a plain field write with no null check. The fragment field must therefore be visible
   * from this package, and a null argument is stored as given.
   */
  public static void injectAnalyticsPlatformAdapter(UseTicketsActiveFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectConfHelper(UseTicketsActiveFragment instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectEventBus(UseTicketsActiveFragment instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPresenter(UseTicketsActiveFragment instance, UseTickets.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTutorialManager(UseTicketsActiveFragment instance, TutorialManager tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }
}
