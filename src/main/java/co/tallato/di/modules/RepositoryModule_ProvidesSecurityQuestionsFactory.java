/*
 * Supplies a SecurityQuestionRepository. get() asks the SecurityQuestionRepositoryImpl provider
 * for an instance and passes it to the module's providesSecurityQuestions method, returning that
 * method's value once it is checked non-null.
 */
package co.tallato.di.modules;

import co.tallato.data.securityquestions.SecurityQuestionRepositoryImpl;
import co.tallato.domain.repository.SecurityQuestionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSecurityQuestionsFactory implements Factory<SecurityQuestionRepository> {
  private final RepositoryModule module;

  /**
   * Used only inside get(), so no SecurityQuestionRepositoryImpl is requested until a caller asks
   * this factory for a value.
   */
  private final Provider<SecurityQuestionRepositoryImpl> securityQuestionRepositoryProvider;

  public RepositoryModule_ProvidesSecurityQuestionsFactory(RepositoryModule module, Provider<SecurityQuestionRepositoryImpl> securityQuestionRepositoryProvider) {
    this.module = module;
    this.securityQuestionRepositoryProvider = securityQuestionRepositoryProvider;
  }

  @Override
  public SecurityQuestionRepository get() {
    return Preconditions.checkNotNull(module.providesSecurityQuestions(securityQuestionRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same module and provider.
   */
  public static RepositoryModule_ProvidesSecurityQuestionsFactory create(RepositoryModule module, Provider<SecurityQuestionRepositoryImpl> securityQuestionRepositoryProvider) {
    return new RepositoryModule_ProvidesSecurityQuestionsFactory(module, securityQuestionRepositoryProvider);
  }
}
