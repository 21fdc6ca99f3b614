/*
 * Builds SecurityQuestionSettingViewModel from four providers. Each get() pulls a fresh value from
 * every provider and passes them to the static helper, so every call returns a new view model.
 * Nothing is shared between calls unless a provider itself returns the same object.
 */
package co.tallato.securityquestion.settings;

import co.tallato.domain.interactor.securityquestions.GetAllSecurityQuestionUseCase;
import co.tallato.domain.interactor.securityquestions.UpdateSecurityQuestionUseCase;
import co.tallato.domain.interactor.securityquestions.UserSecurityQuestionUseCase;
import co.tallato.helpers.ConfHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityQuestionSettingViewModel_Factory implements Factory<SecurityQuestionSettingViewModel> {
  private final Provider<UserSecurityQuestionUseCase> userSecurityQuestionUseCaseProvider;

  private final Provider<GetAllSecurityQuestionUseCase> getAllSecurityQuestionUseCaseProvider;

  private final Provider<UpdateSecurityQuestionUseCase> updateSecurityQuestionUseCaseProvider;

  private final Provider<ConfHelper> confHelperProvider;

  /**
   * Only stores the providers. No dependency is resolved until get() runs, and each later get()
   * resolves all four again.
   */
  public SecurityQuestionSettingViewModel_Factory(Provider<UserSecurityQuestionUseCase> userSecurityQuestionUseCaseProvider, Provider<GetAllSecurityQuestionUseCase> getAllSecurityQuestionUseCaseProvider, Provider<UpdateSecurityQuestionUseCase> updateSecurityQuestionUseCaseProvider, Provider<ConfHelper> confHelperProvider) {
    this.userSecurityQuestionUseCaseProvider = userSecurityQuestionUseCaseProvider;
    this.getAllSecurityQuestionUseCaseProvider = getAllSecurityQuestionUseCaseProvider;
    this.updateSecurityQuestionUseCaseProvider = updateSecurityQuestionUseCaseProvider;
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public SecurityQuestionSettingViewModel get() {
    // Arguments go in the constructor's order: the user's questions use case, the all-questions
    // use case, the update use case, then ConfHelper.
    return newSecurityQuestionSettingViewModel(userSecurityQuestionUseCaseProvider.get(), getAllSecurityQuestionUseCaseProvider.get(), updateSecurityQuestionUseCaseProvider.get(), confHelperProvider.get());
  }

  /**
   * Public and static, so the view model can be built from values already at hand, without going
   * through any provider.
   */
  public static SecurityQuestionSettingViewModel newSecurityQuestionSettingViewModel(UserSecurityQuestionUseCase userSecurityQuestionUseCase, GetAllSecurityQuestionUseCase getAllSecurityQuestionUseCase, UpdateSecurityQuestionUseCase updateSecurityQuestionUseCase, ConfHelper confHelper) {
    return new SecurityQuestionSettingViewModel(userSecurityQuestionUseCase, getAllSecurityQuestionUseCase, updateSecurityQuestionUseCase, confHelper);
  }
}
