/*
 * Builds SelectRetailerViewModel with its no-argument constructor, returning a new instance from
 * get and from the static method.
 */
package co.tallato.incomm;

import dagger.internal.Factory;

public final class SelectRetailerViewModel_Factory implements Factory<SelectRetailerViewModel> {
  public SelectRetailerViewModel_Factory() {
  }

  @Override
  public SelectRetailerViewModel get() {
    return newSelectRetailerViewModel();
  }

  public static SelectRetailerViewModel newSelectRetailerViewModel() {
    return new SelectRetailerViewModel();
  }
}
