/*
 * Gives an existing DatePickerFragment its configuration helper. injectMembers asks the provider
 * once per call, and the static setter writes the value straight into the fragment's field.
 */
package co.tallato.formly.adapterdelegates;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatePickerFragment_MembersInjector implements MembersInjector<DatePickerFragment> {
  private final Provider<ConfHelper> confHelperProvider;

  public DatePickerFragment_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(DatePickerFragment instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(DatePickerFragment instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
