/*
 * Fills a SendTicketToUserDialog's analytics adapter, event bus and SendPassViewModel fields from
 * three providers given at construction. injectMembers reads each provider once and assigns the
 * fields in that order, so a failing provider leaves the later fields unset.
 */
package co.tallato.use_tickets.send_ticket_dialog;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendTicketToUserDialog_MembersInjector implements MembersInjector<SendTicketToUserDialog> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<RxEventBus> eventBusProvider;

  /**
   * The view model comes from a provider here. Whether dialogs share one SendPassViewModel depends
   * on how that provider is bound, not on this class.
   */
  private final Provider<SendPassViewModel> sendPassViewModelProvider;

  public SendTicketToUserDialog_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<RxEventBus> eventBusProvider, Provider<SendPassViewModel> sendPassViewModelProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.eventBusProvider = eventBusProvider;
    this.sendPassViewModelProvider = sendPassViewModelProvider;
  }

  @Override
  public void injectMembers(SendTicketToUserDialog instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSendPassViewModel(instance, sendPassViewModelProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(SendTicketToUserDialog instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectEventBus(SendTicketToUserDialog instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Lets a caller hand the dialog a view model directly, without going through the providers.
   */
  public static void injectSendPassViewModel(SendTicketToUserDialog instance, SendPassViewModel sendPassViewModel) {
    instance.sendPassViewModel = sendPassViewModel;
  }
}
