/*
 * Creates a new UserAccountDbHelper from the supplied Context provider each time get() runs;
 * nothing is cached, so a caller wanting one shared helper must wrap this factory in a caching
 * provider.
 */
package co.tallato.sdk.data.userAccount.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAccountDbHelper_Factory implements Factory<UserAccountDbHelper> {
  private final Provider<Context> contextProvider;

  public UserAccountDbHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAccountDbHelper get() {
    return new UserAccountDbHelper(contextProvider.get());
  }

  public static UserAccountDbHelper_Factory create(Provider<Context> contextProvider) {
    return new UserAccountDbHelper_Factory(contextProvider);
  }
}
