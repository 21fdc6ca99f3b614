/*
 * Dagger members injector for BaseMvvmFragment: it keeps providers for the conf helper and the Rx
 * utilities. When injectMembers runs, it copies one instance of each into the fragment's fields.
 * Each static inject method sets a single field from a given instance and uses no provider.
 */
package co.tallato.base;

import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvvmFragment_MembersInjector implements MembersInjector<BaseMvvmFragment> {
  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  public BaseMvvmFragment_MembersInjector(Provider<ConfHelper> confHelperProvider, Provider<RxUtils> rxUtilsProvider) {
    this.confHelperProvider = confHelperProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  @Override
  public void injectMembers(BaseMvvmFragment instance) {
    // Both providers are read again on every call, because nothing is cached in this class.
    injectConfHelper(instance, confHelperProvider.get());
    injectRxUtils(instance, rxUtilsProvider.get());
  }

  public static void injectConfHelper(BaseMvvmFragment instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectRxUtils(BaseMvvmFragment instance, RxUtils rxUtils) {
    instance.rxUtils = rxUtils;
  }
}
