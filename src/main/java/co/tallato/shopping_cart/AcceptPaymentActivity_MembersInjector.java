/*
 * Fills four AcceptPaymentActivity fields from their providers: the analytics adapter, Gson,
 * RxUtils and SharedPreferences. injectMembers fetches each value once per call, in that order,
 * and writes it through a matching public static setter. The activity's fields are usable only
 * after injection has run.
 */
package co.tallato.shopping_cart;

import android.content.SharedPreferences;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.RxUtils;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcceptPaymentActivity_MembersInjector implements MembersInjector<AcceptPaymentActivity> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the four providers. No dependency is built until injectMembers, and each later
   * call fetches every value again.
   */
  public AcceptPaymentActivity_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<Gson> gsonProvider, Provider<RxUtils> rxUtilsProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.gsonProvider = gsonProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * If a provider throws, the sequence stops there and the fields after it stay unset.
   */
  @Override
  public void injectMembers(AcceptPaymentActivity instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectGson(instance, gsonProvider.get());
    injectRxUtils(instance, rxUtilsProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(AcceptPaymentActivity instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectGson(AcceptPaymentActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectRxUtils(AcceptPaymentActivity instance, RxUtils rxUtils) {
    instance.rxUtils = rxUtils;
  }

  /**
   * Each setter assigns its field directly, so calling one alone sets just that dependency.
   */
  public static void injectSharedPreferences(AcceptPaymentActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
