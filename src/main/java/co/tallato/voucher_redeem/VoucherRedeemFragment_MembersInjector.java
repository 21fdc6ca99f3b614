/*
 * Sets three fields of a VoucherRedeemFragment from providers stored at construction: the
 * analytics adapter, a SharedPreferences and a TicketStorageHelper. Each injectMembers call reads
 * every provider once and assigns the fields in that order.
 */
package co.tallato.voucher_redeem;

import android.content.SharedPreferences;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.ticket_storage.TicketStorageHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherRedeemFragment_MembersInjector implements MembersInjector<VoucherRedeemFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  /**
   * Which preferences file this SharedPreferences opens is decided by the provider's binding, not
   * here.
   */
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<TicketStorageHelper> ticketStorageHelperProvider;

  public VoucherRedeemFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<SharedPreferences> preferenceProvider, Provider<TicketStorageHelper> ticketStorageHelperProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.preferenceProvider = preferenceProvider;
    this.ticketStorageHelperProvider = ticketStorageHelperProvider;
  }

  @Override
  public void injectMembers(VoucherRedeemFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    // Runs between the other two assignments. If the preferences provider throws, the analytics
    // adapter is already assigned but ticketStorageHelper never is.
    injectPreference(instance, preferenceProvider.get());
    injectTicketStorageHelper(instance, ticketStorageHelperProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(VoucherRedeemFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  /**
   * Assigns the fragment's preference field directly with the given instance.
   */
  public static void injectPreference(VoucherRedeemFragment instance, SharedPreferences preference) {
    instance.preference = preference;
  }

  public static void injectTicketStorageHelper(VoucherRedeemFragment instance, TicketStorageHelper ticketStorageHelper) {
    instance.ticketStorageHelper = ticketStorageHelper;
  }
}
