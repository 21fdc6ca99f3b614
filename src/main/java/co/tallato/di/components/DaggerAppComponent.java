package co.tallato.di.components;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.tallato.AssetParser;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.data.agency.AgencyRepositoryImpl_Factory;
import co.tallato.data.agency.local.AgencyLocalEntityStore;
import co.tallato.data.agency.remote.AgencyRemoteEntityStore;
import co.tallato.data.authentication.AuthenticationRepositoryImpl;
import co.tallato.data.authentication.local.AuthenticationLocalEntityStore;
import co.tallato.data.authentication.remote.AuthenticationRemoteEntityStore;
import co.tallato.data.authentication.remote.AuthenticationRemoteEntityStoreImpl;
import co.tallato.data.cart.local.CartItemsLocalEntityStoreImpl;
import co.tallato.data.cart.remote.CartItemsRemoteEntityStore;
import co.tallato.data.cart.remote.CartItemsRemoteEntityStoreImpl;
import co.tallato.data.credit_pass.CreditPassRepositoryImpl_Factory;
import co.tallato.data.credit_pass.local.CreditPassLocalEntityStore;
import co.tallato.data.credit_pass.remote.CreditPassRemoteEntityStore;
import co.tallato.data.credit_pass.remote.CreditPassRemoteEntityStoreImpl_Factory;
import co.tallato.data.delete_account.DeleteAccountRepositoryImpl_Factory;
import co.tallato.data.delete_account.local.DeleteAccountLocalEntityStore;
import co.tallato.data.delete_account.remote.DeleteAccountRemoteEntityStore;
import co.tallato.data.delete_account.remote.DeleteAccountRemoteEntityStoreImpl_Factory;
import co.tallato.data.discount.DiscountRepositoryImpl_Factory;
import co.tallato.data.discount.local.DiscountLocalEntityStore;
import co.tallato.data.discount.remote.DiscountRemoteEntityStore;
import co.tallato.data.discount.remote.DiscountRemoteEntityStoreImpl_Factory;
import co.tallato.data.fare_capping.FareCappingRepositoryImpl;
import co.tallato.data.fare_capping.local.FareCappingLocalEntityStore;
import co.tallato.data.fare_capping.remote.FareCappingRemoteEntityStore;
import co.tallato.data.fare_capping.remote.FareCappingRemoteEntityStoreImpl_Factory;
import co.tallato.data.fare_medium.FareMediumRepositoryImpl;
import co.tallato.data.fare_medium.local.FareMediumLocalEntityStore;
import co.tallato.data.fare_medium.local.FareMediumLocalEntityStoreImpl;
import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStore;
import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStoreImpl_Factory;
import co.tallato.data.manage.ManageRepositoryImpl;
import co.tallato.data.manage.local.ManageLocalEntityStore;
import co.tallato.data.manage.remote.ManageRemoteEntityStore;
import co.tallato.data.manage.remote.ManageRemoteEntityStoreImpl_Factory;
import co.tallato.data.native_app_support.NativeAppSupportRepositoryImpl_Factory;
import co.tallato.data.native_app_support.local.NativeAppSupportLocalEntityStore;
import co.tallato.data.native_app_support.remote.NativeAppSupportRemoteEntityStore;
import co.tallato.data.native_app_support.remote.NativeAppSupportRemoteEntityStoreImpl_Factory;
import co.tallato.data.net.AccountRestApi;
import co.tallato.data.net.CoroutineAccountApi;
import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;
import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.newStoreFilters.NewFiltersRepositoryImpl_Factory;
import co.tallato.data.newStoreFilters.local.NewFiltersLocalEntityStore;
import co.tallato.data.newStoreFilters.remote.NewFiltersRemoteEntityStore;
import co.tallato.data.newStoreFilters.remote.NewFiltersRemoteEntityStoreImpl_Factory;
import co.tallato.data.notification.NotificationRepositoryImpl;
import co.tallato.data.notification.local.NotificationDbHelper;
import co.tallato.data.notification.local.NotificationLocalEntityStore;
import co.tallato.data.notification.local.NotificationLocalEntityStoreImpl;
import co.tallato.data.notification.remote.NotificationRemoteEntityStore;
import co.tallato.data.notification.remote.NotificationRemoteEntityStoreImpl_Factory;
import co.tallato.data.notification_settings.NotificationSettingsRepositoryImpl_Factory;
import co.tallato.data.notification_settings.local.NotificationSettingsLocalEntityStore;
import co.tallato.data.notification_settings.remote.NotificationSettingsRemoteEntityStore;
import co.tallato.data.notification_settings.remote.NotificationSettingsRemoteEntityStoreImpl_Factory;
import co.tallato.data.passes.remote.PassesRemoteEntityStore;
import co.tallato.data.passes.remote.PassesRemoteEntityStoreImpl_Factory;
import co.tallato.data.payments.PaymentsRepositoryImpl;
import co.tallato.data.payments.local.PaymentsLocalEntityStore;
import co.tallato.data.product.local.ProductsLocalEntityStore;
import co.tallato.data.product.local.ProductsLocalStoreImpl;
import co.tallato.data.product.remote.ProductsRemoteEntityStore;
import co.tallato.data.product.remote.ProductsRemoteStoreImpl;
import co.tallato.data.purchase_history.OrderHistoryRepositoryImpl_Factory;
import co.tallato.data.purchase_history.local.OrderHistoryLocalEntityStore;
import co.tallato.data.purchase_history.remote.OrderHistoryRemoteEntityStore;
import co.tallato.data.purchase_history.remote.OrderHistoryRemoteEntityStoreImpl_Factory;
import co.tallato.data.resend_receipt.ResendReceiptRepositoryImpl_Factory;
import co.tallato.data.resend_receipt.local.ResendReceiptLocalEntityStore;
import co.tallato.data.resend_receipt.remote.ResendReceiptRemoteEntityStore;
import co.tallato.data.resend_receipt.remote.ResendReceiptRemoteRemoteEntityStoreImpl_Factory;
import co.tallato.data.schedules.GTFSRepositoryImpl_Factory;
import co.tallato.data.schedules.local.GTFSLocalEntityStore;
import co.tallato.data.schedules.local.GTFSLocalEntityStoreImpl_Factory;
import co.tallato.data.schedules.remote.GTFSRemoteEntityStore;
import co.tallato.data.schedules.remote.GTFSRemoteEntityStoreImpl_Factory;
import co.tallato.data.securityquestions.SecurityQuestionRepositoryImpl_Factory;
import co.tallato.data.securityquestions.local.SecurityQuestionLocalEntityStore;
import co.tallato.data.securityquestions.remote.SecurityQuestionRemoteEntityStore;
import co.tallato.data.securityquestions.remote.SecurityQuestionRemoteEntityStoreImpl_Factory;
import co.tallato.data.send_ticket.SendPassRepositoryImpl_Factory;
import co.tallato.data.send_ticket.local.SendPassLocalEntityStore;
import co.tallato.data.send_ticket.remote.SendPassRemoteEntityStore;
import co.tallato.data.send_ticket.remote.SendPassRemoteEntityStoreImpl_Factory;
import co.tallato.data.subscriptions.Remote.SubscriptionsRemoteEntityStore;
import co.tallato.data.subscriptions.Remote.SubscriptionsRemoteEntityStoreImpl_Factory;
import co.tallato.data.subscriptions.SubscriptionsRepositoryImpl_Factory;
import co.tallato.data.subscriptions.local.SubscriptionsLocalEntityStore;
import co.tallato.data.ticket_history.TicketHistoryRepositoryImpl_Factory;
import co.tallato.data.ticket_history.local.TicketHistoryLocalEntityStore;
import co.tallato.data.ticket_history.remote.TicketHistoryRemoteEntityStore;
import co.tallato.data.ticket_history.remote.TicketHistoryRemoteEntityStoreImpl_Factory;
import co.tallato.data.ticket_storage.TransferPassRepositoryImpl_Factory;
import co.tallato.data.ticket_storage.local.TransferPassLocalEntityStore;
import co.tallato.data.ticket_storage.remote.TransferPassRemoteEntityStore;
import co.tallato.data.ticket_storage.remote.TransferPassRemoteEntityStoreImpl_Factory;
import co.tallato.data.userphoto.UserPhotoRepositoryImpl;
import co.tallato.data.userphoto.local.UserPhotoDbHelper;
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStore;
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStoreImpl;
import co.tallato.data.userphoto.remote.UserPhotoRemoteEntityStore;
import co.tallato.data.userphoto.remote.UserPhotoRemoteEntityStoreImpl_Factory;
import co.tallato.data.voucher_redeem.VoucherRedeemRepositoryImpl_Factory;
import co.tallato.di.modules.AppModule;
import co.tallato.di.modules.AppModule_ProvidesPostExecutionSchedulerFactory;
import co.tallato.di.modules.AppModule_ProvidesThreadSchedulerFactory;
import co.tallato.di.modules.ConfigModule;
import co.tallato.di.modules.ConfigModule_ProvideConfHelperFactory;
import co.tallato.di.modules.UiModule;
import co.tallato.domain.interactor.userphoto.GetUserPhoto;
import co.tallato.domain.interactor.userphoto.GetUserPhotoStatus;
import co.tallato.domain.interactor.userphoto.SetUserPhoto;
import co.tallato.domain.model.common.BmErrorHandler;
import co.tallato.domain.model.common.ErrorHandler;
import co.tallato.domain.repository.AgencyRepository;
import co.tallato.domain.repository.AuthenticationRepository;
import co.tallato.domain.repository.CreditPassRepository;
import co.tallato.domain.repository.DeleteAccountRepository;
import co.tallato.domain.repository.DiscountRepository;
import co.tallato.domain.repository.FareCappingRepository;
import co.tallato.domain.repository.FareMediumRepository;
import co.tallato.domain.repository.GTFSRepository;
import co.tallato.domain.repository.ManageRepository;
import co.tallato.domain.repository.NativeAppSupportRepository;
import co.tallato.domain.repository.NotificationRepository;
import co.tallato.domain.repository.NotificationSettingsRepository;
import co.tallato.domain.repository.OrderHistoryRepository;
import co.tallato.domain.repository.PaymentsRepository;
import co.tallato.domain.repository.ResendReceiptRepository;
import co.tallato.domain.repository.SecurityQuestionRepository;
import co.tallato.domain.repository.SendPassRepository;
import co.tallato.domain.repository.StoreFiltersRepository;
import co.tallato.domain.repository.TicketHistoryRepository;
import co.tallato.domain.repository.TransferPassRepository;
import co.tallato.domain.repository.UserPhotoRepository;
import co.tallato.domain.repository.VoucherRedeemRepository;
import co.tallato.formly.adapterdelegates.FormlyDelegatesValidator;
import co.tallato.helpers.RxEventBus;
import co.tallato.helpers.RxUtils;
import co.tallato.helpers.SharedPrefHelper;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.identifiers.IdentifiersRepositoryImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDaoImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDbHelper;
import co.tallato.sdk.data.identifiers.local.IdentifiersLocalEntityStoreImpl;
import co.tallato.sdk.data.userAccount.UserAccountRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepositoryImpl;
import co.tallato.sdk.data.userAccount.local.UserAccountDaoImpl;
import co.tallato.sdk.data.userAccount.local.UserAccountDbHelper_Factory;
import co.tallato.sdk.data.userAccount.local.UserAccountLocalEntityStoreImpl;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.shopping_cart.GooglePayUtil;
import co.tallato.tutorial.TutorialManager;
import co.tallato.use_tickets.passview.PassViewFactory;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/*
 * Provider and factory fields that the component wires together.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every field here is non-final and has no initializer, so each one stays null until the
   * component assigns it. Calling get() on a field that was never wired throws
   * NullPointerException at the call site, not when the component is built.
   */
  private Provider<Context> contextProvider;

  private Provider<Application> applicationProvider;

  /**
   * The four Retrofit providers all have the same type, Provider<Retrofit>, and differ only by
   * name. The compiler cannot catch a swap between them. A store wired to the wrong one still
   * compiles and only misbehaves at run time.
   */
  private Provider<Retrofit> accountRetrofit;

  private Provider<Retrofit> overtureRetrofit;

  private Provider<BMNetwork> bmNetwork;

  private Provider<Gson> gson;

  /**
   * NetworkManager gets its own provider, separate from the Retrofit, OkHttp and API providers
   * around it. It is not typed as any of them and cannot stand in for them.
   */
  private Provider<NetworkManager> networkManagerProvider;

  private Provider<Retrofit> coroutineAccountRetrofit;

  private Provider<Retrofit> coroutineOvertureRetrofit;

  /**
   * The Cache and OkHttpClient providers are distinct fields. Swapping in a different client or
   * cache means changing the field that holds it, not the Retrofit providers above.
   */
  private Provider<Cache> cache;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<AccountRestApi> accountRestApi;

  private Provider<OvertureRestApi> overtureRestApi;

  /**
   * The coroutine API providers sit beside the non-coroutine ones, with different declared types.
   * A store expecting AccountRestApi cannot be given a CoroutineAccountApi provider without a
   * compile error.
   */
  private Provider<CoroutineAccountApi> coroutineAccountApi;

  private Provider<CoroutineOvertureApi> coroutineOvertureApi;

  /**
   * These three are held as concrete factory classes rather than as Provider interfaces, so each
   * field accepts only its own factory class or a subtype of it.
   */
  private ConfigModule_ProvideConfHelperFactory configHelperFactory;

  /**
   * ErrorHandler here and BmErrorHandler further down are separate fields with different declared
   * types. Which one a consumer receives depends on the type it asks for.
   */
  private Provider<ErrorHandler> errorHandlerProvider;

  private AppModule_ProvidesThreadSchedulerFactory threadSchedulerFactory;

  private AppModule_ProvidesPostExecutionSchedulerFactory postExecutionSchedulerFactory;

  private NotificationRemoteEntityStoreImpl_Factory notificationRemoteEntityStoreFactory;

  private Provider<NotificationDbHelper> notificationDbHelper;

  /**
   * The notification local store has two fields, one typed by the concrete Impl class and one by
   * the interface. Code holding the interface field sees only interface methods. Anything that
   * needs Impl-only members has to take the Impl provider instead.
   */
  private Provider<NotificationLocalEntityStoreImpl> notificationLocalEntityStoreImpl;

  private Provider<NotificationLocalEntityStore> notificationLocalEntityStore;

  private Provider<NotificationRemoteEntityStore> notificationRemoteEntityStore;

  /**
   * The same Impl-and-interface pairing is used for the repository. Whether the two fields yield
   * the same object is set by how they are assigned, not by their types.
   */
  private Provider<NotificationRepositoryImpl> notificationRepositoryImplProvider;

  private Provider<NotificationRepository> notificationRepository;

  private FareCappingRemoteEntityStoreImpl_Factory fareCappingRemoteEntityStoreFactory;

  private Provider<FareCappingRemoteEntityStore> fareCappingRemoteEntityStore;

  private Provider<FareCappingLocalEntityStore> fareCappingLocalEntityStore;

  private Provider<FareCappingRepositoryImpl> fareCappingRepositoryImplProvider;

  private Provider<FareCappingRepository> fareCappingRepositoryProvider;

  private FareMediumRemoteEntityStoreImpl_Factory fareMediumRemoteEntityStoreFactory;

  private Provider<FareMediumRemoteEntityStore> fareMediumRemoteEntityStore;

  /**
   * This provider is a raw type, so get() returns Object. Whatever reads it must cast the result,
   * and a wrong cast fails only at run time with ClassCastException.
   */
  private Provider fareMediumDbHelper;

  private Provider<FareMediumLocalEntityStoreImpl> fareMediumLocalEntityStoreImpl;

  private Provider<FareMediumLocalEntityStore> fareMediumLocalEntityStore;

  private Provider<FareMediumRepositoryImpl> fareMediumRepositoryImplProvider;

  private Provider<FareMediumRepository> fareMediumRepository;

  private GTFSRemoteEntityStoreImpl_Factory gTFSRemoteEntityStoreFactory;

  private Provider<GTFSRemoteEntityStore> gTFSRemoteEntityStore;

  private GTFSLocalEntityStoreImpl_Factory gTFSLocalEntityStoreFactory;

  private Provider<GTFSLocalEntityStore> gTFSLocalEntityStore;

  /**
   * The name ends in Provider, but the declared type is the concrete GTFSRepositoryImpl_Factory
   * class, not the javax.inject.Provider interface. Only that class or a subtype of it can be
   * assigned here.
   */
  private GTFSRepositoryImpl_Factory gTFSRepositoryImplProvider;

  private Provider<GTFSRepository> gTFSRepositoryProvider;

  /**
   * SharedPreferences and SharedPrefHelper are separate providers. Code typed against the helper
   * cannot be handed the raw preferences provider, and the reverse is also true.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private Provider<RxUtils> rxUtilsProvider;

  private Provider<RxEventBus> rxEventBus;

  private Provider<ProductsRemoteStoreImpl> productsRemoteStoreImplProvider;

  private Provider<ProductsRemoteEntityStore> productsRemoteEntityStore;

  private Provider<ProductsLocalStoreImpl> productsLocalStoreImplProvider;

  private Provider<ProductsLocalEntityStore> productsLocalEntityStore;

  private Provider<TutorialManager> tutorialManagerProvider;

  private SecurityQuestionRemoteEntityStoreImpl_Factory securityQuestionRemoteEntityStoreFactory;

  private Provider<SecurityQuestionRemoteEntityStore> securityQuestionRemoteEntityStore;

  private Provider<SecurityQuestionLocalEntityStore> securityQuestionLocalEntityStore;

  private Provider<TransferPassRemoteEntityStore> transferPassRemoteEntityStore;

  private Provider<TransferPassLocalEntityStore> transferPassLocalEntityStore;

  private Provider<ResendReceiptRemoteEntityStore> resendReceiptRemoteEntityStore;

  private Provider<ResendReceiptLocalEntityStore> resendReceiptLocalEntityStore;

  private Provider<AuthenticationRemoteEntityStore> authenticationRemoteEntityStore;

  private Provider<AuthenticationLocalEntityStore> authenticationLocalEntityStore;

  private Provider<CartItemsRemoteEntityStoreImpl> cartItemsRemoteEntityStoreImplProvider;

  private Provider<CartItemsRemoteEntityStore> cartItemsRemoteEntityStore;

  private Provider<CartItemsLocalEntityStoreImpl> cartItemsLocalEntityStoreImplProvider;

  /**
   * Like several other fields below, this one has a Provider suffix but a concrete _Factory type.
   * Go by the declared type, not the suffix, when deciding what can be assigned.
   */
  private OrderHistoryRemoteEntityStoreImpl_Factory orderHistoryRemoteEntityStoreProvider;

  private Provider<OrderHistoryRemoteEntityStore> orderHistoryRemoteEntityStore;

  private Provider<OrderHistoryLocalEntityStore> orderHistoryLocalEntityStore;

  private OrderHistoryRepositoryImpl_Factory orderHistoryRepositoryImplProvider;

  private Provider<OrderHistoryRepository> orderHistoryRepositoryProvider;

  private PassesRemoteEntityStoreImpl_Factory passesRemoteEntityStoreImplProvider;

  private Provider<PassesRemoteEntityStore> passesRemoteEntityStore;

  private SubscriptionsRemoteEntityStoreImpl_Factory subscriptionsRemoteEntityStoreImplProvider;

  private Provider<SubscriptionsRemoteEntityStore> subscriptionsRemoteEntityStore;

  private Provider<SubscriptionsLocalEntityStore> subscriptionsLocalEntityStore;

  private SubscriptionsRepositoryImpl_Factory subscriptionsRepositoryImplProvider;

  private TransferPassRemoteEntityStoreImpl_Factory transferPassRemoteEntityStoreProvider;

  private TransferPassRepositoryImpl_Factory transferPassRepositoryImplProvider;

  private Provider<TransferPassRepository> transferPassRepositoryProvider;

  private ResendReceiptRemoteRemoteEntityStoreImpl_Factory resendReceiptRemoteEntityStoreProvider;

  private ResendReceiptRepositoryImpl_Factory resendReceiptRepositoryImplProvider;

  private Provider<ResendReceiptRepository> resendReceiptRepositoryProvider;

  private SendPassRemoteEntityStoreImpl_Factory sendPassRemoteEntityStoreProvider;

  private Provider<SendPassRemoteEntityStore> sendPassRemoteEntityStore;

  private Provider<SendPassLocalEntityStore> sendPassLocalEntityStore;

  private SendPassRepositoryImpl_Factory sendPassRepositoryImplProvider;

  private Provider<SendPassRepository> sendPassRepositoryProvider;

  /**
   * Payments has a local store provider, plus both an Impl-typed and an interface-typed repository
   * provider.
   */
  private Provider<PaymentsLocalEntityStore> paymentsLocalEntityStoreProvider;

  private Provider<PaymentsRepositoryImpl> paymentsRepositoryImplProvider;

  private Provider<PaymentsRepository> paymentsRepositoryProvider;

  private CreditPassRemoteEntityStoreImpl_Factory creditPassRemoteEntityStoreImplProvider;

  private Provider<CreditPassRemoteEntityStore> creditPassRemoteEntityStore;

  private Provider<CreditPassLocalEntityStore> creditPassLocalEntityStore;

  private CreditPassRepositoryImpl_Factory creditPassRepositoryImplProvider;

  private Provider<CreditPassRepository> creditPassRepositoryProvider;

  private Provider<AgencyRemoteEntityStore> agencyRemoteEntityStore;

  private Provider<AgencyLocalEntityStore> agencyLocalEntityStoreProvider;

  private AgencyRepositoryImpl_Factory agencyRepositoryImplProvider;

  private Provider<AgencyRepository> agencyRepositoryProvider;

  private Provider<BmErrorHandler> bmErrorHandlerProvider;

  private Provider<AuthenticationRemoteEntityStoreImpl>
      authenticationRemoteEntityStoreImplProvider;

  private Provider<AuthenticationRepositoryImpl> authenticationRepositoryImplProvider;

  private Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private VoucherRedeemRepositoryImpl_Factory voucherRedeemRepositoryImplProvider;

  private Provider<VoucherRedeemRepository> voucherRedeemRepositoryProvider;

  private Provider<AssetParser> provideAssetParserProvider;

  private Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  /**
   * The module objects are kept as plain fields beside the providers. Any call made on a module
   * through these fields needs that field assigned first, or it throws NullPointerException.
   */
  private AppModule appModule;

  private ConfigModule configModule;

  private Provider<GooglePayUtil> googlePayUtilProvider;

  private DiscountRemoteEntityStoreImpl_Factory discountRemoteEntityStoreProvider;

  private Provider<DiscountLocalEntityStore> discountLocalEntityStoreProvider;

  /**
   * The trailing 2 separates this interface-typed field from discountRemoteEntityStoreProvider
   * above it, which holds the concrete factory type. The two fields have different types and are
   * not interchangeable.
   */
  private Provider<DiscountRemoteEntityStore> discountRemoteEntityStoreProvider2;

  private DiscountRepositoryImpl_Factory discountRepositoryImplProvider;

  private Provider<DiscountRepository> discountRepository;

  /**
   * The UI module is held the same way as the app and config modules above. It must be set before
   * anything reached through it is used.
   */
  private UiModule uiModule;

  private Provider<PassViewFactory> passViewFactoryProvider;

  private DeleteAccountRemoteEntityStoreImpl_Factory deleteAccountRemoteEntityStoreProvider;

  private Provider<DeleteAccountRemoteEntityStore> deleteAccountRemoteEntityStore;

  private Provider<DeleteAccountLocalEntityStore> deleteAccountLocalEntityStore;

  private DeleteAccountRepositoryImpl_Factory deleteAccountRepositoryImplProvider;

  private Provider<DeleteAccountRepository> deleteAccountRepositoryProvider;

  private NativeAppSupportRemoteEntityStoreImpl_Factory nativeAppSupportRemoteEntityStoreProvider;

  private Provider<NativeAppSupportRemoteEntityStore> nativeAppSupportRemoteEntityStore;

  private Provider<NativeAppSupportLocalEntityStore> nativeAppSupportLocalEntityStore;

  private NativeAppSupportRepositoryImpl_Factory nativeAppSupportRepositoryImplProvider;

  private Provider<NativeAppSupportRepository> nativeAppSupportRepositoryProvider;

  private Provider<FormlyDelegatesValidator> formlyDelegatesValidatorProvider;

  private NotificationSettingsRemoteEntityStoreImpl_Factory
      notificationSettingsRemoteEntityStoreProvider;

  private Provider<NotificationSettingsRemoteEntityStore> notificationSettingsRemoteEntityStore;

  private Provider<NotificationSettingsLocalEntityStore> notificationSettingsLocalEntityStore;

  private NotificationSettingsRepositoryImpl_Factory notificationSettingsRepositoryImplProvider;

  private Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider;

  private TicketHistoryRemoteEntityStoreImpl_Factory ticketHistoryRemoteEntityStoreProvider;

  private Provider<TicketHistoryRemoteEntityStore> ticketHistoryRemoteEntityStore;

  private Provider<TicketHistoryLocalEntityStore> ticketHistoryLocalEntityStore;

  private TicketHistoryRepositoryImpl_Factory ticketHistoryRepositoryImplProvider;

  private Provider<TicketHistoryRepository> ticketHistoryRepositoryProvider;

  private SecurityQuestionRepositoryImpl_Factory securityQuestionRepositoryImplProvider;

  private Provider<SecurityQuestionRepository> securityQuestionRepository;

  /**
   * This field is declared before its factory field. Order of declaration has no effect on fields
   * without initializers; only the order in which they are assigned matters.
   */
  private Provider<UserPhotoRemoteEntityStore> userPhotoRemoteEntityStore;

  private UserPhotoRemoteEntityStoreImpl_Factory userPhotoRemoteEntityStoreProvider;

  private Provider<UserPhotoDbHelper> userPhotoDbHelperProvider;

  private Provider<UserPhotoLocalEntityStoreImpl> userPhotoLocalEntityStoreImplProvider;

  private Provider<UserPhotoLocalEntityStore> userPhotoLocalEntityStore;

  private Provider<UserPhotoRepositoryImpl> userPhotoRepositoryImplProvider;

  private Provider<UserPhotoRepository> userPhotoRepository;

  /**
   * The user photo interactors each get their own provider. Each one is obtained separately from
   * the repository provider above, and is not reached through it.
   */
  private Provider<GetUserPhoto> provideGetUserPhotoProvider;

  private Provider<GetUserPhotoStatus> provideGetUserPhotoStatusProvider;

  private Provider<SetUserPhoto> provideSetUserPhotoProvider;

  private ManageRemoteEntityStoreImpl_Factory manageRemoteEntityStoreProvider;

  private Provider<ManageRemoteEntityStore> manageRemoteEntityStore;

  private Provider<ManageLocalEntityStore> manageLocalEntityStoreProvider;

  private Provider<ManageRepositoryImpl> manageRepositoryImplProvider;

  private Provider<ManageRepository> manageRepositoryProvider;

  private NewFiltersRemoteEntityStoreImpl_Factory newFiltersRemoteEntityStoreProvider;

  private Provider<NewFiltersRemoteEntityStore> newFiltersRemoteEntityStore;

  private Provider<NewFiltersLocalEntityStore> newFiltersLocalEntityStore;

  private NewFiltersRepositoryImpl_Factory newFiltersRepositoryImplProvider;

  /**
   * The store filters repository is typed by StoreFiltersRepository, while the fields just above
   * carry newFilters names. Trace its users by type rather than by name.
   */
  private Provider<StoreFiltersRepository> storeFiltersRepositoryProvider;

  /**
   * The identifiers chain has a DB helper, a DAO, a local store and a repository, each in its own
   * Provider field. The repository is exposed both by its Impl type and by its interface type.
   */
  private Provider<IdentifiersDbHelper> identifiersDbHelperProvider;

  private Provider<IdentifiersDaoImpl> identifiersDaoImplProvider;

  private Provider<IdentifiersLocalEntityStoreImpl> identifiersLocalEntityStoreImplProvider;

  private Provider<IdentifiersRepositoryImpl> identifiersRepositoryImplProvider;

  private Provider<IdentifiersRepository> identifiersRepositoryProvider;

  /**
   * This user account field has a concrete factory type, unlike the Provider-typed DAO, store and
   * repository fields that follow it.
   */
  private UserAccountDbHelper_Factory userAccountDbHelperProvider;

  private Provider<UserAccountDaoImpl> userAccountDaoImplProvider;

  private Provider<UserAccountLocalEntityStoreImpl> userAccountLocalEntityStoreImplProvider;

  /**
   * The user account repository follows the same pairing of an Impl-typed and an interface-typed
   * field.
   */
  private Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider;

  private Provider<UserAccountRepository> userAccountRepositoryProvider;
}
