/*
 * Sets the fund list adapter and the view model on a delete account fragment from Dagger
 * providers. Each injectMembers call takes one value from each provider, adapter first.
 */
package co.tallato.authentication.delete_account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  private final Provider<TransferFundAdapter> adapterProvider;

  private final Provider<DeleteAccountViewModel> viewModelProvider;

  /**
   * Nothing is resolved at construction.
   */
  public DeleteAccountFragment_MembersInjector(Provider<TransferFundAdapter> adapterProvider, Provider<DeleteAccountViewModel> viewModelProvider) {
    this.adapterProvider = adapterProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    injectAdapter(instance, adapterProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Overwrites any adapter already in the field, with no null check.
   */
  public static void injectAdapter(DeleteAccountFragment instance, TransferFundAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectViewModel(DeleteAccountFragment instance, DeleteAccountViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
