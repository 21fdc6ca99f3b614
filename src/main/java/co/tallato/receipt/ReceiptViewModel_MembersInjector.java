/*
 * Dagger members injector for ReceiptViewModel. injectMembers takes an IncommBarcodeDetailUseCase
 * from the provider and passes it to the static injectIncommBarcodeDetailUseCase, which writes the
 * view model's field. Other injection code can call that static method directly with an instance
 * it already holds.
 */
package co.tallato.receipt;

import co.tallato.domain.interactor.payments.IncommBarcodeDetailUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptViewModel_MembersInjector implements MembersInjector<ReceiptViewModel> {
  private final Provider<IncommBarcodeDetailUseCase> incommBarcodeDetailUseCaseProvider;

  public ReceiptViewModel_MembersInjector(Provider<IncommBarcodeDetailUseCase> incommBarcodeDetailUseCaseProvider) {
    this.incommBarcodeDetailUseCaseProvider = incommBarcodeDetailUseCaseProvider;
  }

  @Override
  public void injectMembers(ReceiptViewModel instance) {
    // The provider is asked again on every injection, so each instance gets whatever object the
    // provider returns at that moment.
    injectIncommBarcodeDetailUseCase(instance, incommBarcodeDetailUseCaseProvider.get());
  }

  public static void injectIncommBarcodeDetailUseCase(ReceiptViewModel instance, IncommBarcodeDetailUseCase incommBarcodeDetailUseCase) {
    // The field is written directly, so ReceiptViewModel must keep it non-private and visible to
    // this package.
    instance.incommBarcodeDetailUseCase = incommBarcodeDetailUseCase;
  }
}
