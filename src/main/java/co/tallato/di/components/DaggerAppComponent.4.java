package co.tallato.di.components;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.tallato.AssetParser;
import co.tallato.AssetParser_Factory;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.data.credit_pass.CreditPassRepositoryImpl_Factory;
import co.tallato.data.credit_pass.local.CreditPassLocalEntityStore;
import co.tallato.data.credit_pass.local.CreditPassLocalEntityStoreImpl_Factory;
import co.tallato.data.credit_pass.remote.CreditPassRemoteEntityStore;
import co.tallato.data.credit_pass.remote.CreditPassRemoteEntityStoreImpl_Factory;
import co.tallato.data.discount.DiscountRepositoryImpl_Factory;
import co.tallato.data.discount.local.DiscountLocalEntityStore;
import co.tallato.data.discount.local.DiscountLocalEntityStoreImpl_Factory;
import co.tallato.data.discount.remote.DiscountRemoteEntityStore;
import co.tallato.data.discount.remote.DiscountRemoteEntityStoreImpl_Factory;
import co.tallato.data.fare_medium.FareMediumRepositoryImpl;
import co.tallato.data.fare_medium.FareMediumRepositoryImpl_Factory;
import co.tallato.data.fare_medium.local.FareMediumDbHelper_Factory;
import co.tallato.data.fare_medium.local.FareMediumLocalEntityStore;
import co.tallato.data.fare_medium.local.FareMediumLocalEntityStoreImpl;
import co.tallato.data.fare_medium.local.FareMediumLocalEntityStoreImpl_Factory;
import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStore;
import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStoreImpl_Factory;
import co.tallato.data.net.AccountRestApi;
import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;
import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.notification.NotificationRepositoryImpl;
import co.tallato.data.notification.NotificationRepositoryImpl_Factory;
import co.tallato.data.notification.local.NotificationDbHelper;
import co.tallato.data.notification.local.NotificationDbHelper_Factory;
import co.tallato.data.notification.local.NotificationLocalEntityStore;
import co.tallato.data.notification.local.NotificationLocalEntityStoreImpl;
import co.tallato.data.notification.local.NotificationLocalEntityStoreImpl_Factory;
import co.tallato.data.notification.remote.NotificationRemoteEntityStore;
import co.tallato.data.notification.remote.NotificationRemoteEntityStoreImpl_Factory;
import co.tallato.data.passes.PassesRepositoryImpl_Factory;
import co.tallato.data.passes.local.PassesLocalEntityStore;
import co.tallato.data.passes.local.PassesLocalEntityStoreImpl_Factory;
import co.tallato.data.passes.remote.PassesRemoteEntityStore;
import co.tallato.data.passes.remote.PassesRemoteEntityStoreImpl_Factory;
import co.tallato.data.payments.PaymentsRepositoryImpl;
import co.tallato.data.payments.PaymentsRepositoryImpl_Factory;
import co.tallato.data.payments.local.PaymentsLocalEntityStore;
import co.tallato.data.payments.local.PaymentsLocalEntityStoreImpl_Factory;
import co.tallato.data.payments.remote.PaymentsRemoteEntityStoreImpl_Factory;
import co.tallato.data.product.ProductRepositoryImpl_Factory;
import co.tallato.data.product.local.ProductsLocalEntityStore;
import co.tallato.data.product.local.ProductsLocalStoreImpl;
import co.tallato.data.product.local.ProductsLocalStoreImpl_Factory;
import co.tallato.data.product.remote.ProductsRemoteEntityStore;
import co.tallato.data.product.remote.ProductsRemoteStoreImpl;
import co.tallato.data.product.remote.ProductsRemoteStoreImpl_Factory;
import co.tallato.data.resend_receipt.ResendReceiptRepositoryImpl_Factory;
import co.tallato.data.resend_receipt.local.ResendReceiptLocalEntityStore;
import co.tallato.data.resend_receipt.local.ResendReceiptLocalEntityStoreImpl_Factory;
import co.tallato.data.resend_receipt.remote.ResendReceiptRemoteEntityStore;
import co.tallato.data.resend_receipt.remote.ResendReceiptRemoteRemoteEntityStoreImpl_Factory;
import co.tallato.data.securityquestions.SecurityQuestionRepositoryImpl_Factory;
import co.tallato.data.securityquestions.local.SecurityQuestionLocalEntityStore;
import co.tallato.data.securityquestions.local.SecurityQuestionLocalEntityStoreImpl_Factory;
import co.tallato.data.securityquestions.remote.SecurityQuestionRemoteEntityStore;
import co.tallato.data.securityquestions.remote.SecurityQuestionRemoteEntityStoreImpl_Factory;
import co.tallato.data.userphoto.UserPhotoRepositoryImpl;
import co.tallato.data.userphoto.UserPhotoRepositoryImpl_Factory;
import co.tallato.data.userphoto.local.UserPhotoDbHelper;
import co.tallato.data.userphoto.local.UserPhotoDbHelper_Factory;
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStore;
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStoreImpl;
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStoreImpl_Factory;
import co.tallato.data.userphoto.remote.UserPhotoRemoteEntityStore;
import co.tallato.data.userphoto.remote.UserPhotoRemoteEntityStoreImpl_Factory;
import co.tallato.di.modules.ApiModule_ProvidesAPIFactory;
import co.tallato.di.modules.ApiModule_ProvidesAccountRestApiFactory;
import co.tallato.di.modules.ApiModule_ProvidesCoroutineOvertureApiFactory;
import co.tallato.di.modules.ApiModule_ProvidesOvertureRestApiFactory;
import co.tallato.di.modules.AppModule;
import co.tallato.di.modules.AppModule_ProvidesAnalyticsHandlerFactory;
import co.tallato.di.modules.AppModule_ProvidesApplicationFactory;
import co.tallato.di.modules.AppModule_ProvidesContextFactory;
import co.tallato.di.modules.AppModule_ProvidesGooglePayUtilFactory;
import co.tallato.di.modules.AppModule_ProvidesPostExecutionSchedulerFactory;
import co.tallato.di.modules.AppModule_ProvidesSharedPreferencesFactory;
import co.tallato.di.modules.AppModule_ProvidesThreadSchedulerFactory;
import co.tallato.di.modules.ConfigModule;
import co.tallato.di.modules.ConfigModule_ProvideConfHelperFactory;
import co.tallato.di.modules.LocalEntityStoreModule_PaymentsLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProductsLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesCreditPassLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesDiscountLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesFareMediumLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesNotificationLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesPassLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesResendReceiptLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesSecurityLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesUserPhotoLocalEntityStoreFactory;
import co.tallato.di.modules.NetworkModule_ProvideAccountRetrofitFactory;
import co.tallato.di.modules.NetworkModule_ProvideCoroutineAccountRetrofitFactory;
import co.tallato.di.modules.NetworkModule_ProvideCoroutineOvertureRetrofitFactory;
import co.tallato.di.modules.NetworkModule_ProvideNetworkMangerFactory;
import co.tallato.di.modules.NetworkModule_ProvideOvertureRetrofitFactory;
import co.tallato.di.modules.NetworkModule_ProvidesBmNetworkFactory;
import co.tallato.di.modules.NetworkModule_ProvidesGsonFactory;
import co.tallato.di.modules.NetworkModule_ProvidesOkHttpCacheFactory;
import co.tallato.di.modules.NetworkModule_ProvidesOkHttpClientFactory;
import co.tallato.di.modules.NetworkModule_ProvidesRxUtilsFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_PaymentsRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProductsRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesCreditPassRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesDiscountsRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesFareMediumRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesNotificationRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesPassesRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesResendReceiptRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesSecurityRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesUserPhotoRemoteEntityStoreFactory;
import co.tallato.di.modules.RepositoryModule_PaymentsRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProductRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesCreditPassRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesDiscountRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesFareMediumRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesIdentifiersRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesNotificationRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesPassesRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesResendReceiptRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesSecurityQuestionsFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesUserAccountRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesUserPhotoRepositoryFactory;
import co.tallato.di.modules.UiModule;
import co.tallato.di.modules.UiModule_ProvidePassViewFactoryFactory;
import co.tallato.domain.interactor.userphoto.GetUserPhotoStatus;
import co.tallato.domain.interactor.userphoto.GetUserPhotoStatus_Factory;
import co.tallato.domain.model.common.BmErrorHandler;
import co.tallato.domain.model.common.BmErrorHandler_Factory;
import co.tallato.domain.repository.CreditPassRepository;
import co.tallato.domain.repository.DiscountRepository;
import co.tallato.domain.repository.FareMediumRepository;
import co.tallato.domain.repository.NotificationRepository;
import co.tallato.domain.repository.PaymentsRepository;
import co.tallato.domain.repository.ResendReceiptRepository;
import co.tallato.domain.repository.SecurityQuestionRepository;
import co.tallato.domain.repository.UserPhotoRepository;
import co.tallato.formly.adapterdelegates.FormlyDelegatesValidator;
import co.tallato.formly.adapterdelegates.FormlyDelegatesValidator_Factory;
import co.tallato.helpers.RxEventBus;
import co.tallato.helpers.RxEventBus_Factory;
import co.tallato.helpers.RxUtils;
import co.tallato.helpers.SharedPrefHelper;
import co.tallato.helpers.SharedPrefHelper_Factory;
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
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.shopping_cart.GooglePayUtil;
import co.tallato.tutorial.TutorialManager;
import co.tallato.tutorial.TutorialManager_Factory;
import co.tallato.use_tickets.passview.PassViewFactory;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the app-wide object graph. Each binding is a field assigned once in initialize. A binding
 * wrapped in DoubleCheck yields one instance per component object, not per process, so a second
 * DaggerAppComponent would build a second HTTP client, cache, database helpers and repositories.
 * Field declaration order has no effect; only the assignment order in initialize matters.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<BMNetwork> bMNetworkProvider;

  private Provider<PaymentsLocalEntityStore> paymentsLocalEntityStoreProvider;

  /**
   * A bare factory, not a cached provider: every get() on it builds a new
   * NotificationRemoteEntityStoreImpl. It is passed only into the DoubleCheck-wrapped
   * notificationRemoteEntityStore, so this graph still creates one instance. The other
   * *Impl_Factory fields below follow the same pattern.
   */
  private NotificationRemoteEntityStoreImpl_Factory notificationRemoteEntityStoreImplFactory;

  private Provider<PaymentsRepositoryImpl> paymentsRepositoryImplProvider;

  private Provider<NotificationRemoteEntityStore> notificationRemoteEntityStore;

  private Provider<PaymentsRepository> paymentsRepositoryProvider;

  private Provider<NotificationDbHelper> notificationDbHelperProvider;

  private DiscountRemoteEntityStoreImpl_Factory discountRemoteEntityStoreImplFactory;

  private Provider<NotificationLocalEntityStoreImpl> notificationLocalEntityStoreImplProvider;

  private Provider<DiscountRemoteEntityStore> discountRemoteEntityStoreProvider;

  private Provider<NotificationLocalEntityStore> notificationLocalEntityStoreProvider;

  private Provider<DiscountLocalEntityStore> discountLocalEntityStoreProvider;

  private Provider<NotificationRepositoryImpl> notificationRepositoryImplProvider;

  private DiscountRepositoryImpl_Factory discountRepositoryImplFactory;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<DiscountRepository> discountRepositoryProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<IdentifiersDbHelper> identifiersDbHelperProvider;

  private FareMediumRemoteEntityStoreImpl_Factory fareMediumRemoteEntityStoreImplFactory;

  private Provider<IdentifiersDaoImpl> identifiersDaoImplProvider;

  private Provider<FareMediumRemoteEntityStore> fareMediumRemoteEntityStoreProvider;

  private Provider<IdentifiersLocalEntityStoreImpl> identifiersLocalEntityStoreImplProvider;

  /**
   * Holds the cached FareMediumDbHelper provider, so every fare medium local store built from it
   * shares one helper.
   */
  private Provider fareMediumDbHelperProvider;

  private Provider<IdentifiersRepositoryImpl> identifiersRepositoryImplProvider;

  private Provider<FareMediumLocalEntityStoreImpl> fareMediumLocalEntityStoreImplProvider;

  private Provider<IdentifiersRepository> identifiersRepositoryProvider;

  private Provider<FareMediumLocalEntityStore> fareMediumLocalEntityStoreProvider;

  /**
   * Unscoped: each get() builds a new helper. Its only consumer here is the cached
   * UserAccountDaoImpl, so one helper exists per component.
   */
  private UserAccountDbHelper_Factory userAccountDbHelperFactory;

  private Provider<FareMediumRepositoryImpl> fareMediumRepositoryImplProvider;

  private Provider<UserAccountDaoImpl> userAccountDaoImplProvider;

  private Provider<FareMediumRepository> fareMediumRepositoryProvider;

  private Provider<UserAccountLocalEntityStoreImpl> userAccountLocalEntityStoreImplProvider;

  private UserPhotoRemoteEntityStoreImpl_Factory userPhotoRemoteEntityStoreImplFactory;

  private Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider;

  private Provider<UserPhotoRemoteEntityStore> userPhotoRemoteEntityStore;

  private Provider<UserAccountRepository> userAccountRepositoryProvider;

  private Provider<UserPhotoDbHelper> userPhotoDbHelperProvider;

  private Provider<FormlyDelegatesValidator> formlyDelegatesValidatorProvider;

  private Provider<UserPhotoLocalEntityStoreImpl> userPhotoLocalEntityStoreImplProvider;

  private Provider<Retrofit> accountRetrofitProvider;

  private Provider<UserPhotoLocalEntityStore> userPhotoLocalEntityStoreProvider;

  private Provider<AccountRestApi> accountRestApiProvider;

  private Provider<UserPhotoRepositoryImpl> userPhotoRepositoryImplProvider;

  private Provider<Retrofit> coroutineAccountRetrofitProvider;

  private Provider<UserPhotoRepository> userPhotoRepositoryProvider;

  /**
   * Unscoped: each get() calls the AppModule method again and returns whatever that method
   * returns. GetUserPhotoStatus is cached, so it pulls one thread scheduler and one post-execution
   * scheduler for the life of the component.
   */
  private AppModule_ProvidesThreadSchedulerFactory threadSchedulerFactory;

  private AppModule_ProvidesPostExecutionSchedulerFactory postExecutionSchedulerFactory;

  private Provider<GetUserPhotoStatus> getUserPhotoStatusProvider;

  /**
   * The module instances are copied from the builder. The providers in initialize captured
   * builder's modules directly, so reassigning these fields later does not change what any
   * provider returns.
   */
  private ConfigModule configModule;

  private Provider<RxEventBus> rxEventBusProvider;

  private AppModule appModule;

  private SecurityQuestionRemoteEntityStoreImpl_Factory securityQuestionRemoteEntityStoreImplFactory;

  private UiModule uiModule;

  private Provider<SecurityQuestionRemoteEntityStore> securityQuestionRemoteEntityStore;

  private Provider<Context> contextProvider;

  private Provider<SecurityQuestionLocalEntityStore> securityQuestionLocalEntityStoreProvider;

  private Provider<AssetParser> assetParserProvider;

  private SecurityQuestionRepositoryImpl_Factory securityQuestionRepositoryImplFactory;

  private Provider<RxUtils> rxUtilsProvider;

  private Provider<SecurityQuestionRepository> securityQuestionRepositoryProvider;

  private Provider<Application> applicationProvider;

  private Provider<BmErrorHandler> bmErrorHandlerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  /**
   * Exactly one Cache must exist. OkHttp does not allow two Cache objects to use the same
   * directory at the same time, and DoubleCheck guarantees that the single client factory sees
   * only this instance.
   */
  private Provider<Cache> cache;

  private CreditPassRemoteEntityStoreImpl_Factory creditPassRemoteEntityStoreImplFactory;

  /**
   * One client backs all four Retrofit instances, so overture and account calls share a single
   * cache and connection pool.
   */
  private Provider<OkHttpClient> okHttpClient;

  private Provider<CreditPassRemoteEntityStore> creditPassRemoteEntityStore;

  private Provider<Gson> gson;

  private Provider<CreditPassLocalEntityStore> creditPassLocalEntityStoreProvider;

  /**
   * The overture and coroutine overture Retrofit objects are separate instances built from the
   * same client and Gson. Each one backs its own API interface.
   */
  private Provider<Retrofit> overtureRetrofit;

  private CreditPassRepositoryImpl_Factory creditPassRepositoryImplFactory;

  private Provider<OvertureRestApi> overtureRestApi;

  private Provider<CreditPassRepository> creditPassRepositoryProvider;

  private Provider<Retrofit> coroutineOvertureRetrofit;

  /**
   * Unscoped, so each get() builds a new conf helper. TutorialManager is cached, so it asks for
   * one only once.
   */
  private ConfigModule_ProvideConfHelperFactory confHelperFactory;

  private Provider<CoroutineOvertureApi> coroutineOvertureApi;

  private Provider<TutorialManager> tutorialManagerProvider;

  private ResendReceiptRemoteRemoteEntityStoreImpl_Factory resendReceiptRemoteEntityStoreImplFactory;

  private Provider<PassViewFactory> passViewFactoryProvider;

  private Provider<ResendReceiptRemoteEntityStore> resendReceiptRemoteEntityStore;

  private Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private Provider<ResendReceiptLocalEntityStore> resendReceiptLocalEntityStore;

  private Provider<GooglePayUtil> googlePayUtilProvider;

  private ResendReceiptRepositoryImpl_Factory resendReceiptRepositoryImplFactory;

  /**
   * Unlike the other remote stores, this impl is cached at both layers. The same
   * ProductsRemoteStoreImpl is returned whether it is reached directly or through
   * productsRemoteEntityStore.
   */
  private Provider<ProductsRemoteStoreImpl> productsRemoteStoreImplProvider;

  private Provider<ResendReceiptRepository> resendReceiptRepository;

  private Provider<ProductsRemoteEntityStore> productsRemoteEntityStore;

  private PassesRemoteEntityStoreImpl_Factory passesRemoteEntityStoreImplFactory;

  private Provider<ProductsLocalStoreImpl> productsLocalStoreImplProvider;

  private Provider<PassesRemoteEntityStore> passesRemoteEntityStore;

  private Provider<ProductsLocalEntityStore> productsLocalEntityStore;

  private Provider<PassesLocalEntityStore> passesLocalEntityStore;

  // Wires the dependency graph; providers wrapped in DoubleCheck are created once and cached.
  private void initialize(Builder builder) {
    // The order of assignments is a dependency order. Each create() captures the current value of
    // the provider fields passed to it. If an assignment moves below its first use, that factory
    // holds null and fails on its first get(). Nothing is constructed in this method; objects are
    // built lazily on their first get().
    this.configModule = builder.configModule;
    // contextProvider is assigned inside this expression, so it exists before AssetParser captures
    // it. confHelperFactory, sharedPrefHelperProvider, and the identifiers and user account chains
    // below reuse the same field. If it is split out, its assignment must still come before
    // assetParserProvider.
    this.assetParserProvider =
        DoubleCheck.provider(AssetParser_Factory.create(contextProvider = DoubleCheck.provider(
            AppModule_ProvidesContextFactory.create(builder.appModule))));
    this.rxUtilsProvider =
        DoubleCheck.provider(NetworkModule_ProvidesRxUtilsFactory.create(builder.networkModule));
    // Assigned early because the network manager, cache, client, db helpers, shared preferences
    // and every remote store below take it.
    this.applicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    this.networkManagerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideNetworkMangerFactory.create(
                builder.networkModule, applicationProvider));
    // Must come before okHttpClient, whose factory captures this field.
    this.cache =
        DoubleCheck.provider(
            NetworkModule_ProvidesOkHttpCacheFactory.create(
                builder.networkModule, applicationProvider));
    // Needs both cache and applicationProvider to be assigned already.
    this.okHttpClient =
        DoubleCheck.provider(
            NetworkModule_ProvidesOkHttpClientFactory.create(
                builder.networkModule, cache, applicationProvider));
    this.gson = DoubleCheck.provider(NetworkModule_ProvidesGsonFactory.create(builder.networkModule));
    // Besides overtureRestApi, apiProvider further down also takes this Retrofit, so both APIs
    // share one Retrofit, client and Gson.
    this.overtureRetrofit =
        DoubleCheck.provider(
            NetworkModule_ProvideOvertureRetrofitFactory.create(
                builder.networkModule, okHttpClient, gson));
    this.overtureRestApi =
        DoubleCheck.provider(
            ApiModule_ProvidesOvertureRestApiFactory.create(builder.apiModule, overtureRetrofit));
    this.coroutineOvertureRetrofit =
        DoubleCheck.provider(
            NetworkModule_ProvideCoroutineOvertureRetrofitFactory.create(
                builder.networkModule, okHttpClient, gson));
    this.coroutineOvertureApi =
        DoubleCheck.provider(
            ApiModule_ProvidesCoroutineOvertureApiFactory.create(
                builder.apiModule, coroutineOvertureRetrofit));
    // Not cached by itself. The module provider below wraps it in DoubleCheck, so one store per
    // component is created. If that wrapper is dropped, each request builds a new remote store.
    this.resendReceiptRemoteEntityStoreImplFactory =
        ResendReceiptRemoteRemoteEntityStoreImpl_Factory.create(
            applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.resendReceiptRemoteEntityStore =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProvidesResendReceiptRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, resendReceiptRemoteEntityStoreImplFactory));
    // The local impl factory takes no arguments, so this store depends on nothing else in the
    // graph. The same holds for the passes, security question, credit pass, payments and discount
    // local stores.
    this.resendReceiptLocalEntityStore =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProvidesResendReceiptLocalEntityStoreFactory.create(
                builder.localEntityStoreModule, ResendReceiptLocalEntityStoreImpl_Factory.create()));
    // Every repository impl takes networkManagerProvider first. That field is assigned near the
    // top, so the repositories can be wired in any order after it.
    this.resendReceiptRepositoryImplFactory =
        ResendReceiptRepositoryImpl_Factory.create(
            networkManagerProvider,
            resendReceiptRemoteEntityStore,
            resendReceiptLocalEntityStore);
    this.resendReceiptRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesResendReceiptRepositoryFactory.create(
                builder.repositoryModule, resendReceiptRepositoryImplFactory));
    // Kept on the component; the providers here use builder.appModule directly.
    this.appModule = builder.appModule;
    this.passesRemoteEntityStoreImplFactory =
        PassesRemoteEntityStoreImpl_Factory.create(
            applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.passesRemoteEntityStore =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProvidesPassesRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, passesRemoteEntityStoreImplFactory));
    this.passesLocalEntityStore =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProvidesPassLocalEntityStoreFactory.create(
                builder.localEntityStoreModule, PassesLocalEntityStoreImpl_Factory.create()));
    this.passesRepositoryImplFactory =
        PassesRepositoryImpl_Factory.create(
            networkManagerProvider, passesRemoteEntityStore, passesLocalEntityStore);
    this.passesRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesPassesRepositoryFactory.create(
                builder.repositoryModule, passesRepositoryImplFactory));
    this.apiProvider =
        DoubleCheck.provider(ApiModule_ProvidesAPIFactory.create(builder.apiModule, overtureRetrofit));
    // BMNetwork depends on apiProvider, so the api binding must be assigned first.
    this.bMNetworkProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesBmNetworkFactory.create(
                builder.networkModule, applicationProvider, apiProvider));
    this.notificationRemoteEntityStoreImplFactory =
        NotificationRemoteEntityStoreImpl_Factory.create(
            applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.notificationRemoteEntityStore =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProvidesNotificationRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, notificationRemoteEntityStoreImplFactory));
    // The notification, fare medium and user photo db helpers are cached, so each database has one
    // helper per component. The local store impl above it receives the same helper through this
    // provider.
    this.notificationDbHelperProvider =
        DoubleCheck.provider(NotificationDbHelper_Factory.create(applicationProvider));
    this.notificationLocalEntityStoreImplProvider =
        DoubleCheck.provider(
            NotificationLocalEntityStoreImpl_Factory.create(
                applicationProvider, notificationDbHelperProvider));
    this.notificationLocalEntityStoreProvider =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProvidesNotificationLocalEntityStoreFactory.create(
                builder.localEntityStoreModule, notificationLocalEntityStoreImplProvider));
    // Unlike the resend receipt and passes repositories, this impl is cached at both layers, as
    // are the fare medium, user photo, product and payments repositories.
    this.notificationRepositoryImplProvider =
        DoubleCheck.provider(
            NotificationRepositoryImpl_Factory.create(
                networkManagerProvider,
                notificationRemoteEntityStore,
                notificationLocalEntityStoreProvider));
    this.notificationRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesNotificationRepositoryFactory.create(
                builder.repositoryModule, notificationRepositoryImplProvider));
    // Must be assigned before the fare medium remote store and TutorialManager, which both capture
    // it.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSharedPreferencesFactory.create(
                builder.appModule, applicationProvider));
    // This is the only remote store that takes SharedPreferences in addition to the context and
    // the two overture APIs.
    this.fareMediumRemoteEntityStoreImplFactory =
        FareMediumRemoteEntityStoreImpl_Factory.create(
            applicationProvider,
            overtureRestApi,
            coroutineOvertureApi,
            sharedPreferencesProvider);
    this.fareMediumRemoteEntityStoreProvider =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProvidesFareMediumRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, fareMediumRemoteEntityStoreImplFactory));
    this.fareMediumDbHelperProvider =
        DoubleCheck.provider(FareMediumDbHelper_Factory.create(applicationProvider));
    this.fareMediumLocalEntityStoreImplProvider =
        DoubleCheck.provider(
            FareMediumLocalEntityStoreImpl_Factory.create(
                applicationProvider, fareMediumDbHelperProvider));
    this.fareMediumLocalEntityStoreProvider =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProvidesFareMediumLocalEntityStoreFactory.create(
                builder.localEntityStoreModule, fareMediumLocalEntityStoreImplProvider));
    this.fareMediumRepositoryImplProvider =
        DoubleCheck.provider(
            FareMediumRepositoryImpl_Factory.create(
                networkManagerProvider,
                fareMediumRemoteEntityStoreProvider,
                fareMediumLocalEntityStoreProvider));
    this.fareMediumRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesFareMediumRepositoryFactory.create(
                builder.repositoryModule, fareMediumRepositoryImplProvider));
    this.userPhotoRemoteEntityStoreImplFactory =
        UserPhotoRemoteEntityStoreImpl_Factory.create(
            applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.userPhotoRemoteEntityStore =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProvidesUserPhotoRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, userPhotoRemoteEntityStoreImplFactory));
    this.userPhotoDbHelperProvider =
        DoubleCheck.provider(UserPhotoDbHelper_Factory.create(applicationProvider));
    this.userPhotoLocalEntityStoreImplProvider =
        DoubleCheck.provider(
            UserPhotoLocalEntityStoreImpl_Factory.create(
                applicationProvider, userPhotoDbHelperProvider));
    this.userPhotoLocalEntityStoreProvider =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProvidesUserPhotoLocalEntityStoreFactory.create(
                builder.localEntityStoreModule, userPhotoLocalEntityStoreImplProvider));
    this.userPhotoRepositoryImplProvider =
        DoubleCheck.provider(
            UserPhotoRepositoryImpl_Factory.create(
                networkManagerProvider,
                userPhotoRemoteEntityStore,
                userPhotoLocalEntityStoreProvider));
    this.userPhotoRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesUserPhotoRepositoryFactory.create(
                builder.repositoryModule, userPhotoRepositoryImplProvider));
    this.threadSchedulerFactory =
        AppModule_ProvidesThreadSchedulerFactory.create(builder.appModule);
    this.postExecutionSchedulerFactory =
        AppModule_ProvidesPostExecutionSchedulerFactory.create(builder.appModule);
    // This use case is cached, so it keeps the scheduler instances it receives on its first
    // construction.
    this.getUserPhotoStatusProvider =
        DoubleCheck.provider(
            GetUserPhotoStatus_Factory.create(
                userPhotoRepositoryProvider,
                threadSchedulerFactory,
                postExecutionSchedulerFactory,
                applicationProvider));
    // One bus instance per component; every holder of this provider gets the same object.
    this.rxEventBusProvider = DoubleCheck.provider(RxEventBus_Factory.create());
    this.securityQuestionRemoteEntityStoreImplFactory =
        SecurityQuestionRemoteEntityStoreImpl_Factory.create(
            applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.securityQuestionRemoteEntityStore =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProvidesSecurityRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, securityQuestionRemoteEntityStoreImplFactory));
    this.securityQuestionLocalEntityStoreProvider =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProvidesSecurityLocalEntityStoreFactory.create(
                builder.localEntityStoreModule,
                SecurityQuestionLocalEntityStoreImpl_Factory.create()));
    this.securityQuestionRepositoryImplFactory =
        SecurityQuestionRepositoryImpl_Factory.create(
            networkManagerProvider,
            securityQuestionRemoteEntityStore,
            securityQuestionLocalEntityStoreProvider);
    this.securityQuestionRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesSecurityQuestionsFactory.create(
                builder.repositoryModule, securityQuestionRepositoryImplFactory));
    // No dependencies; one handler instance is shared by every consumer of this component.
    this.bmErrorHandlerProvider = DoubleCheck.provider(BmErrorHandler_Factory.create());
    this.analyticsPlatformAdapterProvider =
        DoubleCheck.provider(
            AppModule_ProvidesAnalyticsHandlerFactory.create(
                builder.appModule, applicationProvider));
    this.creditPassRemoteEntityStoreImplFactory =
        CreditPassRemoteEntityStoreImpl_Factory.create(
            applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.creditPassRemoteEntityStore =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProvidesCreditPassRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, creditPassRemoteEntityStoreImplFactory));
    this.creditPassLocalEntityStoreProvider =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProvidesCreditPassLocalEntityStoreFactory.create(
                builder.localEntityStoreModule, CreditPassLocalEntityStoreImpl_Factory.create()));
    this.creditPassRepositoryImplFactory =
        CreditPassRepositoryImpl_Factory.create(
            networkManagerProvider,
            creditPassRemoteEntityStore,
            creditPassLocalEntityStoreProvider);
    this.creditPassRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesCreditPassRepositoryFactory.create(
                builder.repositoryModule, creditPassRepositoryImplFactory));
    // Captures contextProvider and assetParserProvider, both assigned at the top of this method.
    // Reordering them below this line would hand nulls to the conf helper.
    this.confHelperFactory =
        ConfigModule_ProvideConfHelperFactory.create(
            builder.configModule, contextProvider, assetParserProvider);
    this.tutorialManagerProvider =
        DoubleCheck.provider(
            TutorialManager_Factory.create(confHelperFactory, sharedPreferencesProvider));
    this.passViewFactoryProvider =
        DoubleCheck.provider(
            UiModule_ProvidePassViewFactoryFactory.create(builder.uiModule, applicationProvider));
    // Built from contextProvider rather than applicationProvider, like the identifiers and user
    // account bindings.
    this.sharedPrefHelperProvider =
        DoubleCheck.provider(SharedPrefHelper_Factory.create(contextProvider));
    this.googlePayUtilProvider =
        DoubleCheck.provider(AppModule_ProvidesGooglePayUtilFactory.create(builder.appModule));
    this.productsRemoteStoreImplProvider =
        DoubleCheck.provider(
            ProductsRemoteStoreImpl_Factory.create(
                applicationProvider, overtureRestApi, coroutineOvertureApi));
    this.productsRemoteEntityStore =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProductsRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, productsRemoteStoreImplProvider));
    // No dependencies, but cached, so all product lookups share one local store.
    this.productsLocalStoreImplProvider =
        DoubleCheck.provider(ProductsLocalStoreImpl_Factory.create());
    this.productsLocalEntityStore =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProductsLocalEntityStoreFactory.create(
                builder.localEntityStoreModule, productsLocalStoreImplProvider));
    this.productRepositoryImplProvider =
        DoubleCheck.provider(
            ProductRepositoryImpl_Factory.create(
                networkManagerProvider,
                productsRemoteEntityStore,
                productsLocalEntityStore));
    this.productRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProductRepositoryFactory.create(
                builder.repositoryModule, productRepositoryImplProvider));
    this.paymentsRemoteEntityStoreImplFactory =
        PaymentsRemoteEntityStoreImpl_Factory.create(
            applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.paymentsRemoteEntityStoreProvider =
        DoubleCheck.provider(
            RemoteEntityStoreModule_PaymentsRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, paymentsRemoteEntityStoreImplFactory));
    this.paymentsLocalEntityStoreProvider =
        DoubleCheck.provider(
            LocalEntityStoreModule_PaymentsLocalEntityStoreFactory.create(
                builder.localEntityStoreModule, PaymentsLocalEntityStoreImpl_Factory.create()));
    this.paymentsRepositoryImplProvider =
        DoubleCheck.provider(
            PaymentsRepositoryImpl_Factory.create(
                networkManagerProvider,
                paymentsRemoteEntityStoreProvider,
                paymentsLocalEntityStoreProvider));
    this.paymentsRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_PaymentsRepositoryFactory.create(
                builder.repositoryModule, paymentsRepositoryImplProvider));
    this.discountRemoteEntityStoreImplFactory =
        DiscountRemoteEntityStoreImpl_Factory.create(
            applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.discountRemoteEntityStoreProvider =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProvidesDiscountsRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, discountRemoteEntityStoreImplFactory));
    this.discountLocalEntityStoreProvider =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProvidesDiscountLocalEntityStoreFactory.create(
                builder.localEntityStoreModule, DiscountLocalEntityStoreImpl_Factory.create()));
    this.discountRepositoryImplFactory =
        DiscountRepositoryImpl_Factory.create(
            networkManagerProvider,
            discountRemoteEntityStoreProvider,
            discountLocalEntityStoreProvider);
    this.discountRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesDiscountRepositoryFactory.create(
                builder.repositoryModule, discountRepositoryImplFactory));
    // The identifiers chain must precede the user account chain because UserAccountDaoImpl
    // captures identifiersRepositoryProvider.
    this.identifiersDbHelperProvider =
        DoubleCheck.provider(IdentifiersDbHelper_Factory.create(contextProvider));
    this.identifiersDaoImplProvider =
        DoubleCheck.provider(
            IdentifiersDaoImpl_Factory.create(identifiersDbHelperProvider, contextProvider));
    this.identifiersLocalEntityStoreImplProvider =
        DoubleCheck.provider(
            IdentifiersLocalEntityStoreImpl_Factory.create(
                identifiersDaoImplProvider, contextProvider));
    this.identifiersRepositoryImplProvider =
        DoubleCheck.provider(
            IdentifiersRepositoryImpl_Factory.create(identifiersLocalEntityStoreImplProvider));
    this.identifiersRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesIdentifiersRepositoryFactory.create(
                builder.repositoryModule, identifiersRepositoryImplProvider));
    // Unscoped; see the field comment. The DAO below is the only caller.
    this.userAccountDbHelperFactory = UserAccountDbHelper_Factory.create(contextProvider);
    // The DAO receives the identifiers repository, so user account storage and identifier storage
    // share the one cached IdentifiersRepository.
    this.userAccountDaoImplProvider =
        DoubleCheck.provider(
            UserAccountDaoImpl_Factory.create(
                userAccountDbHelperFactory, contextProvider, identifiersRepositoryProvider));
    this.userAccountLocalEntityStoreImplProvider =
        DoubleCheck.provider(
            UserAccountLocalEntityStoreImpl_Factory.create(
                userAccountDaoImplProvider, contextProvider));
    // The impl takes only the local store. No network manager or remote store is involved, unlike
    // the repositories above.
    this.userAccountRepositoryImplProvider =
        DoubleCheck.provider(
            UserAccountRepositoryImpl_Factory.create(userAccountLocalEntityStoreImplProvider));
    this.userAccountRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesUserAccountRepositoryFactory.create(
                builder.repositoryModule, userAccountRepositoryImplProvider));
    // Stored on the component; the pass view factory provider already captured builder.uiModule
    // directly.
    this.uiModule = builder.uiModule;
    this.formlyDelegatesValidatorProvider =
        DoubleCheck.provider(FormlyDelegatesValidator_Factory.create());
    // A separate Retrofit for account calls. It shares okHttpClient and gson with the overture
    // instances, so changes to the client apply to both back ends.
    this.accountRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAccountRetrofitFactory.create(
                builder.networkModule, okHttpClient, gson));
    this.accountRestApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvidesAccountRestApiFactory.create(
                builder.apiModule, accountRetrofitProvider));
    // The coroutine account Retrofit is a fourth Retrofit instance on the same client and Gson.
    // Like the overture pair, the account calls get one Retrofit for each API interface.
    this.coroutineAccountRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCoroutineAccountRetrofitFactory.create(
                builder.networkModule, okHttpClient, gson));
  }
}
