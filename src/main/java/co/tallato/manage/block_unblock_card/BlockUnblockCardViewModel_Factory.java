/*
 * Builds BlockUnblockCardViewModel with its no-argument constructor;
 * BlockUnblockCardViewModel_MembersInjector sets its update use case afterwards.
 */
package co.tallato.manage.block_unblock_card;

import dagger.internal.Factory;

public final class BlockUnblockCardViewModel_Factory implements Factory<BlockUnblockCardViewModel> {
  public BlockUnblockCardViewModel_Factory() {
  }

  @Override
  public BlockUnblockCardViewModel get() {
    return newBlockUnblockCardViewModel();
  }

  public static BlockUnblockCardViewModel newBlockUnblockCardViewModel() {
    return new BlockUnblockCardViewModel();
  }
}
