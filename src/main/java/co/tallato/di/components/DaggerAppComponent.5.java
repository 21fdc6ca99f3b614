package co.tallato.di.components;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.tallato.AssetParser;
import co.tallato.data.agency.AgencyRepositoryImpl_Factory;
import co.tallato.data.agency.local.AgencyLocalEntityStore;
import co.tallato.data.agency.local.AgencyLocalEntityStoreImpl_Factory;
import co.tallato.data.agency.remote.AgencyRemoteEntityStore;
import co.tallato.data.agency.remote.AgencyRemoteEntityStoreImpl_Factory;
import co.tallato.data.authentication.AuthenticationRepositoryImpl;
import co.tallato.data.authentication.AuthenticationRepositoryImpl_Factory;
import co.tallato.data.authentication.local.AuthenticationLocalEntityStore;
import co.tallato.data.authentication.local.AuthenticationLocalEntityStoreImpl_Factory;
import co.tallato.data.authentication.remote.AuthenticationRemoteEntityStore;
import co.tallato.data.authentication.remote.AuthenticationRemoteEntityStoreImpl;
import co.tallato.data.authentication.remote.AuthenticationRemoteEntityStoreImpl_Factory;
import co.tallato.data.cart.CartItemsRepositoryImpl_Factory;
import co.tallato.data.cart.local.CartItemsLocalEntityStoreImpl_Factory;
import co.tallato.data.cart.remote.CartItemsRemoteEntityStoreImpl_Factory;
import co.tallato.data.delete_account.DeleteAccountRepositoryImpl_Factory;
import co.tallato.data.delete_account.local.DeleteAccountLocalEntityStore;
import co.tallato.data.delete_account.local.DeleteAccountLocalEntityStoreImpl_Factory;
import co.tallato.data.delete_account.remote.DeleteAccountRemoteEntityStore;
import co.tallato.data.delete_account.remote.DeleteAccountRemoteEntityStoreImpl_Factory;
import co.tallato.data.fare_capping.FareCappingRepositoryImpl;
import co.tallato.data.fare_capping.FareCappingRepositoryImpl_Factory;
import co.tallato.data.fare_capping.local.FareCappingLocalEntityStore;
import co.tallato.data.fare_capping.local.FareCappingLocalEntityStoreImpl_Factory;
import co.tallato.data.fare_capping.remote.FareCappingRemoteEntityStore;
import co.tallato.data.fare_capping.remote.FareCappingRemoteEntityStoreImpl_Factory;
import co.tallato.data.manage.ManageRepositoryImpl;
import co.tallato.data.manage.ManageRepositoryImpl_Factory;
import co.tallato.data.manage.local.ManageLocalEntityStore;
import co.tallato.data.manage.local.ManageLocalEntityStoreImpl_Factory;
import co.tallato.data.manage.remote.ManageRemoteEntityStore;
import co.tallato.data.manage.remote.ManageRemoteEntityStoreImpl_Factory;
import co.tallato.data.native_app_support.NativeAppSupportRepositoryImpl_Factory;
import co.tallato.data.native_app_support.local.NativeAppSupportLocalEntityStore;
import co.tallato.data.native_app_support.local.NativeAppSupportLocalEntityStoreImpl_Factory;
import co.tallato.data.native_app_support.remote.NativeAppSupportRemoteEntityStore;
import co.tallato.data.native_app_support.remote.NativeAppSupportRemoteEntityStoreImpl_Factory;
import co.tallato.data.net.AccountRestApi;
import co.tallato.data.net.CoroutineAccountApi;
import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;
import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.newStoreFilters.NewFiltersRepositoryImpl_Factory;
import co.tallato.data.newStoreFilters.local.NewFiltersLocalEntityStore;
import co.tallato.data.newStoreFilters.local.NewFiltersLocalEntityStoreImpl_Factory;
import co.tallato.data.newStoreFilters.remote.NewFiltersRemoteEntityStore;
import co.tallato.data.newStoreFilters.remote.NewFiltersRemoteEntityStoreImpl_Factory;
import co.tallato.data.notification_settings.NotificationSettingsRepositoryImpl_Factory;
import co.tallato.data.notification_settings.local.NotificationSettingsLocalEntityStore;
import co.tallato.data.notification_settings.local.NotificationSettingsLocalEntityStoreImpl_Factory;
import co.tallato.data.notification_settings.remote.NotificationSettingsRemoteEntityStore;
import co.tallato.data.notification_settings.remote.NotificationSettingsRemoteEntityStoreImpl_Factory;
import co.tallato.data.purchase_history.OrderHistoryRepositoryImpl_Factory;
import co.tallato.data.purchase_history.local.OrderHistoryLocalEntityStore;
import co.tallato.data.purchase_history.local.OrderHistoryLocalEntityStoreImpl_Factory;
import co.tallato.data.purchase_history.remote.OrderHistoryRemoteEntityStore;
import co.tallato.data.purchase_history.remote.OrderHistoryRemoteEntityStoreImpl_Factory;
import co.tallato.data.schedules.GTFSRepositoryImpl_Factory;
import co.tallato.data.schedules.local.GTFSLocalEntityStore;
import co.tallato.data.schedules.local.GTFSLocalEntityStoreImpl_Factory;
import co.tallato.data.schedules.remote.GTFSRemoteEntityStore;
import co.tallato.data.schedules.remote.GTFSRemoteEntityStoreImpl_Factory;
import co.tallato.data.send_ticket.SendPassRepositoryImpl_Factory;
import co.tallato.data.send_ticket.local.SendPassLocalEntityStore;
import co.tallato.data.send_ticket.local.SendPassLocalEntityStoreImpl_Factory;
import co.tallato.data.send_ticket.remote.SendPassRemoteEntityStore;
import co.tallato.data.send_ticket.remote.SendPassRemoteEntityStoreImpl_Factory;
import co.tallato.data.subscriptions.Remote.SubscriptionsRemoteEntityStoreImpl_Factory;
import co.tallato.data.subscriptions.SubscriptionsRepositoryImpl_Factory;
import co.tallato.data.subscriptions.local.SubscriptionsLocalEntityStoreImpl_Factory;
import co.tallato.data.ticket_history.TicketHistoryRepositoryImpl_Factory;
import co.tallato.data.ticket_history.local.TicketHistoryLocalEntityStore;
import co.tallato.data.ticket_history.local.TicketHistoryLocalEntityStoreImpl_Factory;
import co.tallato.data.ticket_history.remote.TicketHistoryRemoteEntityStore;
import co.tallato.data.ticket_history.remote.TicketHistoryRemoteEntityStoreImpl_Factory;
import co.tallato.data.ticket_storage.TransferPassRepositoryImpl_Factory;
import co.tallato.data.ticket_storage.local.TransferPassLocalEntityStore;
import co.tallato.data.ticket_storage.local.TransferPassLocalEntityStoreImpl_Factory;
import co.tallato.data.ticket_storage.remote.TransferPassRemoteEntityStore;
import co.tallato.data.ticket_storage.remote.TransferPassRemoteEntityStoreImpl_Factory;
import co.tallato.data.voucher_redeem.VoucherRedeemRepositoryImpl_Factory;
import co.tallato.data.voucher_redeem.local.VoucherRedeemLocalEntityStoreImpl_Factory;
import co.tallato.data.voucher_redeem.remote.VoucherRedeemRemoteEntityStoreImpl_Factory;
import co.tallato.di.modules.ApiModule_ProvidesCoroutineAccountApiFactory;
import co.tallato.di.modules.AppModule_ProvideErrorHandlerFactory;
import co.tallato.di.modules.ConfigModule;
import co.tallato.di.modules.LocalEntityStoreModule_ManageLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvideFareCappingLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidersNewFiltersLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesAgencyLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesAuthenticationLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesCartItemsLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesDeleteAccountLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesGTFSLocalEntityStoreImplFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesNotificationSettingsLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesOrderHistoryLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesSendPassLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesSubscriptionsLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesTicketHistoryLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesTransferPassLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesVoucherRedeemLocalEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ManageRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesAgencyRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesAuthenticationRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesCartItemsRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesDeleteAccountRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesFareCappingRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesGTFSRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesHistoryPassesRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesNewFiltersRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesNotificationSettingsRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesOrderHistoryRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesSendPassRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesSubscriptionsRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesTransferPassRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesVoucherRedeemRemoteEntityStoreFactory;
import co.tallato.di.modules.RepositoryModule_ManageRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesAgencyFilterRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesAuthenticationRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesCartItemsRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesDeleteAccountRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesFareCappingRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesGTFSRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesNativeAppSupportRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesNotificationSettingsRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesOrderHistoryRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesSendPassRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesStoreFiltersRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesTicketHistoryRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesTransferPassRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesVoucherRedeemRepositoryFactory;
import co.tallato.domain.interactor.userphoto.GetUserPhoto;
import co.tallato.domain.interactor.userphoto.GetUserPhoto_Factory;
import co.tallato.domain.interactor.userphoto.SetUserPhoto;
import co.tallato.domain.interactor.userphoto.SetUserPhoto_Factory;
import co.tallato.domain.model.common.ErrorHandler;
import co.tallato.domain.repository.AgencyRepository;
import co.tallato.domain.repository.AuthenticationRepository;
import co.tallato.domain.repository.DeleteAccountRepository;
import co.tallato.domain.repository.FareCappingRepository;
import co.tallato.domain.repository.GTFSRepository;
import co.tallato.domain.repository.ManageRepository;
import co.tallato.domain.repository.NativeAppSupportRepository;
import co.tallato.domain.repository.NotificationSettingsRepository;
import co.tallato.domain.repository.OrderHistoryRepository;
import co.tallato.domain.repository.SendPassRepository;
import co.tallato.domain.repository.StoreFiltersRepository;
import co.tallato.domain.repository.TicketHistoryRepository;
import co.tallato.domain.repository.TransferPassRepository;
import co.tallato.domain.repository.UserPhotoRepository;
import co.tallato.domain.repository.VoucherRedeemRepository;
import co.tallato.helpers.RxUtils;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements AppComponent by holding one Provider per binding. The fields are assigned once while
 * the component is initialized and are only read after that. A field holding a bare *_Factory
 * hands out a new object on every get(). A field wrapped with DoubleCheck.provider creates its
 * object on the first get() and returns that same object on every later call, including from other
 * threads.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Gson> gson;

  private Provider<NetworkManager> networkManagerProvider;

  /**
   * Kept as the module object itself rather than a Provider, so bindings that need configuration
   * call into this one instance.
   */
  private ConfigModule configModule;

  private Provider<OvertureRestApi> overtureRestApi;

  private Provider<CoroutineOvertureApi> coroutineOvertureApi;

  private Provider<Retrofit> coroutineAccountRetrofit;

  private Provider<CoroutineAccountApi> coroutineAccountApi;

  private Provider<RxUtils> rxUtilsProvider;

  private Provider<AssetParser> assetParserProvider;

  /**
   * Read by the GetUserPhoto and SetUserPhoto bindings below, so it must be assigned before those
   * providers are created.
   */
  private Provider<UserPhotoRepository> userPhotoRepository;

  private Provider<GetUserPhoto> getUserPhotoProvider;

  private Provider<SetUserPhoto> setUserPhotoProvider;

  private Provider<IdentifiersRepository> identifiersRepository;

  private Provider<AccountRestApi> accountRestApi;

  private Provider<Context> contextProvider;

  /**
   * The *_Factory fields below are unscoped: each get() builds a fresh impl. Only the
   * interface-typed Provider that wraps them through a module method is held as a single instance.
   */
  private TransferPassRemoteEntityStoreImpl_Factory transferPassRemoteEntityStoreFactory;

  private Provider<TransferPassRemoteEntityStore> transferPassRemoteEntityStore;

  private Provider<TransferPassLocalEntityStore> transferPassLocalEntityStore;

  private TransferPassRepositoryImpl_Factory transferPassRepositoryFactory;

  private Provider<TransferPassRepository> transferPassRepositoryProvider;

  private Provider<AuthenticationLocalEntityStore> authenticationLocalEntityStore;

  /**
   * Unlike most impl bindings here, this impl is wrapped in DoubleCheck. Code that asks for the
   * concrete AuthenticationRemoteEntityStoreImpl therefore gets the same object that backs the
   * interface binding.
   */
  private Provider<AuthenticationRemoteEntityStoreImpl> authenticationRemoteEntityStoreImpl;

  private Provider<AuthenticationRemoteEntityStore> authenticationRemoteEntityStore;

  /**
   * Scoped for the same reason: both the concrete repository type and AuthenticationRepository
   * resolve to one shared object.
   */
  private Provider<AuthenticationRepositoryImpl> authenticationRepositoryImpl;

  private Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private Provider<DeleteAccountLocalEntityStore> deleteAccountLocalEntityStore;

  private DeleteAccountRemoteEntityStoreImpl_Factory deleteAccountRemoteEntityStoreImplFactory;

  private Provider<DeleteAccountRemoteEntityStore> deleteAccountRemoteEntityStore;

  private DeleteAccountRepositoryImpl_Factory deleteAccountRepositoryImplFactory;

  private Provider<DeleteAccountRepository> deleteAccountRepositoryProvider;

  private Provider<SendPassLocalEntityStore> sendPassLocalEntityStore;

  private SendPassRemoteEntityStoreImpl_Factory sendPassRemoteEntityStoreImplFactory;

  private Provider<SendPassRemoteEntityStore> sendPassRemoteEntityStore;

  private SendPassRepositoryImpl_Factory sendPassRepositoryImplFactory;

  private Provider<SendPassRepository> sendPassRepositoryProvider;

  private Provider<OrderHistoryLocalEntityStore> orderHistoryLocalEntityStore;

  private OrderHistoryRemoteEntityStoreImpl_Factory orderHistoryRemoteEntityStoreImplFactory;

  private Provider<OrderHistoryRemoteEntityStore> orderHistoryRemoteEntityStore;

  private OrderHistoryRepositoryImpl_Factory orderHistoryRepositoryImplFactory;

  private Provider<OrderHistoryRepository> orderHistoryRepositoryProvider;

  private SubscriptionsRemoteEntityStoreImpl_Factory subscriptionsRemoteEntityStoreImplFactory;

  private VoucherRedeemRepositoryImpl_Factory voucherRedeemRepositoryImplFactory;

  private Provider<VoucherRedeemRepository> voucherRedeemRepositoryProvider;

  private TicketHistoryRemoteEntityStoreImpl_Factory ticketHistoryRemoteEntityStoreImplFactory;

  private Provider<TicketHistoryRemoteEntityStore> ticketHistoryRemoteEntityStore;

  private Provider<TicketHistoryLocalEntityStore> ticketHistoryLocalEntityStore;

  private TicketHistoryRepositoryImpl_Factory ticketHistoryRepositoryImplFactory;

  private Provider<TicketHistoryRepository> ticketHistoryRepositoryProvider;

  private NotificationSettingsRemoteEntityStoreImpl_Factory notificationSettingsRemoteEntityStoreImplFactory;

  private Provider<NotificationSettingsRemoteEntityStore> notificationSettingsRemoteEntityStore;

  private Provider<NotificationSettingsLocalEntityStore> notificationSettingsLocalEntityStore;

  private NotificationSettingsRepositoryImpl_Factory notificationSettingsRepositoryImplFactory;

  private Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider;

  private NativeAppSupportRemoteEntityStoreImpl_Factory nativeAppSupportRemoteEntityStoreImplFactory;

  private Provider<NativeAppSupportRemoteEntityStore> nativeAppSupportRemoteEntityStore;

  private Provider<NativeAppSupportLocalEntityStore> nativeAppSupportLocalEntityStore;

  private NativeAppSupportRepositoryImpl_Factory nativeAppSupportRepositoryImplFactory;

  private Provider<NativeAppSupportRepository> nativeAppSupportRepositoryProvider;

  private Provider<ManageLocalEntityStore> manageLocalEntityStore;

  private ManageRemoteEntityStoreImpl_Factory manageRemoteEntityStoreImplFactory;

  private Provider<ManageRemoteEntityStore> manageRemoteEntityStore;

  /**
   * The manage repository impl is scoped, so the concrete ManageRepositoryImpl and
   * ManageRepository share a single instance.
   */
  private Provider<ManageRepositoryImpl> manageRepositoryImpl;

  private Provider<ManageRepository> manageRepositoryProvider;

  private GTFSLocalEntityStoreImpl_Factory gTFSLocalEntityStoreImplFactory;

  private Provider<GTFSLocalEntityStore> gTFSLocalEntityStore;

  private GTFSRemoteEntityStoreImpl_Factory gTFSRemoteEntityStoreImplFactory;

  private Provider<GTFSRemoteEntityStore> gTFSRemoteEntityStore;

  private GTFSRepositoryImpl_Factory gTFSRepositoryImplFactory;

  private Provider<GTFSRepository> gtfsRepositoryProvider;

  private Provider<FareCappingLocalEntityStore> fareCappingLocalEntityStore;

  private FareCappingRemoteEntityStoreImpl_Factory fareCappingRemoteEntityStoreImplFactory;

  private Provider<FareCappingRemoteEntityStore> fareCappingRemoteEntityStore;

  /**
   * The fare capping repository impl is scoped, so the concrete type and FareCappingRepository
   * share a single instance.
   */
  private Provider<FareCappingRepositoryImpl> fareCappingRepositoryImpl;

  private Provider<FareCappingRepository> fareCappingRepositoryProvider;

  private NewFiltersRemoteEntityStoreImpl_Factory newFiltersRemoteEntityStoreImplFactory;

  private Provider<NewFiltersRemoteEntityStore> newFiltersRemoteEntityStore;

  private Provider<NewFiltersLocalEntityStore> newFiltersLocalEntityStore;

  private NewFiltersRepositoryImpl_Factory newFiltersRepositoryImplFactory;

  private Provider<StoreFiltersRepository> storeFiltersRepositoryProvider;

  private Provider<AgencyRemoteEntityStore> agencyRemoteEntityStore;

  private Provider<AgencyLocalEntityStore> agencyLocalEntityStore;

  private AgencyRepositoryImpl_Factory agencyRepositoryImplFactory;

  /**
   * Despite the field name, this holds the AgencyRepository binding built from
   * AgencyRepositoryImpl.
   */
  private Provider<AgencyRepository> agencyFilterRepositoryProvider;

  /**
   * Wires the second half of the graph from the builder's modules. Every create(...) call copies
   * the current value of the fields it receives, so a field must be assigned before any line that
   * passes it. Otherwise the consumer keeps whatever the field held at that moment. This method
   * also reads accountRestApi, overtureRestApi, applicationProvider, coroutineOvertureApi,
   * identifiersRepository, networkManagerProvider, userPhotoRepository, contextProvider,
   * sharedPreferencesProvider, gson and coroutineAccountRetrofit without assigning them. Those
   * must already be set when it runs.
   */
  private void initialize2(Builder builder) {
    // Must come first. The authentication, delete-account and agency remote stores below take
    // coroutineAccountApi, and they would capture an unset field if this moved after them.
    this.coroutineAccountApi = DoubleCheck.provider(ApiModule_ProvidesCoroutineAccountApiFactory.create(builder.apiModule, coroutineAccountRetrofit));
    // Only the authentication remote store receives identifiersRepository. All other remote stores
    // are built from the REST and coroutine APIs plus the application.
    this.authenticationRemoteEntityStoreImpl = DoubleCheck.provider(AuthenticationRemoteEntityStoreImpl_Factory.create(accountRestApi, overtureRestApi, applicationProvider, coroutineAccountApi, coroutineOvertureApi, identifiersRepository));
    // The module method turns the scoped concrete store into the AuthenticationRemoteEntityStore
    // interface binding. The result is scoped again, so every consumer sees one object.
    this.authenticationRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesAuthenticationRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, authenticationRemoteEntityStoreImpl));
    // The local store impl has no dependencies, so its factory is created inline. The module
    // binding around it is the only scoped holder.
    this.authenticationLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesAuthenticationLocalEntityStoreFactory.create(builder.localEntityStoreModule, AuthenticationLocalEntityStoreImpl_Factory.create()));
    // Every repository in this method takes networkManagerProvider first and then its remote and
    // local stores, in that order.
    this.authenticationRepositoryImpl = DoubleCheck.provider(AuthenticationRepositoryImpl_Factory.create(networkManagerProvider, authenticationRemoteEntityStore, authenticationLocalEntityStore));
    this.authenticationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesAuthenticationRepositoryFactory.create(builder.repositoryModule, authenticationRepositoryImpl));
    // Unscoped: each get() on this factory builds a new impl. Only the module binding on the next
    // line is held as a single instance.
    this.deleteAccountRemoteEntityStoreImplFactory = DeleteAccountRemoteEntityStoreImpl_Factory.create(accountRestApi, overtureRestApi, applicationProvider, coroutineAccountApi, coroutineOvertureApi);
    this.deleteAccountRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesDeleteAccountRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, deleteAccountRemoteEntityStoreImplFactory));
    this.deleteAccountLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesDeleteAccountLocalEntityStoreFactory.create(builder.localEntityStoreModule, DeleteAccountLocalEntityStoreImpl_Factory.create()));
    // Unscoped repository factory. DeleteAccountRepository consumers share the scoped binding
    // built from it on the next line.
    this.deleteAccountRepositoryImplFactory = DeleteAccountRepositoryImpl_Factory.create(networkManagerProvider, deleteAccountRemoteEntityStore, deleteAccountLocalEntityStore);
    this.deleteAccountRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesDeleteAccountRepositoryFactory.create(builder.repositoryModule, deleteAccountRepositoryImplFactory));
    // Assigned here so it exists before the GetUserPhoto and SetUserPhoto providers further down
    // capture it.
    this.errorHandlerProvider = DoubleCheck.provider(AppModule_ProvideErrorHandlerFactory.create(builder.appModule));
    // SendPass, OrderHistory, Subscriptions, VoucherRedeem, TicketHistory, NotificationSettings,
    // NativeAppSupport, Manage, FareCapping, NewFilters and TransferPass remote stores all take
    // the same three inputs: application, overtureRestApi and coroutineOvertureApi.
    this.sendPassRemoteEntityStoreImplFactory = SendPassRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.sendPassRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesSendPassRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, sendPassRemoteEntityStoreImplFactory));
    this.sendPassLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesSendPassLocalEntityStoreFactory.create(builder.localEntityStoreModule, SendPassLocalEntityStoreImpl_Factory.create()));
    this.sendPassRepositoryImplFactory = SendPassRepositoryImpl_Factory.create(networkManagerProvider, sendPassRemoteEntityStore, sendPassLocalEntityStore);
    this.sendPassRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesSendPassRepositoryFactory.create(builder.repositoryModule, sendPassRepositoryImplFactory));
    this.orderHistoryRemoteEntityStoreImplFactory = OrderHistoryRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.orderHistoryRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesOrderHistoryRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, orderHistoryRemoteEntityStoreImplFactory));
    this.orderHistoryLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesOrderHistoryLocalEntityStoreFactory.create(builder.localEntityStoreModule, OrderHistoryLocalEntityStoreImpl_Factory.create()));
    this.orderHistoryRepositoryImplFactory = OrderHistoryRepositoryImpl_Factory.create(networkManagerProvider, orderHistoryRemoteEntityStore, orderHistoryLocalEntityStore);
    this.orderHistoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesOrderHistoryRepositoryFactory.create(builder.repositoryModule, orderHistoryRepositoryImplFactory));
    this.subscriptionsRemoteEntityStoreImplFactory = SubscriptionsRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.subscriptionsRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesSubscriptionsRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, subscriptionsRemoteEntityStoreImplFactory));
    this.subscriptionsLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesSubscriptionsLocalEntityStoreFactory.create(builder.localEntityStoreModule, SubscriptionsLocalEntityStoreImpl_Factory.create()));
    this.subscriptionsRepositoryImplFactory = SubscriptionsRepositoryImpl_Factory.create(networkManagerProvider, subscriptionsRemoteEntityStore, subscriptionsLocalEntityStore);
    // This repository-module method carries no feature name, but it is the one that binds the
    // subscriptions repository.
    this.subscriptionsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesFactory.create(builder.repositoryModule, subscriptionsRepositoryImplFactory));
    this.voucherRedeemRemoteEntityStoreImplFactory = VoucherRedeemRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.voucherRedeemRemoteEntityStoreProvider = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesVoucherRedeemRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, voucherRedeemRemoteEntityStoreImplFactory));
    this.voucherRedeemLocalEntityStoreProvider = DoubleCheck.provider(LocalEntityStoreModule_ProvidesVoucherRedeemLocalEntityStoreFactory.create(builder.localEntityStoreModule, VoucherRedeemLocalEntityStoreImpl_Factory.create()));
    this.voucherRedeemRepositoryImplFactory = VoucherRedeemRepositoryImpl_Factory.create(networkManagerProvider, voucherRedeemRemoteEntityStoreProvider, voucherRedeemLocalEntityStoreProvider);
    this.voucherRedeemRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesVoucherRedeemRepositoryFactory.create(builder.repositoryModule, voucherRedeemRepositoryImplFactory));
    this.ticketHistoryRemoteEntityStoreImplFactory = TicketHistoryRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    // The module method named for history passes supplies the ticket history remote store. Its
    // result is the store passed to the ticket history repository below.
    this.ticketHistoryRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesHistoryPassesRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, ticketHistoryRemoteEntityStoreImplFactory));
    this.ticketHistoryLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesTicketHistoryLocalEntityStoreFactory.create(builder.localEntityStoreModule, TicketHistoryLocalEntityStoreImpl_Factory.create()));
    this.ticketHistoryRepositoryImplFactory = TicketHistoryRepositoryImpl_Factory.create(networkManagerProvider, ticketHistoryRemoteEntityStore, ticketHistoryLocalEntityStore);
    this.ticketHistoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesTicketHistoryRepositoryFactory.create(builder.repositoryModule, ticketHistoryRepositoryImplFactory));
    this.notificationSettingsRemoteEntityStoreImplFactory = NotificationSettingsRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.notificationSettingsRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesNotificationSettingsRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, notificationSettingsRemoteEntityStoreImplFactory));
    this.notificationSettingsLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesNotificationSettingsLocalEntityStoreFactory.create(builder.localEntityStoreModule, NotificationSettingsLocalEntityStoreImpl_Factory.create()));
    this.notificationSettingsRepositoryImplFactory = NotificationSettingsRepositoryImpl_Factory.create(networkManagerProvider, notificationSettingsRemoteEntityStore, notificationSettingsLocalEntityStore);
    this.notificationSettingsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesNotificationSettingsRepositoryFactory.create(builder.repositoryModule, notificationSettingsRepositoryImplFactory));
    this.nativeAppSupportRemoteEntityStoreImplFactory = NativeAppSupportRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    // This factory comes from remoteEntityStoreModule and fills the native app support remote
    // store, even though its name reads Local.
    this.nativeAppSupportRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory.create(builder.remoteEntityStoreModule, nativeAppSupportRemoteEntityStoreImplFactory));
    this.nativeAppSupportLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory.create(builder.localEntityStoreModule, NativeAppSupportLocalEntityStoreImpl_Factory.create()));
    this.nativeAppSupportRepositoryImplFactory = NativeAppSupportRepositoryImpl_Factory.create(networkManagerProvider, nativeAppSupportRemoteEntityStore, nativeAppSupportLocalEntityStore);
    this.nativeAppSupportRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesNativeAppSupportRepositoryFactory.create(builder.repositoryModule, nativeAppSupportRepositoryImplFactory));
    this.manageRemoteEntityStoreImplFactory = ManageRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.manageRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ManageRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, manageRemoteEntityStoreImplFactory));
    this.manageLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ManageLocalEntityStoreFactory.create(builder.localEntityStoreModule, ManageLocalEntityStoreImpl_Factory.create()));
    // Scoped here rather than left as a bare factory, matching the manage repository binding on
    // the next line.
    this.manageRepositoryImpl = DoubleCheck.provider(ManageRepositoryImpl_Factory.create(networkManagerProvider, manageRemoteEntityStore, manageLocalEntityStore));
    this.manageRepositoryProvider = DoubleCheck.provider(RepositoryModule_ManageRepositoryFactory.create(builder.repositoryModule, manageRepositoryImpl));
    // GetUserPhoto and SetUserPhoto are each scoped and share the same userPhotoRepository and
    // error handler, so both interactors act on one repository object.
    this.getUserPhotoProvider = DoubleCheck.provider(GetUserPhoto_Factory.create(userPhotoRepository, errorHandlerProvider));
    this.setUserPhotoProvider = DoubleCheck.provider(SetUserPhoto_Factory.create(userPhotoRepository, errorHandlerProvider));
    // The GTFS remote store is the only remote store here built without a coroutine API. It takes
    // just the application and overtureRestApi.
    this.gTFSRemoteEntityStoreImplFactory = GTFSRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi);
    this.gTFSRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesGTFSRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, gTFSRemoteEntityStoreImplFactory));
    // The GTFS local store needs a Context, so unlike the no-argument local factories its factory
    // is kept in a field before being wrapped by the module.
    this.gTFSLocalEntityStoreImplFactory = GTFSLocalEntityStoreImpl_Factory.create(contextProvider);
    this.gTFSLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesGTFSLocalEntityStoreImplFactory.create(builder.localEntityStoreModule, gTFSLocalEntityStoreImplFactory));
    this.gTFSRepositoryImplFactory = GTFSRepositoryImpl_Factory.create(networkManagerProvider, gTFSRemoteEntityStore, gTFSLocalEntityStore);
    this.gtfsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesGTFSRepositoryFactory.create(builder.repositoryModule, gTFSRepositoryImplFactory));
    this.fareCappingRemoteEntityStoreImplFactory = FareCappingRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.fareCappingRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesFareCappingRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, fareCappingRemoteEntityStoreImplFactory));
    this.fareCappingLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvideFareCappingLocalEntityStoreFactory.create(builder.localEntityStoreModule, FareCappingLocalEntityStoreImpl_Factory.create()));
    // The fare capping repository impl is scoped, so repeated lookups of the concrete type do not
    // build new repositories.
    this.fareCappingRepositoryImpl = DoubleCheck.provider(FareCappingRepositoryImpl_Factory.create(networkManagerProvider, fareCappingRemoteEntityStore, fareCappingLocalEntityStore));
    this.fareCappingRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesFareCappingRepositoryFactory.create(builder.repositoryModule, fareCappingRepositoryImpl));
    this.newFiltersRemoteEntityStoreImplFactory = NewFiltersRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.newFiltersRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesNewFiltersRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, newFiltersRemoteEntityStoreImplFactory));
    this.newFiltersLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidersNewFiltersLocalEntityStoreFactory.create(builder.localEntityStoreModule, NewFiltersLocalEntityStoreImpl_Factory.create()));
    this.newFiltersRepositoryImplFactory = NewFiltersRepositoryImpl_Factory.create(networkManagerProvider, newFiltersRemoteEntityStore, newFiltersLocalEntityStore);
    // The StoreFiltersRepository binding is backed by the NewFilters repository impl, with
    // NewFilters remote and local stores beneath it.
    this.storeFiltersRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesStoreFiltersRepositoryFactory.create(builder.repositoryModule, newFiltersRepositoryImplFactory));
    this.transferPassRemoteEntityStoreFactory = TransferPassRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.transferPassRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesTransferPassRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, transferPassRemoteEntityStoreFactory));
    this.transferPassLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesTransferPassLocalEntityStoreFactory.create(builder.localEntityStoreModule, TransferPassLocalEntityStoreImpl_Factory.create()));
    // The transfer pass repository follows the same network manager, remote, local argument order
    // as the other repositories.
    this.transferPassRepositoryFactory = TransferPassRepositoryImpl_Factory.create(networkManagerProvider, transferPassRemoteEntityStore, transferPassLocalEntityStore);
    this.transferPassRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesTransferPassRepositoryFactory.create(builder.repositoryModule, transferPassRepositoryFactory));
    // The cart items remote impl takes no dependencies. Every cart layer from here to the
    // repository is scoped, including the concrete impl types.
    this.cartItemsRemoteEntityStoreImpl = DoubleCheck.provider(CartItemsRemoteEntityStoreImpl_Factory.create());
    this.cartItemsRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesCartItemsRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, cartItemsRemoteEntityStoreImpl));
    // The cart local store is built from SharedPreferences and Gson. Because it is scoped, every
    // consumer reads and writes through one store instance.
    this.cartItemsLocalEntityStoreImpl = DoubleCheck.provider(CartItemsLocalEntityStoreImpl_Factory.create(sharedPreferencesProvider, gson));
    this.cartItemsLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesCartItemsLocalEntityStoreFactory.create(builder.localEntityStoreModule, cartItemsLocalEntityStoreImpl));
    this.cartItemsRepositoryImpl = DoubleCheck.provider(CartItemsRepositoryImpl_Factory.create(networkManagerProvider, cartItemsRemoteEntityStore, cartItemsLocalEntityStore));
    this.cartItemsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesCartItemsRepositoryFactory.create(builder.repositoryModule, cartItemsRepositoryImpl));
    // Like the authentication and delete-account stores, the agency remote store takes both the
    // account and Overture APIs. It must follow the assignment of coroutineAccountApi above.
    this.agencyRemoteEntityStoreImplFactory = AgencyRemoteEntityStoreImpl_Factory.create(accountRestApi, overtureRestApi, applicationProvider, coroutineAccountApi, coroutineOvertureApi);
    this.agencyRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesAgencyRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, agencyRemoteEntityStoreImplFactory));
    this.agencyLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesAgencyLocalEntityStoreFactory.create(builder.localEntityStoreModule, AgencyLocalEntityStoreImpl_Factory.create()));
    this.agencyRepositoryImplFactory = AgencyRepositoryImpl_Factory.create(networkManagerProvider, agencyRemoteEntityStore, agencyLocalEntityStore);
    // This is the last binding assigned. Nothing else in this method reads it, so new bindings can
    // be added after it without affecting order.
    this.agencyFilterRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesAgencyFilterRepositoryFactory.create(builder.repositoryModule, agencyRepositoryImplFactory));
  }
}
