/*
 * Builds a ReceiptViewModel, which needs no dependencies. Both get and newReceiptViewModel return
 * a new instance on each call.
 */
package co.tallato.receipt;

import dagger.internal.Factory;

public final class ReceiptViewModel_Factory implements Factory<ReceiptViewModel> {
  public ReceiptViewModel_Factory() {
  }

  @Override
  public ReceiptViewModel get() {
    return newReceiptViewModel();
  }

  public static ReceiptViewModel newReceiptViewModel() {
    return new ReceiptViewModel();
  }
}
