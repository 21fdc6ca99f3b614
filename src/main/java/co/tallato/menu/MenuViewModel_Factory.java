/*
 * Dagger factory that builds MenuViewModel with its no-argument constructor; it needs no
 * providers.
 */
package co.tallato.menu;

import dagger.internal.Factory;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  public MenuViewModel_Factory() {
  }

  @Override
  public MenuViewModel get() {
    // The returned view model has configHelper unset until
    // MenuViewModel_MembersInjector.injectMembers runs on it.
    return newMenuViewModel();
  }

  public static MenuViewModel newMenuViewModel() {
    return new MenuViewModel();
  }
}
