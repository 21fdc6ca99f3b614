/*
 * Supplies NewFiltersLocalEntityStoreImpl, which needs no dependencies, so there are no providers
 * to hold and each get() just returns a new instance.
 */
package co.tallato.data.newStoreFilters.local;

import dagger.internal.Factory;

public final class NewFiltersLocalEntityStoreImpl_Factory implements Factory<NewFiltersLocalEntityStoreImpl> {
  public NewFiltersLocalEntityStoreImpl_Factory() {
  }

  @Override
  public NewFiltersLocalEntityStoreImpl get() {
    return new NewFiltersLocalEntityStoreImpl();
  }

  public static NewFiltersLocalEntityStoreImpl_Factory create() {
    return new NewFiltersLocalEntityStoreImpl_Factory();
  }
}
