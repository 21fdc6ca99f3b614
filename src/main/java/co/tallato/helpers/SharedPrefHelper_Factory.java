/*
 * Dagger factory for SharedPrefHelper. It holds a Context provider and, on each get call, asks it
 * for a context and passes that to a new SharedPrefHelper. create only wraps the provider in a new
 * factory.
 */
package co.tallato.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefHelper_Factory implements Factory<SharedPrefHelper> {
  private final Provider<Context> contextProvider;

  public SharedPrefHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefHelper get() {
    return new SharedPrefHelper(contextProvider.get());
  }

  public static SharedPrefHelper_Factory create(Provider<Context> contextProvider) {
    return new SharedPrefHelper_Factory(contextProvider);
  }
}
