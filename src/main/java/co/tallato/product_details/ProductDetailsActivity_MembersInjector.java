/*
 * Sets a ProductDetailsActivity's confHelper, gson and sharedPreferences from three Providers kept
 * since construction. Each injectMembers call fetches a fresh value from every Provider, in that
 * order, and hands it to the matching static setter. The setters assign the fields directly, so a
 * ready value can also be injected without a Provider.
 */
package co.tallato.product_details;

import android.content.SharedPreferences;

import co.tallato.helpers.ConfHelper;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsActivity_MembersInjector implements MembersInjector<ProductDetailsActivity> {
  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProductDetailsActivity_MembersInjector(Provider<ConfHelper> confHelperProvider, Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.confHelperProvider = confHelperProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(ProductDetailsActivity instance) {
    injectConfHelper(instance, confHelperProvider.get());
    injectGson(instance, gsonProvider.get());
    // Before injectMembers runs, reading the activity's lateinit gson or sharedPreferences throws
    // UninitializedPropertyAccessException.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectConfHelper(ProductDetailsActivity instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectGson(ProductDetailsActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSharedPreferences(ProductDetailsActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
