/*
 * Dagger members injector for BuyTicketsActivity: it holds providers for Gson, the
 * shared-preferences helper and the raw SharedPreferences. When injectMembers runs, it copies one
 * instance from each into the activity's fields. Each static method sets a single field.
 */
package co.tallato.buy_tickets;

import android.content.SharedPreferences;

import co.tallato.helpers.SharedPrefHelper;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyTicketsActivity_MembersInjector implements MembersInjector<BuyTicketsActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The helper and the raw preferences come from separate providers, so the activity receives both
   * objects.
   */
  public BuyTicketsActivity_MembersInjector(Provider<Gson> gsonProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(BuyTicketsActivity instance) {
    // Fields are filled in constructor order; if a provider throws, the pass stops and the later
    // fields stay unset.
    injectGson(instance, gsonProvider.get());
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectGson(BuyTicketsActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSharedPrefHelper(BuyTicketsActivity instance, SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }

  public static void injectSharedPreferences(BuyTicketsActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
