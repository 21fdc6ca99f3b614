package co.tallato.di.components;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.tallato.AssetParser;
import co.tallato.authentication.account_management.AccountManagementViewModel;
import co.tallato.authentication.change_password.ChangePasswordViewModel;
import co.tallato.authentication.delete_account.DeleteAccountViewModel;
import co.tallato.authentication.delete_account.DeleteAccountViewModel_Factory;
import co.tallato.card_history.CardHistoryAdapter;
import co.tallato.data.agency.remote.AgencyRemoteEntityStoreImpl_Factory;
import co.tallato.data.cart.CartItemsRepositoryImpl;
import co.tallato.data.cart.local.CartItemsLocalEntityStore;
import co.tallato.data.passes.PassesRepositoryImpl_Factory;
import co.tallato.data.passes.local.PassesLocalEntityStore;
import co.tallato.data.payments.remote.PaymentsRemoteEntityStore;
import co.tallato.data.payments.remote.PaymentsRemoteEntityStoreImpl_Factory;
import co.tallato.data.product.ProductRepositoryImpl;
import co.tallato.data.voucher_redeem.local.VoucherRedeemLocalEntityStore;
import co.tallato.data.voucher_redeem.remote.VoucherRedeemRemoteEntityStore;
import co.tallato.data.voucher_redeem.remote.VoucherRedeemRemoteEntityStoreImpl_Factory;
import co.tallato.di.modules.AppModule;
import co.tallato.di.modules.AppModule_ProvidesPostExecutionSchedulerFactory;
import co.tallato.di.modules.AppModule_ProvidesThreadSchedulerFactory;
import co.tallato.di.modules.ConfigModule;
import co.tallato.di.modules.ConfigModule_ProvideConfHelperFactory;
import co.tallato.domain.interactor.agency.GetAgencyListUseCase;
import co.tallato.domain.interactor.authentication.ChangePasswordUseCase;
import co.tallato.domain.interactor.authentication.ChangePinUseCase;
import co.tallato.domain.interactor.authentication.GetOAuthTokenUseCase;
import co.tallato.domain.interactor.autoload.AutoLoadConfigurationUseCase;
import co.tallato.domain.interactor.autoload.DeleteAutoLoadForWalletUseCase;
import co.tallato.domain.interactor.autoload.DeleteFareMediumAutoloadUseCase;
import co.tallato.domain.interactor.autoload.GetAutoLoadForWalletUseCase;
import co.tallato.domain.interactor.autoload.GetAutoloadForFareMediumUseCase;
import co.tallato.domain.interactor.cart.GetObservableCartItem;
import co.tallato.domain.interactor.credit_pass.CreditPassUseCase;
import co.tallato.domain.interactor.delete_account.DeleteAccountUseCase;
import co.tallato.domain.interactor.discount.DiscountCalculationUseCase;
import co.tallato.domain.interactor.fare_capping.GetFareCappingUseCase;
import co.tallato.domain.interactor.fare_medium.FareMediumDeepLinkPassActivationUseCase;
import co.tallato.domain.interactor.fare_medium.GetAllVirtualCardsUseCase;
import co.tallato.domain.interactor.fare_medium.GetAutoLoadConfigUseCase;
import co.tallato.domain.interactor.fare_medium.GetFareMedia;
import co.tallato.domain.interactor.fare_medium.GetFareMedia_Factory;
import co.tallato.domain.interactor.fare_medium.GetFareMediumContents;
import co.tallato.domain.interactor.fare_medium.GetFareMediumContents_Factory;
import co.tallato.domain.interactor.init_fare_capping.GetInitFareCappingUseCase;
import co.tallato.domain.interactor.manage.CreateVirtualCardUseCase;
import co.tallato.domain.interactor.manage.FareMediaCategoriesUseCase;
import co.tallato.domain.interactor.manage.GetInstitutionListUseCase;
import co.tallato.domain.interactor.notification.GetNotificationsUseCase;
import co.tallato.domain.interactor.notification_settings.GetNotificationSettingsUseCase;
import co.tallato.domain.interactor.payments.AddPayPalAccountUseCase;
import co.tallato.domain.interactor.payments.AddPaymentMethodV2UseCase;
import co.tallato.domain.interactor.payments.CreateWalletUseCase;
import co.tallato.domain.interactor.payments.DeletePayPalAccountUseCase;
import co.tallato.domain.interactor.payments.DeletePaymentMethodUseCase;
import co.tallato.domain.interactor.payments.GetAcceptedPaymentMethodsUseCaseV2;
import co.tallato.domain.interactor.payments.GetPaymentMethodsUseCase;
import co.tallato.domain.interactor.product.GetAcceptedPaymentMethodsUseCase;
import co.tallato.domain.interactor.product.GetCartItemsUseCase;
import co.tallato.domain.interactor.product.order.ApplyPromoCodeUseCase;
import co.tallato.domain.interactor.product.order.CreateOrderUseCase;
import co.tallato.domain.interactor.product.order.card.CardPurchaseUseCase;
import co.tallato.domain.interactor.product.order.ideal.GetPaymentUrlUseCase;
import co.tallato.domain.interactor.product.order.paypal.GetPayPalTokenUseCase;
import co.tallato.domain.interactor.schedules.GetAgenciesUseCase;
import co.tallato.domain.interactor.schedules.GetDestinationStops;
import co.tallato.domain.interactor.schedules.GetOriginStops;
import co.tallato.domain.interactor.securityquestions.GetAllSecurityQuestionUseCase;
import co.tallato.domain.interactor.subscriptions.CancelSubscriptionsUseCase;
import co.tallato.domain.interactor.unattach_pass.AttachPassesUseCase;
import co.tallato.domain.model.common.BmErrorHandler;
import co.tallato.domain.model.common.ErrorHandler;
import co.tallato.domain.repository.AgencyRepository;
import co.tallato.domain.repository.AuthenticationRepository;
import co.tallato.domain.repository.CartItemsRepository;
import co.tallato.domain.repository.CreditPassRepository;
import co.tallato.domain.repository.DeleteAccountRepository;
import co.tallato.domain.repository.DiscountRepository;
import co.tallato.domain.repository.FareCappingRepository;
import co.tallato.domain.repository.FareMediumRepository;
import co.tallato.domain.repository.GTFSRepository;
import co.tallato.domain.repository.ManageRepository;
import co.tallato.domain.repository.NotificationRepository;
import co.tallato.domain.repository.NotificationSettingsRepository;
import co.tallato.domain.repository.PassesRepository;
import co.tallato.domain.repository.PaymentsRepository;
import co.tallato.domain.repository.ProductRepository;
import co.tallato.domain.repository.SecurityQuestionRepository;
import co.tallato.domain.repository.SubscriptionsRepository;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxEventBus;
import co.tallato.sdk.network_impl.API;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.shopping_cart.AcceptPaymentPresenter;
import co.tallato.shopping_cart.AcceptPaymentPresenter_Factory;
import co.tallato.shopping_cart.GooglePayUtil;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Implements AppComponent by assembling presenters, view models, adapters and use cases from the
 * Provider fields and module instances held here. None of the private getters in this class stores
 * what it builds. Each call constructs a new object with `new` or a factory method, so two calls
 * to the same getter give two distinct objects.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<BMNetwork> bmNetwork;

  private Provider<PaymentsRepository> paymentsRepository;

  private Provider<AgencyRepository> agencyRepositoryProvider;

  private Provider<NotificationRepository> notificationRepository;

  private Provider<DiscountRepository> discountRepository;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider;

  private Provider<FareMediumRepository> fareMediumRepository;

  private Provider<ManageRepository> manageRepositoryProvider;

  /**
   * Kept as a module instance rather than a Provider because getConfHelper passes it to
   * proxyProvideConfHelper on every call.
   */
  private ConfigModule configModule;

  private Provider<RxEventBus> rxEventBus;

  /**
   * Kept as a module instance because every scheduler-taking use case passes it to both scheduler
   * proxy methods. The schedulers are therefore fetched again for each use case built.
   */
  private AppModule appModule;

  private Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private Provider<Context> contextProvider;

  private Provider<GTFSRepository> gtfsRepositoryProvider;

  private Provider<AssetParser> assetParserProvider;

  private Provider<SecurityQuestionRepository> securityQuestionRepository;

  private Provider<Application> applicationProvider;

  private Provider<BmErrorHandler> bmErrorHandler;

  private Provider<DeleteAccountRepository> deleteAccountRepositoryProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<FareCappingRepository> fareCappingRepositoryProvider;

  private Provider<Gson> gson;

  private Provider<CreditPassRepository> creditPassRepository;

  private Provider<GooglePayUtil> googlePayUtil;

  private Provider<PassesLocalEntityStore> passesLocalEntityStore;

  private Provider<ProductRepositoryImpl> productRepositoryImplProvider;

  private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private Provider<CartItemsLocalEntityStore> cartItemsLocalEntityStoreProvider;

  private PassesRepositoryImpl_Factory passesRepositoryImplFactory;

  private Provider<ProductRepository> productRepositoryProvider;

  private VoucherRedeemRemoteEntityStoreImpl_Factory voucherRedeemRemoteEntityStoreImplFactory;

  private Provider<CartItemsRepositoryImpl> cartItemsRepositoryImplProvider;

  private Provider<PassesRepository> passesRepositoryProvider;

  private PaymentsRemoteEntityStoreImpl_Factory paymentsRemoteEntityStoreImplFactory;

  private Provider<VoucherRedeemRemoteEntityStore> voucherRedeemRemoteEntityStoreProvider;

  private Provider<CartItemsRepository> cartItemsRepositoryProvider;

  private Provider<API> apiProvider;

  private Provider<PaymentsRemoteEntityStore> paymentsRemoteEntityStoreProvider;

  private Provider<VoucherRedeemLocalEntityStore> voucherRedeemLocalEntityStoreProvider;

  private AgencyRemoteEntityStoreImpl_Factory agencyRemoteEntityStoreImplFactory;

  /**
   * Each call returns a new Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Arguments are positional and must follow the parameter order of newAcceptPaymentPresenter.
   * getCreateOrderUseCase is called here directly and again inside getCardPurchaseUseCase. The
   * presenter and its CardPurchaseUseCase therefore hold two separate CreateOrderUseCase objects,
   * not one shared instance. getConfHelper is also called here independently of any other
   * consumer.
   */
  private AcceptPaymentPresenter getAcceptPaymentPresenter() {
    return AcceptPaymentPresenter_Factory.newAcceptPaymentPresenter(
        getConfHelper(),
        bmNetwork.get(),
        sharedPreferencesProvider.get(),
        googlePayUtil.get(),
        getPurchaseOrderUseCase(),
        getGetPaymentUrlUseCase(),
        getCardPurchaseUseCase(),
        getCreateOrderUseCase(),
        getGetPayPalTokenUseCase(),
        getGetAcceptedPaymentMethodsUseCase(),
        getApplyPromoCodeUseCase(),
        getGetPaymentMethodsUseCase(),
        getGetStripeSecretKeyUseCase(),
        getGetWalletLoadMoneyConfigUseCase(),
        rxEventBus.get(),
        getDiscountCalculationUseCase(),
        getTicketStorageHelper());
  }

  /**
   * gson.get() is taken at construction time, so the view model keeps whatever instance the
   * provider returned then.
   */
  private AccountManagementViewModel getAccountManagementViewModel() {
    return new AccountManagementViewModel(getConfHelper(), getUpdateUser(), getGetUser(), gson.get());
  }

  /**
   * This is the four-argument use-case shape: repository, thread scheduler, post-execution
   * scheduler, then application. The same order is repeated in every use case built with
   * schedulers in this class. Swapping the two scheduler arguments would still compile only if
   * their types match, so keep this order when adding new ones.
   */
  private AddPayPalAccountUseCase getAddPayPalAccountUseCase() {
    return new AddPayPalAccountUseCase(
        paymentsRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private AddPaymentMethodV2UseCase getAddPaymentMethodV2UseCase() {
    return new AddPaymentMethodV2UseCase(
        paymentsRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private ApplyPromoCodeUseCase getApplyPromoCodeUseCase() {
    return new ApplyPromoCodeUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * This is the two-argument use-case shape: repository and ErrorHandler, with no schedulers or
   * application passed in.
   */
  private AttachPassesUseCase getAttachPassesUseCase() {
    return new AttachPassesUseCase(passesRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private AutoLoadConfigurationUseCase getAutoLoadConfigurationUseCase() {
    return new AutoLoadConfigurationUseCase(paymentsRepository.get(), errorHandlerProvider.get());
  }

  private CancelSubscriptionsUseCase getCancelSubscriptionsUseCase() {
    return new CancelSubscriptionsUseCase(
        subscriptionsRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private CardHistoryAdapter getCardHistoryAdapter() {
    return new CardHistoryAdapter(getConfHelper());
  }

  /**
   * Builds its own CreateOrderUseCase and MakePaymentUseCase rather than reusing instances held by
   * the caller. It also takes the network object directly, alongside the usual four leading
   * arguments.
   */
  private CardPurchaseUseCase getCardPurchaseUseCase() {
    return new CardPurchaseUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get(),
        getCreateOrderUseCase(),
        getMakePaymentUseCase(),
        bmNetwork.get());
  }

  private ChangePasswordUseCase getChangePasswordUseCase() {
    return new ChangePasswordUseCase(
        authenticationRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * The ChangePasswordUseCase passed in is new for each view model.
   */
  private ChangePasswordViewModel getChangePasswordViewModel() {
    return new ChangePasswordViewModel(getConfHelper(), getChangePasswordUseCase());
  }

  /**
   * Takes BmErrorHandler from bmErrorHandler, not the ErrorHandler from errorHandlerProvider used
   * by most two-argument use cases. Keep whichever type the constructor declares.
   */
  private ChangePinUseCase getChangePinUseCase() {
    return new ChangePinUseCase(authenticationRepositoryProvider.get(), bmErrorHandler.get());
  }

  /**
   * Goes through the config module proxy on every call, with the current context and asset parser.
   * The presenter, the view models and CardHistoryAdapter each call this separately.
   */
  private ConfHelper getConfHelper() {
    return ConfigModule_ProvideConfHelperFactory.proxyProvideConfHelper(
        configModule, contextProvider.get(), assetParserProvider.get());
  }

  private CreateOrderUseCase getCreateOrderUseCase() {
    return new CreateOrderUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private CreateVirtualCardUseCase getCreateVirtualCardUseCase() {
    return new CreateVirtualCardUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private CreateWalletUseCase getCreateWalletUseCase() {
    return new CreateWalletUseCase(
        paymentsRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private CreditPassUseCase getCreditPassUseCase() {
    return new CreditPassUseCase(
        creditPassRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private DeleteAccountUseCase getDeleteAccountUseCase() {
    return new DeleteAccountUseCase(deleteAccountRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * The view model is built by the factory first and then passed through
   * injectDeleteAccountViewModel. Callers receive it only after that second step has run on it.
   */
  private DeleteAccountViewModel getDeleteAccountViewModel() {
    return injectDeleteAccountViewModel(
        DeleteAccountViewModel_Factory.newDeleteAccountViewModel(
            getInitDeleteAccountUseCase(),
            getDeleteAccountUseCase(),
            getOrganizationListUseCase()));
  }

  private DeleteAutoLoadForWalletUseCase getDeleteAutoLoadForWalletUseCase() {
    return new DeleteAutoLoadForWalletUseCase(paymentsRepository.get(), errorHandlerProvider.get());
  }

  private DeleteFareMediumAutoloadUseCase getDeleteFareMediumAutoloadUseCase() {
    return new DeleteFareMediumAutoloadUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private DeletePayPalAccountUseCase getDeletePayPalAccountUseCase() {
    return new DeletePayPalAccountUseCase(
        paymentsRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private DeletePaymentMethodUseCase getDeletePaymentMethodUseCase() {
    return new DeletePaymentMethodUseCase(
        paymentsRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private DiscountCalculationUseCase getDiscountCalculationUseCase() {
    return new DiscountCalculationUseCase(
        discountRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private FareMediaCategoriesUseCase getFareMediaCategoriesUseCase() {
    return new FareMediaCategoriesUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private FareMediumDeepLinkPassActivationUseCase getFareMediumDeepLinkPassActivationUseCase() {
    return new FareMediumDeepLinkPassActivationUseCase(
        fareMediumRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private GetAcceptedPaymentMethodsUseCase getGetAcceptedPaymentMethodsUseCase() {
    return new GetAcceptedPaymentMethodsUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Unlike GetAcceptedPaymentMethodsUseCase, which uses the product repository with schedulers,
   * this version takes the payments repository and BmErrorHandler.
   */
  private GetAcceptedPaymentMethodsUseCaseV2 getGetAcceptedPaymentMethodsUseCaseV2() {
    return new GetAcceptedPaymentMethodsUseCaseV2(paymentsRepository.get(), bmErrorHandler.get());
  }

  private GetAgenciesUseCase getGetAgenciesUseCase() {
    return new GetAgenciesUseCase(gtfsRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private GetAgencyListUseCase getGetAgencyListUseCase() {
    return new GetAgencyListUseCase(agencyRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private GetAllSecurityQuestionUseCase getGetAllSecurityQuestionUseCase() {
    return new GetAllSecurityQuestionUseCase(securityQuestionRepository.get(), bmErrorHandler.get());
  }

  private GetAllVirtualCardsUseCase getGetAllVirtualCardsUseCase() {
    return new GetAllVirtualCardsUseCase(
        fareMediumRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private GetAutoLoadConfigUseCase getGetAutoLoadConfigUseCase() {
    return new GetAutoLoadConfigUseCase(fareMediumRepository.get(), errorHandlerProvider.get());
  }

  private GetAutoLoadForWalletUseCase getGetAutoLoadForWalletUseCase() {
    return new GetAutoLoadForWalletUseCase(paymentsRepository.get(), errorHandlerProvider.get());
  }

  private GetAutoloadForFareMediumUseCase getGetAutoloadForFareMediumUseCase() {
    return new GetAutoloadForFareMediumUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Takes only the cart repository, with no error handler, schedulers or application.
   */
  private GetCartItemsUseCase getGetCartItemsUseCase() {
    return new GetCartItemsUseCase(cartItemsRepositoryProvider.get());
  }

  private GetDestinationStops getGetDestinationStops() {
    return new GetDestinationStops(gtfsRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private GetFareCappingUseCase getGetFareCappingUseCase() {
    return new GetFareCappingUseCase(fareCappingRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Built through the factory's static method instead of a constructor. The arguments follow the
   * same repository, thread scheduler, post-execution scheduler, application order.
   */
  private GetFareMedia getGetFareMedia() {
    return GetFareMedia_Factory.newGetFareMedia(
        fareMediumRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private GetFareMediumContents getGetFareMediumContents() {
    return GetFareMediumContents_Factory.newGetFareMediumContents(
        fareMediumRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private GetInitFareCappingUseCase getGetInitFareCappingUseCase() {
    return new GetInitFareCappingUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Uses bmErrorHandler, whereas the other manage-repository use cases here use
   * errorHandlerProvider.
   */
  private GetInstitutionListUseCase getGetInstitutionListUseCase() {
    return new GetInstitutionListUseCase(manageRepositoryProvider.get(), bmErrorHandler.get());
  }

  private GetNotificationSettingsUseCase getGetNotificationSettingsUseCase() {
    return new GetNotificationSettingsUseCase(
        notificationSettingsRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private GetNotificationsUseCase getGetNotificationsUseCase() {
    return new GetNotificationsUseCase(notificationRepository.get(), errorHandlerProvider.get());
  }

  private GetOAuthTokenUseCase getGetOAuthTokenUseCase() {
    return new GetOAuthTokenUseCase(authenticationRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private GetObservableCartItem getGetObservableCartItem() {
    return new GetObservableCartItem(cartItemsRepositoryProvider.get());
  }

  private GetOriginStops getGetOriginStops() {
    return new GetOriginStops(gtfsRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private GetPayPalTokenUseCase getGetPayPalTokenUseCase() {
    return new GetPayPalTokenUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private GetPaymentMethodsUseCase getGetPaymentMethodsUseCase() {
    return new GetPaymentMethodsUseCase(
        paymentsRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Receives its own MakePaymentUseCase, separate from the one built inside
   * getCardPurchaseUseCase. When both are created for the same presenter, the two payment flows do
   * not share that object.
   */
  private GetPaymentUrlUseCase getGetPaymentUrlUseCase() {
    return new GetPaymentUrlUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get(),
        getMakePaymentUseCase());
  }
}
