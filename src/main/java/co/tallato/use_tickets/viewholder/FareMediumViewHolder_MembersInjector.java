/*
 * Copies a ConfHelper from the held provider into a FareMediumViewHolder's confHelper field
 * whenever injectMembers runs. The static injectConfHelper does the same with a value supplied by
 * the caller.
 */
package co.tallato.use_tickets.viewholder;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FareMediumViewHolder_MembersInjector implements MembersInjector<FareMediumViewHolder> {
  private final Provider<ConfHelper> confHelperProvider;

  public FareMediumViewHolder_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(FareMediumViewHolder instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(FareMediumViewHolder instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
