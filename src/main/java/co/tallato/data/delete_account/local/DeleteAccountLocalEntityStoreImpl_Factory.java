/*
 * Dagger factory for DeleteAccountLocalEntityStoreImpl. With no dependencies, get() just builds a
 * new instance on each call.
 */
package co.tallato.data.delete_account.local;

import dagger.internal.Factory;

public final class DeleteAccountLocalEntityStoreImpl_Factory implements Factory<DeleteAccountLocalEntityStoreImpl> {
  public DeleteAccountLocalEntityStoreImpl_Factory() {
  }

  @Override
  public DeleteAccountLocalEntityStoreImpl get() {
    return new DeleteAccountLocalEntityStoreImpl();
  }

  /**
   * Returns a new factory every time.
   */
  public static DeleteAccountLocalEntityStoreImpl_Factory create() {
    return new DeleteAccountLocalEntityStoreImpl_Factory();
  }
}
