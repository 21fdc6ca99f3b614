/*
 * Dagger factory that builds NativeAppSupportViewModel with its no-argument constructor.
 */
package co.tallato.nativeappsupport;

import dagger.internal.Factory;

public final class NativeAppSupportViewModel_Factory implements Factory<NativeAppSupportViewModel> {
  public NativeAppSupportViewModel_Factory() {
  }

  @Override
  public NativeAppSupportViewModel get() {
    // Its confHelper and nativeAppSupportUseCase stay unset until
    // NativeAppSupportViewModel_MembersInjector runs on it.
    return newNativeAppSupportViewModel();
  }

  public static NativeAppSupportViewModel newNativeAppSupportViewModel() {
    return new NativeAppSupportViewModel();
  }
}
