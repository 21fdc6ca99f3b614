/*
 * Dagger factory for CardHistoryViewModel: each get() takes a TransactionsUseCase from its
 * provider and builds a new view model around it.
 */
package co.tallato.card_history;

import co.tallato.domain.interactor.manage.TransactionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardHistoryViewModel_Factory implements Factory<CardHistoryViewModel> {
  private final Provider<TransactionsUseCase> transactionsUseCaseProvider;

  public CardHistoryViewModel_Factory(Provider<TransactionsUseCase> transactionsUseCaseProvider) {
    this.transactionsUseCaseProvider = transactionsUseCaseProvider;
  }

  @Override
  public CardHistoryViewModel get() {
    return newCardHistoryViewModel(transactionsUseCaseProvider.get());
  }

  /**
   * Builds the view model from a use case already in hand, with no provider involved.
   */
  public static CardHistoryViewModel newCardHistoryViewModel(TransactionsUseCase transactionsUseCase) {
    return new CardHistoryViewModel(transactionsUseCase);
  }
}
