/*
 * A Dagger Factory for TransferPassLocalEntityStoreImpl. get() builds a new store on each call and
 * needs no dependencies; create() returns a new factory.
 */
package co.tallato.data.ticket_storage.local;

import dagger.internal.Factory;

public final class TransferPassLocalEntityStoreImpl_Factory implements Factory<TransferPassLocalEntityStoreImpl> {
  public TransferPassLocalEntityStoreImpl_Factory() {
  }

  @Override
  public TransferPassLocalEntityStoreImpl get() {
    return new TransferPassLocalEntityStoreImpl();
  }

  public static TransferPassLocalEntityStoreImpl_Factory create() {
    return new TransferPassLocalEntityStoreImpl_Factory();
  }
}
