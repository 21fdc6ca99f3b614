/*
 * Assembles the SDK's object graph. The Builder collects a required SDKModule and an optional
 * RepositoryModule, and the constructor then wires every provider once in initialize. The inject
 * overloads later push instances from those providers into the fields of SDK objects. Every
 * provider except the user account database helper is wrapped with DoubleCheck, so its first get()
 * builds the object and later calls on this component return that same one. Data flows from the
 * module-supplied Context through database helpers, DAOs and local entity stores into the two
 * repositories, which are then handed to the SDK entry point, presenter, activity and database
 * classes.
 */
package co.tallato.sdk.di;

import android.content.Context;

import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.TallatoSDK_MembersInjector;
import co.tallato.sdk.NativeV3;
import co.tallato.sdk.NativeV3_Presenter_MembersInjector;
import co.tallato.sdk.PassUseDatabase;
import co.tallato.sdk.PassUseDatabase_MembersInjector;
import co.tallato.sdk.UsePassesActivity;
import co.tallato.sdk.UsePassesActivity_MembersInjector;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.identifiers.IdentifiersRepositoryImpl;
import co.tallato.sdk.data.identifiers.IdentifiersRepositoryImpl_Factory;
import co.tallato.sdk.data.identifiers.local.IdentifiersDaoImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDaoImpl_Factory;
import co.tallato.sdk.data.identifiers.local.IdentifiersDbHelper;
import co.tallato.sdk.data.identifiers.local.IdentifiersDbHelper_Factory;
import co.tallato.sdk.data.identifiers.local.IdentifiersLocalEntityStoreImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersLocalEntityStoreImpl_Factory;
import co.tallato.sdk.data.userAccount.UserAccountRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepositoryImpl;
import co.tallato.sdk.data.userAccount.UserAccountRepositoryImpl_Factory;
import co.tallato.sdk.data.userAccount.local.UserAccountDaoImpl;
import co.tallato.sdk.data.userAccount.local.UserAccountDaoImpl_Factory;
import co.tallato.sdk.data.userAccount.local.UserAccountDbHelper_Factory;
import co.tallato.sdk.data.userAccount.local.UserAccountLocalEntityStoreImpl;
import co.tallato.sdk.data.userAccount.local.UserAccountLocalEntityStoreImpl_Factory;
import co.tallato.sdk.di.modules.LocalEntityStoreModule;
import co.tallato.sdk.di.modules.RepositoryModule;
import co.tallato.sdk.di.modules.RepositoryModule_ProvidesIdentifiersRepositoryFactory;
import co.tallato.sdk.di.modules.RepositoryModule_ProvidesUserAccountRepositoryFactory;
import co.tallato.sdk.di.modules.SDKModule;
import co.tallato.sdk.di.modules.SDKModule_ProvideOKHttpBuilderFactory;
import co.tallato.sdk.di.modules.SDKModule_ProvideRemoteConfigDbFactory;
import co.tallato.sdk.di.modules.SDKModule_ProvideRemoteConfigServiceFactory;
import co.tallato.sdk.di.modules.SDKModule_ProvideSessionServiceFactory;
import co.tallato.sdk.di.modules.SDKModule_ProvidesContextFactory;
import co.tallato.sdk.remote_config.RemoteConfigService;
import co.tallato.sdk.remote_config.RemoteConfigUpdater;
import co.tallato.sdk.remote_config.RemoteConfigUpdater_MembersInjector;
import co.tallato.sdk.remote_config.db.RemoteConfigDatabase;
import co.tallato.sdk.session.BMSessionManager;
import co.tallato.sdk.session.BMSessionManager_MembersInjector;
import co.tallato.sdk.session.SessionService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerSdkComponent implements SdkComponent {
  /**
   * Cached HTTP builder provider; the remote config service and session service factories both
   * receive it, so any builder either takes from it is the same object.
   */
  private Provider<OkHttpClient.Builder> provideOKHttpBuilderProvider;

  private Provider<RemoteConfigService> provideRemoteConfigServiceProvider;

  private Provider<RemoteConfigDatabase> provideRemoteConfigDbProvider;

  /**
   * Context from the SDKModule, cached; it feeds both database helpers, both DAOs and both local
   * entity stores.
   */
  private Provider<Context> providesContextProvider;

  private Provider<IdentifiersDbHelper> identifiersDbHelperProvider;

  private Provider<IdentifiersDaoImpl> identifiersDaoImplProvider;

  private Provider<IdentifiersLocalEntityStoreImpl> identifiersLocalEntityStoreImplProvider;

  private Provider<IdentifiersRepositoryImpl> identifiersRepositoryImplProvider;

  /**
   * Interface-typed identifiers repository that RepositoryModule produces from the implementation
   * provider; the user account DAO also depends on it, which links the two repository chains.
   */
  private Provider<IdentifiersRepository> providesIdentifiersRepositoryProvider;

  /**
   * Typed as the concrete factory and not cached, so each get() on it constructs a new
   * UserAccountDbHelper.
   */
  private UserAccountDbHelper_Factory userAccountDbHelperProvider;

  private Provider<UserAccountDaoImpl> userAccountDaoImplProvider;

  private Provider<UserAccountLocalEntityStoreImpl> userAccountLocalEntityStoreImplProvider;

  private Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider;

  private Provider<UserAccountRepository> providesUserAccountRepositoryProvider;

  /**
   * Session service built from the SDKModule and the shared HTTP builder provider; only
   * BMSessionManager receives it.
   */
  private Provider<SessionService> provideSessionServiceProvider;

  /**
   * Only providers are created here; the DoubleCheck wrappers defer building their objects until
   * the first get().
   */
  private DaggerSdkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory captures the provider fields it depends on when
   * it is created, so a field read before its assignment would be passed as null. For example, the
   * identifiers chain runs Context, then IdentifiersDbHelper, IdentifiersDaoImpl, the local entity
   * store, the implementation, and finally the RepositoryModule-provided interface. That last
   * provider must exist before userAccountDaoImplProvider is built.
   */
  private void initialize(final Builder builder) {
    this.provideOKHttpBuilderProvider =
        DoubleCheck.provider(SDKModule_ProvideOKHttpBuilderFactory.create(builder.sDKModule));
    this.provideRemoteConfigServiceProvider =
        DoubleCheck.provider(
            SDKModule_ProvideRemoteConfigServiceFactory.create(
                builder.sDKModule, provideOKHttpBuilderProvider));
    // The remote config database depends only on the SDKModule, not on any other provider in this
    // component.
    this.provideRemoteConfigDbProvider =
        DoubleCheck.provider(SDKModule_ProvideRemoteConfigDbFactory.create(builder.sDKModule));
    this.providesContextProvider =
        DoubleCheck.provider(SDKModule_ProvidesContextFactory.create(builder.sDKModule));
    this.identifiersDbHelperProvider =
        DoubleCheck.provider(IdentifiersDbHelper_Factory.create(providesContextProvider));
    this.identifiersDaoImplProvider =
        DoubleCheck.provider(
            IdentifiersDaoImpl_Factory.create(identifiersDbHelperProvider, providesContextProvider));
    this.identifiersLocalEntityStoreImplProvider =
        DoubleCheck.provider(
            IdentifiersLocalEntityStoreImpl_Factory.create(
                identifiersDaoImplProvider, providesContextProvider));
    this.identifiersRepositoryImplProvider =
        DoubleCheck.provider(
            IdentifiersRepositoryImpl_Factory.create(identifiersLocalEntityStoreImplProvider));
    this.providesIdentifiersRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesIdentifiersRepositoryFactory.create(
                builder.repositoryModule, identifiersRepositoryImplProvider));
    // Its only reader is the cached DAO provider below, so in practice one helper is built, the
    // first time the DAO is requested.
    this.userAccountDbHelperProvider = UserAccountDbHelper_Factory.create(providesContextProvider);
    // Takes providesIdentifiersRepositoryProvider, so the whole identifiers chain above must
    // already be assigned. Building the first DAO also builds the identifiers repository if no
    // inject call has done so yet.
    this.userAccountDaoImplProvider =
        DoubleCheck.provider(
            UserAccountDaoImpl_Factory.create(
                userAccountDbHelperProvider,
                providesContextProvider,
                providesIdentifiersRepositoryProvider));
    this.userAccountLocalEntityStoreImplProvider =
        DoubleCheck.provider(
            UserAccountLocalEntityStoreImpl_Factory.create(
                userAccountDaoImplProvider, providesContextProvider));
    this.userAccountRepositoryImplProvider =
        DoubleCheck.provider(
            UserAccountRepositoryImpl_Factory.create(userAccountLocalEntityStoreImplProvider));
    this.providesUserAccountRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesUserAccountRepositoryFactory.create(
                builder.repositoryModule, userAccountRepositoryImplProvider));
    this.provideSessionServiceProvider =
        DoubleCheck.provider(
            SDKModule_ProvideSessionServiceFactory.create(
                builder.sDKModule, provideOKHttpBuilderProvider));
  }

  /**
   * Each public inject overload delegates to a private helper that sets the target's fields
   * through its members injector; the helper's return value is not used here.
   */
  @Override
  public void inject(RemoteConfigUpdater remoteConfigUpdater) {
    injectRemoteConfigUpdater(remoteConfigUpdater);
  }

  @Override
  public void inject(TallatoSDK tallatoSDK) {
    injectTallatoSDK(tallatoSDK);
  }

  @Override
  public void inject(NativeV3.Presenter presenter) {
    injectPresenter(presenter);
  }

  @Override
  public void inject(PassUseDatabase passUseDatabase) {
    injectPassUseDatabase(passUseDatabase);
  }

  @Override
  public void inject(UsePassesActivity usePassesActivity) {
    injectUsePassesActivity(usePassesActivity);
  }

  @Override
  public void inject(BMSessionManager sessionManager) {
    injectBMSessionManager(sessionManager);
  }

  /**
   * Sets the remote config service and database from cached providers, so every updater injected
   * by this component shares the same two objects.
   */
  private RemoteConfigUpdater injectRemoteConfigUpdater(RemoteConfigUpdater instance) {
    RemoteConfigUpdater_MembersInjector.injectRemoteConfigService(
        instance, provideRemoteConfigServiceProvider.get());
    RemoteConfigUpdater_MembersInjector.injectRemoteConfigDatabase(
        instance, provideRemoteConfigDbProvider.get());
    return instance;
  }

  /**
   * Gives the SDK entry point the same identifiers and user account repository instances that the
   * presenter, database and activity receive, since all of them read the same cached providers.
   */
  private TallatoSDK injectTallatoSDK(TallatoSDK instance) {
    TallatoSDK_MembersInjector.injectRepository(
        instance, providesIdentifiersRepositoryProvider.get());
    TallatoSDK_MembersInjector.injectUserAccountRepository(
        instance, providesUserAccountRepositoryProvider.get());
    return instance;
  }

  private NativeV3.Presenter injectPresenter(NativeV3.Presenter instance) {
    NativeV3_Presenter_MembersInjector.injectRepository(
        instance, providesIdentifiersRepositoryProvider.get());
    NativeV3_Presenter_MembersInjector.injectUserAccountRepository(
        instance, providesUserAccountRepositoryProvider.get());
    return instance;
  }

  private PassUseDatabase injectPassUseDatabase(PassUseDatabase instance) {
    PassUseDatabase_MembersInjector.injectRepository(
        instance, providesIdentifiersRepositoryProvider.get());
    return instance;
  }

  private UsePassesActivity injectUsePassesActivity(UsePassesActivity instance) {
    UsePassesActivity_MembersInjector.injectUserAccountRepository(
        instance, providesUserAccountRepositoryProvider.get());
    return instance;
  }

  /**
   * The session manager receives only the session service and none of the repositories.
   */
  private BMSessionManager injectBMSessionManager(BMSessionManager instance) {
    BMSessionManager_MembersInjector.injectSdkService(instance, provideSessionServiceProvider.get());
    return instance;
  }

  /**
   * Collects modules before construction; the setters reject null at once, and build checks what
   * is still missing.
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private SDKModule sDKModule;

    private Builder() {}

    @Deprecated
    public Builder localEntityStoreModule(LocalEntityStoreModule localEntityStoreModule) {
      Preconditions.checkNotNull(localEntityStoreModule);
      return this;
    }

    /**
     * Optional: when this is never called, build substitutes a RepositoryModule made with its
     * no-argument constructor.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Required: build throws IllegalStateException if this was never called, since most providers
     * are created from this module.
     */
    public Builder sDKModule(SDKModule sDKModule) {
      this.sDKModule = Preconditions.checkNotNull(sDKModule);
      return this;
    }

    /**
     * For example, builder().sDKModule(m).build() yields a component using m and a fresh
     * RepositoryModule. The default is stored on this builder, so a second build reuses it. The
     * new component runs initialize immediately.
     */
    public SdkComponent build() {
      if (sDKModule == null) {
        throw new IllegalStateException(SDKModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new DaggerSdkComponent(this);
    }
  }
}
