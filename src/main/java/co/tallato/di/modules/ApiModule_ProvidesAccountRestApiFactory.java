/*
 * Supplies AccountRestApi to the graph by passing the Retrofit that retrofitProvider yields to
 * ApiModule.providesAccountRestApi.
 */
package co.tallato.di.modules;

import co.tallato.data.net.AccountRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesAccountRestApiFactory implements Factory<AccountRestApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesAccountRestApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountRestApi get() {
    // Retrofit is fetched from its provider on every get, so any sharing comes only from that
    // provider's own scope. A null from the module method fails here with NullPointerException.
    return Preconditions.checkNotNull(module.providesAccountRestApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesAccountRestApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesAccountRestApiFactory(module, retrofitProvider);
  }
}
