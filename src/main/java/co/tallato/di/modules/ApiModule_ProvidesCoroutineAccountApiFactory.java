/*
 * Turns ApiModule.providesCoroutineAccountApi into a Factory, so the graph can supply
 * CoroutineAccountApi wherever it is requested.
 */
package co.tallato.di.modules;

import co.tallato.data.net.CoroutineAccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesCoroutineAccountApiFactory implements Factory<CoroutineAccountApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Holds a Retrofit provider rather than a Retrofit, so the Retrofit lookup is put off until get
   * is called.
   */
  public ApiModule_ProvidesCoroutineAccountApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoroutineAccountApi get() {
    // Each get calls the module again and returns that result after a null check, without storing
    // it.
    return Preconditions.checkNotNull(module.providesCoroutineAccountApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesCoroutineAccountApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesCoroutineAccountApiFactory(module, retrofitProvider);
  }
}
