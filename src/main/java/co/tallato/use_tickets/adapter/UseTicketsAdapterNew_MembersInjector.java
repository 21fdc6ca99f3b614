/*
 * Sets the confHelper and passViewFactory fields of a UseTicketsAdapterNew from two providers held
 * since construction. Each call to injectMembers asks both providers again.
 */
package co.tallato.use_tickets.adapter;

import co.tallato.helpers.ConfHelper;
import co.tallato.use_tickets.passview.PassViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseTicketsAdapterNew_MembersInjector implements MembersInjector<UseTicketsAdapterNew> {
  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<PassViewFactory> passViewFactoryProvider;

  public UseTicketsAdapterNew_MembersInjector(Provider<ConfHelper> confHelperProvider, Provider<PassViewFactory> passViewFactoryProvider) {
    this.confHelperProvider = confHelperProvider;
    this.passViewFactoryProvider = passViewFactoryProvider;
  }

  @Override
  public void injectMembers(UseTicketsAdapterNew instance) {
    // The fields are written in this order, confHelper first. An exception from a provider leaves
    // the later field unassigned.
    injectConfHelper(instance, confHelperProvider.get());
    injectPassViewFactory(instance, passViewFactoryProvider.get());
  }

  /**
   * Writes the field directly, for callers that already hold the value and skip the providers.
   */
  public static void injectConfHelper(UseTicketsAdapterNew instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectPassViewFactory(UseTicketsAdapterNew instance, PassViewFactory passViewFactory) {
    instance.passViewFactory = passViewFactory;
  }
}
