/*
 * Supplies CoroutineOvertureApi by handing the Retrofit from retrofitProvider to
 * ApiModule.providesCoroutineOvertureApi.
 */
package co.tallato.di.modules;

import co.tallato.data.net.CoroutineOvertureApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesCoroutineOvertureApiFactory implements Factory<CoroutineOvertureApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesCoroutineOvertureApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoroutineOvertureApi get() {
    // The Retrofit is obtained first and then passed in. The module's result is checked for null
    // before it is returned, and the factory keeps nothing between calls.
    return Preconditions.checkNotNull(module.providesCoroutineOvertureApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesCoroutineOvertureApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Equivalent to calling the constructor with the same two arguments.
    return new ApiModule_ProvidesCoroutineOvertureApiFactory(module, retrofitProvider);
  }
}
