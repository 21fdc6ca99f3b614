/*
 * Fills BmSwipeRefreshLayout's injected confHelper for Dagger: injectMembers asks its provider for
 * a ConfHelper and passes it to injectConfHelper.
 */
package co.tallato.widgets.swiperefreshlayout;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BmSwipeRefreshLayout_MembersInjector implements MembersInjector<BmSwipeRefreshLayout> {
  private final Provider<ConfHelper> confHelperProvider;

  public BmSwipeRefreshLayout_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(BmSwipeRefreshLayout instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  /**
   * Java can assign this because Kotlin exposes a lateinit property's backing field with the
   * property's visibility.
   */
  public static void injectConfHelper(BmSwipeRefreshLayout instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
