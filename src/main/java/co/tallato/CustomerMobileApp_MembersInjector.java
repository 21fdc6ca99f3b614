/*
 * Fills the application object's confHelper and networkManager fields. injectMembers reads both
 * providers at call time, confHelper first and then networkManager, and assigns each value through
 * its static setter. Either setter can also be called alone to set one field with a value already
 * at hand.
 */
package co.tallato;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerMobileApp_MembersInjector implements MembersInjector<CustomerMobileApp> {
  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Only stores the providers; nothing is fetched until injection.
   */
  public CustomerMobileApp_MembersInjector(Provider<ConfHelper> confHelperProvider, Provider<NetworkManager> networkManagerProvider) {
    this.confHelperProvider = confHelperProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public void injectMembers(CustomerMobileApp instance) {
    injectConfHelper(instance, confHelperProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  public static void injectConfHelper(CustomerMobileApp instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectNetworkManager(CustomerMobileApp instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
