/*
 * Gives a SingleItemViewHolder its ConfHelper. injectMembers asks the stored provider for a value
 * and writes it into the holder's confHelper field; injectConfHelper writes one the caller already
 * has.
 */
package co.tallato.use_tickets.viewholder;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleItemViewHolder_MembersInjector implements MembersInjector<SingleItemViewHolder> {
  private final Provider<ConfHelper> confHelperProvider;

  public SingleItemViewHolder_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(SingleItemViewHolder instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(SingleItemViewHolder instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
