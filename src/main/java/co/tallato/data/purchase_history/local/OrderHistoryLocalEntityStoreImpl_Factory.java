/*
 * Factory without dependencies: get() constructs a new OrderHistoryLocalEntityStoreImpl each time,
 * and no field keeps one between calls.
 */
package co.tallato.data.purchase_history.local;

import dagger.internal.Factory;

public final class OrderHistoryLocalEntityStoreImpl_Factory implements Factory<OrderHistoryLocalEntityStoreImpl> {
  public OrderHistoryLocalEntityStoreImpl_Factory() {
  }

  @Override
  public OrderHistoryLocalEntityStoreImpl get() {
    return new OrderHistoryLocalEntityStoreImpl();
  }

  public static OrderHistoryLocalEntityStoreImpl_Factory create() {
    return new OrderHistoryLocalEntityStoreImpl_Factory();
  }
}
