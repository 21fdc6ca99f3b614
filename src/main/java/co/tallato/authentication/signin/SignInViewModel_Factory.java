/*
 * Creates SignInViewModel instances for Dagger. The seven providers are stored when the factory is
 * built. Each get() draws one value from each provider and hands them to newSignInViewModel, which
 * passes them on to the view model's constructor. The notifications use case comes first and Gson
 * last, an order that differs from the sign-up factory. Whether dependencies are shared between
 * view models is set by the providers' scopes, not here.
 */
package co.tallato.authentication.signin;

import co.tallato.domain.interactor.authentication.GetOAuthTokenUseCase;
import co.tallato.domain.interactor.authentication.ResendVerificationEmailUseCase;
import co.tallato.domain.interactor.notification.GetNotificationsUseCase;
import co.tallato.helpers.ConfHelper;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  /**
   * Resolution is put off until get(), so building the factory does not create any use case or
   * repository.
   */
  private final Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider;
  private final Provider<ResendVerificationEmailUseCase> resendVerificationEmailUseCaseProvider;
  private final Provider<GetOAuthTokenUseCase> getOAuthTokenUseCaseProvider;
  private final Provider<IdentifiersRepository> identifiersRepositoryProvider;
  private final Provider<UserAccountRepository> userAccountRepositoryProvider;
  private final Provider<ConfHelper> confHelperProvider;
  private final Provider<Gson> gsonProvider;

  public SignInViewModel_Factory(Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider,
      Provider<ResendVerificationEmailUseCase> resendVerificationEmailUseCaseProvider,
      Provider<GetOAuthTokenUseCase> getOAuthTokenUseCaseProvider,
      Provider<IdentifiersRepository> identifiersRepositoryProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ConfHelper> confHelperProvider,
      Provider<Gson> gsonProvider) {
    this.getNotificationsUseCaseProvider = getNotificationsUseCaseProvider;
    this.resendVerificationEmailUseCaseProvider = resendVerificationEmailUseCaseProvider;
    this.getOAuthTokenUseCaseProvider = getOAuthTokenUseCaseProvider;
    this.identifiersRepositoryProvider = identifiersRepositoryProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.confHelperProvider = confHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SignInViewModel get() {
    // Every call returns a fresh view model. Each provider is asked once per call, in the same
    // order as the fields.
    return newSignInViewModel(getNotificationsUseCaseProvider.get(), resendVerificationEmailUseCaseProvider.get(),
        getOAuthTokenUseCaseProvider.get(), identifiersRepositoryProvider.get(), userAccountRepositoryProvider.get(),
        confHelperProvider.get(), gsonProvider.get());
  }

  /**
   * Arguments must follow SignInViewModel's constructor order. Because the seven types are
   * distinct, a wrong order does not compile instead of swapping dependencies.
   */
  public static SignInViewModel newSignInViewModel(GetNotificationsUseCase getNotificationsUseCase,
      ResendVerificationEmailUseCase resendVerificationEmailUseCase, GetOAuthTokenUseCase getOAuthTokenUseCase,
      IdentifiersRepository identifiersRepository, UserAccountRepository userAccountRepository,
      ConfHelper confHelper, Gson gson) {
    return new SignInViewModel(getNotificationsUseCase, resendVerificationEmailUseCase, getOAuthTokenUseCase,
        identifiersRepository, userAccountRepository, confHelper, gson);
  }
}
