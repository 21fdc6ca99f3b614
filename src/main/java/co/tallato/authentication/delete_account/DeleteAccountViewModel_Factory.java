/*
 * Builds a delete account view model from three use case providers. get resolves each provider
 * when it is called and passes the values to newDeleteAccountViewModel, so every get call builds a
 * new view model. The static method builds one directly from values already at hand.
 */
package co.tallato.authentication.delete_account;

import co.tallato.domain.interactor.authentication.InitDeleteAccountUseCase;
import co.tallato.domain.interactor.delete_account.DeleteAccountUseCase;
import co.tallato.domain.interactor.delete_account.OrganizationListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<InitDeleteAccountUseCase> initDeleteAccountUseCaseProvider;

  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  private final Provider<OrganizationListUseCase> organizationListUseCaseProvider;

  public DeleteAccountViewModel_Factory(Provider<InitDeleteAccountUseCase> initDeleteAccountUseCaseProvider, Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider, Provider<OrganizationListUseCase> organizationListUseCaseProvider) {
    this.initDeleteAccountUseCaseProvider = initDeleteAccountUseCaseProvider;
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    this.organizationListUseCaseProvider = organizationListUseCaseProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // The provider order must match the constructor's parameter order: init, delete, then
    // organization list.
    return newDeleteAccountViewModel(initDeleteAccountUseCaseProvider.get(), deleteAccountUseCaseProvider.get(), organizationListUseCaseProvider.get());
  }

  /**
   * There are no null checks here, and the arguments go straight to the constructor.
   */
  public static DeleteAccountViewModel newDeleteAccountViewModel(InitDeleteAccountUseCase initDeleteAccountUseCase, DeleteAccountUseCase deleteAccountUseCase, OrganizationListUseCase organizationListUseCase) {
    return new DeleteAccountViewModel(initDeleteAccountUseCase, deleteAccountUseCase, organizationListUseCase);
  }
}
