package co.tallato.di.components;

import android.app.Application;
import android.content.SharedPreferences;
import co.tallato.authentication.delete_account.TransferFundAdapter;
import co.tallato.authentication.voucher_code.VoucherCode$Presenter;
import co.tallato.di.modules.AppModule;
import co.tallato.di.modules.AppModule_ProvidesPostExecutionSchedulerFactory;
import co.tallato.di.modules.AppModule_ProvidesThreadSchedulerFactory;
import co.tallato.domain.interactor.authentication.GetUser;
import co.tallato.domain.interactor.authentication.InitDeleteAccountUseCase;
import co.tallato.domain.interactor.authentication.RegisterNewUserUseCase;
import co.tallato.domain.interactor.authentication.ResendVerificationEmailUseCase;
import co.tallato.domain.interactor.authentication.ResetPasswordUseCase;
import co.tallato.domain.interactor.authentication.SubmitVoucherCode;
import co.tallato.domain.interactor.authentication.UpdateUser;
import co.tallato.domain.interactor.authentication.mfa.MFAGetConfigUseCase;
import co.tallato.domain.interactor.authentication.mfa.MFAResendCodeUseCase;
import co.tallato.domain.interactor.authentication.mfa.MFASetupUseCase;
import co.tallato.domain.interactor.authentication.mfa.MFASignInUseCase;
import co.tallato.domain.interactor.authentication.mfa.MFAUpdateConfigUseCase;
import co.tallato.domain.interactor.authentication.mfa.MFAValidatePINUseCase;
import co.tallato.domain.interactor.autoload.GetWalletLoadMoneyConfigUseCase;
import co.tallato.domain.interactor.autoload.SaveAutoLoadForWalletUseCase;
import co.tallato.domain.interactor.autoload.SaveFareMediumAutoloadUseCase;
import co.tallato.domain.interactor.autoload.UpdateAutoLoadForWalletUseCase;
import co.tallato.domain.interactor.autoload.UpdateFareMediumAutoloadUseCase;
import co.tallato.domain.interactor.cart.UpdateCartItemsUseCase;
import co.tallato.domain.interactor.delete_account.OrganizationListUseCase;
import co.tallato.domain.interactor.fare_medium.RemoveFareMediumUseCase;
import co.tallato.domain.interactor.fare_medium.TransferBalanceUseCase;
import co.tallato.domain.interactor.fare_medium.TransferVirtualCardUseCase;
import co.tallato.domain.interactor.fare_medium.UpdateFareMediumStateUseCase;
import co.tallato.domain.interactor.manage.LinkExistingCardUseCase;
import co.tallato.domain.interactor.manage.TransactionsUseCase;
import co.tallato.domain.interactor.manage.VerifyUPassEligibilityUseCase;
import co.tallato.domain.interactor.native_app_support.NativeAppSupportUseCase;
import co.tallato.domain.interactor.newStoreFilters.StoreFilterUseCase;
import co.tallato.domain.interactor.notification.GetUnreadNotificationsCount;
import co.tallato.domain.interactor.notification.MarkNotificationAsReadUseCase;
import co.tallato.domain.interactor.notification_settings.UpdateNotificationPermissionsUseCase;
import co.tallato.domain.interactor.passes.TransferPassUseCase;
import co.tallato.domain.interactor.passes.TransferPassUseCaseV1;
import co.tallato.domain.interactor.payments.GetRetailersWithAddressUseCase;
import co.tallato.domain.interactor.payments.GetRetailersWithLocationUseCase;
import co.tallato.domain.interactor.payments.IncommBarcodeDetailUseCase;
import co.tallato.domain.interactor.payments.SaveDefaultPaymentMethodUseCase;
import co.tallato.domain.interactor.product.PurchaseOrderUseCase;
import co.tallato.domain.interactor.product.PurchaseOrderUseCase_Factory;
import co.tallato.domain.interactor.product.SearchProductsUseCase;
import co.tallato.domain.interactor.product.order.MakePaymentUseCase;
import co.tallato.domain.interactor.product.order.stripe.GetStripeSecretKeyUseCase;
import co.tallato.domain.interactor.product.send_pass.SendPassUseCase;
import co.tallato.domain.interactor.purchase_history.OrderHistoryUseCase;
import co.tallato.domain.interactor.resend_receipt.ResendReceiptUseCase;
import co.tallato.domain.interactor.rewards.VelociaLoginUseCase;
import co.tallato.domain.interactor.schedules.GetSchedules;
import co.tallato.domain.interactor.securityquestions.UpdateSecurityQuestionUseCase;
import co.tallato.domain.interactor.securityquestions.UserSecurityQuestionUseCase;
import co.tallato.domain.interactor.subscriptions.SubscriptionsUseCase;
import co.tallato.domain.interactor.ticket_history.TicketHistoryUseCase;
import co.tallato.domain.interactor.unattach_pass.GetUnattachedPassesUseCase;
import co.tallato.domain.interactor.voucher_redeem.VoucherRedeemUseCase;
import co.tallato.domain.model.common.BmErrorHandler;
import co.tallato.domain.model.common.ErrorHandler;
import co.tallato.domain.repository.AuthenticationRepository;
import co.tallato.domain.repository.CartItemsRepository;
import co.tallato.domain.repository.DeleteAccountRepository;
import co.tallato.domain.repository.FareMediumRepository;
import co.tallato.domain.repository.GTFSRepository;
import co.tallato.domain.repository.ManageRepository;
import co.tallato.domain.repository.NativeAppSupportRepository;
import co.tallato.domain.repository.NotificationRepository;
import co.tallato.domain.repository.NotificationSettingsRepository;
import co.tallato.domain.repository.OrderHistoryRepository;
import co.tallato.domain.repository.PassesRepository;
import co.tallato.domain.repository.PaymentsRepository;
import co.tallato.domain.repository.ProductRepository;
import co.tallato.domain.repository.ResendReceiptRepository;
import co.tallato.domain.repository.SecurityQuestionRepository;
import co.tallato.domain.repository.SendPassRepository;
import co.tallato.domain.repository.StoreFiltersRepository;
import co.tallato.domain.repository.SubscriptionsRepository;
import co.tallato.domain.repository.TicketHistoryRepository;
import co.tallato.domain.repository.TransferPassRepository;
import co.tallato.domain.repository.VoucherRedeemRepository;
import co.tallato.helpers.RxEventBus;
import co.tallato.helpers.RxUtils;
import co.tallato.manage.ManageCards$Presenter;
import co.tallato.manage.ManageCards_Presenter_Factory;
import co.tallato.payment_methods.Payments$Presenter;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.securityquestion.UserSecurityQuestionChecker;
import co.tallato.shopping_cart.GooglePayUtil;
import co.tallato.ticket_storage.TicketStorageHelper;
import co.tallato.use_tickets.MultiSelect$Presenter;
import co.tallato.use_tickets.MultiSelect_Presenter_Factory;
import co.tallato.use_tickets.UseTickets;
import co.tallato.use_tickets.UseTickets_Presenter_Factory;
import co.tallato.use_tickets.send_ticket_dialog.SendPassViewModel;

