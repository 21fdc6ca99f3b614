/*
 * Fills the two injected fields of a UseTicketsAdapterFareMedium. The providers passed in at
 * construction are asked for a value on each injectMembers call. Those values are written straight
 * into the adapter's confHelper and passViewFactory fields.
 */
package co.tallato.use_tickets.adapter;

import co.tallato.helpers.ConfHelper;
import co.tallato.use_tickets.passview.PassViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseTicketsAdapterFareMedium_MembersInjector implements MembersInjector<UseTicketsAdapterFareMedium> {
  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<PassViewFactory> passViewFactoryProvider;

  public UseTicketsAdapterFareMedium_MembersInjector(Provider<ConfHelper> confHelperProvider, Provider<PassViewFactory> passViewFactoryProvider) {
    this.confHelperProvider = confHelperProvider;
    this.passViewFactoryProvider = passViewFactoryProvider;
  }

  @Override
  public void injectMembers(UseTicketsAdapterFareMedium instance) {
    // ConfHelper is fetched and assigned before PassViewFactory. If a provider's get throws, the
    // field after it stays unset.
    injectConfHelper(instance, confHelperProvider.get());
    injectPassViewFactory(instance, passViewFactoryProvider.get());
  }

  /**
   * Static so that one field can be set with a value the caller already has, without going through
   * the providers.
   */
  public static void injectConfHelper(UseTicketsAdapterFareMedium instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectPassViewFactory(UseTicketsAdapterFareMedium instance, PassViewFactory passViewFactory) {
    instance.passViewFactory = passViewFactory;
  }
}
