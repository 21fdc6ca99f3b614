/*
 * Fills the analytics adapter, SharedPreferences and TicketStorageHelper fields of a
 * TicketStorageFragment that already exists, as a Dagger MembersInjector. The constructor keeps
 * one Provider per field. injectMembers asks each provider for a value and hands it to the
 * matching static method, which assigns the fragment's field directly. Before injection the
 * fragment's fields hold whatever they held before.
 */
package co.tallato.ticket_storage;

import android.content.SharedPreferences;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketStorageFragment_MembersInjector implements MembersInjector<TicketStorageFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TicketStorageHelper> ticketStorageHelperProvider;

  public TicketStorageFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<TicketStorageHelper> ticketStorageHelperProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.ticketStorageHelperProvider = ticketStorageHelperProvider;
  }

  @Override
  public void injectMembers(TicketStorageFragment instance) {
    // One get() per provider on each injection, in the order analytics, preferences, helper; if
    // one provider throws, the fields after it stay unset.
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTicketStorageHelper(instance, ticketStorageHelperProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(TicketStorageFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectSharedPreferences(TicketStorageFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Static, so the helper alone can be set on a fragment without creating an injector.
   */
  public static void injectTicketStorageHelper(TicketStorageFragment instance, TicketStorageHelper ticketStorageHelper) {
    instance.ticketStorageHelper = ticketStorageHelper;
  }
}
