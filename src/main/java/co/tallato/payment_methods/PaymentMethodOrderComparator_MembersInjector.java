/*
 * Supplies a PaymentMethodOrderComparator with its ConfHelper under Dagger's MembersInjector
 * contract. Each injectMembers call takes one ConfHelper from the provider, and the static helper
 * writes it straight into the comparator's confHelper field.
 */
package co.tallato.payment_methods;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodOrderComparator_MembersInjector implements MembersInjector<PaymentMethodOrderComparator> {
  private final Provider<ConfHelper> confHelperProvider;

  public PaymentMethodOrderComparator_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(PaymentMethodOrderComparator instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(PaymentMethodOrderComparator instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
