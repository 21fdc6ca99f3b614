/*
 * Builds a forgot password view model from a reset password use case provider and a config
 * provider. Each get resolves both providers and calls newForgotPasswordViewModel, so every get
 * returns a new view model.
 */
package co.tallato.authentication.forgot_password;

import co.tallato.domain.interactor.authentication.ResetPasswordUseCase;
import co.tallato.helpers.ConfHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  private final Provider<ConfHelper> confHelperProvider;

  public ForgotPasswordViewModel_Factory(Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider, Provider<ConfHelper> confHelperProvider) {
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // The arguments follow the constructor's order: use case first, then config.
    return newForgotPasswordViewModel(resetPasswordUseCaseProvider.get(), confHelperProvider.get());
  }

  public static ForgotPasswordViewModel newForgotPasswordViewModel(ResetPasswordUseCase resetPasswordUseCase, ConfHelper confHelper) {
    return new ForgotPasswordViewModel(resetPasswordUseCase, confHelper);
  }
}
