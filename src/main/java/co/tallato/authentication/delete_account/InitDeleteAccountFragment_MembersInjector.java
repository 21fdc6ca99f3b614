/*
 * Sets the fund list adapter and the view model on the delete account start fragment. Each
 * injectMembers call takes one value from each provider, adapter first.
 */
package co.tallato.authentication.delete_account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitDeleteAccountFragment_MembersInjector implements MembersInjector<InitDeleteAccountFragment> {
  private final Provider<TransferFundAdapter> adapterProvider;

  private final Provider<DeleteAccountViewModel> viewModelProvider;

  /**
   * The providers are stored and only resolved when injectMembers runs.
   */
  public InitDeleteAccountFragment_MembersInjector(Provider<TransferFundAdapter> adapterProvider, Provider<DeleteAccountViewModel> viewModelProvider) {
    this.adapterProvider = adapterProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(InitDeleteAccountFragment instance) {
    injectAdapter(instance, adapterProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectAdapter(InitDeleteAccountFragment instance, TransferFundAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * This is a plain assignment, so a later call replaces the earlier view model.
   */
  public static void injectViewModel(InitDeleteAccountFragment instance, DeleteAccountViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
