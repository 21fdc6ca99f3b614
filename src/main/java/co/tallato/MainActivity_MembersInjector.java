/*
 * Fills the four @Inject fields of MainActivity from providers supplied at construction.
 * injectMembers takes one value from each provider per call, in a fixed order, and passes it to a
 * static setter. The static setters can also be called on their own to set a single field. They
 * write the fields directly, so those fields must be visible from this package.
 */
package co.tallato;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.ConfHelper;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is asked for a value on every injectMembers call; whether that returns a new
   * object or a shared one depends on the provider.
   */
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;
  private final Provider<ConfHelper> confHelperProvider;
  private final Provider<IdentifiersRepository> repositoryProvider;
  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  public MainActivity_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider,
      Provider<ConfHelper> confHelperProvider, Provider<IdentifiersRepository> repositoryProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.confHelperProvider = confHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Sets the fields in declaration order, and each setter overwrites any value already there.
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectConfHelper(instance, confHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectUserAccountRepository(instance, userAccountRepositoryProvider.get());
  }

  /**
   * Kept public and static so a single field can be set without a provider, for example when
   * another injector handles MainActivity.
   */
  public static void injectAnalyticsPlatformAdapter(MainActivity instance,
      AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectConfHelper(MainActivity instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectRepository(MainActivity instance, IdentifiersRepository repository) {
    instance.repository = repository;
  }

  public static void injectUserAccountRepository(MainActivity instance,
      UserAccountRepository userAccountRepository) {
    instance.userAccountRepository = userAccountRepository;
  }
}
