/*
 * A Dagger Factory for SubscriptionsLocalEntityStoreImpl. get() builds a new store on each call
 * and needs no dependencies; create() returns a new factory.
 */
package co.tallato.data.subscriptions.local;

import dagger.internal.Factory;

public final class SubscriptionsLocalEntityStoreImpl_Factory implements Factory<SubscriptionsLocalEntityStoreImpl> {
  public SubscriptionsLocalEntityStoreImpl_Factory() {
  }

  @Override
  public SubscriptionsLocalEntityStoreImpl get() {
    return new SubscriptionsLocalEntityStoreImpl();
  }

  public static SubscriptionsLocalEntityStoreImpl_Factory create() {
    return new SubscriptionsLocalEntityStoreImpl_Factory();
  }
}
