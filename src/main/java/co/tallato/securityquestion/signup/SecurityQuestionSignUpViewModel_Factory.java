/*
 * Builds SecurityQuestionSignUpViewModel from a GetAllSecurityQuestionUseCase and a ConfHelper.
 * get() asks both providers again on every call and returns a new view model each time.
 */
package co.tallato.securityquestion.signup;

import co.tallato.domain.interactor.securityquestions.GetAllSecurityQuestionUseCase;
import co.tallato.helpers.ConfHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityQuestionSignUpViewModel_Factory implements Factory<SecurityQuestionSignUpViewModel> {
  private final Provider<GetAllSecurityQuestionUseCase> getAllSecurityQuestionUseCaseProvider;

  private final Provider<ConfHelper> confHelperProvider;

  /**
   * Only keeps the providers; nothing is fetched until get().
   */
  public SecurityQuestionSignUpViewModel_Factory(Provider<GetAllSecurityQuestionUseCase> getAllSecurityQuestionUseCaseProvider, Provider<ConfHelper> confHelperProvider) {
    this.getAllSecurityQuestionUseCaseProvider = getAllSecurityQuestionUseCaseProvider;
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public SecurityQuestionSignUpViewModel get() {
    return newSecurityQuestionSignUpViewModel(getAllSecurityQuestionUseCaseProvider.get(), confHelperProvider.get());
  }

  /**
   * Static helper that builds the view model straight from ready values, bypassing the providers.
   */
  public static SecurityQuestionSignUpViewModel newSecurityQuestionSignUpViewModel(GetAllSecurityQuestionUseCase getAllSecurityQuestionUseCase, ConfHelper confHelper) {
    return new SecurityQuestionSignUpViewModel(getAllSecurityQuestionUseCase, confHelper);
  }
}
