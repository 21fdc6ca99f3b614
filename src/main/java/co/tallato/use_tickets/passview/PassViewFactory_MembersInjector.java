/*
 * Assigns a ConfHelper from its provider to a PassViewFactory's confHelper field. PassViewFactory
 * passes itself to the app component's inject from its init block. So confHelper is set during
 * construction and can be read from then on.
 */
package co.tallato.use_tickets.passview;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassViewFactory_MembersInjector implements MembersInjector<PassViewFactory> {
  private final Provider<ConfHelper> confHelperProvider;

  public PassViewFactory_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(PassViewFactory instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(PassViewFactory instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
