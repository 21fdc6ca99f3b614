/*
 * Dagger members injector that sets the configHelper field of a MenuViewModel. injectMembers draws
 * one ConfHelper from the provider and passes it to the static setter, which writes the field
 * directly.
 */
package co.tallato.menu;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuViewModel_MembersInjector implements MembersInjector<MenuViewModel> {
  private final Provider<ConfHelper> configHelperProvider;

  public MenuViewModel_MembersInjector(Provider<ConfHelper> configHelperProvider) {
    this.configHelperProvider = configHelperProvider;
  }

  @Override
  public void injectMembers(MenuViewModel instance) {
    injectConfigHelper(instance, configHelperProvider.get());
  }

  public static void injectConfigHelper(MenuViewModel instance, ConfHelper configHelper) {
    // Overwrites any earlier value.
    instance.configHelper = configHelper;
  }
}
