/*
 * Puts a ConfHelper from the held provider into a BaseItemRowHolder's lateinit confHelper, once
 * per injectMembers call. BaseItemRowHolder does not call a component itself. Its confHelper stays
 * uninitialised, and reading it throws, until this injector or injectConfHelper has run on that
 * holder.
 */
package co.tallato.use_tickets.passview;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseItemRowHolder_MembersInjector implements MembersInjector<BaseItemRowHolder> {
  private final Provider<ConfHelper> confHelperProvider;

  public BaseItemRowHolder_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(BaseItemRowHolder instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(BaseItemRowHolder instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
