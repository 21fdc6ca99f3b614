/*
 * Dagger members injector for BuyTicketFragment: it keeps four providers, for the analytics
 * adapter, the Google Pay helper, Gson and SharedPreferences. When injectMembers runs, it takes
 * one instance from each and assigns it to the matching fragment field. Each static inject method
 * sets one field, so a caller can fill a field with an instance of its own.
 */
package co.tallato.buy_tickets;

import android.content.SharedPreferences;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.shopping_cart.GooglePayUtil;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyTicketFragment_MembersInjector implements MembersInjector<BuyTicketFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<GooglePayUtil> googlePayUtilProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The providers are only stored here, in the order the fields are declared, and none of them is
   * read until injectMembers runs.
   */
  public BuyTicketFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<GooglePayUtil> googlePayUtilProvider, Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.googlePayUtilProvider = googlePayUtilProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(BuyTicketFragment instance) {
    // All four fields are set in one pass, in order; if a provider throws, the fields after it
    // stay unset.
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectGooglePayUtil(instance, googlePayUtilProvider.get());
    injectGson(instance, gsonProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(BuyTicketFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectGooglePayUtil(BuyTicketFragment instance, GooglePayUtil googlePayUtil) {
    instance.googlePayUtil = googlePayUtil;
  }

  public static void injectGson(BuyTicketFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSharedPreferences(BuyTicketFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
