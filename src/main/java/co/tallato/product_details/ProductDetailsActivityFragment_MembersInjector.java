/*
 * Sets a ProductDetailsActivityFragment's confHelper, gson and sharedPreferences from three
 * Providers stored at construction. injectMembers fetches one value from each Provider per call,
 * in that order, and passes it to the static setter for that field. The setters assign the fields
 * directly and can also be used without the Providers.
 */
package co.tallato.product_details;

import android.content.SharedPreferences;

import co.tallato.helpers.ConfHelper;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsActivityFragment_MembersInjector implements MembersInjector<ProductDetailsActivityFragment> {
  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProductDetailsActivityFragment_MembersInjector(Provider<ConfHelper> confHelperProvider, Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.confHelperProvider = confHelperProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(ProductDetailsActivityFragment instance) {
    injectConfHelper(instance, confHelperProvider.get());
    injectGson(instance, gsonProvider.get());
    // Until this last setter has run, reading the fragment's lateinit sharedPreferences throws
    // UninitializedPropertyAccessException.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectConfHelper(ProductDetailsActivityFragment instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectGson(ProductDetailsActivityFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSharedPreferences(ProductDetailsActivityFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
