/*
 * Sets a PaymentMethodsPresenter's bmNetwork under Dagger's MembersInjector contract.
 * injectMembers fetches one BMNetwork from the provider per call, and the static helper writes it
 * into the presenter's package-visible field.
 */
package co.tallato.payment_methods;

import co.tallato.sdk.network_impl.BMNetwork;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsPresenter_MembersInjector implements MembersInjector<PaymentMethodsPresenter> {
  private final Provider<BMNetwork> bmNetworkProvider;

  public PaymentMethodsPresenter_MembersInjector(Provider<BMNetwork> bmNetworkProvider) {
    this.bmNetworkProvider = bmNetworkProvider;
  }

  @Override
  public void injectMembers(PaymentMethodsPresenter instance) {
    injectBmNetwork(instance, bmNetworkProvider.get());
  }

  public static void injectBmNetwork(PaymentMethodsPresenter instance, BMNetwork bmNetwork) {
    instance.bmNetwork = bmNetwork;
  }
}
