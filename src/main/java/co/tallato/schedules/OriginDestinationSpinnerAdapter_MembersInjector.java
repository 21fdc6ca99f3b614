/*
 * Dagger members injector for OriginDestinationSpinnerAdapter. injectMembers fetches a ConfHelper
 * from the provider and assigns it to the adapter's confHelper field through the static
 * injectConfHelper.
 */
package co.tallato.schedules;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OriginDestinationSpinnerAdapter_MembersInjector implements MembersInjector<OriginDestinationSpinnerAdapter> {
  private final Provider<ConfHelper> confHelperProvider;

  public OriginDestinationSpinnerAdapter_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(OriginDestinationSpinnerAdapter instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(OriginDestinationSpinnerAdapter instance, ConfHelper confHelper) {
    // A direct field write, so confHelper must stay non-private and in this package, and it is
    // unset until injection has run.
    instance.confHelper = confHelper;
  }
}
