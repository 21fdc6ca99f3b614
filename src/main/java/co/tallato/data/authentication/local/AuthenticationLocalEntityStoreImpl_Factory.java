/*
 * Dagger factory for AuthenticationLocalEntityStoreImpl, which needs no dependencies; each get()
 * returns a new instance and create() returns a new factory.
 */
package co.tallato.data.authentication.local;

import dagger.internal.Factory;

public final class AuthenticationLocalEntityStoreImpl_Factory implements Factory<AuthenticationLocalEntityStoreImpl> {
  public AuthenticationLocalEntityStoreImpl_Factory() {
  }

  @Override
  public AuthenticationLocalEntityStoreImpl get() {
    return new AuthenticationLocalEntityStoreImpl();
  }

  public static AuthenticationLocalEntityStoreImpl_Factory create() {
    return new AuthenticationLocalEntityStoreImpl_Factory();
  }
}
