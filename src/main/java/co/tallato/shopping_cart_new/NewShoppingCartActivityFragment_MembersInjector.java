/*
 * Fills the analytics adapter, Gson and SharedPreferences fields of a
 * NewShoppingCartActivityFragment that already exists, as a Dagger MembersInjector. The
 * constructor keeps one Provider per field. injectMembers asks each provider for a value and
 * passes it to the matching static method, which assigns the fragment's field directly. Until
 * injectMembers runs, those fields keep whatever value they held before.
 */
package co.tallato.shopping_cart_new;

import android.content.SharedPreferences;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewShoppingCartActivityFragment_MembersInjector implements MembersInjector<NewShoppingCartActivityFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NewShoppingCartActivityFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(NewShoppingCartActivityFragment instance) {
    // get() is called once per provider on each injection, in the order analytics, Gson,
    // preferences; if one provider throws, the fields after it stay unset.
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectGson(instance, gsonProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector; the fragment's field must be visible
   * from this package for the assignment to compile.
   */
  public static void injectAnalyticsPlatformAdapter(NewShoppingCartActivityFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectGson(NewShoppingCartActivityFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSharedPreferences(NewShoppingCartActivityFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
