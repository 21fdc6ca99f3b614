/*
 * Dagger members injector that sets the nativeAppSupportViewModel field of a
 * NativeAppSupportFragment. injectMembers takes one view model from the provider and hands it to
 * the static setter, which assigns the field directly.
 */
package co.tallato.nativeappsupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativeAppSupportFragment_MembersInjector implements MembersInjector<NativeAppSupportFragment> {
  private final Provider<NativeAppSupportViewModel> nativeAppSupportViewModelProvider;

  public NativeAppSupportFragment_MembersInjector(Provider<NativeAppSupportViewModel> nativeAppSupportViewModelProvider) {
    this.nativeAppSupportViewModelProvider = nativeAppSupportViewModelProvider;
  }

  @Override
  public void injectMembers(NativeAppSupportFragment instance) {
    // Whether this is a new view model or a shared one depends on the provider.
    injectNativeAppSupportViewModel(instance, nativeAppSupportViewModelProvider.get());
  }

  public static void injectNativeAppSupportViewModel(NativeAppSupportFragment instance, NativeAppSupportViewModel nativeAppSupportViewModel) {
    instance.nativeAppSupportViewModel = nativeAppSupportViewModel;
  }
}
