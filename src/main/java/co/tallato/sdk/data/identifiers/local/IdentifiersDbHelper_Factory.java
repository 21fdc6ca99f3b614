/*
 * Lets Dagger build IdentifiersDbHelper from a Context provider. The provider is asked only inside
 * get, so each helper receives whatever Context the provider returns at that moment; create does
 * the same as the constructor.
 */
package co.tallato.sdk.data.identifiers.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped: each get() builds a new IdentifiersDbHelper from the provided Context.
 */
public final class IdentifiersDbHelper_Factory implements Factory<IdentifiersDbHelper> {
  private final Provider<Context> contextProvider;

  public IdentifiersDbHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IdentifiersDbHelper get() {
    return new IdentifiersDbHelper(contextProvider.get());
  }

  public static IdentifiersDbHelper_Factory create(Provider<Context> contextProvider) {
    return new IdentifiersDbHelper_Factory(contextProvider);
  }
}
