/*
 * Builds SignUpViewModel instances for Dagger. The constructor only stores the seven providers.
 * Each get() call asks every provider for a value and passes the values to newSignUpViewModel,
 * which calls the view model's constructor with them in the same order. The static method also
 * lets a caller build a view model straight from instances, without providers. Whether two view
 * models share a dependency depends on the scope of the provider passed in, not on this class.
 */
package co.tallato.authentication.sign_up;

import co.tallato.domain.interactor.authentication.GetOAuthTokenUseCase;
import co.tallato.domain.interactor.authentication.RegisterNewUserUseCase;
import co.tallato.domain.interactor.authentication.ResendVerificationEmailUseCase;
import co.tallato.helpers.ConfHelper;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  /**
   * Providers are kept instead of values so each dependency is resolved only when get() runs, not
   * when the factory is built.
   */
  private final Provider<ResendVerificationEmailUseCase> resendVerificationEmailUseCaseProvider;
  private final Provider<RegisterNewUserUseCase> registerNewUserUseCaseProvider;
  private final Provider<GetOAuthTokenUseCase> getOAuthTokenUseCaseProvider;
  private final Provider<ConfHelper> confHelperProvider;
  private final Provider<UserAccountRepository> userAccountRepositoryProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<IdentifiersRepository> identifiersRepositoryProvider;

  public SignUpViewModel_Factory(Provider<ResendVerificationEmailUseCase> resendVerificationEmailUseCaseProvider,
      Provider<RegisterNewUserUseCase> registerNewUserUseCaseProvider,
      Provider<GetOAuthTokenUseCase> getOAuthTokenUseCaseProvider,
      Provider<ConfHelper> confHelperProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<IdentifiersRepository> identifiersRepositoryProvider) {
    this.resendVerificationEmailUseCaseProvider = resendVerificationEmailUseCaseProvider;
    this.registerNewUserUseCaseProvider = registerNewUserUseCaseProvider;
    this.getOAuthTokenUseCaseProvider = getOAuthTokenUseCaseProvider;
    this.confHelperProvider = confHelperProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.identifiersRepositoryProvider = identifiersRepositoryProvider;
  }

  @Override
  public SignUpViewModel get() {
    // A new view model is built on every call; nothing is cached here, so a caller that needs a
    // single instance must keep it.
    return newSignUpViewModel(resendVerificationEmailUseCaseProvider.get(), registerNewUserUseCaseProvider.get(),
        getOAuthTokenUseCaseProvider.get(), confHelperProvider.get(), userAccountRepositoryProvider.get(),
        gsonProvider.get(), identifiersRepositoryProvider.get());
  }

  /**
   * The parameter order must match SignUpViewModel's constructor. All seven types differ, so a
   * mismatch fails to compile rather than passing one dependency in another's place.
   */
  public static SignUpViewModel newSignUpViewModel(ResendVerificationEmailUseCase resendVerificationEmailUseCase,
      RegisterNewUserUseCase registerNewUserUseCase, GetOAuthTokenUseCase getOAuthTokenUseCase,
      ConfHelper confHelper, UserAccountRepository userAccountRepository, Gson gson,
      IdentifiersRepository identifiersRepository) {
    return new SignUpViewModel(resendVerificationEmailUseCase, registerNewUserUseCase, getOAuthTokenUseCase,
        confHelper, userAccountRepository, gson, identifiersRepository);
  }
}
