/*
 * Fills the two injected fields of a FormlyAdapter that already exists: the configuration helper
 * and the delegates validator. Each injectMembers call asks each provider once, the helper first
 * and then the validator. It writes each value straight into its field through a static setter.
 */
package co.tallato.formly.adapter;

import co.tallato.formly.adapterdelegates.FormlyDelegatesValidator;
import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormlyAdapter_MembersInjector implements MembersInjector<FormlyAdapter> {
  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<FormlyDelegatesValidator> formlyDelegatesValidatorProvider;

  public FormlyAdapter_MembersInjector(Provider<ConfHelper> confHelperProvider, Provider<FormlyDelegatesValidator> formlyDelegatesValidatorProvider) {
    this.confHelperProvider = confHelperProvider;
    this.formlyDelegatesValidatorProvider = formlyDelegatesValidatorProvider;
  }

  /**
   * Whether a second call hands back the same objects depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(FormlyAdapter instance) {
    injectConfHelper(instance, confHelperProvider.get());
    injectFormlyDelegatesValidator(instance, formlyDelegatesValidatorProvider.get());
  }

  public static void injectConfHelper(FormlyAdapter instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectFormlyDelegatesValidator(FormlyAdapter instance, FormlyDelegatesValidator formlyDelegatesValidator) {
    instance.formlyDelegatesValidator = formlyDelegatesValidator;
  }
}
