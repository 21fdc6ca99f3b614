/*
 * Builds AvailablePassesViewModel with the conf helper, a new instance for each get; the static
 * method does the same with a conf helper the caller supplies. Its two use-case fields are not set
 * here; AvailablePassesViewModel_MembersInjector assigns them.
 */
package co.tallato.manage.available_passes;

import co.tallato.helpers.ConfHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailablePassesViewModel_Factory implements Factory<AvailablePassesViewModel> {
  private final Provider<ConfHelper> confHelperProvider;

  public AvailablePassesViewModel_Factory(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public AvailablePassesViewModel get() {
    return newAvailablePassesViewModel(confHelperProvider.get());
  }

  public static AvailablePassesViewModel newAvailablePassesViewModel(ConfHelper confHelper) {
    return new AvailablePassesViewModel(confHelper);
  }
}
