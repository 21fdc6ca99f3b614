/*
 * Fills ViewHolder's injected confHelper for Dagger: injectMembers asks the provider it was built
 * with for a ConfHelper and hands it to injectConfHelper, which assigns the field directly.
 */
package co.tallato.widgets.stackview;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewHolder_MembersInjector implements MembersInjector<ViewHolder> {
  private final Provider<ConfHelper> confHelperProvider;

  public ViewHolder_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(ViewHolder instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(ViewHolder instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
