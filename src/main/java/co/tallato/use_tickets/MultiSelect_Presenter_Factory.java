/*
 * Builds a MultiSelect.Presenter from a BMNetwork and an RxEventBus. get resolves both providers
 * and runs the constructor on each call, so each call yields a new presenter. newPresenter does
 * nothing beyond the constructor, so the analytics adapter field stays null until the presenter's
 * members are injected.
 */
package co.tallato.use_tickets;

import co.tallato.helpers.RxEventBus;
import co.tallato.sdk.network_impl.BMNetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiSelect_Presenter_Factory implements Factory<MultiSelect.Presenter> {
  private final Provider<BMNetwork> bMNetworkProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  public MultiSelect_Presenter_Factory(Provider<BMNetwork> bMNetworkProvider, Provider<RxEventBus> rxEventBusProvider) {
    this.bMNetworkProvider = bMNetworkProvider;
    this.rxEventBusProvider = rxEventBusProvider;
  }

  @Override
  public MultiSelect.Presenter get() {
    return newPresenter(bMNetworkProvider.get(), rxEventBusProvider.get());
  }

  public static MultiSelect.Presenter newPresenter(BMNetwork bMNetwork, RxEventBus rxEventBus) {
    return new MultiSelect.Presenter(bMNetwork, rxEventBus);
  }
}
