/*
 * Dagger factory that builds FareCappingViewModel with its no-argument constructor; get and the
 * static method each return a new instance on every call.
 */
package co.tallato.fare_capping;

import dagger.internal.Factory;

public final class FareCappingViewModel_Factory implements Factory<FareCappingViewModel> {
  public FareCappingViewModel_Factory() {
  }

  @Override
  public FareCappingViewModel get() {
    return newFareCappingViewModel();
  }

  public static FareCappingViewModel newFareCappingViewModel() {
    return new FareCappingViewModel();
  }
}
