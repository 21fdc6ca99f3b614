/*
 * Dagger factory for ManageLocalEntityStoreImpl, which needs no dependencies. Each get() call
 * returns a new instance, and create() returns a new factory.
 */
package co.tallato.data.manage.local;

import dagger.internal.Factory;

public final class ManageLocalEntityStoreImpl_Factory implements Factory<ManageLocalEntityStoreImpl> {
  public ManageLocalEntityStoreImpl_Factory() {
  }

  @Override
  public ManageLocalEntityStoreImpl get() {
    return new ManageLocalEntityStoreImpl();
  }

  public static ManageLocalEntityStoreImpl_Factory create() {
    return new ManageLocalEntityStoreImpl_Factory();
  }
}
