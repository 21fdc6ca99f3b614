/*
 * Sets the fragment's sharedPrefHelper field. injectMembers takes one SharedPrefHelper from the
 * provider each time it runs and writes it through the static setter, so the field stays null
 * until injection has run.
 */
package co.tallato.select_agency;

import co.tallato.helpers.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectAgencyFragment_MembersInjector implements MembersInjector<SelectAgencyFragment> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public SelectAgencyFragment_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public void injectMembers(SelectAgencyFragment instance) {
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  public static void injectSharedPrefHelper(SelectAgencyFragment instance, SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
