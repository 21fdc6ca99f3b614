/*
 * Dagger factory for CartItemsLocalEntityStoreImpl, which is built from SharedPreferences and a
 * Gson instance. On each get() it asks both providers for an instance and constructs a new store.
 * create() wraps the two providers without reading them.
 */
package co.tallato.data.cart.local;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartItemsLocalEntityStoreImpl_Factory implements Factory<CartItemsLocalEntityStoreImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public CartItemsLocalEntityStoreImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CartItemsLocalEntityStoreImpl get() {
    // Preferences come first and Gson second, matching the store's constructor.
    return new CartItemsLocalEntityStoreImpl(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static CartItemsLocalEntityStoreImpl_Factory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new CartItemsLocalEntityStoreImpl_Factory(sharedPreferencesProvider, gsonProvider);
  }
}
