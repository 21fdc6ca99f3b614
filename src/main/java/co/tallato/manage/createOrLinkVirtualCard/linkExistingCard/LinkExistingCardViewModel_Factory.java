/*
 * Dagger factory for LinkExistingCardViewModel. get() asks the provider for a
 * LinkExistingCardUseCase and passes it to the static helper, which calls the constructor. The
 * helper lets a caller build the view model from a use case it already holds.
 */
package co.tallato.manage.createOrLinkVirtualCard.linkExistingCard;

import co.tallato.domain.interactor.manage.LinkExistingCardUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkExistingCardViewModel_Factory implements Factory<LinkExistingCardViewModel> {
  private final Provider<LinkExistingCardUseCase> linkExistingCardUseCaseProvider;

  public LinkExistingCardViewModel_Factory(Provider<LinkExistingCardUseCase> linkExistingCardUseCaseProvider) {
    this.linkExistingCardUseCaseProvider = linkExistingCardUseCaseProvider;
  }

  @Override
  public LinkExistingCardViewModel get() {
    // Each call builds a new view model; the provider decides whether the use case is shared.
    return newLinkExistingCardViewModel(linkExistingCardUseCaseProvider.get());
  }

  public static LinkExistingCardViewModel newLinkExistingCardViewModel(LinkExistingCardUseCase linkExistingCardUseCase) {
    return new LinkExistingCardViewModel(linkExistingCardUseCase);
  }
}
