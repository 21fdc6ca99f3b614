/*
 * Sets the analytics adapter field of an existing TransferVirtualCardFragment from a Dagger
 * Provider. injectMembers asks the provider for one value per call and passes it to the static
 * injectAnalyticsPlatformAdapter, which can also be used on its own.
 */
package co.tallato.transfer_virtual_card;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferVirtualCardFragment_MembersInjector implements MembersInjector<TransferVirtualCardFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public TransferVirtualCardFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(TransferVirtualCardFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(TransferVirtualCardFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
