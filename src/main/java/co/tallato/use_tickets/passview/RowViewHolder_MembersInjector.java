/*
 * Writes a ConfHelper taken from the provider into RowViewHolder's confHelper. The holder's init
 * block passes itself to the app component's inject. So every RowViewHolder, subclasses included,
 * has confHelper set before a subclass constructor body runs.
 */
package co.tallato.use_tickets.passview;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RowViewHolder_MembersInjector implements MembersInjector<RowViewHolder> {
  private final Provider<ConfHelper> confHelperProvider;

  public RowViewHolder_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(RowViewHolder instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(RowViewHolder instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
