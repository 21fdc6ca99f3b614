/*
 * Dagger factory that builds a new GTFSLocalEntityStoreImpl on each get, handing it the Context
 * the provider returns at that moment; it keeps no instance between calls.
 */
package co.tallato.data.schedules.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GTFSLocalEntityStoreImpl_Factory implements Factory<GTFSLocalEntityStoreImpl> {
  private final Provider<Context> contextProvider;

  public GTFSLocalEntityStoreImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GTFSLocalEntityStoreImpl get() {
    return new GTFSLocalEntityStoreImpl(contextProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static GTFSLocalEntityStoreImpl_Factory create(Provider<Context> contextProvider) {
    return new GTFSLocalEntityStoreImpl_Factory(contextProvider);
  }
}