import javax.inject.Provider;

/**
 * Object graph behind AppComponent. Repositories and shared services come from the Provider
 * fields; each private getter below builds a fresh use case, presenter or helper on every call and
 * keeps no reference to it, so two callers never share an instance made here. Whether the objects
 * pulled from a provider are shared depends on that provider.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<VoucherRedeemRepository> voucherRedeemRepositoryProvider;

  private Provider<BMNetwork> bmNetwork;

  private Provider<PassesRepository> passesRepositoryProvider;

  private Provider<NativeAppSupportRepository> nativeAppSupportRepositoryProvider;

  private Provider<GTFSRepository> gtfsRepositoryProvider;

  private Provider<OrderHistoryRepository> orderHistoryRepositoryProvider;

  private Provider<ResendReceiptRepository> resendReceiptRepository;

  private Provider<Application> applicationProvider;

  private Provider<ProductRepository> productRepositoryProvider;

  private Provider<CartItemsRepository> cartItemsRepositoryProvider;

  /**
   * One of two error handler kinds. The use cases take either a BmErrorHandler or an ErrorHandler,
   * and each getter passes the one its constructor asks for.
   */
  private Provider<BmErrorHandler> bmErrorHandler;

  private Provider<NotificationRepository> notificationRepository;

  private Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider;

  private Provider<TicketHistoryRepository> ticketHistoryRepositoryProvider;

  private Provider<DeleteAccountRepository> deleteAccountRepositoryProvider;

  private Provider<PaymentsRepository> paymentsRepository;

  private Provider<GooglePayUtil> googlePayUtil;

  private Provider<SecurityQuestionRepository> securityQuestionRepository;

  private Provider<StoreFiltersRepository> storeFiltersRepositoryProvider;

  private Provider<ManageRepository> manageRepositoryProvider;

  private Provider<FareMediumRepository> fareMediumRepository;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private Provider<TransferPassRepository> transferPassRepositoryProvider;

  /**
   * The other error handler kind, used by the getters that do not take bmErrorHandler.
   */
  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<SendPassRepository> sendPassRepositoryProvider;

  private Provider<RxUtils> rxUtilsProvider;

  private Provider<RxEventBus> rxEventBus;

  /**
   * Read on every scheduler-taking construction below, so it has to be assigned before any of
   * those getters run.
   */
  private AppModule appModule;

  /**
   * Payments repository plus the plain ErrorHandler; the same pairing is used for the address and
   * barcode lookups that follow.
   */
  private GetRetailersWithLocationUseCase getGetRetailersWithLocationUseCase() {
    return new GetRetailersWithLocationUseCase(
        paymentsRepository.get(),
        errorHandlerProvider.get());
  }

  private GetRetailersWithAddressUseCase getGetRetailersWithAddressUseCase() {
    return new GetRetailersWithAddressUseCase(
        paymentsRepository.get(),
        errorHandlerProvider.get());
  }

  private IncommBarcodeDetailUseCase getIncommBarcodeDetailUseCase() {
    return new IncommBarcodeDetailUseCase(
        paymentsRepository.get(),
        errorHandlerProvider.get());
  }

  /**
   * Schedule lookups are the only use case here that reads the GTFS repository.
   */
  private GetSchedules getGetSchedules() {
    return new GetSchedules(
        gtfsRepositoryProvider.get(),
        errorHandlerProvider.get());
  }

  private SearchProductsUseCase getSearchProductsUseCase() {
    return new SearchProductsUseCase(
        productRepositoryProvider.get(),
        bmErrorHandler.get());
  }

  /**
   * Builds its own MakePaymentUseCase on every call, so the payment use case held here is never
   * the instance another caller of getMakePaymentUseCase gets.
   */
  private GetStripeSecretKeyUseCase getGetStripeSecretKeyUseCase() {
    // Argument order is repository, thread scheduler, post-execution scheduler, application, then
    // the payment use case. Both schedulers come from appModule; if the two slots share a type,
    // swapping them still compiles but runs the work and delivers the results on each other's
    // scheduler.
    return new GetStripeSecretKeyUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get(),
        getMakePaymentUseCase());
  }

  /**
   * Same four-argument shape as the other scheduler-based use cases: repository, the two appModule
   * schedulers in that order, then the Application.
   */
  private MakePaymentUseCase getMakePaymentUseCase() {
    return new MakePaymentUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private UpdateCartItemsUseCase getUpdateCartItemsUseCase() {
    return new UpdateCartItemsUseCase(
        cartItemsRepositoryProvider.get(),
        bmErrorHandler.get());
  }

  /**
   * Fresh use case per call; any count it holds lives only as long as the caller keeps this
   * instance.
   */
  private GetUnreadNotificationsCount getGetUnreadNotificationsCount() {
    return new GetUnreadNotificationsCount(
        notificationRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  private UpdateSecurityQuestionUseCase getUpdateSecurityQuestionUseCase() {
    return new UpdateSecurityQuestionUseCase(securityQuestionRepository.get(), bmErrorHandler.get());
  }

  private UserSecurityQuestionUseCase getUserSecurityQuestionUseCase() {
    return new UserSecurityQuestionUseCase(securityQuestionRepository.get(), bmErrorHandler.get());
  }

  /**
   * Each checker gets a newly built UserSecurityQuestionUseCase rather than a shared one.
   */
  private UserSecurityQuestionChecker getUserSecurityQuestionChecker() {
    return new UserSecurityQuestionChecker(getUserSecurityQuestionUseCase(), getConfHelper());
  }

  /**
   * The factory returns a presenter built with no constructor arguments; injectPresenter then
   * fills its members, so the object is not ready to use until that call returns.
   */
  private UseTickets.Presenter getPresenter() {
    return injectPresenter(UseTickets_Presenter_Factory.newPresenter());
  }

  /**
   * Constructor arguments are the network client and the event bus; the remaining members are
   * filled by injectPresenter2 afterwards.
   */
  private MultiSelect$Presenter getPresenter2() {
    return injectPresenter2(MultiSelect_Presenter_Factory.newPresenter(bmNetwork.get(), rxEventBus.get()));
  }

  /**
   * Built directly with a new SubmitVoucherCode each time, with no member injection step.
   */
  private VoucherCode$Presenter getPresenter3() {
    return new VoucherCode$Presenter(getConfHelper(), rxUtilsProvider.get(), getSubmitVoucherCode());
  }

  private InitDeleteAccountUseCase getInitDeleteAccountUseCase() {
    // Delete-account setup goes through the authentication repository on the appModule schedulers,
    // while the organisation list below uses the delete-account repository with the plain
    // ErrorHandler.
    return new InitDeleteAccountUseCase(authenticationRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  private OrganizationListUseCase getOrganizationListUseCase() {
    return new OrganizationListUseCase(deleteAccountRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private TransferFundAdapter getTransferFundAdapter() {
    return new TransferFundAdapter(getConfHelper());
  }

  private SendPassUseCase getSendPassUseCase() {
    return new SendPassUseCase(sendPassRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * Argument order follows the presenter's constructor: network client, PayPal delete, Google Pay
   * helper, payment methods, accepted methods, delete method, save default, then the config
   * helper. Every use case in that list is newly built for this presenter.
   */
  private Payments$Presenter getPresenter4() {
    return new Payments$Presenter(bmNetwork.get(), getDeletePayPalAccountUseCase(), googlePayUtil.get(), getGetPaymentMethodsUseCase(), getGetAcceptedPaymentMethodsUseCase(), getDeletePaymentMethodUseCase(), getSaveDefaultPaymentMethodUseCase(), getConfHelper());
  }

  /**
   * The security-question checker built here brings its own UserSecurityQuestionUseCase, separate
   * from any other presenter's.
   */
  private ManageCards$Presenter getPresenter5() {
    return ManageCards_Presenter_Factory.newPresenter(rxUtilsProvider.get(), getConfHelper(), getGetFareMedia(), getGetFareMediumContents(), getUserSecurityQuestionChecker());
  }

  private RemoveFareMediumUseCase getRemoveFareMediumUseCase() {
    return new RemoveFareMediumUseCase(fareMediumRepository.get(), errorHandlerProvider.get());
  }

  private TransferBalanceUseCase getTransferBalanceUseCase() {
    return new TransferBalanceUseCase(fareMediumRepository.get(), errorHandlerProvider.get());
  }

  /**
   * Fully qualified because the TransferPassUseCase imported at the top is the one from the passes
   * package; this one comes from fare_medium and would clash with that import by simple name.
   */
  private co.tallato.domain.interactor.fare_medium.TransferPassUseCase getTransferPassUseCase2() {
    return new co.tallato.domain.interactor.fare_medium.TransferPassUseCase(fareMediumRepository.get(), errorHandlerProvider.get());
  }

  /**
   * Unlike the other fare medium use cases, the virtual card transfer takes the appModule
   * schedulers and the Application instead of an error handler.
   */
  private TransferVirtualCardUseCase getTransferVirtualCardUseCase() {
    return new TransferVirtualCardUseCase(fareMediumRepository.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  private UpdateFareMediumStateUseCase getUpdateFareMediumStateUseCase() {
    return new UpdateFareMediumStateUseCase(fareMediumRepository.get(), errorHandlerProvider.get());
  }

  private TicketHistoryUseCase getTicketHistoryUseCase() {
    return new TicketHistoryUseCase(ticketHistoryRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  private ResendReceiptUseCase getResendReceiptUseCase() {
    return new ResendReceiptUseCase(resendReceiptRepository.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  private OrderHistoryUseCase getOrderHistoryUseCase() {
    return new OrderHistoryUseCase(orderHistoryRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  private GetUnattachedPassesUseCase getGetUnattachedPassesUseCase() {
    return new GetUnattachedPassesUseCase(passesRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * The V1 transfer reads the passes repository; the other two transfer-pass use cases read the
   * fare medium and transfer-pass repositories.
   */
  private TransferPassUseCaseV1 getTransferPassUseCaseV1() {
    return new TransferPassUseCaseV1(passesRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * Each view model gets its own SendPassUseCase; none is shared between view models.
   */
  private SendPassViewModel getSendPassViewModel() {
    return new SendPassViewModel(getSendPassUseCase());
  }

  private SubscriptionsUseCase getSubscriptionsUseCase() {
    return new SubscriptionsUseCase(subscriptionsRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  private RegisterNewUserUseCase getRegisterNewUserUseCase() {
    return new RegisterNewUserUseCase(authenticationRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private SubmitVoucherCode getSubmitVoucherCode() {
    return new SubmitVoucherCode(authenticationRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  private VoucherRedeemUseCase getVoucherRedeemUseCase() {
    return new VoucherRedeemUseCase(voucherRedeemRepositoryProvider.get(), bmErrorHandler.get());
  }

  private ResendVerificationEmailUseCase getResendVerificationEmailUseCase() {
    return new ResendVerificationEmailUseCase(authenticationRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private ResetPasswordUseCase getResetPasswordUseCase() {
    return new ResetPasswordUseCase(authenticationRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * All MFA use cases pair the authentication repository with BmErrorHandler, while registration,
   * verification email and password reset use the plain ErrorHandler.
   */
  private MFASetupUseCase getMFASetupUseCase() {
    return new MFASetupUseCase(authenticationRepositoryProvider.get(), bmErrorHandler.get());
  }

  private MFAValidatePINUseCase getMFAValidatePINUseCase() {
    return new MFAValidatePINUseCase(authenticationRepositoryProvider.get(), bmErrorHandler.get());
  }

  private MFASignInUseCase getMFASignInUseCase() {
    return new MFASignInUseCase(authenticationRepositoryProvider.get(), bmErrorHandler.get());
  }

  private MFAUpdateConfigUseCase getMFAUpdateConfigUseCase() {
    return new MFAUpdateConfigUseCase(authenticationRepositoryProvider.get(), bmErrorHandler.get());
  }

  private MFAGetConfigUseCase getMFAGetConfigUseCase() {
    return new MFAGetConfigUseCase(authenticationRepositoryProvider.get(), bmErrorHandler.get());
  }

  private MFAResendCodeUseCase getMFAResendCodeUseCase() {
    return new MFAResendCodeUseCase(authenticationRepositoryProvider.get(), bmErrorHandler.get());
  }

  /**
   * GetUser and UpdateUser take the scheduler form, not an error handler; both are rebuilt on each
   * call.
   */
  private GetUser getGetUser() {
    return new GetUser(authenticationRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  private UpdateUser getUpdateUser() {
    return new UpdateUser(authenticationRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  private VelociaLoginUseCase getVelociaLoginUseCase() {
    return new VelociaLoginUseCase(authenticationRepositoryProvider.get(), bmErrorHandler.get());
  }

  private TransactionsUseCase getTransactionsUseCase() {
    return new TransactionsUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private LinkExistingCardUseCase getLinkExistingCardUseCase() {
    return new LinkExistingCardUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private SaveFareMediumAutoloadUseCase getSaveFareMediumAutoloadUseCase() {
    return new SaveFareMediumAutoloadUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private UpdateFareMediumAutoloadUseCase getUpdateFareMediumAutoloadUseCase() {
    return new UpdateFareMediumAutoloadUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * The only manage use case here that takes BmErrorHandler; the other four take the plain
   * ErrorHandler.
   */
  private VerifyUPassEligibilityUseCase getVerifyUPassEligibilityUseCase() {
    return new VerifyUPassEligibilityUseCase(manageRepositoryProvider.get(), bmErrorHandler.get());
  }

  /**
   * Reading the wallet load configuration uses the appModule schedulers, while saving and updating
   * wallet autoload use the ErrorHandler form.
   */
  private GetWalletLoadMoneyConfigUseCase getGetWalletLoadMoneyConfigUseCase() {
    return new GetWalletLoadMoneyConfigUseCase(paymentsRepository.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  private SaveAutoLoadForWalletUseCase getSaveAutoLoadForWalletUseCase() {
    return new SaveAutoLoadForWalletUseCase(paymentsRepository.get(), errorHandlerProvider.get());
  }

  private UpdateAutoLoadForWalletUseCase getUpdateAutoLoadForWalletUseCase() {
    return new UpdateAutoLoadForWalletUseCase(paymentsRepository.get(), errorHandlerProvider.get());
  }

  /**
   * Shared preferences come from the provider; the config helper is fetched on every construction.
   */
  private TicketStorageHelper getTicketStorageHelper() {
    return new TicketStorageHelper(sharedPreferencesProvider.get(), getConfHelper());
  }

  private MarkNotificationAsReadUseCase getMarkNotificationAsReadUseCase() {
    return new MarkNotificationAsReadUseCase(notificationRepository.get(), errorHandlerProvider.get());
  }

  private NativeAppSupportUseCase getNativeAppSupportUseCase() {
    return new NativeAppSupportUseCase(nativeAppSupportRepositoryProvider.get(), errorHandlerProvider.get());
  }

  private UpdateNotificationPermissionsUseCase getUpdateNotificationPermissionsUseCase() {
    return new UpdateNotificationPermissionsUseCase(notificationSettingsRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Resolves to the passes-package class imported at the top. Its third argument is the
   * Application, placed after the error handler, unlike the scheduler-based use cases, where it
   * comes last after the two schedulers.
   */
  private TransferPassUseCase getTransferPassUseCase() {
    return new TransferPassUseCase(transferPassRepositoryProvider.get(), bmErrorHandler.get(), applicationProvider.get());
  }

  /**
   * Built through its factory method rather than a constructor; the network client is appended
   * after the usual repository, the two appModule schedulers and the Application.
   */
  private PurchaseOrderUseCase getPurchaseOrderUseCase() {
    return PurchaseOrderUseCase_Factory.newPurchaseOrderUseCase(productRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get(), bmNetwork.get());
  }

  private StoreFilterUseCase getStoreFilterUseCase() {
    return new StoreFilterUseCase(storeFiltersRepositoryProvider.get(), bmErrorHandler.get());
  }

  /**
   * Saving a default payment method takes the appModule schedulers, while the retailer and barcode
   * lookups on the same repository take the ErrorHandler.
   */
  private SaveDefaultPaymentMethodUseCase getSaveDefaultPaymentMethodUseCase() {
    return new SaveDefaultPaymentMethodUseCase(paymentsRepository.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }
}
