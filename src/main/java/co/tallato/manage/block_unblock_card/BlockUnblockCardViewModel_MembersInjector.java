/*
 * Sets the fare medium state update use case of a BlockUnblockCardViewModel, which its factory
 * builds without one. injectMembers takes a value from the provider each time it runs, and the
 * static setter assigns the field directly.
 */
package co.tallato.manage.block_unblock_card;

import co.tallato.domain.interactor.fare_medium.UpdateFareMediumStateUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockUnblockCardViewModel_MembersInjector implements MembersInjector<BlockUnblockCardViewModel> {
  private final Provider<UpdateFareMediumStateUseCase> updateStateUseCaseProvider;

  public BlockUnblockCardViewModel_MembersInjector(Provider<UpdateFareMediumStateUseCase> updateStateUseCaseProvider) {
    this.updateStateUseCaseProvider = updateStateUseCaseProvider;
  }

  @Override
  public void injectMembers(BlockUnblockCardViewModel instance) {
    injectUpdateStateUseCase(instance, updateStateUseCaseProvider.get());
  }

  public static void injectUpdateStateUseCase(BlockUnblockCardViewModel instance, UpdateFareMediumStateUseCase updateStateUseCase) {
    instance.updateStateUseCase = updateStateUseCase;
  }
}
