/*
 * Dagger members injector that fills two fields of a NativeAppSupportViewModel: confHelper and
 * nativeAppSupportUseCase. injectMembers draws one value from each provider and passes it to that
 * field's static setter. The setters write the fields directly, so both fields must be visible
 * from this package.
 */
package co.tallato.nativeappsupport;

import co.tallato.domain.interactor.native_app_support.NativeAppSupportUseCase;
import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativeAppSupportViewModel_MembersInjector implements MembersInjector<NativeAppSupportViewModel> {
  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<NativeAppSupportUseCase> nativeAppSupportUseCaseProvider;

  public NativeAppSupportViewModel_MembersInjector(Provider<ConfHelper> confHelperProvider, Provider<NativeAppSupportUseCase> nativeAppSupportUseCaseProvider) {
    this.confHelperProvider = confHelperProvider;
    this.nativeAppSupportUseCaseProvider = nativeAppSupportUseCaseProvider;
  }

  @Override
  public void injectMembers(NativeAppSupportViewModel instance) {
    // confHelper is set first and the use case second. Nothing runs between the two writes, so the
    // order matters only if a setter has side effects.
    injectConfHelper(instance, confHelperProvider.get());
    injectNativeAppSupportUseCase(instance, nativeAppSupportUseCaseProvider.get());
  }

  public static void injectConfHelper(NativeAppSupportViewModel instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectNativeAppSupportUseCase(NativeAppSupportViewModel instance, NativeAppSupportUseCase nativeAppSupportUseCase) {
    // Replaces any use case set before.
    instance.nativeAppSupportUseCase = nativeAppSupportUseCase;
  }
}
