/*
 * Gives a PaymentMethodsFragment its ConfHelper under Dagger's MembersInjector contract. Each
 * injectMembers call takes one instance from the provider, and the static helper assigns it to the
 * fragment's package-visible confHelper field.
 */
package co.tallato.payment_methods;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsFragment_MembersInjector implements MembersInjector<PaymentMethodsFragment> {
  private final Provider<ConfHelper> confHelperProvider;

  public PaymentMethodsFragment_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(PaymentMethodsFragment instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(PaymentMethodsFragment instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
