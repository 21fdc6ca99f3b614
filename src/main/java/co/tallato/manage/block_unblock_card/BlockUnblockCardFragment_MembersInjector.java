/*
 * Sets the analytics adapter of a BlockUnblockCardFragment. The stored provider is asked for a
 * value each time injectMembers runs. The static setter assigns the field directly, so it can also
 * be called with a ready adapter.
 */
package co.tallato.manage.block_unblock_card;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockUnblockCardFragment_MembersInjector implements MembersInjector<BlockUnblockCardFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public BlockUnblockCardFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(BlockUnblockCardFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(BlockUnblockCardFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
