/*
 * Dagger factory for AgencyLocalEntityStoreImpl, which takes no arguments; each get() returns a
 * new instance, and create() builds the factory itself.
 */
package co.tallato.data.agency.local;

import dagger.internal.Factory;

public final class AgencyLocalEntityStoreImpl_Factory implements Factory<AgencyLocalEntityStoreImpl> {
  public AgencyLocalEntityStoreImpl_Factory() {
  }

  @Override
  public AgencyLocalEntityStoreImpl get() {
    return new AgencyLocalEntityStoreImpl();
  }

  public static AgencyLocalEntityStoreImpl_Factory create() {
    return new AgencyLocalEntityStoreImpl_Factory();
  }
}
