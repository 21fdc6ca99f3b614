/*
 * Dagger members injector for BaseMvpFragment: it keeps providers for the conf helper and the Rx
 * utilities. When injectMembers runs, it copies one instance of each into the fragment's fields.
 * Each static inject method sets a single field from a given instance and uses no provider.
 */
package co.tallato.base;

import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector implements MembersInjector<BaseMvpFragment> {
  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  public BaseMvpFragment_MembersInjector(Provider<ConfHelper> confHelperProvider, Provider<RxUtils> rxUtilsProvider) {
    this.confHelperProvider = confHelperProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  @Override
  public void injectMembers(BaseMvpFragment instance) {
    // Both providers are read again on every call, because nothing is cached in this class.
    injectConfHelper(instance, confHelperProvider.get());
    injectRxUtils(instance, rxUtilsProvider.get());
  }

  public static void injectConfHelper(BaseMvpFragment instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectRxUtils(BaseMvpFragment instance, RxUtils rxUtils) {
    instance.rxUtils = rxUtils;
  }
}
