/*
 * Sets the configuration helper field of an EmailIntentBuilder after it is built. injectMembers
 * asks the provider once per call, and the static setter writes the value straight into the field.
 */
package co.tallato.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailIntentBuilder_MembersInjector implements MembersInjector<EmailIntentBuilder> {
  private final Provider<ConfHelper> confHelperProvider;

  public EmailIntentBuilder_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(EmailIntentBuilder instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(EmailIntentBuilder instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
