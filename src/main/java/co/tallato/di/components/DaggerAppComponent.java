/*
 * Builds the application's object graph from its modules and fills fields of activities,
 * fragments, adapters, holders and presenters that already exist. Builder collects the modules,
 * and the private constructor runs initialize and then initialize2, which chain the OkHttp client,
 * Retrofit instances, APIs, remote and local entity stores and repositories into providers, most
 * of them wrapped in DoubleCheck so each yields one shared object for the component's lifetime.
 * Private get methods build use cases, presenters and helpers anew on every call on top of those
 * shared repositories, and the public view model getters combine them. Each public inject overload
 * passes its argument to a private inject method that calls MembersInjector setters in a fixed
 * order and returns the same object.
 */
package co.tallato.di.components;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.tallato.AssetParser;
import co.tallato.AssetParser_Factory;
import co.tallato.CustomerMobileApp;
import co.tallato.CustomerMobileApp_MembersInjector;
import co.tallato.MainActivity;
import co.tallato.MainActivity_MembersInjector;
import co.tallato.addPaymentMethods.AddPaymentMethodsFragment;
import co.tallato.addPaymentMethods.AddPaymentMethodsFragment_MembersInjector;
import co.tallato.addPaymentMethods.AddPaymentMethodsViewModel;
import co.tallato.add_payment_card.AddPaymentCardFragment;
import co.tallato.add_payment_card.AddPaymentCardFragment_MembersInjector;
import co.tallato.add_payment_card.AddPaymentCardViewModel;
import co.tallato.add_wallet.AddWalletFragment;
import co.tallato.add_wallet.AddWalletFragment_MembersInjector;
import co.tallato.add_wallet.AddWalletViewModel;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.appnotification.NotificationDetailFragmentNew;
import co.tallato.appnotification.NotificationDetailFragmentNew_MembersInjector;
import co.tallato.appnotification.NotificationFragment;
import co.tallato.appnotification.NotificationFragment_MembersInjector;
import co.tallato.appnotification.NotificationViewModel;
import co.tallato.appnotification.NotificationsAdapter;
import co.tallato.appnotification.NotificationsAdapter_MembersInjector;
import co.tallato.authentication.account_management.AccountManagementFragment;
import co.tallato.authentication.account_management.AccountManagementFragment_MembersInjector;
import co.tallato.authentication.account_management.AccountManagementViewModel;
import co.tallato.authentication.change_password.ChangePasswordFragment;
import co.tallato.authentication.change_password.ChangePasswordFragment_MembersInjector;
import co.tallato.authentication.change_password.ChangePasswordViewModel;
import co.tallato.authentication.delete_account.DeleteAccountFragment;
import co.tallato.authentication.delete_account.DeleteAccountFragment_MembersInjector;
import co.tallato.authentication.delete_account.DeleteAccountViewModel;
import co.tallato.authentication.delete_account.DeleteAccountViewModel_Factory;
import co.tallato.authentication.delete_account.InitDeleteAccountFragment;
import co.tallato.authentication.delete_account.InitDeleteAccountFragment_MembersInjector;
import co.tallato.authentication.delete_account.TransferFundAdapter;
import co.tallato.authentication.forgot_password.ForgotPasswordFragment;
import co.tallato.authentication.forgot_password.ForgotPasswordFragment_MembersInjector;
import co.tallato.authentication.forgot_password.ForgotPasswordViewModel;
import co.tallato.authentication.forgot_password.ForgotPasswordViewModel_Factory;
import co.tallato.authentication.manage_pin.ManagePinFragment;
import co.tallato.authentication.manage_pin.ManagePinViewModel;
import co.tallato.authentication.manage_pin.ManagePinViewModel_Factory;
import co.tallato.authentication.mfa.MFAEnrollmentFragment;
import co.tallato.authentication.mfa.MFAEnrollmentFragment_MembersInjector;
import co.tallato.authentication.mfa.MFAStatusFragment;
import co.tallato.authentication.mfa.MFAStatusFragment_MembersInjector;
import co.tallato.authentication.mfa.MFATypeSelectionFragment;
import co.tallato.authentication.mfa.MFATypeSelectionFragment_MembersInjector;
import co.tallato.authentication.mfa.MFAVerificationFragment;
import co.tallato.authentication.mfa.MFAVerificationFragment_MembersInjector;
import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity;
import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity_MembersInjector;
import co.tallato.authentication.mfa.MultiFactorAuthenticationViewModel;
import co.tallato.authentication.sign_up.SignUpFragment;
import co.tallato.authentication.sign_up.SignUpFragment_MembersInjector;
import co.tallato.authentication.sign_up.SignUpViewModel;
import co.tallato.authentication.sign_up.SignUpViewModel_Factory;
import co.tallato.authentication.signin.SignInFragment;
import co.tallato.authentication.signin.SignInFragment_MembersInjector;
import co.tallato.authentication.signin.SignInViewModel;
import co.tallato.authentication.signin.SignInViewModel_Factory;
import co.tallato.authentication.voucher_code.VoucherCode$Presenter;
import co.tallato.authentication.voucher_code.VoucherCodeFragment;
import co.tallato.authentication.voucher_code.VoucherCodeFragment_MembersInjector;
import co.tallato.autoload.AutoloadFragment;
import co.tallato.autoload.AutoloadFragment_MembersInjector;
import co.tallato.autoload.AutoloadViewModel;
import co.tallato.autoload.AutoloadViewModel_Factory;
import co.tallato.base.BaseActivity_MembersInjector;
import co.tallato.base.BaseFeatureToggleFragment;
import co.tallato.base.BaseMvpFragment_MembersInjector;
import co.tallato.base.BaseMvvmFragment_MembersInjector;
import co.tallato.base.BaseViewModel;
import co.tallato.base.BaseViewModel_MembersInjector;
import co.tallato.base.InfoMenuBaseFragment_MembersInjector;
import co.tallato.base.MasterActivity;
import co.tallato.base.MasterActivity_MembersInjector;
import co.tallato.base.ToolbarActivity;
import co.tallato.base.ToolbarActivity_MembersInjector;
import co.tallato.buy_tickets.BuyTicketFragment;
import co.tallato.buy_tickets.BuyTicketFragment_MembersInjector;
import co.tallato.buy_tickets.BuyTicketsActivity;
import co.tallato.buy_tickets.BuyTicketsActivity_MembersInjector;
import co.tallato.buy_tickets.BuyTicketsViewModel;
import co.tallato.buy_tickets.filters.NewStoreFiltersFragment;
import co.tallato.buy_tickets.filters.StoreFiltersFragment;
import co.tallato.buy_tickets.filters.StoreFiltersFragment_MembersInjector;
import co.tallato.buy_tickets.filters.StoreFiltersViewModel;
import co.tallato.card_history.CardHistoryAdapter;
import co.tallato.card_history.CardHistoryFragment;
import co.tallato.card_history.CardHistoryFragment_MembersInjector;
import co.tallato.card_history.CardHistoryViewModel;
import co.tallato.card_history.CardHistoryViewModel_Factory;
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
import co.tallato.data.cart.CartItemsRepositoryImpl;
import co.tallato.data.cart.CartItemsRepositoryImpl_Factory;
import co.tallato.data.cart.local.CartItemsLocalEntityStore;
import co.tallato.data.cart.local.CartItemsLocalEntityStoreImpl;
import co.tallato.data.cart.local.CartItemsLocalEntityStoreImpl_Factory;
import co.tallato.data.cart.remote.CartItemsRemoteEntityStore;
import co.tallato.data.cart.remote.CartItemsRemoteEntityStoreImpl;
import co.tallato.data.cart.remote.CartItemsRemoteEntityStoreImpl_Factory;
import co.tallato.data.credit_pass.CreditPassRepositoryImpl_Factory;
import co.tallato.data.credit_pass.local.CreditPassLocalEntityStore;
import co.tallato.data.credit_pass.local.CreditPassLocalEntityStoreImpl_Factory;
import co.tallato.data.credit_pass.remote.CreditPassRemoteEntityStore;
import co.tallato.data.credit_pass.remote.CreditPassRemoteEntityStoreImpl_Factory;
import co.tallato.data.delete_account.DeleteAccountRepositoryImpl_Factory;
import co.tallato.data.delete_account.local.DeleteAccountLocalEntityStore;
import co.tallato.data.delete_account.local.DeleteAccountLocalEntityStoreImpl_Factory;
import co.tallato.data.delete_account.remote.DeleteAccountRemoteEntityStore;
import co.tallato.data.delete_account.remote.DeleteAccountRemoteEntityStoreImpl_Factory;
import co.tallato.data.discount.DiscountRepositoryImpl_Factory;
import co.tallato.data.discount.local.DiscountLocalEntityStore;
import co.tallato.data.discount.local.DiscountLocalEntityStoreImpl_Factory;
import co.tallato.data.discount.remote.DiscountRemoteEntityStore;
import co.tallato.data.discount.remote.DiscountRemoteEntityStoreImpl_Factory;
import co.tallato.data.fare_capping.FareCappingRepositoryImpl;
import co.tallato.data.fare_capping.FareCappingRepositoryImpl_Factory;
import co.tallato.data.fare_capping.local.FareCappingLocalEntityStore;
import co.tallato.data.fare_capping.local.FareCappingLocalEntityStoreImpl_Factory;
import co.tallato.data.fare_capping.remote.FareCappingRemoteEntityStore;
import co.tallato.data.fare_capping.remote.FareCappingRemoteEntityStoreImpl_Factory;
import co.tallato.data.fare_medium.FareMediumRepositoryImpl;
import co.tallato.data.fare_medium.FareMediumRepositoryImpl_Factory;
import co.tallato.data.fare_medium.local.FareMediumDbHelper_Factory;
import co.tallato.data.fare_medium.local.FareMediumLocalEntityStore;
import co.tallato.data.fare_medium.local.FareMediumLocalEntityStoreImpl;
import co.tallato.data.fare_medium.local.FareMediumLocalEntityStoreImpl_Factory;
import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStore;
import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStoreImpl_Factory;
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
import co.tallato.data.notification.NotificationRepositoryImpl;
import co.tallato.data.notification.NotificationRepositoryImpl_Factory;
import co.tallato.data.notification.local.NotificationDbHelper;
import co.tallato.data.notification.local.NotificationDbHelper_Factory;
import co.tallato.data.notification.local.NotificationLocalEntityStore;
import co.tallato.data.notification.local.NotificationLocalEntityStoreImpl;
import co.tallato.data.notification.local.NotificationLocalEntityStoreImpl_Factory;
import co.tallato.data.notification.remote.NotificationRemoteEntityStore;
import co.tallato.data.notification.remote.NotificationRemoteEntityStoreImpl_Factory;
import co.tallato.data.notification_settings.NotificationSettingsRepositoryImpl_Factory;
import co.tallato.data.notification_settings.local.NotificationSettingsLocalEntityStore;
import co.tallato.data.notification_settings.local.NotificationSettingsLocalEntityStoreImpl_Factory;
import co.tallato.data.notification_settings.remote.NotificationSettingsRemoteEntityStore;
import co.tallato.data.notification_settings.remote.NotificationSettingsRemoteEntityStoreImpl_Factory;
import co.tallato.data.passes.PassesRepositoryImpl_Factory;
import co.tallato.data.passes.local.PassesLocalEntityStore;
import co.tallato.data.passes.local.PassesLocalEntityStoreImpl_Factory;
import co.tallato.data.passes.remote.PassesRemoteEntityStore;
import co.tallato.data.passes.remote.PassesRemoteEntityStoreImpl_Factory;
import co.tallato.data.payments.PaymentsRepositoryImpl;
import co.tallato.data.payments.PaymentsRepositoryImpl_Factory;
import co.tallato.data.payments.local.PaymentsLocalEntityStore;
import co.tallato.data.payments.local.PaymentsLocalEntityStoreImpl_Factory;
import co.tallato.data.payments.remote.PaymentsRemoteEntityStore;
import co.tallato.data.payments.remote.PaymentsRemoteEntityStoreImpl_Factory;
import co.tallato.data.product.ProductRepositoryImpl;
import co.tallato.data.product.ProductRepositoryImpl_Factory;
import co.tallato.data.product.local.ProductsLocalEntityStore;
import co.tallato.data.product.local.ProductsLocalStoreImpl;
import co.tallato.data.product.local.ProductsLocalStoreImpl_Factory;
import co.tallato.data.product.remote.ProductsRemoteEntityStore;
import co.tallato.data.product.remote.ProductsRemoteStoreImpl;
import co.tallato.data.product.remote.ProductsRemoteStoreImpl_Factory;
import co.tallato.data.purchase_history.OrderHistoryRepositoryImpl_Factory;
import co.tallato.data.purchase_history.local.OrderHistoryLocalEntityStore;
import co.tallato.data.purchase_history.local.OrderHistoryLocalEntityStoreImpl_Factory;
import co.tallato.data.purchase_history.remote.OrderHistoryRemoteEntityStore;
import co.tallato.data.purchase_history.remote.OrderHistoryRemoteEntityStoreImpl_Factory;
import co.tallato.data.resend_receipt.ResendReceiptRepositoryImpl_Factory;
import co.tallato.data.resend_receipt.local.ResendReceiptLocalEntityStore;
import co.tallato.data.resend_receipt.local.ResendReceiptLocalEntityStoreImpl_Factory;
import co.tallato.data.resend_receipt.remote.ResendReceiptRemoteEntityStore;
import co.tallato.data.resend_receipt.remote.ResendReceiptRemoteRemoteEntityStoreImpl_Factory;
import co.tallato.data.schedules.GTFSRepositoryImpl_Factory;
import co.tallato.data.schedules.local.GTFSLocalEntityStore;
import co.tallato.data.schedules.local.GTFSLocalEntityStoreImpl_Factory;
import co.tallato.data.schedules.remote.GTFSRemoteEntityStore;
import co.tallato.data.schedules.remote.GTFSRemoteEntityStoreImpl_Factory;
import co.tallato.data.securityquestions.SecurityQuestionRepositoryImpl_Factory;
import co.tallato.data.securityquestions.local.SecurityQuestionLocalEntityStore;
import co.tallato.data.securityquestions.local.SecurityQuestionLocalEntityStoreImpl_Factory;
import co.tallato.data.securityquestions.remote.SecurityQuestionRemoteEntityStore;
import co.tallato.data.securityquestions.remote.SecurityQuestionRemoteEntityStoreImpl_Factory;
import co.tallato.data.send_ticket.SendPassRepositoryImpl_Factory;
import co.tallato.data.send_ticket.local.SendPassLocalEntityStore;
import co.tallato.data.send_ticket.local.SendPassLocalEntityStoreImpl_Factory;
import co.tallato.data.send_ticket.remote.SendPassRemoteEntityStore;
import co.tallato.data.send_ticket.remote.SendPassRemoteEntityStoreImpl_Factory;
import co.tallato.data.subscriptions.Remote.SubscriptionsRemoteEntityStore;
import co.tallato.data.subscriptions.Remote.SubscriptionsRemoteEntityStoreImpl_Factory;
import co.tallato.data.subscriptions.SubscriptionsRepositoryImpl_Factory;
import co.tallato.data.subscriptions.local.SubscriptionsLocalEntityStore;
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
import co.tallato.data.userphoto.UserPhotoRepositoryImpl;
import co.tallato.data.userphoto.UserPhotoRepositoryImpl_Factory;
import co.tallato.data.userphoto.local.UserPhotoDbHelper;
import co.tallato.data.userphoto.local.UserPhotoDbHelper_Factory;
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStore;
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStoreImpl;
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStoreImpl_Factory;
import co.tallato.data.userphoto.remote.UserPhotoRemoteEntityStore;
import co.tallato.data.userphoto.remote.UserPhotoRemoteEntityStoreImpl_Factory;
import co.tallato.data.voucher_redeem.VoucherRedeemRepositoryImpl_Factory;
import co.tallato.data.voucher_redeem.local.VoucherRedeemLocalEntityStore;
import co.tallato.data.voucher_redeem.local.VoucherRedeemLocalEntityStoreImpl_Factory;
import co.tallato.data.voucher_redeem.remote.VoucherRedeemRemoteEntityStore;
import co.tallato.data.voucher_redeem.remote.VoucherRedeemRemoteEntityStoreImpl_Factory;
import co.tallato.di.modules.ApiModule;
import co.tallato.di.modules.ApiModule_ProvidesAPIFactory;
import co.tallato.di.modules.ApiModule_ProvidesAccountRestApiFactory;
import co.tallato.di.modules.ApiModule_ProvidesCoroutineAccountApiFactory;
import co.tallato.di.modules.ApiModule_ProvidesCoroutineOvertureApiFactory;
import co.tallato.di.modules.ApiModule_ProvidesOvertureRestApiFactory;
import co.tallato.di.modules.AppModule;
import co.tallato.di.modules.AppModule_ProvideErrorHandlerFactory;
import co.tallato.di.modules.AppModule_ProvidesAnalyticsHandlerFactory;
import co.tallato.di.modules.AppModule_ProvidesApplicationFactory;
import co.tallato.di.modules.AppModule_ProvidesContextFactory;
import co.tallato.di.modules.AppModule_ProvidesGooglePayUtilFactory;
import co.tallato.di.modules.AppModule_ProvidesPostExecutionSchedulerFactory;
import co.tallato.di.modules.AppModule_ProvidesSharedPreferencesFactory;
import co.tallato.di.modules.AppModule_ProvidesThreadSchedulerFactory;
import co.tallato.di.modules.ConfigModule;
import co.tallato.di.modules.ConfigModule_ProvideConfHelperFactory;
import co.tallato.di.modules.LocalEntityStoreModule;
import co.tallato.di.modules.LocalEntityStoreModule_ManageLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_PaymentsLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProductsLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvideFareCappingLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidersNewFiltersLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesAgencyLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesAuthenticationLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesCartItemsLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesCreditPassLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesDeleteAccountLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesDiscountLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesFareMediumLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesGTFSLocalEntityStoreImplFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesNotificationLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesNotificationSettingsLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesOrderHistoryLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesPassLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesResendReceiptLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesSecurityLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesSendPassLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesSubscriptionsLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesTicketHistoryLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesTransferPassLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesUserPhotoLocalEntityStoreFactory;
import co.tallato.di.modules.LocalEntityStoreModule_ProvidesVoucherRedeemLocalEntityStoreFactory;
import co.tallato.di.modules.NetworkModule;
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
import co.tallato.di.modules.RemoteEntityStoreModule;
import co.tallato.di.modules.RemoteEntityStoreModule_ManageRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_PaymentsRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProductsRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesAgencyRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesAuthenticationRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesCartItemsRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesCreditPassRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesDeleteAccountRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesDiscountsRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesFareCappingRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesFareMediumRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesGTFSRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesHistoryPassesRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesNewFiltersRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesNotificationRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesNotificationSettingsRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesOrderHistoryRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesPassesRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesResendReceiptRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesSecurityRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesSendPassRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesSubscriptionsRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesTransferPassRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesUserPhotoRemoteEntityStoreFactory;
import co.tallato.di.modules.RemoteEntityStoreModule_ProvidesVoucherRedeemRemoteEntityStoreFactory;
import co.tallato.di.modules.RepositoryModule;
import co.tallato.di.modules.RepositoryModule_ManageRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_PaymentsRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProductRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesAgencyFilterRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesAuthenticationRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesCartItemsRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesCreditPassRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesDeleteAccountRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesDiscountRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesFareCappingRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesFareMediumRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesGTFSRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesIdentifiersRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesNativeAppSupportRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesNotificationRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesNotificationSettingsRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesOrderHistoryRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesPassesRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesResendReceiptRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesSecurityQuestionsFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesSendPassRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesStoreFiltersRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesTicketHistoryRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesTransferPassRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesUserAccountRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesUserPhotoRepositoryFactory;
import co.tallato.di.modules.RepositoryModule_ProvidesVoucherRedeemRepositoryFactory;
import co.tallato.di.modules.UiModule;
import co.tallato.di.modules.UiModule_CoroutineIoScopeFactory;
import co.tallato.di.modules.UiModule_CoroutineUiScopeFactory;
import co.tallato.di.modules.UiModule_ProvidePassViewFactoryFactory;
import co.tallato.domain.interactor.agency.GetAgencyListUseCase;
import co.tallato.domain.interactor.authentication.ChangePasswordUseCase;
import co.tallato.domain.interactor.authentication.ChangePinUseCase;
import co.tallato.domain.interactor.authentication.GetOAuthTokenUseCase;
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
import co.tallato.domain.interactor.autoload.AutoLoadConfigurationUseCase;
import co.tallato.domain.interactor.autoload.DeleteAutoLoadForWalletUseCase;
import co.tallato.domain.interactor.autoload.DeleteFareMediumAutoloadUseCase;
import co.tallato.domain.interactor.autoload.GetAutoLoadForWalletUseCase;
import co.tallato.domain.interactor.autoload.GetAutoloadForFareMediumUseCase;
import co.tallato.domain.interactor.autoload.GetWalletLoadMoneyConfigUseCase;
import co.tallato.domain.interactor.autoload.SaveAutoLoadForWalletUseCase;
import co.tallato.domain.interactor.autoload.SaveFareMediumAutoloadUseCase;
import co.tallato.domain.interactor.autoload.UpdateAutoLoadForWalletUseCase;
import co.tallato.domain.interactor.autoload.UpdateFareMediumAutoloadUseCase;
import co.tallato.domain.interactor.cart.GetObservableCartItem;
import co.tallato.domain.interactor.cart.UpdateCartItemsUseCase;
import co.tallato.domain.interactor.credit_pass.CreditPassUseCase;
import co.tallato.domain.interactor.delete_account.DeleteAccountUseCase;
import co.tallato.domain.interactor.delete_account.OrganizationListUseCase;
import co.tallato.domain.interactor.discount.DiscountCalculationUseCase;
import co.tallato.domain.interactor.fare_capping.GetFareCappingUseCase;
import co.tallato.domain.interactor.fare_medium.FareMediumDeepLinkPassActivationUseCase;
import co.tallato.domain.interactor.fare_medium.GetAllVirtualCardsUseCase;
import co.tallato.domain.interactor.fare_medium.GetAutoLoadConfigUseCase;
import co.tallato.domain.interactor.fare_medium.GetFareMedia;
import co.tallato.domain.interactor.fare_medium.GetFareMedia_Factory;
import co.tallato.domain.interactor.fare_medium.GetFareMediumContents;
import co.tallato.domain.interactor.fare_medium.GetFareMediumContents_Factory;
import co.tallato.domain.interactor.fare_medium.RemoveFareMediumUseCase;
import co.tallato.domain.interactor.fare_medium.TransferBalanceUseCase;
import co.tallato.domain.interactor.fare_medium.TransferVirtualCardUseCase;
import co.tallato.domain.interactor.fare_medium.UpdateFareMediumStateUseCase;
import co.tallato.domain.interactor.init_fare_capping.GetInitFareCappingUseCase;
import co.tallato.domain.interactor.manage.CreateVirtualCardUseCase;
import co.tallato.domain.interactor.manage.FareMediaCategoriesUseCase;
import co.tallato.domain.interactor.manage.GetInstitutionListUseCase;
import co.tallato.domain.interactor.manage.LinkExistingCardUseCase;
import co.tallato.domain.interactor.manage.TransactionsUseCase;
import co.tallato.domain.interactor.manage.VerifyUPassEligibilityUseCase;
import co.tallato.domain.interactor.native_app_support.NativeAppSupportUseCase;
import co.tallato.domain.interactor.newStoreFilters.StoreFilterUseCase;
import co.tallato.domain.interactor.notification.GetNotificationsUseCase;
import co.tallato.domain.interactor.notification.GetUnreadNotificationsCount;
import co.tallato.domain.interactor.notification.MarkNotificationAsReadUseCase;
import co.tallato.domain.interactor.notification_settings.GetNotificationSettingsUseCase;
import co.tallato.domain.interactor.notification_settings.UpdateNotificationPermissionsUseCase;
import co.tallato.domain.interactor.passes.TransferPassUseCase;
import co.tallato.domain.interactor.passes.TransferPassUseCaseV1;
import co.tallato.domain.interactor.payments.AddPayPalAccountUseCase;
import co.tallato.domain.interactor.payments.AddPaymentMethodV2UseCase;
import co.tallato.domain.interactor.payments.CreateWalletUseCase;
import co.tallato.domain.interactor.payments.DeletePayPalAccountUseCase;
import co.tallato.domain.interactor.payments.DeletePaymentMethodUseCase;
import co.tallato.domain.interactor.payments.GetAcceptedPaymentMethodsUseCaseV2;
import co.tallato.domain.interactor.payments.GetPaymentMethodsUseCase;
import co.tallato.domain.interactor.payments.GetRetailersWithAddressUseCase;
import co.tallato.domain.interactor.payments.GetRetailersWithLocationUseCase;
import co.tallato.domain.interactor.payments.IncommBarcodeDetailUseCase;
import co.tallato.domain.interactor.payments.SaveDefaultPaymentMethodUseCase;
import co.tallato.domain.interactor.product.GetAcceptedPaymentMethodsUseCase;
import co.tallato.domain.interactor.product.GetCartItemsUseCase;
import co.tallato.domain.interactor.product.PurchaseOrderUseCase;
import co.tallato.domain.interactor.product.PurchaseOrderUseCase_Factory;
import co.tallato.domain.interactor.product.SearchProductsUseCase;
import co.tallato.domain.interactor.product.order.ApplyPromoCodeUseCase;
import co.tallato.domain.interactor.product.order.CreateOrderUseCase;
import co.tallato.domain.interactor.product.order.MakePaymentUseCase;
import co.tallato.domain.interactor.product.order.card.CardPurchaseUseCase;
import co.tallato.domain.interactor.product.order.ideal.GetPaymentUrlUseCase;
import co.tallato.domain.interactor.product.order.paypal.GetPayPalTokenUseCase;
import co.tallato.domain.interactor.product.order.stripe.GetStripeSecretKeyUseCase;
import co.tallato.domain.interactor.product.send_pass.SendPassUseCase;
import co.tallato.domain.interactor.purchase_history.OrderHistoryUseCase;
import co.tallato.domain.interactor.resend_receipt.ResendReceiptUseCase;
import co.tallato.domain.interactor.rewards.VelociaLoginUseCase;
import co.tallato.domain.interactor.schedules.GetAgenciesUseCase;
import co.tallato.domain.interactor.schedules.GetDestinationStops;
import co.tallato.domain.interactor.schedules.GetOriginStops;
import co.tallato.domain.interactor.schedules.GetSchedules;
import co.tallato.domain.interactor.securityquestions.GetAllSecurityQuestionUseCase;
import co.tallato.domain.interactor.securityquestions.UpdateSecurityQuestionUseCase;
import co.tallato.domain.interactor.securityquestions.UserSecurityQuestionUseCase;
import co.tallato.domain.interactor.subscriptions.CancelSubscriptionsUseCase;
import co.tallato.domain.interactor.subscriptions.SubscriptionsUseCase;
import co.tallato.domain.interactor.ticket_history.TicketHistoryUseCase;
import co.tallato.domain.interactor.unattach_pass.AttachPassesUseCase;
import co.tallato.domain.interactor.unattach_pass.GetUnattachedPassesUseCase;
import co.tallato.domain.interactor.userphoto.GetUserPhoto;
import co.tallato.domain.interactor.userphoto.GetUserPhotoStatus;
import co.tallato.domain.interactor.userphoto.GetUserPhotoStatus_Factory;
import co.tallato.domain.interactor.userphoto.GetUserPhoto_Factory;
import co.tallato.domain.interactor.userphoto.SetUserPhoto;
import co.tallato.domain.interactor.userphoto.SetUserPhoto_Factory;
import co.tallato.domain.interactor.voucher_redeem.VoucherRedeemUseCase;
import co.tallato.domain.model.common.BmErrorHandler;
import co.tallato.domain.model.common.BmErrorHandler_Factory;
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
import co.tallato.domain.repository.UserPhotoRepository;
import co.tallato.domain.repository.VoucherRedeemRepository;
import co.tallato.fare_capping.FareCappingFragment;
import co.tallato.fare_capping.FareCappingViewModel;
import co.tallato.fare_capping.FareCappingViewModel_Factory;
import co.tallato.fare_capping.FareCappingViewModel_MembersInjector;
import co.tallato.formly.adapter.FormlyAdapter;
import co.tallato.formly.adapter.FormlyAdapter_MembersInjector;
import co.tallato.formly.adapterdelegates.ButtonAdapterDelegate;
import co.tallato.formly.adapterdelegates.ButtonAdapterDelegate_ButtonViewHolder_MembersInjector;
import co.tallato.formly.adapterdelegates.DatePickerFragment;
import co.tallato.formly.adapterdelegates.DatePickerFragment_MembersInjector;
import co.tallato.formly.adapterdelegates.FormlyDelegatesValidator;
import co.tallato.formly.adapterdelegates.FormlyDelegatesValidator_Factory;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.EmailIntentBuilder;
import co.tallato.helpers.EmailIntentBuilder_MembersInjector;
import co.tallato.helpers.RatingAndFeedBackHelper;
import co.tallato.helpers.RatingAndFeedBackHelper_MembersInjector;
import co.tallato.helpers.RxEventBus;
import co.tallato.helpers.RxEventBus_Factory;
import co.tallato.helpers.RxUtils;
import co.tallato.helpers.SharedPrefHelper;
import co.tallato.helpers.SharedPrefHelper_Factory;
import co.tallato.incomm.SelectRetailerFragment;
import co.tallato.incomm.SelectRetailerViewModel;
import co.tallato.incomm.SelectRetailerViewModel_Factory;
import co.tallato.incomm.SelectRetailerViewModel_MembersInjector;
import co.tallato.incomm.retailer_details.RetailerDetailsFragment;
import co.tallato.init_fare_capping.InitFareCappingFragment;
import co.tallato.init_fare_capping.InitFareCappingFragment_MembersInjector;
import co.tallato.init_fare_capping.InitFareCappingViewModel;
import co.tallato.init_fare_capping.InitFareCappingViewModel_Factory;
import co.tallato.manage.FaresAdapter;
import co.tallato.manage.FaresAdapter_FareViewHolder_MembersInjector;
import co.tallato.manage.ManageCardActionFragment;
import co.tallato.manage.ManageCards;
import co.tallato.manage.ManageCardsFragment;
import co.tallato.manage.ManageCardsFragment_MembersInjector;
import co.tallato.manage.ManageCards_Presenter_Factory;
import co.tallato.manage.available_passes.AvailablePassesFragment;
import co.tallato.manage.available_passes.AvailablePassesFragment_MembersInjector;
import co.tallato.manage.available_passes.AvailablePassesViewModel;
import co.tallato.manage.available_passes.AvailablePassesViewModel_Factory;
import co.tallato.manage.available_passes.AvailablePassesViewModel_MembersInjector;
import co.tallato.manage.block_unblock_card.BlockUnblockCardFragment;
import co.tallato.manage.block_unblock_card.BlockUnblockCardFragment_MembersInjector;
import co.tallato.manage.block_unblock_card.BlockUnblockCardViewModel;
import co.tallato.manage.block_unblock_card.BlockUnblockCardViewModel_Factory;
import co.tallato.manage.block_unblock_card.BlockUnblockCardViewModel_MembersInjector;
import co.tallato.manage.createOrLinkVirtualCard.CreateOrLinkCardActivity;
import co.tallato.manage.createOrLinkVirtualCard.CreateOrLinkCardActivity_MembersInjector;
import co.tallato.manage.createOrLinkVirtualCard.createVirtualCard.CreateVirtualCardFragment;
import co.tallato.manage.createOrLinkVirtualCard.createVirtualCard.CreateVirtualCardFragment_MembersInjector;
import co.tallato.manage.createOrLinkVirtualCard.createVirtualCard.CreateVirtualCardViewModel;
import co.tallato.manage.createOrLinkVirtualCard.createVirtualCard.CreateVirtualCardViewModel_Factory;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardFragment;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardFragment_MembersInjector;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardViewModel;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardViewModel_Factory;
import co.tallato.manage.remove_card.physical.RemovePhysicalFareMediumViewModel;
import co.tallato.manage.remove_card.physical.RemovePhysicalFareMediumViewModel_Factory;
import co.tallato.manage.remove_card.virtual.RemoveVirtualFareMediumFragment;
import co.tallato.manage.remove_card.virtual.RemoveVirtualFareMediumViewModel;
import co.tallato.manage.remove_card.virtual.RemoveVirtualFareMediumViewModel_Factory;
import co.tallato.manage.transfer_pass.TransferPassFragment;
import co.tallato.manage.transfer_pass.TransferPassViewModel;
import co.tallato.manage.unattach_passes.FareMediumListToAttachPassFragment;
import co.tallato.manage.unattach_passes.FareMediumListToAttachPassFragment_MembersInjector;
import co.tallato.manage.unattach_passes.FareMediumListToAttachPassViewModel;
import co.tallato.manage.unattach_passes.FareMediumListToAttachPassViewModel_Factory;
import co.tallato.manage.unattach_passes.UnAttachedPassListViewModel;
import co.tallato.manage.unattach_passes.UnAttachedPassListViewModel_Factory;
import co.tallato.manage.unattach_passes.UnattachedPassListFragment;
import co.tallato.manage.unattach_passes.UnattachedPassListFragment_MembersInjector;
import co.tallato.manage.upass.UPassValidationFragment;
import co.tallato.manage.upass.UPassValidationViewModel;
import co.tallato.menu.MenuAdapter;
import co.tallato.menu.MenuAdapter_MembersInjector;
import co.tallato.menu.MenuFragment;
import co.tallato.menu.MenuFragment_MembersInjector;
import co.tallato.menu.MenuViewModel;
import co.tallato.menu.MenuViewModel_Factory;
import co.tallato.menu.MenuViewModel_MembersInjector;
import co.tallato.nativeappsupport.NativeAppSupportFragment;
import co.tallato.nativeappsupport.NativeAppSupportFragment_MembersInjector;
import co.tallato.nativeappsupport.NativeAppSupportViewModel;
import co.tallato.nativeappsupport.NativeAppSupportViewModel_Factory;
import co.tallato.nativeappsupport.NativeAppSupportViewModel_MembersInjector;
import co.tallato.notification_settings.NotificationSettingsFragment;
import co.tallato.notification_settings.NotificationSettingsFragment_MembersInjector;
import co.tallato.notification_settings.NotificationSettingsItemAdapter;
import co.tallato.notification_settings.NotificationSettingsItemAdapter_MembersInjector;
import co.tallato.notification_settings.NotificationSettingsViewModel;
import co.tallato.notification_settings.NotificationSettingsViewModel_Factory;
import co.tallato.notification_settings.NotificationSettingsViewModel_MembersInjector;
import co.tallato.payment_methods.PaymentMethodOrderComparator;
import co.tallato.payment_methods.PaymentMethodOrderComparator_MembersInjector;
import co.tallato.payment_methods.PaymentMethodsActivity;
import co.tallato.payment_methods.PaymentMethodsFragment;
import co.tallato.payment_methods.PaymentMethodsFragment_MembersInjector;
import co.tallato.payment_methods.PaymentMethodsPresenter;
import co.tallato.payment_methods.PaymentMethodsPresenter_MembersInjector;
import co.tallato.payment_methods.Payments;
import co.tallato.payment_methods.PaymentsFragment;
import co.tallato.payment_methods.PaymentsFragment_MembersInjector;
import co.tallato.product_details.ProductDetailsActivity;
import co.tallato.product_details.ProductDetailsActivityFragment;
import co.tallato.product_details.ProductDetailsActivityFragment_MembersInjector;
import co.tallato.product_details.ProductDetailsActivity_MembersInjector;
import co.tallato.purchase_history.OrderHistoryFragment;
import co.tallato.purchase_history.OrderHistoryFragment_MembersInjector;
import co.tallato.purchase_history.OrderHistoryViewModel;
import co.tallato.receipt.ReceiptFragment;
import co.tallato.receipt.ReceiptFragment_MembersInjector;
import co.tallato.receipt.ReceiptViewModel;
import co.tallato.receipt.ReceiptViewModel_Factory;
import co.tallato.receipt.ReceiptViewModel_MembersInjector;
import co.tallato.rewards.velocia.VelociaRewardsFragment;
import co.tallato.rewards.velocia.VelociaRewardsViewModel;
import co.tallato.schedules.OriginDestinationSpinnerAdapter;
import co.tallato.schedules.OriginDestinationSpinnerAdapter_MembersInjector;
import co.tallato.schedules.SchedulesActivityFragment;
import co.tallato.schedules.SchedulesViewModel;
import co.tallato.schedules.SchedulesViewModel_Factory;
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
import co.tallato.sdk.network_impl.API;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.securityquestion.UserSecurityQuestionChecker;
import co.tallato.securityquestion.base.SecurityQuestionBaseFragment;
import co.tallato.securityquestion.settings.SecurityQuestionSettingViewModel;
import co.tallato.securityquestion.settings.SecurityQuestionSettingViewModel_Factory;
import co.tallato.securityquestion.signup.SecurityQuestionSignUpViewModel;
import co.tallato.securityquestion.signup.SecurityQuestionSignUpViewModel_Factory;
import co.tallato.select_agency.SelectAgencyFragment;
import co.tallato.select_agency.SelectAgencyFragment_MembersInjector;
import co.tallato.select_agency.SelectAgencyViewModel;
import co.tallato.select_agency.SelectAgencyViewModel_Factory;
import co.tallato.settings.SettingsFragment;
import co.tallato.settings.SettingsFragment_MembersInjector;
import co.tallato.settings.SettingsViewModel;
import co.tallato.settings.SettingsViewModel_Factory;
import co.tallato.settings.SettingsViewModel_MembersInjector;
import co.tallato.settings.menu.SettingsMenuAdapter;
import co.tallato.settings.menu.SettingsMenuAdapter_MembersInjector;
import co.tallato.shopping_cart.AcceptPaymentActivity;
import co.tallato.shopping_cart.AcceptPaymentActivity_MembersInjector;
import co.tallato.shopping_cart.AcceptPaymentFragment;
import co.tallato.shopping_cart.AcceptPaymentFragment_MembersInjector;
import co.tallato.shopping_cart.AcceptPaymentPresenter;
import co.tallato.shopping_cart.AcceptPaymentPresenter_Factory;
import co.tallato.shopping_cart.GooglePayUtil;
import co.tallato.shopping_cart_new.NewShoppingCartActivityFragment;
import co.tallato.shopping_cart_new.NewShoppingCartActivityFragment_MembersInjector;
import co.tallato.splash.SplashScreenActivity;
import co.tallato.splash.SplashScreenActivity_MembersInjector;
import co.tallato.static_resource.ImageRendererFragment;
import co.tallato.static_resource.ImageRendererFragment_MembersInjector;
import co.tallato.subscriptions.ListSubscriptionsFragment;
import co.tallato.subscriptions.SubscriptionsViewModel;
import co.tallato.ticket_storage.TicketStorageFragment;
import co.tallato.ticket_storage.TicketStorageFragment_MembersInjector;
import co.tallato.ticket_storage.TicketStorageHelper;
import co.tallato.ticket_storage.TicketStorageViewModel;
import co.tallato.ticket_storage.TicketStorageViewModel_Factory;
import co.tallato.transfer_balance.TransferBalanceFragment;
import co.tallato.transfer_balance.TransferBalanceViewModel;
import co.tallato.transfer_virtual_card.TransferVirtualCardFragment;
import co.tallato.transfer_virtual_card.TransferVirtualCardFragment_MembersInjector;
import co.tallato.transfer_virtual_card.TransferVirtualCardViewModel;
import co.tallato.tutorial.TutorialManager;
import co.tallato.tutorial.TutorialManager_Factory;
import co.tallato.use_tickets.FareMediumFragment;
import co.tallato.use_tickets.FareMediumFragment_MembersInjector;
import co.tallato.use_tickets.MultiSelect;
import co.tallato.use_tickets.MultiSelectFragment;
import co.tallato.use_tickets.MultiSelectFragment_MembersInjector;
import co.tallato.use_tickets.MultiSelectPassAdapter;
import co.tallato.use_tickets.MultiSelectPassAdapter_MembersInjector;
import co.tallato.use_tickets.MultiSelect_Presenter_Factory;
import co.tallato.use_tickets.MultiSelect_Presenter_MembersInjector;
import co.tallato.use_tickets.TicketDetailsFragment;
import co.tallato.use_tickets.TicketDetailsFragment_MembersInjector;
import co.tallato.use_tickets.TicketHistoryFragment;
import co.tallato.use_tickets.TicketHistoryFragment_MembersInjector;
import co.tallato.use_tickets.TicketHistoryViewModel;
import co.tallato.use_tickets.UseTickets;
import co.tallato.use_tickets.UseTicketsActiveFragment;
import co.tallato.use_tickets.UseTicketsActiveFragment_MembersInjector;
import co.tallato.use_tickets.UseTicketsActivity;
import co.tallato.use_tickets.UseTicketsActivity_MembersInjector;
import co.tallato.use_tickets.UseTicketsAvailableFragment;
import co.tallato.use_tickets.UseTicketsAvailableFragment_MembersInjector;
import co.tallato.use_tickets.UseTickets_Presenter_Factory;
import co.tallato.use_tickets.UseTickets_Presenter_MembersInjector;
import co.tallato.use_tickets.adapter.UseTicketsAdapterFareMedium;
import co.tallato.use_tickets.adapter.UseTicketsAdapterFareMedium_MembersInjector;
import co.tallato.use_tickets.adapter.UseTicketsAdapterNew;
import co.tallato.use_tickets.adapter.UseTicketsAdapterNew_MembersInjector;
import co.tallato.use_tickets.passview.BaseItemRowHolder;
import co.tallato.use_tickets.passview.BaseItemRowHolder_MembersInjector;
import co.tallato.use_tickets.passview.PassViewFactory;
import co.tallato.use_tickets.passview.PassViewFactory_MembersInjector;
import co.tallato.use_tickets.passview.RowViewHolder;
import co.tallato.use_tickets.passview.RowViewHolder_MembersInjector;
import co.tallato.use_tickets.passview.SingleItemRowHolder;
import co.tallato.use_tickets.passview.SingleItemRowHolder_MembersInjector;
import co.tallato.use_tickets.send_ticket_dialog.SendPassViewModel;
import co.tallato.use_tickets.send_ticket_dialog.SendTicketToUserDialog;
import co.tallato.use_tickets.send_ticket_dialog.SendTicketToUserDialog_MembersInjector;
import co.tallato.use_tickets.viewholder.FareMediumViewHolder;
import co.tallato.use_tickets.viewholder.FareMediumViewHolder_MembersInjector;
import co.tallato.use_tickets.viewholder.SingleItemViewHolder;
import co.tallato.use_tickets.viewholder.SingleItemViewHolder_MembersInjector;
import co.tallato.userphoto.AccountPhotoFragment;
import co.tallato.userphoto.AccountPhotoStandardsFragment;
import co.tallato.userphoto.AccountPhotoUploadFragment;
import co.tallato.userphoto.AccountPhotoViewModel;
import co.tallato.userphoto.AccountPhotoViewModel_Factory;
import co.tallato.voucher_redeem.VoucherRedeemFragment;
import co.tallato.voucher_redeem.VoucherRedeemFragment_MembersInjector;
import co.tallato.voucher_redeem.VoucherRedeemViewModel;
import co.tallato.voucher_redeem.VoucherRedeemViewModel_Factory;
import co.tallato.webview.WebViewActivity;
import co.tallato.webview.WebViewActivity_MembersInjector;
import co.tallato.webview.WebViewFragment;
import co.tallato.widgets.stackview.ViewHolder;
import co.tallato.widgets.stackview.ViewHolder_MembersInjector;
import co.tallato.widgets.swiperefreshlayout.BmSwipeRefreshLayout;
import co.tallato.widgets.swiperefreshlayout.BmSwipeRefreshLayout_MembersInjector;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/*
 * Provider and factory fields that the component wires together.
 */
/**
 * Fills injected fields on instances that something else has already constructed. Each inject
 * method returns the same instance it was given so callers can chain it. Base-class injectors
 * always run before subclass injectors, so a field set at both levels ends with the subclass
 * value.
 */
// Component that wires dependencies into fragments, activities, view models and adapters.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached Context provider, assigned inside the assetParserProvider expression in initialize.
   * getConfHelper reads it on every call long after initialize returns, and the GTFS local store
   * factory in initialize2 also captures it, so it must hold its final value before initialize2
   * starts.
   */
  private Provider<Context> contextProvider;

  /**
   * Cached Application from AppModule. NetworkManager, the OkHttp cache and client, the database
   * helpers, almost every remote store factory and every use case built with a thread and
   * post-execution scheduler pair receive this same object.
   */
  private Provider<Application> applicationProvider;

  private Provider<Retrofit> accountRetrofit;

  /**
   * Retrofit for the overture endpoints, cached so that overtureRestApi and the API behind
   * bmNetwork are both created from one Retrofit object and one OkHttpClient.
   */
  private Provider<Retrofit> overtureRetrofit;

  /**
   * One BMNetwork for the component, built from the Application and the API provider. The accept
   * payment, MultiSelect, Payments, UseTickets and PaymentMethods presenters, the purchase and
   * card purchase use cases and several view models all receive this same object.
   */
  private Provider<BMNetwork> bmNetwork;

  /**
   * One Gson shared by the four Retrofit builders, the cart local store,
   * AccountManagementViewModel, the sign-in and sign-up view models and the screens that take
   * Gson, so they all serialize with the same configuration.
   */
  private Provider<Gson> gson;

  /**
   * Cached NetworkManager built from the Application. Each repository impl that combines a remote
   * and a local store receives it as its first argument, and CustomerMobileApp gets it at
   * injection; the identifiers and user account repository impls do not take it.
   */
  private Provider<NetworkManager> networkManagerProvider;

  /**
   * Last field initialize assigns. initialize2 reads it on its first line to build
   * coroutineAccountApi, so swapping the two initialize calls in the constructor would hand that
   * factory a null field.
   */
  private Provider<Retrofit> coroutineAccountRetrofit;

  private Provider<Retrofit> coroutineOvertureRetrofit;

  /**
   * OkHttp cache built from the Application; it must be assigned before okHttpClient, which
   * captures it when its factory is created.
   */
  private Provider<Cache> cache;

  /**
   * One OkHttpClient shared by the overture, coroutine overture, account and coroutine account
   * Retrofits, so all four use the same cache and the same client configuration.
   */
  private Provider<OkHttpClient> okHttpClient;

  /**
   * Account REST API, assigned near the end of initialize. In initialize2 only the authentication,
   * delete account and agency remote store factories take it, always together with
   * coroutineAccountApi.
   */
  private Provider<AccountRestApi> accountRestApi;

  /**
   * Overture REST API built from overtureRetrofit. Almost every remote store factory takes it, and
   * it is the only API the GTFS remote store receives.
   */
  private Provider<OvertureRestApi> overtureRestApi;

  /**
   * Assigned on the first line of initialize2, ahead of the authentication, delete account and
   * agency remote store factories, so none of them captures a null field.
   */
  private Provider<CoroutineAccountApi> coroutineAccountApi;

  /**
   * Coroutine overture API built from its own Retrofit. Every remote store factory that takes
   * overtureRestApi also takes this one, except the GTFS store, which gets only the Application
   * and overtureRestApi.
   */
  private Provider<CoroutineOvertureApi> coroutineOvertureApi;

  private ConfigModule_ProvideConfHelperFactory configHelperFactory;

  /**
   * ErrorHandler from AppModule, assigned only in initialize2. Getters that pass
   * errorHandlerProvider.get() depend on initialize2 having run; the constructor runs it before
   * any caller can reach them, because nothing else creates this class.
   */
  private Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Kept only to feed GetUserPhotoStatus_Factory. Every other use case gets its thread scheduler
   * by calling the AppModule proxy method directly with appModule at the moment the use case is
   * built.
   */
  private AppModule_ProvidesThreadSchedulerFactory threadSchedulerFactory;

  /**
   * Same role as threadSchedulerFactory for the post-execution scheduler; GetUserPhotoStatus is
   * its only consumer in this class.
   */
  private AppModule_ProvidesPostExecutionSchedulerFactory postExecutionSchedulerFactory;

  private NotificationRemoteEntityStoreImpl_Factory notificationRemoteEntityStoreFactory;

  private Provider<NotificationDbHelper> notificationDbHelper;

  private Provider<NotificationLocalEntityStoreImpl> notificationLocalEntityStoreImpl;

  private Provider<NotificationLocalEntityStore> notificationLocalEntityStore;

  private Provider<NotificationRemoteEntityStore> notificationRemoteEntityStore;

  private Provider<NotificationRepositoryImpl> notificationRepositoryImplProvider;

  private Provider<NotificationRepository> notificationRepository;

  private FareCappingRemoteEntityStoreImpl_Factory fareCappingRemoteEntityStoreFactory;

  private Provider<FareCappingRemoteEntityStore> fareCappingRemoteEntityStore;

  private Provider<FareCappingLocalEntityStore> fareCappingLocalEntityStore;

  private Provider<FareCappingRepositoryImpl> fareCappingRepositoryImplProvider;

  private Provider<FareCappingRepository> fareCappingRepositoryProvider;

  private FareMediumRemoteEntityStoreImpl_Factory fareMediumRemoteEntityStoreFactory;

  private Provider<FareMediumRemoteEntityStore> fareMediumRemoteEntityStore;

  private Provider fareMediumDbHelper;

  private Provider<FareMediumLocalEntityStoreImpl> fareMediumLocalEntityStoreImpl;

  private Provider<FareMediumLocalEntityStore> fareMediumLocalEntityStore;

  private Provider<FareMediumRepositoryImpl> fareMediumRepositoryImplProvider;

  private Provider<FareMediumRepository> fareMediumRepository;

  private GTFSRemoteEntityStoreImpl_Factory gTFSRemoteEntityStoreFactory;

  private Provider<GTFSRemoteEntityStore> gTFSRemoteEntityStore;

  private GTFSLocalEntityStoreImpl_Factory gTFSLocalEntityStoreFactory;

  private Provider<GTFSLocalEntityStore> gTFSLocalEntityStore;

  private GTFSRepositoryImpl_Factory gTFSRepositoryImplProvider;

  private Provider<GTFSRepository> gTFSRepositoryProvider;

  /**
   * Cached SharedPreferences from AppModule. The cart items local store, the fare medium remote
   * store, TutorialManager, every TicketStorageHelper and several screens all hold this one
   * preferences object, so a value written through any of them is visible to the rest.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SharedPrefHelper> sharedPrefHelperProvider;

  /**
   * Cached RxUtils from NetworkModule, handed to every MVP and MVVM base fragment injection and to
   * the presenters and splash screen that take it.
   */
  private Provider<RxUtils> rxUtilsProvider;

  /**
   * Single RxEventBus for the whole component. Because it is cached, a presenter posting an event
   * and a fragment, dialog or row holder subscribing to it always use the same bus object.
   */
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
   * Stored because the use case getters call AppModule's scheduler proxy methods with it after
   * initialize returns; it is assigned in initialize before any of them can run.
   */
  private AppModule appModule;

  /**
   * Stored because getConfHelper asks ConfigModule for a ConfHelper on every request instead of
   * caching one.
   */
  private ConfigModule configModule;

  private Provider<GooglePayUtil> googlePayUtilProvider;

  private Provider<DiscountRemoteEntityStore> discountRemoteEntityStoreProvider;

  private Provider<DiscountLocalEntityStore> discountLocalEntityStoreProvider;

  private Provider<DiscountRemoteEntityStore> discountRemoteEntityStoreProvider2;

  private DiscountRepositoryImpl_Factory discountRepositoryImplProvider;

  private Provider<DiscountRepository> discountRepository;

  /**
   * Stored because every view model injector asks UiModule for its IO and UI coroutine scopes on
   * each call, long after initialize has finished.
   */
  private UiModule uiModule;

  /**
   * Cached PassViewFactory from UiModule; MultiSelectPassAdapter and both ticket list adapters
   * share this one factory.
   */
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

  /**
   * Cached security question repository. The user question, all questions and update use cases
   * wrap this same object, including the one inside each UserSecurityQuestionChecker.
   */
  private Provider<SecurityQuestionRepository> securityQuestionRepository;

  private Provider<UserPhotoRemoteEntityStore> userPhotoRemoteEntityStore;

  private UserPhotoRemoteEntityStoreImpl_Factory userPhotoRemoteEntityStoreProvider;

  private Provider<UserPhotoDbHelper> userPhotoDbHelperProvider;

  private Provider<UserPhotoLocalEntityStoreImpl> userPhotoLocalEntityStoreImplProvider;

  private Provider<UserPhotoLocalEntityStore> userPhotoLocalEntityStore;

  private Provider<UserPhotoRepositoryImpl> userPhotoRepositoryImplProvider;

  private Provider<UserPhotoRepository> userPhotoRepository;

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

  private Provider<StoreFiltersRepository> storeFiltersRepositoryProvider;

  private Provider<IdentifiersDbHelper> identifiersDbHelperProvider;

  private Provider<IdentifiersDaoImpl> identifiersDaoImplProvider;

  private Provider<IdentifiersLocalEntityStoreImpl> identifiersLocalEntityStoreImplProvider;

  private Provider<IdentifiersRepositoryImpl> identifiersRepositoryImplProvider;

  /**
   * Cached identifiers repository, used by the user account DAO, the authentication remote store,
   * MainActivity, the sign-in and sign-up view models, FaresAdapter.FareViewHolder and
   * SingleItemRowHolder.
   */
  private Provider<IdentifiersRepository> identifiersRepositoryProvider;

  private UserAccountDbHelper_Factory userAccountDbHelperProvider;

  private Provider<UserAccountDaoImpl> userAccountDaoImplProvider;

  private Provider<UserAccountLocalEntityStoreImpl> userAccountLocalEntityStoreImplProvider;

  private Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider;

  /**
   * Cached user account repository built on top of identifiersRepositoryProvider through the DAO,
   * so it has to be assigned after the identifiers chain.
   */
  private Provider<UserAccountRepository> userAccountRepositoryProvider;

  /**
   * Payments repository used by the wallet, PayPal, payment method, retailer, barcode and wallet
   * autoload use cases; it is cached, so all of them share one repository object.
   */
  private Provider<PaymentsRepository> paymentsRepository;

  /**
   * GTFS repository behind the origin stop, destination stop, schedule and agency use cases that
   * SchedulesViewModel receives.
   */
  private Provider<GTFSRepository> gtfsRepositoryProvider;

  /**
   * Cached AssetParser. Every ConfHelper request, AddPaymentCardFragment and SplashScreenActivity
   * use this one parser.
   */
  private Provider<AssetParser> assetParserProvider;

  /**
   * BmErrorHandler from its own factory, a different provider from errorHandlerProvider. Use cases
   * take one or the other; for example the MFA, security question, cart update and product search
   * use cases take this one.
   */
  private Provider<BmErrorHandler> bmErrorHandler;

  private Provider<CreditPassRepository> creditPassRepository;

  /**
   * Cached GooglePayUtil from AppModule, shared by the accept payment presenter, the Payments
   * presenter, BuyTicketsViewModel and BuyTicketFragment.
   */
  private Provider<GooglePayUtil> googlePayUtil;

  private Provider<PassesLocalEntityStore> passesLocalEntityStore;

  private Provider<ProductRepositoryImpl> productRepositoryImplProvider;

  private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private Provider<CartItemsLocalEntityStore> cartItemsLocalEntityStoreProvider;

  /**
   * Unscoped factory for the passes repository impl. Only passesRepositoryProvider captures it,
   * and that provider caches, so the impl is requested only through one cached provider.
   */
  private PassesRepositoryImpl_Factory passesRepositoryImplFactory;

  /**
   * Product repository exposed through RepositoryModule. The order, payment, PayPal, Stripe, promo
   * code, accepted payment methods and search use cases all share it.
   */
  private Provider<ProductRepository> productRepositoryProvider;

  private VoucherRedeemRemoteEntityStoreImpl_Factory voucherRedeemRemoteEntityStoreImplFactory;

  private Provider<CartItemsRepositoryImpl> cartItemsRepositoryImplProvider;

  private Provider<PassesRepository> passesRepositoryProvider;

  private PaymentsRemoteEntityStoreImpl_Factory paymentsRemoteEntityStoreImplFactory;

  private Provider<VoucherRedeemRemoteEntityStore> voucherRedeemRemoteEntityStoreProvider;

  private Provider<CartItemsRepository> cartItemsRepositoryProvider;

  /**
   * API from ApiModule, built from overtureRetrofit; bmNetwork is its only consumer in this class.
   */
  private Provider<API> apiProvider;

  private Provider<PaymentsRemoteEntityStore> paymentsRemoteEntityStoreProvider;

  private Provider<VoucherRedeemLocalEntityStore> voucherRedeemLocalEntityStoreProvider;

  private AgencyRemoteEntityStoreImpl_Factory agencyRemoteEntityStoreImplFactory;

  private Provider<ResendReceiptRepository> resendReceiptRepository;

  private Provider<BMNetwork> bMNetworkProvider;

  private NotificationRemoteEntityStoreImpl_Factory notificationRemoteEntityStoreImplFactory;

  private Provider<NotificationDbHelper> notificationDbHelperProvider;

  private DiscountRemoteEntityStoreImpl_Factory discountRemoteEntityStoreImplFactory;

  private Provider<NotificationLocalEntityStoreImpl> notificationLocalEntityStoreImplProvider;

  private Provider<NotificationLocalEntityStore> notificationLocalEntityStoreProvider;

  private DiscountRepositoryImpl_Factory discountRepositoryImplFactory;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<DiscountRepository> discountRepositoryProvider;

  private FareMediumRemoteEntityStoreImpl_Factory fareMediumRemoteEntityStoreImplFactory;

  private Provider<FareMediumRemoteEntityStore> fareMediumRemoteEntityStoreProvider;

  private Provider fareMediumDbHelperProvider;

  private Provider<FareMediumLocalEntityStoreImpl> fareMediumLocalEntityStoreImplProvider;

  private Provider<FareMediumLocalEntityStore> fareMediumLocalEntityStoreProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() may produce a new helper, but its only consumer, the
   * cached UserAccountDaoImpl provider, calls it once.
   */
  private UserAccountDbHelper_Factory userAccountDbHelperFactory;

  private Provider<FareMediumRepository> fareMediumRepositoryProvider;

  private UserPhotoRemoteEntityStoreImpl_Factory userPhotoRemoteEntityStoreImplFactory;

  private Provider<Retrofit> accountRetrofitProvider;

  private Provider<UserPhotoLocalEntityStore> userPhotoLocalEntityStoreProvider;

  private Provider<AccountRestApi> accountRestApiProvider;

  private Provider<Retrofit> coroutineAccountRetrofitProvider;

  private Provider<UserPhotoRepository> userPhotoRepositoryProvider;

  private Provider<GetUserPhotoStatus> getUserPhotoStatusProvider;

  private Provider<RxEventBus> rxEventBusProvider;

  private SecurityQuestionRemoteEntityStoreImpl_Factory securityQuestionRemoteEntityStoreImplFactory;

  private Provider<SecurityQuestionLocalEntityStore> securityQuestionLocalEntityStoreProvider;

  private SecurityQuestionRepositoryImpl_Factory securityQuestionRepositoryImplFactory;

  private Provider<SecurityQuestionRepository> securityQuestionRepositoryProvider;

  private CreditPassRemoteEntityStoreImpl_Factory creditPassRemoteEntityStoreImplFactory;

  private Provider<CreditPassLocalEntityStore> creditPassLocalEntityStoreProvider;

  private CreditPassRepositoryImpl_Factory creditPassRepositoryImplFactory;

  /**
   * Unscoped ConfHelper provider captured only by TutorialManager. TutorialManager is cached, so
   * it keeps the one ConfHelper it received, while getConfHelper builds separate ones for
   * everything else.
   */
  private ConfigModule_ProvideConfHelperFactory confHelperFactory;

  private ResendReceiptRemoteRemoteEntityStoreImpl_Factory resendReceiptRemoteEntityStoreImplFactory;

  private ResendReceiptRepositoryImpl_Factory resendReceiptRepositoryImplFactory;

  private PassesRemoteEntityStoreImpl_Factory passesRemoteEntityStoreImplFactory;

  /**
   * Cached GetUserPhoto. AccountPhotoViewModel receives this same instance on every build, unlike
   * most use cases here, which are created per call.
   */
  private Provider<GetUserPhoto> getUserPhotoProvider;

  private Provider<SetUserPhoto> setUserPhotoProvider;

  private Provider<IdentifiersRepository> identifiersRepository;

  private TransferPassRemoteEntityStoreImpl_Factory transferPassRemoteEntityStoreFactory;

  private TransferPassRepositoryImpl_Factory transferPassRepositoryFactory;

  private Provider<AuthenticationRemoteEntityStoreImpl> authenticationRemoteEntityStoreImpl;

  private Provider<AuthenticationRepositoryImpl> authenticationRepositoryImpl;

  private DeleteAccountRemoteEntityStoreImpl_Factory deleteAccountRemoteEntityStoreImplFactory;

  private DeleteAccountRepositoryImpl_Factory deleteAccountRepositoryImplFactory;

  private SendPassRemoteEntityStoreImpl_Factory sendPassRemoteEntityStoreImplFactory;

  private SendPassRepositoryImpl_Factory sendPassRepositoryImplFactory;

  private OrderHistoryRemoteEntityStoreImpl_Factory orderHistoryRemoteEntityStoreImplFactory;

  private OrderHistoryRepositoryImpl_Factory orderHistoryRepositoryImplFactory;

  private SubscriptionsRemoteEntityStoreImpl_Factory subscriptionsRemoteEntityStoreImplFactory;

  private VoucherRedeemRepositoryImpl_Factory voucherRedeemRepositoryImplFactory;

  private TicketHistoryRemoteEntityStoreImpl_Factory ticketHistoryRemoteEntityStoreImplFactory;

  private TicketHistoryRepositoryImpl_Factory ticketHistoryRepositoryImplFactory;

  private NotificationSettingsRemoteEntityStoreImpl_Factory notificationSettingsRemoteEntityStoreImplFactory;

  private NotificationSettingsRepositoryImpl_Factory notificationSettingsRepositoryImplFactory;

  private NativeAppSupportRemoteEntityStoreImpl_Factory nativeAppSupportRemoteEntityStoreImplFactory;

  private NativeAppSupportRepositoryImpl_Factory nativeAppSupportRepositoryImplFactory;

  private Provider<ManageLocalEntityStore> manageLocalEntityStore;

  private ManageRemoteEntityStoreImpl_Factory manageRemoteEntityStoreImplFactory;

  private Provider<ManageRepositoryImpl> manageRepositoryImpl;

  private GTFSLocalEntityStoreImpl_Factory gTFSLocalEntityStoreImplFactory;

  private GTFSRemoteEntityStoreImpl_Factory gTFSRemoteEntityStoreImplFactory;

  private GTFSRepositoryImpl_Factory gTFSRepositoryImplFactory;

  private FareCappingRemoteEntityStoreImpl_Factory fareCappingRemoteEntityStoreImplFactory;

  private Provider<FareCappingRepositoryImpl> fareCappingRepositoryImpl;

  private NewFiltersRemoteEntityStoreImpl_Factory newFiltersRemoteEntityStoreImplFactory;

  private NewFiltersRepositoryImpl_Factory newFiltersRepositoryImplFactory;

  private Provider<AgencyLocalEntityStore> agencyLocalEntityStore;

  private AgencyRepositoryImpl_Factory agencyRepositoryImplFactory;

  private Provider<AgencyRepository> agencyFilterRepositoryProvider;

  /**
   * One analytics adapter for the component. Where a base injector and a subclass injector both
   * set an adapter on an instance, they hand it the same object.
   */
  private Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapter;

  /**
   * Cached SharedPrefHelper built from contextProvider; BuyTicketsActivity and
   * SelectAgencyFragment hold the same helper.
   */
  private Provider<SharedPrefHelper> sharedPrefHelper;

    private Provider<UserAccountRepository> userAccountRepository;

    /**
     * Cached validator; every FormlyAdapter injection receives this one object.
     */
    private Provider<FormlyDelegatesValidator> formlyDelegatesValidator;

    /**
     * Cached TutorialManager shared by FareMediumFragment, the active and available ticket
     * fragments and SplashScreenActivity, so all four hold the same object.
     */
    private Provider<TutorialManager> tutorialManager;

    private Provider<PassViewFactory> passViewFactory;

  /**
   * Cached GetUserPhotoStatus built in initialize with the scheduler factories; every UseTickets
   * presenter injected by this component shares this instance.
   */
  private Provider<GetUserPhotoStatus> getUserPhotoStatus;

  private Provider<Gson> gsonProvider;

  private Provider<CartItemsRemoteEntityStoreImpl> cartItemsRemoteEntityStoreImpl;

  private Provider<CartItemsLocalEntityStoreImpl> cartItemsLocalEntityStoreImpl;

  private Provider<CartItemsLocalEntityStore> cartItemsLocalEntityStore;

  private Provider<CartItemsRepositoryImpl> cartItemsRepositoryImpl;

  /**
   * Unscoped subscriptions repository impl factory, captured by the provider built from
   * RepositoryModule_ProvidesFactory, which is cached.
   */
  private SubscriptionsRepositoryImpl_Factory subscriptionsRepositoryImplFactory;

  /**
   * Entry point for creating the component. appModule, configModule and networkModule must be set
   * before build(), or build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assembles a new AcceptPaymentPresenter on every call. Besides cached objects such as
   * bmNetwork, googlePayUtil and rxEventBus, each call builds fifteen use case objects: eleven
   * passed directly, plus a MakePaymentUseCase inside each of the payment URL, card purchase and
   * Stripe use cases and a CreateOrderUseCase inside the card purchase one. The presenter
   * therefore holds two separate CreateOrderUseCase objects and three separate MakePaymentUseCase
   * objects.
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
   * Builds a new view model per call from a ConfHelper, fresh UpdateUser and GetUser use cases and
   * the shared Gson. injectAccountManagementFragment is its only caller, so each injection gets
   * its own view model.
   */
  private AccountManagementViewModel getAccountManagementViewModel() {
    return new AccountManagementViewModel(getConfHelper(), getUpdateUser(), getGetUser(), gson.get());
  }

  /**
   * PayPal account use case on the shared payments repository. The thread and post-execution
   * schedulers come from AppModule proxy calls made at each invocation, so appModule must already
   * be assigned when any caller runs.
   */
  private AddPayPalAccountUseCase getAddPayPalAccountUseCase() {
    return new AddPayPalAccountUseCase(
        paymentsRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Payment method use case wired like the PayPal one. AddPaymentCardViewModel and
   * AddPaymentMethodsViewModel each call this, so they hold separate instances over the same
   * repository.
   */
  private AddPaymentMethodV2UseCase getAddPaymentMethodV2UseCase() {
    return new AddPaymentMethodV2UseCase(
        paymentsRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Promo code use case on the shared product repository, built per call for the accept payment
   * presenter.
   */
  private ApplyPromoCodeUseCase getApplyPromoCodeUseCase() {
    return new ApplyPromoCodeUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Pass attaching use case over the cached passes repository with the AppModule error handler; it
   * has no scheduler arguments. FareMediumListToAttachPassViewModel is its only consumer.
   */
  private AttachPassesUseCase getAttachPassesUseCase() {
    return new AttachPassesUseCase(passesRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Autoload configuration use case over the payments repository, created for each
   * AutoloadViewModel build.
   */
  private AutoLoadConfigurationUseCase getAutoLoadConfigurationUseCase() {
    return new AutoLoadConfigurationUseCase(paymentsRepository.get(), errorHandlerProvider.get());
  }

  /**
   * Subscription cancel use case. SubscriptionsViewModel receives it next to the list use case,
   * and both wrap the same cached subscriptions repository.
   */
  private CancelSubscriptionsUseCase getCancelSubscriptionsUseCase() {
    return new CancelSubscriptionsUseCase(
        subscriptionsRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Each call builds a new adapter with its own ConfHelper; injectCardHistoryFragment builds one
   * per fragment injection.
   */
  private CardHistoryAdapter getCardHistoryAdapter() {
    return new CardHistoryAdapter(getConfHelper());
  }

  /**
   * Card purchase use case composed from a fresh CreateOrderUseCase, a fresh MakePaymentUseCase
   * and the shared bmNetwork. Those inner use cases are separate objects from any that the calling
   * presenter builds for itself.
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

  /**
   * Password change use case over the authentication repository, which initialize2 assigns, so
   * this getter relies on both initialize methods having run.
   */
  private ChangePasswordUseCase getChangePasswordUseCase() {
    return new ChangePasswordUseCase(
        authenticationRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Built with new and passed through no inject method, so the view model holds only its
   * ConfHelper and a fresh password change use case.
   */
  private ChangePasswordViewModel getChangePasswordViewModel() {
    return new ChangePasswordViewModel(getConfHelper(), getChangePasswordUseCase());
  }

  /**
   * PIN change use case paired with bmErrorHandler rather than the AppModule error handler;
   * ManagePinViewModel is its only consumer.
   */
  private ChangePinUseCase getChangePinUseCase() {
    return new ChangePinUseCase(authenticationRepositoryProvider.get(), bmErrorHandler.get());
  }

  /**
   * Asks ConfigModule for a ConfHelper on every call, passing the cached Context and AssetParser.
   * Nothing is cached here, so an injector that calls it twice, as injectMainActivity does, makes
   * two module calls and may set two different objects.
   */
  private ConfHelper getConfHelper() {
    return ConfigModule_ProvideConfHelperFactory.proxyProvideConfHelper(
        configModule, contextProvider.get(), assetParserProvider.get());
  }

  /**
   * Order creation use case built per call. getCardPurchaseUseCase and getAcceptPaymentPresenter
   * each call this, so the card purchase flow and the presenter never share a CreateOrderUseCase.
   */
  private CreateOrderUseCase getCreateOrderUseCase() {
    return new CreateOrderUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Virtual card creation over the manage repository with the AppModule error handler, passed to
   * CreateVirtualCardViewModel next to the categories use case.
   */
  private CreateVirtualCardUseCase getCreateVirtualCardUseCase() {
    return new CreateVirtualCardUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Wallet creation use case with AppModule schedulers; AddWalletViewModel is its only consumer.
   */
  private CreateWalletUseCase getCreateWalletUseCase() {
    return new CreateWalletUseCase(
        paymentsRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Credit pass use case over the cached credit pass repository; each UseTickets presenter
   * injection builds its own.
   */
  private CreditPassUseCase getCreditPassUseCase() {
    return new CreditPassUseCase(
        creditPassRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Account deletion use case over the delete account repository; getDeleteAccountViewModel
   * combines it with the init and organization list use cases.
   */
  private DeleteAccountUseCase getDeleteAccountUseCase() {
    return new DeleteAccountUseCase(deleteAccountRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Builds the view model through its factory and then runs injectDeleteAccountViewModel to set
   * the application and coroutine scopes. DeleteAccountFragment and InitDeleteAccountFragment each
   * call this, so the two screens hold different view model objects.
   */
  private DeleteAccountViewModel getDeleteAccountViewModel() {
    return injectDeleteAccountViewModel(
        DeleteAccountViewModel_Factory.newDeleteAccountViewModel(
            getInitDeleteAccountUseCase(),
            getDeleteAccountUseCase(),
            getOrganizationListUseCase()));
  }

  /**
   * Wallet autoload deletion over the payments repository; AutoloadViewModel receives it next to
   * the get, save and update wallet autoload use cases.
   */
  private DeleteAutoLoadForWalletUseCase getDeleteAutoLoadForWalletUseCase() {
    return new DeleteAutoLoadForWalletUseCase(paymentsRepository.get(), errorHandlerProvider.get());
  }

  /**
   * Fare medium autoload deletion goes through the manage repository, while the wallet autoload
   * use cases use the payments repository.
   */
  private DeleteFareMediumAutoloadUseCase getDeleteFareMediumAutoloadUseCase() {
    return new DeleteFareMediumAutoloadUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * PayPal account deletion with AppModule schedulers, built for each Payments presenter.
   */
  private DeletePayPalAccountUseCase getDeletePayPalAccountUseCase() {
    return new DeletePayPalAccountUseCase(
        paymentsRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Payment method deletion with AppModule schedulers, built for each Payments presenter.
   */
  private DeletePaymentMethodUseCase getDeletePaymentMethodUseCase() {
    return new DeletePaymentMethodUseCase(
        paymentsRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Discount calculation over the cached discount repository, created for each accept payment
   * presenter.
   */
  private DiscountCalculationUseCase getDiscountCalculationUseCase() {
    return new DiscountCalculationUseCase(
        discountRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Fare media categories lookup over the manage repository for CreateVirtualCardViewModel.
   */
  private FareMediaCategoriesUseCase getFareMediaCategoriesUseCase() {
    return new FareMediaCategoriesUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Deep link pass activation over the fare medium repository; injectAvailablePassesViewModel sets
   * it as a field after construction.
   */
  private FareMediumDeepLinkPassActivationUseCase getFareMediumDeepLinkPassActivationUseCase() {
    return new FareMediumDeepLinkPassActivationUseCase(
        fareMediumRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Accepted payment methods from the product repository. The accept payment presenter, the
   * Payments presenter and AutoloadViewModel use this one, while BuyTicketsViewModel uses the V2
   * use case that reads the payments repository.
   */
  private GetAcceptedPaymentMethodsUseCase getGetAcceptedPaymentMethodsUseCase() {
    return new GetAcceptedPaymentMethodsUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * V2 accepted payment methods over the payments repository with bmErrorHandler;
   * BuyTicketsViewModel is its only consumer.
   */
  private GetAcceptedPaymentMethodsUseCaseV2 getGetAcceptedPaymentMethodsUseCaseV2() {
    return new GetAcceptedPaymentMethodsUseCaseV2(paymentsRepository.get(), bmErrorHandler.get());
  }

  /**
   * Agency lookup over the GTFS repository, one of the four use cases SchedulesViewModel receives.
   */
  private GetAgenciesUseCase getGetAgenciesUseCase() {
    return new GetAgenciesUseCase(gtfsRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Agency list over agencyFilterRepositoryProvider, the last field initialize2 assigns;
   * SelectAgencyViewModel is its consumer.
   */
  private GetAgencyListUseCase getGetAgencyListUseCase() {
    return new GetAgencyListUseCase(agencyFilterRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * All-questions lookup; the security question setting and sign-up view models each build their
   * own over the same repository.
   */
  private GetAllSecurityQuestionUseCase getGetAllSecurityQuestionUseCase() {
    return new GetAllSecurityQuestionUseCase(securityQuestionRepository.get(), bmErrorHandler.get());
  }

  /**
   * Virtual card list over the fare medium repository with AppModule schedulers, for
   * TransferVirtualCardViewModel.
   */
  private GetAllVirtualCardsUseCase getGetAllVirtualCardsUseCase() {
    return new GetAllVirtualCardsUseCase(
        fareMediumRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Autoload configuration read from the fare medium repository, used by TransferBalanceViewModel.
   */
  private GetAutoLoadConfigUseCase getGetAutoLoadConfigUseCase() {
    return new GetAutoLoadConfigUseCase(fareMediumRepository.get(), errorHandlerProvider.get());
  }

  /**
   * Wallet autoload lookup over the payments repository for AutoloadViewModel.
   */
  private GetAutoLoadForWalletUseCase getGetAutoLoadForWalletUseCase() {
    return new GetAutoLoadForWalletUseCase(paymentsRepository.get(), errorHandlerProvider.get());
  }

  /**
   * Fare medium autoload lookup over the manage repository for AutoloadViewModel.
   */
  private GetAutoloadForFareMediumUseCase getGetAutoloadForFareMediumUseCase() {
    return new GetAutoloadForFareMediumUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Cart read use case that takes only the cart repository, with no error handler and no
   * schedulers.
   */
  private GetCartItemsUseCase getGetCartItemsUseCase() {
    return new GetCartItemsUseCase(cartItemsRepositoryProvider.get());
  }

  /**
   * Destination stop lookup over the GTFS repository for SchedulesViewModel.
   */
  private GetDestinationStops getGetDestinationStops() {
    return new GetDestinationStops(gtfsRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Fare capping lookup; injectFareCappingViewModel sets it as a field because
   * getFareCappingViewModel builds the view model with no arguments.
   */
  private GetFareCappingUseCase getGetFareCappingUseCase() {
    return new GetFareCappingUseCase(fareCappingRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Builds GetFareMedia through its factory's new method with AppModule schedulers. UseTickets and
   * ManageCards presenters and the attach-pass, transfer balance and transfer pass view models
   * each get a separate instance over the same repository.
   */
  private GetFareMedia getGetFareMedia() {
    return GetFareMedia_Factory.newGetFareMedia(
        fareMediumRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Fare medium contents use case, built the same way as GetFareMedia. AvailablePassesViewModel,
   * RemoveVirtualFareMediumViewModel, TransferPassViewModel and both presenters receive their own
   * copies.
   */
  private GetFareMediumContents getGetFareMediumContents() {
    return GetFareMediumContents_Factory.newGetFareMediumContents(
        fareMediumRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Initial fare capping data comes from the manage repository, not from the fare capping
   * repository that GetFareCappingUseCase uses.
   */
  private GetInitFareCappingUseCase getGetInitFareCappingUseCase() {
    return new GetInitFareCappingUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Institution list over the manage repository with bmErrorHandler, for UPassValidationViewModel.
   */
  private GetInstitutionListUseCase getGetInstitutionListUseCase() {
    return new GetInstitutionListUseCase(manageRepositoryProvider.get(), bmErrorHandler.get());
  }

  /**
   * Notification settings read use case; injectNotificationSettingsViewModel sets it together with
   * the permissions update use case.
   */
  private GetNotificationSettingsUseCase getGetNotificationSettingsUseCase() {
    return new GetNotificationSettingsUseCase(
        notificationSettingsRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Notification list use case; NotificationViewModel and SignInViewModel each take one over the
   * same cached repository.
   */
  private GetNotificationsUseCase getGetNotificationsUseCase() {
    return new GetNotificationsUseCase(notificationRepository.get(), errorHandlerProvider.get());
  }

  /**
   * OAuth token use case over the authentication repository; the sign-in and sign-up view models
   * each get one.
   */
  private GetOAuthTokenUseCase getGetOAuthTokenUseCase() {
    return new GetOAuthTokenUseCase(authenticationRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Observable cart item use case; like GetCartItemsUseCase it takes the cart repository alone.
   */
  private GetObservableCartItem getGetObservableCartItem() {
    return new GetObservableCartItem(cartItemsRepositoryProvider.get());
  }

  /**
   * Origin stop lookup over the GTFS repository for SchedulesViewModel.
   */
  private GetOriginStops getGetOriginStops() {
    return new GetOriginStops(gtfsRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * PayPal token use case over the product repository; AddPaymentMethodsViewModel and the accept
   * payment presenter each build one.
   */
  private GetPayPalTokenUseCase getGetPayPalTokenUseCase() {
    return new GetPayPalTokenUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Saved payment methods use case over the payments repository, used by the accept payment
   * presenter, the Payments presenter and AutoloadViewModel.
   */
  private GetPaymentMethodsUseCase getGetPaymentMethodsUseCase() {
    return new GetPaymentMethodsUseCase(
        paymentsRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Payment URL use case that carries its own fresh MakePaymentUseCase as a fifth constructor
   * argument.
   */
  private GetPaymentUrlUseCase getGetPaymentUrlUseCase() {
    return new GetPaymentUrlUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get(),
        getMakePaymentUseCase());
  }

  /**
   * Retailer lookup by location over the payments repository; injectSelectRetailerViewModel sets
   * it as a field.
   */
  private GetRetailersWithLocationUseCase getGetRetailersWithLocationUseCase() {
    return new GetRetailersWithLocationUseCase(
        paymentsRepository.get(),
        errorHandlerProvider.get());
  }

  /**
   * Retailer lookup by address, set on SelectRetailerViewModel right after the location lookup.
   */
  private GetRetailersWithAddressUseCase getGetRetailersWithAddressUseCase() {
    return new GetRetailersWithAddressUseCase(
        paymentsRepository.get(),
        errorHandlerProvider.get());
  }

  /**
   * Barcode detail use case over the payments repository; injectReceiptViewModel sets it as a
   * field.
   */
  private IncommBarcodeDetailUseCase getIncommBarcodeDetailUseCase() {
    return new IncommBarcodeDetailUseCase(
        paymentsRepository.get(),
        errorHandlerProvider.get());
  }

  /**
   * Schedule lookup over the GTFS repository with the AppModule error handler.
   */
  private GetSchedules getGetSchedules() {
    return new GetSchedules(
        gtfsRepositoryProvider.get(),
        errorHandlerProvider.get());
  }

  /**
   * Product search over the product repository with bmErrorHandler, for BuyTicketsViewModel.
   */
  private SearchProductsUseCase getSearchProductsUseCase() {
    return new SearchProductsUseCase(
        productRepositoryProvider.get(),
        bmErrorHandler.get());
  }

  /**
   * Stripe secret key use case; like the payment URL use case it wraps its own MakePaymentUseCase.
   */
  private GetStripeSecretKeyUseCase getGetStripeSecretKeyUseCase() {
    return new GetStripeSecretKeyUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get(),
        getMakePaymentUseCase());
  }

  /**
   * Payment use case built per call. The card purchase, payment URL and Stripe use cases each call
   * this, so none of them share a MakePaymentUseCase.
   */
  private MakePaymentUseCase getMakePaymentUseCase() {
    return new MakePaymentUseCase(
        productRepositoryProvider.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Cart update use case with bmErrorHandler, for BuyTicketsViewModel.
   */
  private UpdateCartItemsUseCase getUpdateCartItemsUseCase() {
    return new UpdateCartItemsUseCase(
        cartItemsRepositoryProvider.get(),
        bmErrorHandler.get());
  }

  /**
   * Unread notification count with AppModule schedulers; injectPresenter sets one on each
   * UseTickets presenter.
   */
  private GetUnreadNotificationsCount getGetUnreadNotificationsCount() {
    return new GetUnreadNotificationsCount(
        notificationRepository.get(),
        AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule),
        AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule),
        applicationProvider.get());
  }

  /**
   * Security question update over the cached repository, for SecurityQuestionSettingViewModel.
   */
  private UpdateSecurityQuestionUseCase getUpdateSecurityQuestionUseCase() {
    return new UpdateSecurityQuestionUseCase(securityQuestionRepository.get(), bmErrorHandler.get());
  }

  /**
   * User security question lookup; SecurityQuestionSettingViewModel uses one directly and every
   * UserSecurityQuestionChecker wraps another.
   */
  private UserSecurityQuestionUseCase getUserSecurityQuestionUseCase() {
    return new UserSecurityQuestionUseCase(securityQuestionRepository.get(), bmErrorHandler.get());
  }

  /**
   * Combines a fresh user security question use case and a ConfHelper. UseTickets presenters,
   * ManageCards presenters and SettingsViewModel each receive their own checker.
   */
  private UserSecurityQuestionChecker getUserSecurityQuestionChecker() {
    return new UserSecurityQuestionChecker(getUserSecurityQuestionUseCase(), getConfHelper());
  }

  /**
   * Creates the presenter with no constructor arguments and relies on injectPresenter to set all
   * fifteen of its fields. FareMediumFragment and both ticket list fragments call this separately,
   * so each holds its own presenter.
   */
  private UseTickets.Presenter getPresenter() {
    return injectPresenter(UseTickets_Presenter_Factory.newPresenter());
  }

  /**
   * Creates the multi-select presenter with bmNetwork and the event bus, then injectPresenter2
   * sets the event bus again plus the analytics adapter; both event bus values are the same cached
   * bus.
   */
  private MultiSelect.Presenter getPresenter2() {
    return injectPresenter2(MultiSelect_Presenter_Factory.newPresenter(bmNetwork.get(), rxEventBus.get()));
  }

  /**
   * Voucher code presenter built with new from a ConfHelper, the shared RxUtils and a fresh
   * SubmitVoucherCode, with no injector run afterwards.
   */
  private VoucherCode$Presenter getPresenter3() {
    return new VoucherCode$Presenter(getConfHelper(), rxUtilsProvider.get(), getSubmitVoucherCode());
  }

  /**
   * The init step of account deletion runs over the authentication repository, while the delete
   * and organization list use cases use the delete account repository.
   */
  private InitDeleteAccountUseCase getInitDeleteAccountUseCase() {
    return new InitDeleteAccountUseCase(authenticationRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * Organization list over the delete account repository for the account deletion view model.
   */
  private OrganizationListUseCase getOrganizationListUseCase() {
    return new OrganizationListUseCase(deleteAccountRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * New adapter per call with its own ConfHelper; each delete account fragment injection creates
   * one.
   */
  private TransferFundAdapter getTransferFundAdapter() {
    return new TransferFundAdapter(getConfHelper());
  }

  /**
   * Send pass use case over the send pass repository with AppModule schedulers, wrapped by
   * SendPassViewModel.
   */
  private SendPassUseCase getSendPassUseCase() {
    return new SendPassUseCase(sendPassRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * Payments presenter built with eight constructor arguments and no injector; each
   * PaymentsFragment injection gets a new presenter with five new use cases.
   */
  private Payments.Presenter getPresenter4() {
    return new Payments.Presenter(bmNetwork.get(), getDeletePayPalAccountUseCase(), googlePayUtil.get(), getGetPaymentMethodsUseCase(), getGetAcceptedPaymentMethodsUseCase(), getDeletePaymentMethodUseCase(), getSaveDefaultPaymentMethodUseCase(), getConfHelper());
  }

  /**
   * ManageCards presenter from its factory, combining RxUtils, a ConfHelper, fresh fare media and
   * contents use cases and a new security question checker.
   */
  private ManageCards.Presenter getPresenter5() {
    return ManageCards_Presenter_Factory.newPresenter(rxUtilsProvider.get(), getConfHelper(), getGetFareMedia(), getGetFareMediumContents(), getUserSecurityQuestionChecker());
  }

  /**
   * Fare medium removal over the fare medium repository; both the physical and the virtual removal
   * view models use it.
   */
  private RemoveFareMediumUseCase getRemoveFareMediumUseCase() {
    return new RemoveFareMediumUseCase(fareMediumRepository.get(), errorHandlerProvider.get());
  }

  /**
   * Balance transfer over the fare medium repository, for TransferBalanceViewModel.
   */
  private TransferBalanceUseCase getTransferBalanceUseCase() {
    return new TransferBalanceUseCase(fareMediumRepository.get(), errorHandlerProvider.get());
  }

  /**
   * The simple name TransferPassUseCase is bound by import to the passes package, so this fare
   * medium variant needs its full name. It runs over the fare medium repository and goes only to
   * TransferPassViewModel.
   */
  private co.tallato.domain.interactor.fare_medium.TransferPassUseCase getTransferPassUseCase2() {
    return new co.tallato.domain.interactor.fare_medium.TransferPassUseCase(fareMediumRepository.get(), errorHandlerProvider.get());
  }

  /**
   * Virtual card transfer over the fare medium repository with AppModule schedulers.
   */
  private TransferVirtualCardUseCase getTransferVirtualCardUseCase() {
    return new TransferVirtualCardUseCase(fareMediumRepository.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * State update use case; BlockUnblockCardViewModel and RemovePhysicalFareMediumViewModel both
   * receive it through the block/unblock injector.
   */
  private UpdateFareMediumStateUseCase getUpdateFareMediumStateUseCase() {
    return new UpdateFareMediumStateUseCase(fareMediumRepository.get(), errorHandlerProvider.get());
  }

  /**
   * Ticket history over its repository with AppModule schedulers, paired with a resend receipt use
   * case in TicketHistoryViewModel.
   */
  private TicketHistoryUseCase getTicketHistoryUseCase() {
    return new TicketHistoryUseCase(ticketHistoryRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * Resend receipt over the cached resendReceiptRepository; TicketHistoryViewModel and each
   * UseTickets presenter get their own instance.
   */
  private ResendReceiptUseCase getResendReceiptUseCase() {
    return new ResendReceiptUseCase(resendReceiptRepository.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * Order history over the cached repository with AppModule schedulers, for OrderHistoryViewModel.
   */
  private OrderHistoryUseCase getOrderHistoryUseCase() {
    return new OrderHistoryUseCase(orderHistoryRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * Unattached pass lookup over the passes repository, for UnAttachedPassListViewModel.
   */
  private GetUnattachedPassesUseCase getGetUnattachedPassesUseCase() {
    return new GetUnattachedPassesUseCase(passesRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * V1 pass transfer over the passes repository, set on each UseTickets presenter. It is a third
   * pass transfer class, distinct from the passes and fare medium TransferPassUseCase types built
   * here.
   */
  private TransferPassUseCaseV1 getTransferPassUseCaseV1() {
    return new TransferPassUseCaseV1(passesRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * View model built with new from only a fresh send pass use case; SendTicketToUserDialog gets a
   * new one on every injection.
   */
  private SendPassViewModel getSendPassViewModel() {
    return new SendPassViewModel(getSendPassUseCase());
  }

  /**
   * Subscription list over the cached subscriptions repository with AppModule schedulers.
   */
  private SubscriptionsUseCase getSubscriptionsUseCase() {
    return new SubscriptionsUseCase(subscriptionsRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * Registration use case over the authentication repository, for SignUpViewModel.
   */
  private RegisterNewUserUseCase getRegisterNewUserUseCase() {
    return new RegisterNewUserUseCase(authenticationRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Voucher submission with AppModule schedulers; the voucher code presenter is its only consumer.
   */
  private SubmitVoucherCode getSubmitVoucherCode() {
    return new SubmitVoucherCode(authenticationRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * Voucher redeem over the cached voucher redeem repository with bmErrorHandler.
   */
  private VoucherRedeemUseCase getVoucherRedeemUseCase() {
    return new VoucherRedeemUseCase(voucherRedeemRepositoryProvider.get(), bmErrorHandler.get());
  }

  /**
   * Verification email resend; both the sign-in and sign-up view models build one.
   */
  private ResendVerificationEmailUseCase getResendVerificationEmailUseCase() {
    return new ResendVerificationEmailUseCase(authenticationRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Password reset over the authentication repository, for ForgotPasswordViewModel.
   */
  private ResetPasswordUseCase getResetPasswordUseCase() {
    return new ResetPasswordUseCase(authenticationRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Each of the six MFA use cases wraps the authentication repository with bmErrorHandler, and
   * MultiFactorAuthenticationViewModel takes all six.
   */
  private MFASetupUseCase getMFASetupUseCase() {
    return new MFASetupUseCase(authenticationRepositoryProvider.get(), bmErrorHandler.get());
  }

  /**
   * MFA PIN validation use case, built anew for every MultiFactorAuthenticationViewModel.
   */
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
   * User read with AppModule schedulers, for AccountManagementViewModel.
   */
  private GetUser getGetUser() {
    return new GetUser(authenticationRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * User update with AppModule schedulers, the counterpart to GetUser in
   * AccountManagementViewModel.
   */
  private UpdateUser getUpdateUser() {
    return new UpdateUser(authenticationRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * Login use case over the authentication repository with bmErrorHandler, for
   * VelociaRewardsViewModel.
   */
  private VelociaLoginUseCase getVelociaLoginUseCase() {
    return new VelociaLoginUseCase(authenticationRepositoryProvider.get(), bmErrorHandler.get());
  }

  /**
   * Transactions over the manage repository, for CardHistoryViewModel.
   */
  private TransactionsUseCase getTransactionsUseCase() {
    return new TransactionsUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Existing card linking over the manage repository, for LinkExistingCardViewModel.
   */
  private LinkExistingCardUseCase getLinkExistingCardUseCase() {
    return new LinkExistingCardUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Save fare medium autoload over the manage repository, one of eleven use cases in
   * AutoloadViewModel.
   */
  private SaveFareMediumAutoloadUseCase getSaveFareMediumAutoloadUseCase() {
    return new SaveFareMediumAutoloadUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Update fare medium autoload over the manage repository.
   */
  private UpdateFareMediumAutoloadUseCase getUpdateFareMediumAutoloadUseCase() {
    return new UpdateFareMediumAutoloadUseCase(manageRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * UPass eligibility check over the manage repository with bmErrorHandler.
   */
  private VerifyUPassEligibilityUseCase getVerifyUPassEligibilityUseCase() {
    return new VerifyUPassEligibilityUseCase(manageRepositoryProvider.get(), bmErrorHandler.get());
  }

  /**
   * Wallet load money configuration with AppModule schedulers, passed to the accept payment
   * presenter.
   */
  private GetWalletLoadMoneyConfigUseCase getGetWalletLoadMoneyConfigUseCase() {
    return new GetWalletLoadMoneyConfigUseCase(paymentsRepository.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  /**
   * Save wallet autoload over the payments repository.
   */
  private SaveAutoLoadForWalletUseCase getSaveAutoLoadForWalletUseCase() {
    return new SaveAutoLoadForWalletUseCase(paymentsRepository.get(), errorHandlerProvider.get());
  }

  /**
   * Update wallet autoload over the payments repository.
   */
  private UpdateAutoLoadForWalletUseCase getUpdateAutoLoadForWalletUseCase() {
    return new UpdateAutoLoadForWalletUseCase(paymentsRepository.get(), errorHandlerProvider.get());
  }

  /**
   * New helper per call from the cached SharedPreferences and a fresh ConfHelper. Because the
   * preferences object is shared, separate helper instances still read and write the same stored
   * values.
   */
  private TicketStorageHelper getTicketStorageHelper() {
    return new TicketStorageHelper(sharedPreferencesProvider.get(), getConfHelper());
  }

  /**
   * Mark-as-read use case over the notification repository, for NotificationViewModel.
   */
  private MarkNotificationAsReadUseCase getMarkNotificationAsReadUseCase() {
    return new MarkNotificationAsReadUseCase(notificationRepository.get(), errorHandlerProvider.get());
  }

  /**
   * Native app support use case; injectNativeAppSupportViewModel sets it as a field.
   */
  private NativeAppSupportUseCase getNativeAppSupportUseCase() {
    return new NativeAppSupportUseCase(nativeAppSupportRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Notification permissions update, set on NotificationSettingsViewModel next to the settings
   * read use case.
   */
  private UpdateNotificationPermissionsUseCase getUpdateNotificationPermissionsUseCase() {
    return new UpdateNotificationPermissionsUseCase(notificationSettingsRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * The imported passes TransferPassUseCase over the transfer pass repository, with bmErrorHandler
   * and the Application; TicketStorageViewModel is its consumer.
   */
  private TransferPassUseCase getTransferPassUseCase() {
    return new TransferPassUseCase(transferPassRepositoryProvider.get(), bmErrorHandler.get(), applicationProvider.get());
  }

  /**
   * Purchase order use case built through its factory with AppModule schedulers and bmNetwork; it
   * is the first use case the accept payment presenter receives.
   */
  private PurchaseOrderUseCase getPurchaseOrderUseCase() {
    return PurchaseOrderUseCase_Factory.newPurchaseOrderUseCase(productRepositoryProvider.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get(), bmNetwork.get());
  }

  /**
   * Store filter use case over storeFiltersRepositoryProvider, which the new filters repository
   * impl backs.
   */
  private StoreFilterUseCase getStoreFilterUseCase() {
    return new StoreFilterUseCase(storeFiltersRepositoryProvider.get(), bmErrorHandler.get());
  }

  /**
   * Default payment method save with AppModule schedulers, for the Payments presenter.
   */
  private SaveDefaultPaymentMethodUseCase getSaveDefaultPaymentMethodUseCase() {
    return new SaveDefaultPaymentMethodUseCase(paymentsRepository.get(), AppModule_ProvidesThreadSchedulerFactory.proxyProvidesThreadScheduler(appModule), AppModule_ProvidesPostExecutionSchedulerFactory.proxyProvidesPostExecutionScheduler(appModule), applicationProvider.get());
  }

  // Wires the dependency graph; providers wrapped in DoubleCheck are created once and cached.
  private void initialize(Builder builder) {
    // Stored on the component because getConfHelper calls ConfigModule on every request after
    // initialize returns.
    this.configModule = builder.configModule;
    // contextProvider is assigned inside this expression, so it exists before AssetParser captures
    // it. confHelperFactory, sharedPrefHelper, and the identifiers and user account chains
    // below reuse the same field. If it is split out, its assignment must still come before
    // assetParserProvider.
    this.assetParserProvider =
        DoubleCheck.provider(AssetParser_Factory.create(contextProvider = DoubleCheck.provider(
            AppModule_ProvidesContextFactory.create(builder.appModule))));
    // RxUtils depends only on NetworkModule, so it has no ordering constraint within this method.
    this.rxUtilsProvider =
        DoubleCheck.provider(NetworkModule_ProvidesRxUtilsFactory.create(builder.networkModule));
    // The Application must be assigned before NetworkManager, the cache, the client and every
    // store factory below, since each captures this field when created.
    this.applicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    // NetworkManager is built early because every combined repository impl below captures it;
    // moving this below any of them would leave that impl holding a null field.
    this.networkManagerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideNetworkMangerFactory.create(
                builder.networkModule, applicationProvider));
    // The cache comes before the client because the client factory takes it.
    this.cache =
        DoubleCheck.provider(
            NetworkModule_ProvidesOkHttpCacheFactory.create(
                builder.networkModule, applicationProvider));
    // The client captures both the cache and the Application, so both assignments above must
    // precede it.
    this.okHttpClient =
        DoubleCheck.provider(
            NetworkModule_ProvidesOkHttpClientFactory.create(
                builder.networkModule, cache, applicationProvider));
    // Gson must exist before any Retrofit factory, which all take it together with the client.
    this.gson = DoubleCheck.provider(NetworkModule_ProvidesGsonFactory.create(builder.networkModule));
    // Overture Retrofit captures okHttpClient and gson, so it has to follow both.
    this.overtureRetrofit =
        DoubleCheck.provider(
            NetworkModule_ProvideOvertureRetrofitFactory.create(
                builder.networkModule, okHttpClient, gson));
    // Overture REST API is derived from overtureRetrofit; almost every remote store below depends
    // on it.
    this.overtureRestApi =
        DoubleCheck.provider(
            ApiModule_ProvidesOvertureRestApiFactory.create(builder.apiModule, overtureRetrofit));
    // Coroutine overture Retrofit shares the same client and Gson as the plain overture Retrofit.
    this.coroutineOvertureRetrofit =
        DoubleCheck.provider(
            NetworkModule_ProvideCoroutineOvertureRetrofitFactory.create(
                builder.networkModule, okHttpClient, gson));
    // Coroutine overture API must be set before the first remote store factory below, which takes
    // it.
    this.coroutineOvertureApi =
        DoubleCheck.provider(
            ApiModule_ProvidesCoroutineOvertureApiFactory.create(
                builder.apiModule, coroutineOvertureRetrofit));
    // Resend receipt remote store impl factory, unscoped; only the cached provider below requests
    // from it.
    this.resendReceiptRemoteEntityStoreImplFactory =
        ResendReceiptRemoteRemoteEntityStoreImpl_Factory.create(
            applicationProvider, overtureRestApi, coroutineOvertureApi);
    // RemoteEntityStoreModule exposes the impl as the remote store type, and DoubleCheck caches
    // the result.
    this.resendReceiptRemoteEntityStore =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProvidesResendReceiptRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, resendReceiptRemoteEntityStoreImplFactory));
    // The local store impl factory takes no inputs, so it is created inline.
    this.resendReceiptLocalEntityStore =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProvidesResendReceiptLocalEntityStoreFactory.create(
                builder.localEntityStoreModule, ResendReceiptLocalEntityStoreImpl_Factory.create()));
    // Repository impl factory combines NetworkManager with the cached remote and local stores.
    this.resendReceiptRepositoryImplFactory =
        ResendReceiptRepositoryImpl_Factory.create(
            networkManagerProvider,
            resendReceiptRemoteEntityStore,
            resendReceiptLocalEntityStore);
    // Cached repository that getResendReceiptUseCase reads on each call.
    this.resendReceiptRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesResendReceiptRepositoryFactory.create(
                builder.repositoryModule, resendReceiptRepositoryImplFactory));
    // appModule is stored here, before any getter can run, because the use case getters call the
    // AppModule scheduler proxies with it.
    this.appModule = builder.appModule;
    // Passes chain: remote factory, cached remote and local stores, unscoped impl factory and
    // cached repository, in dependency order.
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
    // Not cached itself; passesRepositoryProvider below wraps the module provider in DoubleCheck.
    this.passesRepositoryImplFactory =
        PassesRepositoryImpl_Factory.create(
            networkManagerProvider, passesRemoteEntityStore, passesLocalEntityStore);
    this.passesRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesPassesRepositoryFactory.create(
                builder.repositoryModule, passesRepositoryImplFactory));
    // API built from the same overtureRetrofit as overtureRestApi, and assigned before bmNetwork
    // captures it.
    this.apiProvider =
        DoubleCheck.provider(ApiModule_ProvidesAPIFactory.create(builder.apiModule, overtureRetrofit));
    // bmNetwork captures the Application and apiProvider, so it must follow both.
    this.bmNetwork =
        DoubleCheck.provider(
            NetworkModule_ProvidesBmNetworkFactory.create(
                builder.networkModule, applicationProvider, apiProvider));
    // Notification chain; unlike the resend receipt and passes chains, its local store impl and
    // repository impl are cached too.
    this.notificationRemoteEntityStoreImplFactory =
        NotificationRemoteEntityStoreImpl_Factory.create(
            applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.notificationRemoteEntityStore =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProvidesNotificationRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, notificationRemoteEntityStoreImplFactory));
    // Notification database helper built from the Application and cached, so the local store impl
    // below works on one helper.
    this.notificationDbHelperProvider =
        DoubleCheck.provider(NotificationDbHelper_Factory.create(applicationProvider));
    // Local store impl takes the Application and the cached helper.
    this.notificationLocalEntityStoreImplProvider =
        DoubleCheck.provider(
            NotificationLocalEntityStoreImpl_Factory.create(
                applicationProvider, notificationDbHelperProvider));
    this.notificationLocalEntityStoreProvider =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProvidesNotificationLocalEntityStoreFactory.create(
                builder.localEntityStoreModule, notificationLocalEntityStoreImplProvider));
    // Repository impl combines NetworkManager and both cached notification stores.
    this.notificationRepositoryImplProvider =
        DoubleCheck.provider(
            NotificationRepositoryImpl_Factory.create(
                networkManagerProvider,
                notificationRemoteEntityStore,
                notificationLocalEntityStoreProvider));
    this.notificationRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesNotificationRepositoryFactory.create(
                builder.repositoryModule, notificationRepositoryImplProvider));
    // SharedPreferences must be assigned before the fare medium remote factory below,
    // TutorialManager and the cart local store in initialize2, which all capture it.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSharedPreferencesFactory.create(
                builder.appModule, applicationProvider));
    // Fare medium remote store impl receives SharedPreferences in addition to the Application and
    // both overture APIs.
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
    // Fare medium database helper from the Application, cached.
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
    // Cached repository impl over NetworkManager and the cached fare medium stores.
    this.fareMediumRepositoryImplProvider =
        DoubleCheck.provider(
            FareMediumRepositoryImpl_Factory.create(
                networkManagerProvider,
                fareMediumRemoteEntityStoreProvider,
                fareMediumLocalEntityStoreProvider));
    this.fareMediumRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesFareMediumRepositoryFactory.create(
                builder.repositoryModule, fareMediumRepositoryImplProvider));
    // User photo chain; the cached repository it ends in is also captured by GetUserPhotoStatus
    // here and by the GetUserPhoto and SetUserPhoto providers in initialize2.
    this.userPhotoRemoteEntityStoreImplFactory =
        UserPhotoRemoteEntityStoreImpl_Factory.create(
            applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.userPhotoRemoteEntityStore =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProvidesUserPhotoRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, userPhotoRemoteEntityStoreImplFactory));
    // User photo database helper from the Application, cached.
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
    // Scheduler factories are created from builder.appModule and passed only to
    // GetUserPhotoStatus_Factory below.
    this.threadSchedulerFactory =
        AppModule_ProvidesThreadSchedulerFactory.create(builder.appModule);
    this.postExecutionSchedulerFactory =
        AppModule_ProvidesPostExecutionSchedulerFactory.create(builder.appModule);
    // GetUserPhotoStatus is cached, so the scheduler objects it receives on first use stay fixed
    // for the component's lifetime.
    this.getUserPhotoStatus =
        DoubleCheck.provider(
            GetUserPhotoStatus_Factory.create(
                userPhotoRepositoryProvider,
                threadSchedulerFactory,
                postExecutionSchedulerFactory,
                applicationProvider));
    // RxEventBus takes no inputs; caching makes it the single bus for the component.
    this.rxEventBus = DoubleCheck.provider(RxEventBus_Factory.create());
    // Security question chain built over the two overture APIs and a local store impl that takes
    // no inputs.
    this.securityQuestionRemoteEntityStoreImplFactory =
        SecurityQuestionRemoteEntityStoreImpl_Factory.create(
            applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.securityQuestionRemoteEntityStore =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProvidesSecurityRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, securityQuestionRemoteEntityStoreImplFactory));
    // The local store impl factory is created inline since it needs nothing from the component.
    this.securityQuestionLocalEntityStoreProvider =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProvidesSecurityLocalEntityStoreFactory.create(
                builder.localEntityStoreModule,
                SecurityQuestionLocalEntityStoreImpl_Factory.create()));
    // Unscoped impl factory; securityQuestionRepository below caches the module result.
    this.securityQuestionRepositoryImplFactory =
        SecurityQuestionRepositoryImpl_Factory.create(
            networkManagerProvider,
            securityQuestionRemoteEntityStore,
            securityQuestionLocalEntityStoreProvider);
    this.securityQuestionRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesSecurityQuestionsFactory.create(
                builder.repositoryModule, securityQuestionRepositoryImplFactory));
    // BmErrorHandler takes no inputs and is cached, so every use case that receives it shares one
    // handler.
    this.bmErrorHandler = DoubleCheck.provider(BmErrorHandler_Factory.create());
    // Analytics adapter from AppModule and the Application, cached so every screen shares one
    // adapter.
    this.analyticsPlatformAdapter =
        DoubleCheck.provider(
            AppModule_ProvidesAnalyticsHandlerFactory.create(
                builder.appModule, applicationProvider));
    // Credit pass chain, built like the security question chain.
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
    this.creditPassRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesCreditPassRepositoryFactory.create(
                builder.repositoryModule, creditPassRepositoryImplFactory));
    // ConfHelper factory uses builder.configModule, contextProvider and assetParserProvider, all
    // assigned above.
    this.confHelperFactory =
        ConfigModule_ProvideConfHelperFactory.create(
            builder.configModule, contextProvider, assetParserProvider);
    // TutorialManager captures the unscoped ConfHelper factory and SharedPreferences; caching it
    // keeps one ConfHelper inside.
    this.tutorialManager =
        DoubleCheck.provider(
            TutorialManager_Factory.create(confHelperFactory, sharedPreferencesProvider));
    // Uses builder.uiModule directly, so it does not depend on this.uiModule, which is assigned
    // later in this method.
    this.passViewFactoryProvider =
        DoubleCheck.provider(
            UiModule_ProvidePassViewFactoryFactory.create(builder.uiModule, applicationProvider));
    // SharedPrefHelper is built from the Context rather than the Application.
    this.sharedPrefHelper =
        DoubleCheck.provider(SharedPrefHelper_Factory.create(contextProvider));
    // GooglePayUtil depends only on AppModule.
    this.googlePayUtil =
        DoubleCheck.provider(AppModule_ProvidesGooglePayUtilFactory.create(builder.appModule));
    // Products remote impl is cached here, unlike the unscoped remote impl factories of most other
    // chains.
    this.productsRemoteStoreImplProvider =
        DoubleCheck.provider(
            ProductsRemoteStoreImpl_Factory.create(
                applicationProvider, overtureRestApi, coroutineOvertureApi));
    this.productsRemoteEntityStore =
        DoubleCheck.provider(
            RemoteEntityStoreModule_ProductsRemoteEntityStoreFactory.create(
                builder.remoteEntityStoreModule, productsRemoteStoreImplProvider));
    // Products local impl takes no inputs and is cached.
    this.productsLocalStoreImplProvider =
        DoubleCheck.provider(ProductsLocalStoreImpl_Factory.create());
    this.productsLocalEntityStore =
        DoubleCheck.provider(
            LocalEntityStoreModule_ProductsLocalEntityStoreFactory.create(
                builder.localEntityStoreModule, productsLocalStoreImplProvider));
    // Cached product repository impl over NetworkManager and the cached product stores.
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
    // Payments chain; its repository impl is cached and feeds the paymentsRepository field the
    // getters read.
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
    // Repository impl over NetworkManager and both cached payments stores.
    this.paymentsRepositoryImplProvider =
        DoubleCheck.provider(
            PaymentsRepositoryImpl_Factory.create(
                networkManagerProvider,
                paymentsRemoteEntityStoreProvider,
                paymentsLocalEntityStoreProvider));
    this.paymentsRepository =
        DoubleCheck.provider(
            RepositoryModule_PaymentsRepositoryFactory.create(
                builder.repositoryModule, paymentsRepositoryImplProvider));
    // Discount chain over the two overture APIs and an input-free local store impl.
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
    // Unscoped impl factory; discountRepository below caches the module result.
    this.discountRepositoryImplFactory =
        DiscountRepositoryImpl_Factory.create(
            networkManagerProvider,
            discountRemoteEntityStoreProvider,
            discountLocalEntityStoreProvider);
    this.discountRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesDiscountRepositoryFactory.create(
                builder.repositoryModule, discountRepositoryImplFactory));
    // Identifiers chain works from the Context only, with no network or API dependency.
    this.identifiersDbHelperProvider =
        DoubleCheck.provider(IdentifiersDbHelper_Factory.create(contextProvider));
    // DAO takes the cached database helper and the Context.
    this.identifiersDaoImplProvider =
        DoubleCheck.provider(
            IdentifiersDaoImpl_Factory.create(identifiersDbHelperProvider, contextProvider));
    // Local store impl wraps the cached DAO and the Context.
    this.identifiersLocalEntityStoreImplProvider =
        DoubleCheck.provider(
            IdentifiersLocalEntityStoreImpl_Factory.create(
                identifiersDaoImplProvider, contextProvider));
    // Repository impl receives only the local store impl; there is no remote store and no
    // NetworkManager in this chain.
    this.identifiersRepositoryImplProvider =
        DoubleCheck.provider(
            IdentifiersRepositoryImpl_Factory.create(identifiersLocalEntityStoreImplProvider));
    this.identifiersRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesIdentifiersRepositoryFactory.create(
                builder.repositoryModule, identifiersRepositoryImplProvider));
    // User account chain must follow the identifiers chain, because the DAO below captures
    // identifiersRepositoryProvider.
    this.userAccountDbHelperFactory = UserAccountDbHelper_Factory.create(contextProvider);
    // DAO combines the unscoped database helper factory, the Context and the identifiers
    // repository.
    this.userAccountDaoImplProvider =
        DoubleCheck.provider(
            UserAccountDaoImpl_Factory.create(
                userAccountDbHelperFactory, contextProvider, identifiersRepositoryProvider));
    this.userAccountLocalEntityStoreImplProvider =
        DoubleCheck.provider(
            UserAccountLocalEntityStoreImpl_Factory.create(
                userAccountDaoImplProvider, contextProvider));
    this.userAccountRepositoryImplProvider =
        DoubleCheck.provider(
            UserAccountRepositoryImpl_Factory.create(userAccountLocalEntityStoreImplProvider));
    // RepositoryModule exposes the impl as UserAccountRepository, cached.
    this.userAccountRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesUserAccountRepositoryFactory.create(
                builder.repositoryModule, userAccountRepositoryImplProvider));
    // uiModule is stored for the view model injectors, which ask it for coroutine scopes on every
    // call.
    this.uiModule = builder.uiModule;
    // FormlyDelegatesValidator takes no inputs and is cached.
    this.formlyDelegatesValidator =
        DoubleCheck.provider(FormlyDelegatesValidator_Factory.create());
    // Account Retrofit uses the same client and Gson as the overture ones.
    this.accountRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAccountRetrofitFactory.create(
                builder.networkModule, okHttpClient, gson));
    // Account REST API from the account Retrofit, read later by initialize2's three account-backed
    // remote stores.
    this.accountRestApi =
        DoubleCheck.provider(
            ApiModule_ProvidesAccountRestApiFactory.create(
                builder.apiModule, accountRetrofitProvider));
    // Coroutine account Retrofit, kept for initialize2, which turns it into coroutineAccountApi.
    this.coroutineAccountRetrofit =
        DoubleCheck.provider(
            NetworkModule_ProvideCoroutineAccountRetrofitFactory.create(
                builder.networkModule, okHttpClient, gson));
  }

  /**
   * Wires the second half of the graph from the builder's modules. Every create(...) call copies
   * the current value of the fields it receives, so a field must be assigned before any line that
   * passes it. Otherwise the consumer keeps whatever the field held at that moment. This method
   * also reads accountRestApi, overtureRestApi, applicationProvider, coroutineOvertureApi,
   * identifiersRepositoryProvider, networkManagerProvider, userPhotoRepositoryProvider, contextProvider,
   * sharedPreferencesProvider, gson and coroutineAccountRetrofit without assigning them. Those
   * must already be set when it runs.
   */
  private void initialize2(Builder builder) {
    // Built first because the authentication remote store factory on the next line captures
    // coroutineAccountApi.
    this.coroutineAccountApi = DoubleCheck.provider(ApiModule_ProvidesCoroutineAccountApiFactory.create(builder.apiModule, coroutineAccountRetrofit));
    // Only the authentication remote store receives identifiersRepositoryProvider. All other remote stores
    // are built from the REST and coroutine APIs plus the application.
    this.authenticationRemoteEntityStoreImpl = DoubleCheck.provider(AuthenticationRemoteEntityStoreImpl_Factory.create(accountRestApi, overtureRestApi, applicationProvider, coroutineAccountApi, coroutineOvertureApi, identifiersRepositoryProvider));
    // RemoteEntityStoreModule exposes the cached impl as the authentication remote store.
    this.authenticationRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesAuthenticationRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, authenticationRemoteEntityStoreImpl));
    // Authentication local store impl takes no inputs.
    this.authenticationLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesAuthenticationLocalEntityStoreFactory.create(builder.localEntityStoreModule, AuthenticationLocalEntityStoreImpl_Factory.create()));
    // Cached repository impl over NetworkManager and both authentication stores.
    this.authenticationRepositoryImpl = DoubleCheck.provider(AuthenticationRepositoryImpl_Factory.create(networkManagerProvider, authenticationRemoteEntityStore, authenticationLocalEntityStore));
    // Cached authentication repository read by the sign-in, sign-up, MFA, password, PIN, voucher
    // and user use cases.
    this.authenticationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesAuthenticationRepositoryFactory.create(builder.repositoryModule, authenticationRepositoryImpl));
    // Delete account remote store takes the same API set as the authentication store except the
    // identifiers repository.
    this.deleteAccountRemoteEntityStoreImplFactory = DeleteAccountRemoteEntityStoreImpl_Factory.create(accountRestApi, overtureRestApi, applicationProvider, coroutineAccountApi, coroutineOvertureApi);
    this.deleteAccountRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesDeleteAccountRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, deleteAccountRemoteEntityStoreImplFactory));
    this.deleteAccountLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesDeleteAccountLocalEntityStoreFactory.create(builder.localEntityStoreModule, DeleteAccountLocalEntityStoreImpl_Factory.create()));
    // Unscoped impl factory; the cached provider below requests from it.
    this.deleteAccountRepositoryImplFactory = DeleteAccountRepositoryImpl_Factory.create(networkManagerProvider, deleteAccountRemoteEntityStore, deleteAccountLocalEntityStore);
    this.deleteAccountRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesDeleteAccountRepositoryFactory.create(builder.repositoryModule, deleteAccountRepositoryImplFactory));
    // ErrorHandler from AppModule, assigned here but ahead of the GetUserPhoto and SetUserPhoto
    // providers below, which capture this field; moving it after them would leave both holding
    // null.
    this.errorHandlerProvider = DoubleCheck.provider(AppModule_ProvideErrorHandlerFactory.create(builder.appModule));
    // Send pass chain over the Application and both overture APIs.
    this.sendPassRemoteEntityStoreImplFactory = SendPassRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.sendPassRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesSendPassRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, sendPassRemoteEntityStoreImplFactory));
    this.sendPassLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesSendPassLocalEntityStoreFactory.create(builder.localEntityStoreModule, SendPassLocalEntityStoreImpl_Factory.create()));
    this.sendPassRepositoryImplFactory = SendPassRepositoryImpl_Factory.create(networkManagerProvider, sendPassRemoteEntityStore, sendPassLocalEntityStore);
    this.sendPassRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesSendPassRepositoryFactory.create(builder.repositoryModule, sendPassRepositoryImplFactory));
    // Order history chain, same shape as the send pass chain.
    this.orderHistoryRemoteEntityStoreImplFactory = OrderHistoryRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.orderHistoryRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesOrderHistoryRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, orderHistoryRemoteEntityStoreImplFactory));
    this.orderHistoryLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesOrderHistoryLocalEntityStoreFactory.create(builder.localEntityStoreModule, OrderHistoryLocalEntityStoreImpl_Factory.create()));
    this.orderHistoryRepositoryImplFactory = OrderHistoryRepositoryImpl_Factory.create(networkManagerProvider, orderHistoryRemoteEntityStore, orderHistoryLocalEntityStore);
    this.orderHistoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesOrderHistoryRepositoryFactory.create(builder.repositoryModule, orderHistoryRepositoryImplFactory));
    // Subscriptions chain; the repository impl factory is stored so
    // RepositoryModule_ProvidesFactory can wrap it.
    this.subscriptionsRemoteEntityStoreImplFactory = SubscriptionsRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.subscriptionsRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesSubscriptionsRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, subscriptionsRemoteEntityStoreImplFactory));
    this.subscriptionsLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesSubscriptionsLocalEntityStoreFactory.create(builder.localEntityStoreModule, SubscriptionsLocalEntityStoreImpl_Factory.create()));
    this.subscriptionsRepositoryImplFactory = SubscriptionsRepositoryImpl_Factory.create(networkManagerProvider, subscriptionsRemoteEntityStore, subscriptionsLocalEntityStore);
    // RepositoryModule_ProvidesFactory supplies the subscriptions repository, cached.
    this.subscriptionsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesFactory.create(builder.repositoryModule, subscriptionsRepositoryImplFactory));
    // Voucher redeem chain over the Application and both overture APIs.
    this.voucherRedeemRemoteEntityStoreImplFactory = VoucherRedeemRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.voucherRedeemRemoteEntityStoreProvider = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesVoucherRedeemRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, voucherRedeemRemoteEntityStoreImplFactory));
    this.voucherRedeemLocalEntityStoreProvider = DoubleCheck.provider(LocalEntityStoreModule_ProvidesVoucherRedeemLocalEntityStoreFactory.create(builder.localEntityStoreModule, VoucherRedeemLocalEntityStoreImpl_Factory.create()));
    this.voucherRedeemRepositoryImplFactory = VoucherRedeemRepositoryImpl_Factory.create(networkManagerProvider, voucherRedeemRemoteEntityStoreProvider, voucherRedeemLocalEntityStoreProvider);
    this.voucherRedeemRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesVoucherRedeemRepositoryFactory.create(builder.repositoryModule, voucherRedeemRepositoryImplFactory));
    // Ticket history chain; its remote store comes from RemoteEntityStoreModule's
    // ProvidesHistoryPassesRemoteEntityStore method.
    this.ticketHistoryRemoteEntityStoreImplFactory = TicketHistoryRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.ticketHistoryRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesHistoryPassesRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, ticketHistoryRemoteEntityStoreImplFactory));
    this.ticketHistoryLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesTicketHistoryLocalEntityStoreFactory.create(builder.localEntityStoreModule, TicketHistoryLocalEntityStoreImpl_Factory.create()));
    this.ticketHistoryRepositoryImplFactory = TicketHistoryRepositoryImpl_Factory.create(networkManagerProvider, ticketHistoryRemoteEntityStore, ticketHistoryLocalEntityStore);
    this.ticketHistoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesTicketHistoryRepositoryFactory.create(builder.repositoryModule, ticketHistoryRepositoryImplFactory));
    // Notification settings chain, same shape as the ticket history chain.
    this.notificationSettingsRemoteEntityStoreImplFactory = NotificationSettingsRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.notificationSettingsRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesNotificationSettingsRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, notificationSettingsRemoteEntityStoreImplFactory));
    this.notificationSettingsLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesNotificationSettingsLocalEntityStoreFactory.create(builder.localEntityStoreModule, NotificationSettingsLocalEntityStoreImpl_Factory.create()));
    this.notificationSettingsRepositoryImplFactory = NotificationSettingsRepositoryImpl_Factory.create(networkManagerProvider, notificationSettingsRemoteEntityStore, notificationSettingsLocalEntityStore);
    this.notificationSettingsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesNotificationSettingsRepositoryFactory.create(builder.repositoryModule, notificationSettingsRepositoryImplFactory));
    // Native app support chain; the cached repository at its end feeds NativeAppSupportUseCase.
    this.nativeAppSupportRemoteEntityStoreImplFactory = NativeAppSupportRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.nativeAppSupportRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory.create(builder.remoteEntityStoreModule, nativeAppSupportRemoteEntityStoreImplFactory));
    this.nativeAppSupportLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory.create(builder.localEntityStoreModule, NativeAppSupportLocalEntityStoreImpl_Factory.create()));
    this.nativeAppSupportRepositoryImplFactory = NativeAppSupportRepositoryImpl_Factory.create(networkManagerProvider, nativeAppSupportRemoteEntityStore, nativeAppSupportLocalEntityStore);
    this.nativeAppSupportRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesNativeAppSupportRepositoryFactory.create(builder.repositoryModule, nativeAppSupportRepositoryImplFactory));
    // Manage chain; the repository impl and repository are both cached.
    this.manageRemoteEntityStoreImplFactory = ManageRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.manageRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ManageRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, manageRemoteEntityStoreImplFactory));
    this.manageLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ManageLocalEntityStoreFactory.create(builder.localEntityStoreModule, ManageLocalEntityStoreImpl_Factory.create()));
    this.manageRepositoryImpl = DoubleCheck.provider(ManageRepositoryImpl_Factory.create(networkManagerProvider, manageRemoteEntityStore, manageLocalEntityStore));
    this.manageRepositoryProvider = DoubleCheck.provider(RepositoryModule_ManageRepositoryFactory.create(builder.repositoryModule, manageRepositoryImpl));
    // GetUserPhoto and SetUserPhoto are each scoped and share the same userPhotoRepositoryProvider and
    // error handler, so both interactors act on one repository object.
    this.getUserPhotoProvider = DoubleCheck.provider(GetUserPhoto_Factory.create(userPhotoRepositoryProvider, errorHandlerProvider));
    this.setUserPhotoProvider = DoubleCheck.provider(SetUserPhoto_Factory.create(userPhotoRepositoryProvider, errorHandlerProvider));
    // GTFS remote store impl takes only the Application and overtureRestApi, no coroutine API.
    this.gTFSRemoteEntityStoreImplFactory = GTFSRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi);
    this.gTFSRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesGTFSRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, gTFSRemoteEntityStoreImplFactory));
    // GTFS local store impl is built from the Context, the only local store impl here besides the
    // identifiers chain that takes it.
    this.gTFSLocalEntityStoreImplFactory = GTFSLocalEntityStoreImpl_Factory.create(contextProvider);
    this.gTFSLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesGTFSLocalEntityStoreImplFactory.create(builder.localEntityStoreModule, gTFSLocalEntityStoreImplFactory));
    // Unscoped GTFS repository impl factory; gtfsRepositoryProvider below caches the module
    // result.
    this.gTFSRepositoryImplFactory = GTFSRepositoryImpl_Factory.create(networkManagerProvider, gTFSRemoteEntityStore, gTFSLocalEntityStore);
    this.gtfsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesGTFSRepositoryFactory.create(builder.repositoryModule, gTFSRepositoryImplFactory));
    // Fare capping chain; the repository impl is cached here, unlike the unscoped impl factories
    // of most other chains.
    this.fareCappingRemoteEntityStoreImplFactory = FareCappingRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.fareCappingRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesFareCappingRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, fareCappingRemoteEntityStoreImplFactory));
    this.fareCappingLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvideFareCappingLocalEntityStoreFactory.create(builder.localEntityStoreModule, FareCappingLocalEntityStoreImpl_Factory.create()));
    this.fareCappingRepositoryImpl = DoubleCheck.provider(FareCappingRepositoryImpl_Factory.create(networkManagerProvider, fareCappingRemoteEntityStore, fareCappingLocalEntityStore));
    this.fareCappingRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesFareCappingRepositoryFactory.create(builder.repositoryModule, fareCappingRepositoryImpl));
    // New filters chain whose repository is exposed as the store filters repository.
    this.newFiltersRemoteEntityStoreImplFactory = NewFiltersRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.newFiltersRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesNewFiltersRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, newFiltersRemoteEntityStoreImplFactory));
    this.newFiltersLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidersNewFiltersLocalEntityStoreFactory.create(builder.localEntityStoreModule, NewFiltersLocalEntityStoreImpl_Factory.create()));
    this.newFiltersRepositoryImplFactory = NewFiltersRepositoryImpl_Factory.create(networkManagerProvider, newFiltersRemoteEntityStore, newFiltersLocalEntityStore);
    // Cached StoreFiltersRepository backed by the new filters impl factory.
    this.storeFiltersRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesStoreFiltersRepositoryFactory.create(builder.repositoryModule, newFiltersRepositoryImplFactory));
    // Transfer pass chain for the passes TransferPassUseCase.
    this.transferPassRemoteEntityStoreFactory = TransferPassRemoteEntityStoreImpl_Factory.create(applicationProvider, overtureRestApi, coroutineOvertureApi);
    this.transferPassRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesTransferPassRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, transferPassRemoteEntityStoreFactory));
    this.transferPassLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesTransferPassLocalEntityStoreFactory.create(builder.localEntityStoreModule, TransferPassLocalEntityStoreImpl_Factory.create()));
    this.transferPassRepositoryFactory = TransferPassRepositoryImpl_Factory.create(networkManagerProvider, transferPassRemoteEntityStore, transferPassLocalEntityStore);
    this.transferPassRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesTransferPassRepositoryFactory.create(builder.repositoryModule, transferPassRepositoryFactory));
    // Cart remote store impl takes no inputs at all.
    this.cartItemsRemoteEntityStoreImpl = DoubleCheck.provider(CartItemsRemoteEntityStoreImpl_Factory.create());
    this.cartItemsRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesCartItemsRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, cartItemsRemoteEntityStoreImpl));
    // Cart local store impl persists through the cached SharedPreferences and Gson.
    this.cartItemsLocalEntityStoreImpl = DoubleCheck.provider(CartItemsLocalEntityStoreImpl_Factory.create(sharedPreferencesProvider, gson));
    this.cartItemsLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesCartItemsLocalEntityStoreFactory.create(builder.localEntityStoreModule, cartItemsLocalEntityStoreImpl));
    this.cartItemsRepositoryImpl = DoubleCheck.provider(CartItemsRepositoryImpl_Factory.create(networkManagerProvider, cartItemsRemoteEntityStore, cartItemsLocalEntityStore));
    this.cartItemsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesCartItemsRepositoryFactory.create(builder.repositoryModule, cartItemsRepositoryImpl));
    // Agency remote store takes the account APIs as well as the overture ones, like the delete
    // account store.
    this.agencyRemoteEntityStoreImplFactory = AgencyRemoteEntityStoreImpl_Factory.create(accountRestApi, overtureRestApi, applicationProvider, coroutineAccountApi, coroutineOvertureApi);
    this.agencyRemoteEntityStore = DoubleCheck.provider(RemoteEntityStoreModule_ProvidesAgencyRemoteEntityStoreFactory.create(builder.remoteEntityStoreModule, agencyRemoteEntityStoreImplFactory));
    this.agencyLocalEntityStore = DoubleCheck.provider(LocalEntityStoreModule_ProvidesAgencyLocalEntityStoreFactory.create(builder.localEntityStoreModule, AgencyLocalEntityStoreImpl_Factory.create()));
    this.agencyRepositoryImplFactory = AgencyRepositoryImpl_Factory.create(networkManagerProvider, agencyRemoteEntityStore, agencyLocalEntityStore);
    // Last assignment of the constructor chain; RepositoryModule's ProvidesAgencyFilterRepository
    // supplies the agency repository that GetAgencyListUseCase reads.
    this.agencyFilterRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesAgencyFilterRepositoryFactory.create(builder.repositoryModule, agencyRepositoryImplFactory));
  }

  /**
   * The analytics adapter is set twice, once by the base activity injector and once by
   * AcceptPaymentActivity's own, both with the same cached object; the ConfHelper comes from a
   * fresh getConfHelper call.
   */
  private AcceptPaymentActivity injectAcceptPaymentActivity(AcceptPaymentActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    AcceptPaymentActivity_MembersInjector.injectGson(instance, gson.get());
    AcceptPaymentActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    AcceptPaymentActivity_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    AcceptPaymentActivity_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Builds a whole AcceptPaymentPresenter for this fragment, so one injection constructs fifteen
   * use case objects. getConfHelper runs separately for the base fragment field, the fragment's
   * own field, the presenter and its ticket storage helper.
   */
  private AcceptPaymentFragment injectAcceptPaymentFragment(AcceptPaymentFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    AcceptPaymentFragment_MembersInjector.injectGson(instance, gson.get());
    AcceptPaymentFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    AcceptPaymentFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    AcceptPaymentFragment_MembersInjector.injectPresenter(instance, getAcceptPaymentPresenter());
    AcceptPaymentFragment_MembersInjector.injectEventBus(instance, rxEventBus.get());
    AcceptPaymentFragment_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Sets only the three BaseViewModel fields; both scopes come from UiModule proxy calls with the
   * stored uiModule, made again on each injection.
   */
  private BaseViewModel injectBaseViewModel(BaseViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(
        instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(
        instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * The view model is built here rather than taken from a public getter, so each fragment
   * injection creates a new AccountManagementViewModel.
   */
  private AccountManagementFragment injectAccountManagementFragment(
      AccountManagementFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    AccountManagementFragment_MembersInjector.injectAccountManagementViewModel(
        instance, getAccountManagementViewModel());
    AccountManagementFragment_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Sets the same three fields as injectBaseViewModel; getAccountPhotoViewModel has already passed
   * the two photo use cases to the constructor.
   */
  private AccountPhotoViewModel injectAccountPhotoViewModel(AccountPhotoViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(
        instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(
        instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Only the two base MVVM fragment fields are set; none of the photo fragments take anything of
   * their own from this component.
   */
  private AccountPhotoFragment injectAccountPhotoFragment(AccountPhotoFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * Same two base MVVM fields as the other photo fragments.
   */
  private AccountPhotoUploadFragment injectAccountPhotoUploadFragment(
      AccountPhotoUploadFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * Same two base MVVM fields as the other photo fragments.
   */
  private AccountPhotoStandardsFragment injectAccountPhotoStandardsFragment(
      AccountPhotoStandardsFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * Besides the base fields, receives the analytics adapter and the same cached AssetParser that
   * every ConfHelper request uses.
   */
  private AddPaymentCardFragment injectAddPaymentCardFragment(AddPaymentCardFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    AddPaymentCardFragment_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    AddPaymentCardFragment_MembersInjector.injectAssetParser(
        instance, assetParserProvider.get());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private AddPaymentMethodsFragment injectAddPaymentMethodsFragment(
      AddPaymentMethodsFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    AddPaymentMethodsFragment_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private AddWalletFragment injectAddWalletFragment(AddWalletFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    AddWalletFragment_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Sets only the base view model fields; getAutoloadViewModel has already passed its eleven use
   * cases to the constructor.
   */
  private AutoloadViewModel injectAutoloadViewModel(AutoloadViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(
        instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(
        instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private AutoloadFragment injectAutoloadFragment(AutoloadFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    AutoloadFragment_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * After the base fields, two fare medium use cases are set as fields, because
   * getAvailablePassViewModel gives the constructor only a ConfHelper.
   */
  private AvailablePassesViewModel injectAvailablePassesViewModel(
      AvailablePassesViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(
        instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(
        instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    AvailablePassesViewModel_MembersInjector.injectFareMediumContentUseCase(
        instance, getGetFareMediumContents());
    AvailablePassesViewModel_MembersInjector.injectFareMediumDeepLinkPassActivationUseCase(
        instance, getFareMediumDeepLinkPassActivationUseCase());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private AvailablePassesFragment injectAvailablePassesFragment(
      AvailablePassesFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    AvailablePassesFragment_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Only the two base MVVM fields are set.
   */
  private BaseFeatureToggleFragment injectBaseFeatureToggleFragment(
      BaseFeatureToggleFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only the ConfHelper; injectSingleItemRowHolder sets this same field through the
   * BaseItemRowHolder injector before its own fields.
   */
  private BaseItemRowHolder injectBaseItemRowHolder(BaseItemRowHolder instance) {
    BaseItemRowHolder_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The update-state use case is set as a field after the base fields, because
   * getBlockUnblockCardViewModel builds the view model with no constructor arguments.
   */
  private BlockUnblockCardViewModel injectBlockUnblockCardViewModel(
      BlockUnblockCardViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(
        instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(
        instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    BlockUnblockCardViewModel_MembersInjector.injectUpdateStateUseCase(
        instance, getUpdateFareMediumStateUseCase());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private BlockUnblockCardFragment injectBlockUnblockCardFragment(
      BlockUnblockCardFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BlockUnblockCardFragment_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * The swipe refresh layout receives only a ConfHelper.
   */
  private BmSwipeRefreshLayout injectBmSwipeRefreshLayout(BmSwipeRefreshLayout instance) {
    BmSwipeRefreshLayout_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The button view holder receives only the cached analytics adapter.
   */
  private ButtonAdapterDelegate.ButtonViewHolder injectButtonViewHolder(
      ButtonAdapterDelegate.ButtonViewHolder instance) {
    ButtonAdapterDelegate_ButtonViewHolder_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Preferences, analytics adapter, GooglePayUtil and Gson are all cached objects, so every
   * BuyTicketFragment injected by this component shares each of them.
   */
  private BuyTicketFragment injectBuyTicketFragment(BuyTicketFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BuyTicketFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BuyTicketFragment_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    BuyTicketFragment_MembersInjector.injectGooglePayUtil(instance, googlePayUtil.get());
    BuyTicketFragment_MembersInjector.injectGson(instance, gson.get());
    return instance;
  }

  /**
   * Besides the base activity fields, receives Gson, preferences and the cached SharedPrefHelper
   * that SelectAgencyFragment also holds.
   */
  private BuyTicketsActivity injectBuyTicketsActivity(BuyTicketsActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    BuyTicketsActivity_MembersInjector.injectGson(instance, gson.get());
    BuyTicketsActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BuyTicketsActivity_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelper.get());
    return instance;
  }

  /**
   * Only base fields; getCardHistoryViewModel passes the transactions use case to the constructor.
   */
  private CardHistoryViewModel injectCardHistoryViewModel(CardHistoryViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(
        instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(
        instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Each injection builds a new CardHistoryAdapter with its own ConfHelper.
   */
  private CardHistoryFragment injectCardHistoryFragment(CardHistoryFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    CardHistoryFragment_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    CardHistoryFragment_MembersInjector.injectCardHistoryAdapter(instance, getCardHistoryAdapter());
    return instance;
  }

  /**
   * Each injection builds a new ChangePasswordViewModel with a fresh password change use case.
   */
  private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    ChangePasswordFragment_MembersInjector.injectChangePasswordViewModel(
        instance, getChangePasswordViewModel());
    ChangePasswordFragment_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Only base fields; the categories and creation use cases were constructor arguments.
   */
  private CreateVirtualCardViewModel injectCreateVirtualCardViewModel(
      CreateVirtualCardViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(
        instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(
        instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * After the base MVVM fields, the InfoMenuBaseFragment injector sets shared preferences, then
   * the fragment's own injector sets the analytics adapter.
   */
  private CreateVirtualCardFragment injectCreateVirtualCardFragment(
      CreateVirtualCardFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    InfoMenuBaseFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    CreateVirtualCardFragment_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * The analytics adapter is set at base and activity level with the same cached object.
   */
  private CreateOrLinkCardActivity injectCreateOrLinkCardActivity(
      CreateOrLinkCardActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    CreateOrLinkCardActivity_MembersInjector.injectAnalyticsPlatformAdapter(
        instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * The application object receives the cached NetworkManager, the same one every combined
   * repository impl holds, plus a ConfHelper.
   */
  private CustomerMobileApp injectCustomerMobileApp(CustomerMobileApp instance) {
    CustomerMobileApp_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    CustomerMobileApp_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The date picker receives only a ConfHelper.
   */
  private DatePickerFragment injectDatePickerFragment(DatePickerFragment instance) {
    DatePickerFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * Called from getDeleteAccountViewModel right after the factory creates the instance, so the
   * view model never leaves this class without its application and scopes.
   */
  private DeleteAccountViewModel injectDeleteAccountViewModel(DeleteAccountViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(
        instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(
        instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * The view model and adapter are both new per injection, so this fragment does not share them
   * with InitDeleteAccountFragment.
   */
  private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    DeleteAccountFragment_MembersInjector.injectViewModel(instance, getDeleteAccountViewModel());
    DeleteAccountFragment_MembersInjector.injectAdapter(instance, getTransferFundAdapter());
    return instance;
  }

  /**
   * The email intent builder receives only a ConfHelper.
   */
  private EmailIntentBuilder injectEmailIntentBuilder(EmailIntentBuilder instance) {
    EmailIntentBuilder_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * Only the two base MVVM fields are set.
   */
  private FareCappingFragment injectFareCappingFragment(FareCappingFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }


    /**
     * Gets a new MultiFactorAuthenticationViewModel, and each MFA fragment builds another, so the
     * activity and its fragments do not share a view model through this component.
     */
    private MultiFactorAuthenticationActivity injectMultiFactorAuthenticationActivity(
            MultiFactorAuthenticationActivity instance) {
        BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        MultiFactorAuthenticationActivity_MembersInjector.injectViewModel(
                instance, getMultiFactorAuthenticationViewModel());
        return instance;
    }

    /**
     * New MFA view model per fragment injection, built with six fresh MFA use cases.
     */
    private MFAVerificationFragment injectMFAVerificationFragment(MFAVerificationFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        MFAVerificationFragment_MembersInjector.injectViewModel(
                instance, getMultiFactorAuthenticationViewModel());
        return instance;
    }

    /**
     * New MFA view model per injection, separate from the activity's.
     */
    private MFAStatusFragment injectMFAStatusFragment(MFAStatusFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        MFAStatusFragment_MembersInjector.injectMultiFactorAuthenticationViewModel(
                instance, getMultiFactorAuthenticationViewModel());
        return instance;
    }

    /**
     * New MFA view model per injection, separate from the activity's.
     */
    private MFAEnrollmentFragment injectMFAEnrollmentFragment(MFAEnrollmentFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        MFAEnrollmentFragment_MembersInjector.injectViewModel(
                instance, getMultiFactorAuthenticationViewModel());
        return instance;
    }

    /**
     * New MFA view model per injection, separate from the activity's.
     */
    private MFATypeSelectionFragment injectMFATypeSelectionFragment(MFATypeSelectionFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        MFATypeSelectionFragment_MembersInjector.injectViewModel(
                instance, getMultiFactorAuthenticationViewModel());
        return instance;
    }

    /**
     * This one injection calls getConfHelper five times: for the base fragment field, the
     * fragment's own field, and inside the new presenter for its own field, its security question
     * checker and its ticket storage helper.
     */
    private FareMediumFragment injectFareMediumFragment(FareMediumFragment instance) {
        BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        FareMediumFragment_MembersInjector.injectConfigHelper(instance, getConfHelper());
        FareMediumFragment_MembersInjector.injectUseTicketsPresenter(instance, getPresenter());
        FareMediumFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        FareMediumFragment_MembersInjector.injectEventBus(instance, rxEventBus.get());
        FareMediumFragment_MembersInjector.injectTutorialManager(instance, tutorialManager.get());
        FareMediumFragment_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider.get());
        return instance;
    }

    /**
     * The image renderer receives only a ConfHelper.
     */
    private ImageRendererFragment injectImageRendererFragment(ImageRendererFragment instance) {
        ImageRendererFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        return instance;
    }

    /**
     * Base MVP fields and a new multi-select presenter per injection.
     */
    private MultiSelectFragment injectMultiSelectFragment(MultiSelectFragment instance) {
        BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        MultiSelectFragment_MembersInjector.injectPresenter(instance, getPresenter2());
        return instance;
    }

    /**
     * ManageCards presenter is built per injection; getConfHelper runs four times, for the base
     * field, the fragment field, the presenter and its security question checker.
     */
    private ManageCardsFragment injectManageCardsFragment(ManageCardsFragment instance) {
        BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        ManageCardsFragment_MembersInjector.injectPresenter(instance, getPresenter5());
        ManageCardsFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        ManageCardsFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        return instance;
    }

    /**
     * A ConfHelper plus the one cached FormlyDelegatesValidator.
     */
    private FormlyAdapter injectFormlyAdapter(FormlyAdapter instance) {
        FormlyAdapter_MembersInjector.injectConfHelper(instance, getConfHelper());
        FormlyAdapter_MembersInjector.injectFormlyDelegatesValidator(
                instance, formlyDelegatesValidator.get());
        return instance;
    }

    /**
     * The view model comes from the public getter, which also runs injectNativeAppSupportViewModel
     * on it.
     */
    private NativeAppSupportFragment injectNativeAppSupportFragment(NativeAppSupportFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        NativeAppSupportFragment_MembersInjector.injectNativeAppSupportViewModel(
                instance, getNativeAppSupportViewModel());
        return instance;
    }

    /**
     * Base MVVM fields, then the cached preferences, Gson and analytics adapter.
     */
    private NewShoppingCartActivityFragment injectNewShoppingCartActivityFragment(
            NewShoppingCartActivityFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        NewShoppingCartActivityFragment_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider.get());
        NewShoppingCartActivityFragment_MembersInjector.injectGson(instance, gson.get());
        NewShoppingCartActivityFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        return instance;
    }

    /**
     * A ConfHelper and the cached analytics adapter.
     */
    private MenuAdapter injectMenuAdapter(MenuAdapter instance) {
        MenuAdapter_MembersInjector.injectConfHelper(instance, getConfHelper());
        MenuAdapter_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
        return instance;
    }

    /**
     * Only the two base MVVM fields are set.
     */
    private ListSubscriptionsFragment injectListSubscriptionsFragment(ListSubscriptionsFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        return instance;
    }

    /**
     * Only the cached identifiers repository; this holder receives no ConfHelper.
     */
    private FaresAdapter.FareViewHolder injectFareViewHolder(FaresAdapter.FareViewHolder instance) {
        FaresAdapter_FareViewHolder_MembersInjector.injectIdentifiersRepository(instance, identifiersRepositoryProvider.get());
        return instance;
    }

    /**
     * Base MVVM fields plus the cached analytics adapter.
     */
    private MenuFragment injectMenuFragment(MenuFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        MenuFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
        return instance;
    }

    /**
     * Adds a ConfHelper after the base fields, because getMenuViewModel builds the view model with
     * no constructor arguments.
     */
    private MenuViewModel injectMenuViewModel(MenuViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        MenuViewModel_MembersInjector.injectConfigHelper(instance, getConfHelper());
        return instance;
    }

    /**
     * Two fields: the analytics adapter from the base activity injector and a ConfHelper from
     * MasterActivity's.
     */
    private MasterActivity injectMasterActivity(MasterActivity instance) {
        BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
        return instance;
    }

    /**
     * Sets the base fields, a ConfHelper and a fresh use case, since getNativeAppSupportViewModel
     * passes nothing to the constructor.
     */
    private NativeAppSupportViewModel injectNativeAppSupportViewModel(
            NativeAppSupportViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        NativeAppSupportViewModel_MembersInjector.injectConfHelper(instance, getConfHelper());
        NativeAppSupportViewModel_MembersInjector.injectNativeAppSupportUseCase(
                instance, getNativeAppSupportUseCase());
        return instance;
    }

    /**
     * Two getConfHelper calls and two analytics settings; the repositories are the cached
     * identifiers and user account ones that the sign-in and sign-up view models also receive.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
        MainActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
        MainActivity_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        MainActivity_MembersInjector.injectRepository(
                instance, identifiersRepositoryProvider.get());
        MainActivity_MembersInjector.injectUserAccountRepository(
                instance, userAccountRepositoryProvider.get());
        return instance;
    }

    /**
     * Uses the same view model and adapter getters as DeleteAccountFragment, each call producing
     * new objects.
     */
    private InitDeleteAccountFragment injectInitDeleteAccountFragment(
            InitDeleteAccountFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        InitDeleteAccountFragment_MembersInjector.injectViewModel(
                instance, getDeleteAccountViewModel());
        InitDeleteAccountFragment_MembersInjector.injectAdapter(instance, getTransferFundAdapter());
        return instance;
    }

    /**
     * Only the two base MVVM fields are set.
     */
    private ManageCardActionFragment injectManageCardActionFragment(ManageCardActionFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        return instance;
    }

    /**
     * Only base fields; the reset password use case and ConfHelper were constructor arguments.
     */
    private ForgotPasswordViewModel injectForgotPasswordViewModel(ForgotPasswordViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        return instance;
    }

    /**
     * The fare medium view holder receives only a ConfHelper.
     */
    private FareMediumViewHolder injectFareMediumViewHolder(FareMediumViewHolder instance) {
        FareMediumViewHolder_MembersInjector.injectConfHelper(instance, getConfHelper());
        return instance;
    }

    /**
     * Only the cached PassViewFactory, the same one both ticket adapters get.
     */
    private MultiSelectPassAdapter injectMultiSelectPassAdapter(MultiSelectPassAdapter instance) {
        MultiSelectPassAdapter_MembersInjector.injectPassViewFactory(
                instance, passViewFactoryProvider.get());
        return instance;
    }

    /**
     * Only base fields; the fare media and attach use cases were constructor arguments.
     */
    private FareMediumListToAttachPassViewModel injectFareMediumListToAttachPassViewModel(
            FareMediumListToAttachPassViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        return instance;
    }

    /**
     * Base MVVM fields plus the cached analytics adapter.
     */
    private FareMediumListToAttachPassFragment injectFareMediumListToAttachPassFragment(
            FareMediumListToAttachPassFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        FareMediumListToAttachPassFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        return instance;
    }

    /**
     * Only base fields; the link card use case was a constructor argument.
     */
    private LinkExistingCardViewModel injectLinkExistingCardViewModel(
            LinkExistingCardViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        return instance;
    }

    /**
     * Only base fields; the initial fare capping use case was a constructor argument.
     */
    private InitFareCappingViewModel injectInitFareCappingViewModel(
            InitFareCappingViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        return instance;
    }

    /**
     * Base MVVM fields, then preferences through the InfoMenuBaseFragment injector, then the
     * analytics adapter.
     */
    private LinkExistingCardFragment injectLinkExistingCardFragment(LinkExistingCardFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        InfoMenuBaseFragment_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider.get());
        LinkExistingCardFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        return instance;
    }

    /**
     * Same order as the link card fragment: base fields, InfoMenuBaseFragment preferences,
     * analytics adapter.
     */
    private InitFareCappingFragment injectInitFareCappingFragment(InitFareCappingFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        InfoMenuBaseFragment_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider.get());
        InitFareCappingFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        return instance;
    }

    /**
     * Only base fields; the PIN change use case was a constructor argument.
     */
    private ManagePinViewModel injectManagePinViewModel(ManagePinViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        return instance;
    }

    /**
     * Only the two base MVVM fields are set.
     */
    private ManagePinFragment injectManagePinFragment(ManagePinFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        return instance;
    }

    /**
     * The analytics adapter is set before the view model, which comes from the public getter and
     * so already has its base fields.
     */
    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        ForgotPasswordFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        ForgotPasswordFragment_MembersInjector.injectViewModel(instance, getForgotPasswordViewModel());
        return instance;
    }

    /**
     * After the base fields, sets the fare capping use case that the empty constructor did not
     * receive.
     */
    private FareCappingViewModel injectFareCappingViewModel(FareCappingViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        FareCappingViewModel_MembersInjector.injectFareCappingUseCase(
                instance, getGetFareCappingUseCase());
        return instance;
    }

  /**
   * Only the two base MVVM fields are set.
   */
  private NewStoreFiltersFragment injectNewStoreFiltersFragment(NewStoreFiltersFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private NotificationDetailFragmentNew injectNotificationDetailFragmentNew(NotificationDetailFragmentNew instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    NotificationDetailFragmentNew_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    NotificationFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private NotificationSettingsFragment injectNotificationSettingsFragment(
      NotificationSettingsFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    NotificationSettingsFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * The settings item adapter receives only a ConfHelper.
   */
  private NotificationSettingsItemAdapter injectNotificationSettingsItemAdapter(
      NotificationSettingsItemAdapter instance) {
    NotificationSettingsItemAdapter_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * After the base fields, sets both notification settings use cases, since the factory builds the
   * view model empty.
   */
  private NotificationSettingsViewModel injectNotificationSettingsViewModel(
      NotificationSettingsViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    NotificationSettingsViewModel_MembersInjector.injectGetNotificationSettingsUseCaseUseCase(instance, getGetNotificationSettingsUseCase());
    NotificationSettingsViewModel_MembersInjector.injectUpdateNotificationPermissionsUseCase(instance, getUpdateNotificationPermissionsUseCase());
    return instance;
  }

  /**
   * The notifications adapter receives only a ConfHelper.
   */
  private NotificationsAdapter injectNotificationsAdapter(NotificationsAdapter instance) {
    NotificationsAdapter_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private OrderHistoryFragment injectOrderHistoryFragment(OrderHistoryFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    OrderHistoryFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * The spinner adapter receives only a ConfHelper.
   */
  private OriginDestinationSpinnerAdapter injectOriginDestinationSpinnerAdapter(
      OriginDestinationSpinnerAdapter instance) {
    OriginDestinationSpinnerAdapter_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * Sets only a ConfHelper on a PassViewFactory passed to inject.
   */
  private PassViewFactory injectPassViewFactory(PassViewFactory instance) {
    PassViewFactory_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The comparator receives only a ConfHelper.
   */
  private PaymentMethodOrderComparator injectPaymentMethodOrderComparator(
      PaymentMethodOrderComparator instance) {
    PaymentMethodOrderComparator_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * Base activity analytics adapter and MasterActivity ConfHelper only.
   */
  private PaymentMethodsActivity injectPaymentMethodsActivity(PaymentMethodsActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * getConfHelper runs twice, once for the base MVP field and once for the fragment's own field.
   */
  private PaymentMethodsFragment injectPaymentMethodsFragment(PaymentMethodsFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    PaymentMethodsFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The presenter receives only the cached bmNetwork.
   */
  private PaymentMethodsPresenter injectPaymentMethodsPresenter(PaymentMethodsPresenter instance) {
    PaymentMethodsPresenter_MembersInjector.injectBmNetwork(instance, bmNetwork.get());
    return instance;
  }

  /**
   * Each injection builds a new Payments presenter, which itself asks for another ConfHelper.
   */
  private PaymentsFragment injectPaymentsFragment(PaymentsFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    PaymentsFragment_MembersInjector.injectPresenter(instance, getPresenter4());
    PaymentsFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Sets fifteen fields. Only the event bus, bmNetwork, RxUtils, preferences, analytics adapter
   * and GetUserPhotoStatus are cached objects; the use cases, checker, helper and ConfHelper are
   * built anew for each presenter.
   */
  private UseTickets.Presenter injectPresenter(UseTickets.Presenter instance) {
    UseTickets_Presenter_MembersInjector.injectResendReceiptUseCase(instance, getResendReceiptUseCase());
    UseTickets_Presenter_MembersInjector.injectTransferPassUseCaseV1(instance, getTransferPassUseCaseV1());
    UseTickets_Presenter_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    UseTickets_Presenter_MembersInjector.injectBmNetwork(instance, bmNetwork.get());
    UseTickets_Presenter_MembersInjector.injectConfHelper(instance, getConfHelper());
    UseTickets_Presenter_MembersInjector.injectGetUnreadNotificationsCount(instance, getGetUnreadNotificationsCount());
    UseTickets_Presenter_MembersInjector.injectGetFareMedia(instance, getGetFareMedia());
    UseTickets_Presenter_MembersInjector.injectGetFareMediumContents(instance, getGetFareMediumContents());
    UseTickets_Presenter_MembersInjector.injectGetUserPhotoStatus(instance, getUserPhotoStatus.get());
    UseTickets_Presenter_MembersInjector.injectEventBus(instance, rxEventBus.get());
    UseTickets_Presenter_MembersInjector.injectUserSecurityQuestionChecker(instance, getUserSecurityQuestionChecker());
    UseTickets_Presenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    UseTickets_Presenter_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    UseTickets_Presenter_MembersInjector.injectTicketStorageHelper(instance, getTicketStorageHelper());
    UseTickets_Presenter_MembersInjector.injectCreditPassUseCase(instance, getCreditPassUseCase());
    return instance;
  }

  /**
   * Sets the event bus, already passed to the constructor by getPresenter2, and the analytics
   * adapter.
   */
  private MultiSelect.Presenter injectPresenter2(MultiSelect.Presenter instance) {
    MultiSelect_Presenter_MembersInjector.injectEventBus(instance, rxEventBus.get());
    MultiSelect_Presenter_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * getConfHelper runs twice, for MasterActivity's field and the activity's own.
   */
  private ProductDetailsActivity injectProductDetailsActivity(ProductDetailsActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    ProductDetailsActivity_MembersInjector.injectGson(instance, gson.get());
    ProductDetailsActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    ProductDetailsActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * No base injector runs here; the fragment receives only Gson, a ConfHelper and preferences.
   */
  private ProductDetailsActivityFragment injectProductDetailsActivityFragment(
      ProductDetailsActivityFragment instance) {
    ProductDetailsActivityFragment_MembersInjector.injectGson(instance, gson.get());
    ProductDetailsActivityFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    ProductDetailsActivityFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * The rating helper receives only a ConfHelper.
   */
  private RatingAndFeedBackHelper injectRatingAndFeedBackHelper(RatingAndFeedBackHelper instance) {
    RatingAndFeedBackHelper_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private ReceiptFragment injectReceiptFragment(ReceiptFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    ReceiptFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * After the base fields, sets the barcode detail use case that the empty constructor did not
   * receive.
   */
  private ReceiptViewModel injectReceiptViewModel(ReceiptViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    ReceiptViewModel_MembersInjector.injectIncommBarcodeDetailUseCase(instance, getIncommBarcodeDetailUseCase());
    return instance;
  }

  /**
   * After the base fields, the block/unblock injector sets the update-state use case on this view
   * model too.
   */
  private RemovePhysicalFareMediumViewModel injectRemovePhysicalFareMediumViewModel(
      RemovePhysicalFareMediumViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    BlockUnblockCardViewModel_MembersInjector.injectUpdateStateUseCase(instance, getUpdateFareMediumStateUseCase());
    return instance;
  }

  /**
   * Only the two base MVVM fields are set.
   */
  private RemoveVirtualFareMediumFragment injectRemoveVirtualFareMediumFragment(
      RemoveVirtualFareMediumFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * Only base fields; the contents and removal use cases were constructor arguments.
   */
  private RemoveVirtualFareMediumViewModel injectRemoveVirtualFareMediumViewModel(
      RemoveVirtualFareMediumViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Only the two base MVVM fields are set.
   */
  private RetailerDetailsFragment injectRetailerDetailsFragment(RetailerDetailsFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * The row view holder receives only a ConfHelper.
   */
  private RowViewHolder injectRowViewHolder(RowViewHolder instance) {
    RowViewHolder_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * Only the two base MVVM fields are set.
   */
  private SchedulesActivityFragment injectSchedulesActivityFragment(SchedulesActivityFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * Only base fields; the four GTFS use cases were constructor arguments.
   */
  private SchedulesViewModel injectSchedulesViewModel(SchedulesViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Only the two base MVVM fields are set.
   */
  private SecurityQuestionBaseFragment injectSecurityQuestionBaseFragment(
      SecurityQuestionBaseFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * Only base fields; the four constructor arguments came from
   * getSecurityQuestionSettingViewModel.
   */
  private SecurityQuestionSettingViewModel injectSecurityQuestionSettingViewModel(
      SecurityQuestionSettingViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Only base fields; the all-questions use case and ConfHelper were constructor arguments.
   */
  private SecurityQuestionSignUpViewModel injectSecurityQuestionSignUpViewModel(
      SecurityQuestionSignUpViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Besides the base fields, receives the cached SharedPrefHelper also held by BuyTicketsActivity.
   */
  private SelectAgencyFragment injectSelectAgencyFragment(SelectAgencyFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    SelectAgencyFragment_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelper.get());
    return instance;
  }

  /**
   * Only base fields; the agency list use case was a constructor argument.
   */
  private SelectAgencyViewModel injectSelectAgencyViewModel(SelectAgencyViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Only the two base MVVM fields are set.
   */
  private SelectRetailerFragment injectSelectRetailerFragment(SelectRetailerFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * After the base fields, sets both retailer lookups and a ConfHelper, since the factory builds
   * the view model empty.
   */
  private SelectRetailerViewModel injectSelectRetailerViewModel(SelectRetailerViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    SelectRetailerViewModel_MembersInjector.injectGetRetailersWithLocationUseCase(instance, getGetRetailersWithLocationUseCase());
    SelectRetailerViewModel_MembersInjector.injectGetRetailersWithAddressUseCase(instance, getGetRetailersWithAddressUseCase());
    SelectRetailerViewModel_MembersInjector.injectConfigHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * Runs the BaseItemRowHolder injector for the ConfHelper first, then sets the cached event bus
   * and both cached repositories.
   */
  private SingleItemRowHolder injectSingleItemRowHolder(SingleItemRowHolder instance) {
    BaseItemRowHolder_MembersInjector.injectConfHelper(instance, getConfHelper());
    SingleItemRowHolder_MembersInjector.injectEventBus(instance, rxEventBus.get());
    SingleItemRowHolder_MembersInjector.injectIdentifiersRepository(instance, identifiersRepositoryProvider.get());
    SingleItemRowHolder_MembersInjector.injectUserAccountRepository(instance, userAccountRepositoryProvider.get());
    return instance;
  }

  /**
   * The single item view holder receives only a ConfHelper.
   */
  private SingleItemViewHolder injectSingleItemViewHolder(SingleItemViewHolder instance) {
    SingleItemViewHolder_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The cached PassViewFactory and a fresh ConfHelper.
   */
  private UseTicketsAdapterFareMedium injectUseTicketsAdapterFareMedium(
      UseTicketsAdapterFareMedium instance) {
    UseTicketsAdapterFareMedium_MembersInjector.injectPassViewFactory(instance, passViewFactoryProvider.get());
    UseTicketsAdapterFareMedium_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The cached PassViewFactory and a fresh ConfHelper.
   */
  private UseTicketsAdapterNew injectUseTicketsAdapterNew(UseTicketsAdapterNew instance) {
    UseTicketsAdapterNew_MembersInjector.injectPassViewFactory(instance, passViewFactoryProvider.get());
    UseTicketsAdapterNew_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * A new SendPassViewModel per injection, plus the cached event bus and analytics adapter.
   */
  private SendTicketToUserDialog injectSendTicketToUserDialog(SendTicketToUserDialog instance) {
    SendTicketToUserDialog_MembersInjector.injectSendPassViewModel(instance, getSendPassViewModel());
    SendTicketToUserDialog_MembersInjector.injectEventBus(instance, rxEventBus.get());
    SendTicketToUserDialog_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Sets only a ConfHelper on a stackview ViewHolder.
   */
  private ViewHolder injectViewHolder(ViewHolder instance) {
    ViewHolder_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * getConfHelper runs five times: base field, fragment field, and three times while building the
   * new presenter.
   */
  private UseTicketsActiveFragment injectUseTicketsActiveFragment(
      UseTicketsActiveFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    UseTicketsActiveFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    UseTicketsActiveFragment_MembersInjector.injectPresenter(instance, getPresenter());
    UseTicketsActiveFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    UseTicketsActiveFragment_MembersInjector.injectEventBus(instance, rxEventBus.get());
    UseTicketsActiveFragment_MembersInjector.injectTutorialManager(instance, tutorialManager.get());
    return instance;
  }

  /**
   * Same injections as the active fragment plus preferences; its presenter is a separate object
   * from the active fragment's.
   */
  private UseTicketsAvailableFragment injectUseTicketsAvailableFragment(
      UseTicketsAvailableFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    UseTicketsAvailableFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    UseTicketsAvailableFragment_MembersInjector.injectPresenter(instance, getPresenter());
    UseTicketsAvailableFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    UseTicketsAvailableFragment_MembersInjector.injectEventBus(instance, rxEventBus.get());
    UseTicketsAvailableFragment_MembersInjector.injectTutorialManager(instance, tutorialManager.get());
    UseTicketsAvailableFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Analytics adapter and ConfHelper are each set twice, at MasterActivity level and at activity
   * level.
   */
  private UseTicketsActivity injectUseTicketsActivity(UseTicketsActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    UseTicketsActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    UseTicketsActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * Base MVP fields, a new voucher code presenter and the analytics adapter.
   */
  private VoucherCodeFragment injectVoucherCodeFragment(VoucherCodeFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    VoucherCodeFragment_MembersInjector.injectPresenter(instance, getPresenter3());
    VoucherCodeFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Base fields, the cached preferences under the injector's injectPreference name, the analytics
   * adapter and a new TicketStorageHelper.
   */
  private VoucherRedeemFragment injectVoucherRedeemFragment(VoucherRedeemFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    VoucherRedeemFragment_MembersInjector.injectPreference(instance, sharedPreferencesProvider.get());
    VoucherRedeemFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    VoucherRedeemFragment_MembersInjector.injectTicketStorageHelper(instance, getTicketStorageHelper());
    return instance;
  }

  /**
   * Only base fields; the voucher redeem use case was a constructor argument.
   */
  private VoucherRedeemViewModel injectVoucherRedeemViewModel(VoucherRedeemViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Only the two base MVP fields are set.
   */
  private VelociaRewardsFragment injectVelociaRewardsFragment(VelociaRewardsFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The analytics adapter is set at base and activity level with the same cached object.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    WebViewActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Only the two base MVP fields are set.
   */
  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private TicketDetailsFragment injectTicketDetailsFragment(TicketDetailsFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    TicketDetailsFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private TicketHistoryFragment injectTicketHistoryFragment(TicketHistoryFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    TicketHistoryFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Base fields, a new TicketStorageHelper, the cached preferences and the analytics adapter.
   */
  private TicketStorageFragment injectTicketStorageFragment(TicketStorageFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    TicketStorageFragment_MembersInjector.injectTicketStorageHelper(instance, getTicketStorageHelper());
    TicketStorageFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    TicketStorageFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Only base fields; the pass transfer use case, bmNetwork and analytics adapter were constructor
   * arguments.
   */
  private TicketStorageViewModel injectTicketStorageViewModel(TicketStorageViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Only the two base MVVM fields are set.
   */
  private TransferBalanceFragment injectTransferBalanceFragment(TransferBalanceFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * Only the two base MVVM fields are set.
   */
  private TransferPassFragment injectTransferPassFragment(TransferPassFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private TransferVirtualCardFragment injectTransferVirtualCardFragment(
      TransferVirtualCardFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    TransferVirtualCardFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private UnattachedPassListFragment injectUnattachedPassListFragment(
      UnattachedPassListFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    UnattachedPassListFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Only base fields; the unattached passes use case was a constructor argument.
   */
  private UnAttachedPassListViewModel injectUnAttachedPassListViewModel(
      UnAttachedPassListViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Only the two base MVVM fields are set.
   */
  private UPassValidationFragment injectUPassValidationFragment(UPassValidationFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private SignInFragment injectSignInFragment(SignInFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    SignInFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Only base fields; getSignInViewModel passes its seven arguments to the factory.
   */
  private SignInViewModel injectSignInViewModel(SignInViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * No MasterActivity injector runs here; besides the base analytics adapter, the splash screen
   * gets RxUtils, the cached AssetParser and the cached TutorialManager.
   */
  private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    SplashScreenActivity_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    SplashScreenActivity_MembersInjector.injectAssetParser(instance, assetParserProvider.get());
    SplashScreenActivity_MembersInjector.injectTutorialManager(instance, tutorialManager.get());
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private StoreFiltersFragment injectStoreFiltersFragment(StoreFiltersFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    StoreFiltersFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * ToolbarActivity sets its ConfHelper through its own injector rather than MasterActivity's.
   */
  private ToolbarActivity injectToolbarActivity(ToolbarActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    ToolbarActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The view model comes from getSignUpViewModel, which has already run injectSignUpViewModel on
   * it.
   */
  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    SignUpFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    SignUpFragment_MembersInjector.injectViewModel(instance, getSignUpViewModel());
    return instance;
  }

  /**
   * Only base fields; getSignUpViewModel passes its seven arguments to the factory.
   */
  private SignUpViewModel injectSignUpViewModel(SignUpViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Base MVVM fields plus the cached analytics adapter.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    SettingsFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * A ConfHelper and the cached analytics adapter.
   */
  private SettingsMenuAdapter injectSettingsMenuAdapter(SettingsMenuAdapter instance) {
    SettingsMenuAdapter_MembersInjector.injectConfHelper(instance, getConfHelper());
    SettingsMenuAdapter_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * After the base fields, sets a ConfHelper, a new security question checker and the cached
   * bmNetwork, since the factory builds the view model empty.
   */
  private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    SettingsViewModel_MembersInjector.injectConfigHelper(instance, getConfHelper());
    SettingsViewModel_MembersInjector.injectUserSecurityQuestionChecker(instance, getUserSecurityQuestionChecker());
    SettingsViewModel_MembersInjector.injectBmNetwork(instance, bmNetwork.get());
    return instance;
  }

  /**
   * Passes the two cached photo use cases to the factory and then runs the base view model
   * injector, so every AccountPhotoViewModel shares the same GetUserPhoto and SetUserPhoto
   * objects.
   */
  @Override
  public AccountPhotoViewModel getAccountPhotoViewModel() {
    return injectAccountPhotoViewModel(AccountPhotoViewModel_Factory.newAccountPhotoViewModel(getUserPhotoProvider.get(), setUserPhotoProvider.get()));
  }

  /**
   * Built with new and no injector, so the view model holds only a ConfHelper, a fresh add-payment
   * use case and the shared bmNetwork.
   */
  @Override
  public AddPaymentCardViewModel getAddPaymentCardViewModel() {
    return new AddPaymentCardViewModel(getConfHelper(), getAddPaymentMethodV2UseCase(), bmNetwork.get());
  }

  /**
   * Three fresh use cases and a ConfHelper; its add-payment use case is a separate object from the
   * one AddPaymentCardViewModel gets.
   */
  @Override
  public AddPaymentMethodsViewModel getAddPaymentMethodsViewModel() {
    return new AddPaymentMethodsViewModel(getConfHelper(), getGetPayPalTokenUseCase(), getAddPayPalAccountUseCase(), getAddPaymentMethodV2UseCase());
  }

  /**
   * Built with new from only a fresh wallet creation use case.
   */
  @Override
  public AddWalletViewModel getAddWalletViewModel() {
    return new AddWalletViewModel(getCreateWalletUseCase());
  }

  /**
   * Fifteen constructor arguments, eleven of them newly built use cases, followed by the base view
   * model injector.
   */
  @Override
  public AutoloadViewModel getAutoloadViewModel() {
    return injectAutoloadViewModel(AutoloadViewModel_Factory.newAutoloadViewModel(getGetPaymentMethodsUseCase(),
        getGetAutoloadForFareMediumUseCase(), getSaveFareMediumAutoloadUseCase(),
        getUpdateFareMediumAutoloadUseCase(), getDeleteFareMediumAutoloadUseCase(),
        getGetAutoLoadForWalletUseCase(), getSaveAutoLoadForWalletUseCase(),
        getUpdateAutoLoadForWalletUseCase(), getDeleteAutoLoadForWalletUseCase(),
        getAutoLoadConfigurationUseCase(), bmNetwork.get(), sharedPreferencesProvider.get(), getConfHelper(),
        getGetAcceptedPaymentMethodsUseCase(), getTicketStorageHelper()));
  }

  /**
   * The constructor gets only a ConfHelper; injectAvailablePassesViewModel adds the two fare
   * medium use cases.
   */
  @Override
  public AvailablePassesViewModel getAvailablePassViewModel() {
    return injectAvailablePassesViewModel(AvailablePassesViewModel_Factory.newAvailablePassesViewModel(getConfHelper()));
  }

  /**
   * Created with no arguments; the injector adds the base fields and the update-state use case.
   */
  @Override
  public BlockUnblockCardViewModel getBlockUnblockCardViewModel() {
    return injectBlockUnblockCardViewModel(BlockUnblockCardViewModel_Factory.newBlockUnblockCardViewModel());
  }

  /**
   * Eight constructor arguments, five of them fresh use cases over the product, payments and cart
   * repositories; built with new, so no injector runs.
   */
  @Override
  public BuyTicketsViewModel getBuyTicketsViewModel() {
    return new BuyTicketsViewModel(getSearchProductsUseCase(), getGetAcceptedPaymentMethodsUseCaseV2(), googlePayUtil.get(), sharedPreferencesProvider.get(), getGetCartItemsUseCase(), getUpdateCartItemsUseCase(), getGetObservableCartItem(), getConfHelper());
  }

  /**
   * The transactions use case goes to the constructor, then the injector adds the base fields.
   */
  @Override
  public CardHistoryViewModel getCardHistoryViewModel() {
    return injectCardHistoryViewModel(CardHistoryViewModel_Factory.newCardHistoryViewModel(getTransactionsUseCase()));
  }

  /**
   * Two fresh use cases over the manage repository, then the base fields.
   */
  @Override
  public CreateVirtualCardViewModel getCreateVirtualCardViewModel() {
    return injectCreateVirtualCardViewModel(CreateVirtualCardViewModel_Factory.newCreateVirtualCardViewModel(getFareMediaCategoriesUseCase(),
        getCreateVirtualCardUseCase()));
  }

  /**
   * Created with no arguments; the injector adds the base fields and the fare capping use case.
   */
  @Override
  public FareCappingViewModel getFareCappingViewModel() {
    return injectFareCappingViewModel(FareCappingViewModel_Factory.newFareCappingViewModel());
  }

  /**
   * Fare media and attach use cases go to the factory, then the base fields.
   */
  @Override
  public FareMediumListToAttachPassViewModel getFareMediumListToAttachPassViewModel() {
    return injectFareMediumListToAttachPassViewModel(FareMediumListToAttachPassViewModel_Factory.newFareMediumListToAttachPassViewModel(getGetFareMedia(),
        getAttachPassesUseCase()));
  }

  /**
   * injectForgotPasswordFragment also calls this, so each fragment injection gets a newly built
   * view model.
   */
  @Override
  public ForgotPasswordViewModel getForgotPasswordViewModel() {
    return injectForgotPasswordViewModel(ForgotPasswordViewModel_Factory.newForgotPasswordViewModel(getResetPasswordUseCase(),
        getConfHelper()));
  }

  /**
   * The initial fare capping use case goes to the factory, then the base fields.
   */
  @Override
  public InitFareCappingViewModel getInitFareCappingViewModel() {
    return injectInitFareCappingViewModel(InitFareCappingViewModel_Factory.newInitFareCappingViewModel(getGetInitFareCappingUseCase()));
  }

  /**
   * The link card use case goes to the factory, then the base fields.
   */
  @Override
  public LinkExistingCardViewModel getLinkExistingCardViewModel() {
    return injectLinkExistingCardViewModel(LinkExistingCardViewModel_Factory.newLinkExistingCardViewModel(getLinkExistingCardUseCase()));
  }

  /**
   * The PIN change use case goes to the factory, then the base fields.
   */
  @Override
  public ManagePinViewModel getManagePinViewModel() {
    return injectManagePinViewModel(ManagePinViewModel_Factory.newManagePinViewModel(getChangePinUseCase()));
  }

  /**
   * Created with no arguments; the injector adds the base fields and a ConfHelper.
   */
  @Override
  public MenuViewModel getMenuViewModel() {
    return injectMenuViewModel(MenuViewModel_Factory.newMenuViewModel());
  }

  /**
   * Built with new and no injector; each call creates six MFA use cases over the same cached
   * authentication repository.
   */
  @Override
  public MultiFactorAuthenticationViewModel getMultiFactorAuthenticationViewModel() {
    return new MultiFactorAuthenticationViewModel(getMFAGetConfigUseCase(), getMFAUpdateConfigUseCase(),
    getMFASetupUseCase(), getMFAValidatePINUseCase(), getMFAResendCodeUseCase(), getMFASignInUseCase());
  }

  /**
   * Created with no arguments; the injector adds the base fields, a ConfHelper and the use case.
   */
  @Override
  public NativeAppSupportViewModel getNativeAppSupportViewModel() {
    return injectNativeAppSupportViewModel(NativeAppSupportViewModel_Factory.newNativeAppSupportViewModel());
  }

  /**
   * Created with no arguments; the injector adds the base fields and both notification settings
   * use cases.
   */
  @Override
  public NotificationSettingsViewModel getNotificationSettingsViewModel() {
    return injectNotificationSettingsViewModel(NotificationSettingsViewModel_Factory.newNotificationSettingsViewModel());
  }

  /**
   * Built with new from a ConfHelper, the Application, two fresh notification use cases and the
   * analytics adapter; no injector runs.
   */
  @Override
  public NotificationViewModel getNotificationViewModel() {
    return new NotificationViewModel(getConfHelper(), applicationProvider.get(), getGetNotificationsUseCase(), getMarkNotificationAsReadUseCase(), analyticsPlatformAdapter.get());
  }

  /**
   * Built with new from only a fresh order history use case.
   */
  @Override
  public OrderHistoryViewModel getOrderHistoryViewModel() {
    return new OrderHistoryViewModel(getOrderHistoryUseCase());
  }

  /**
   * Created with no arguments; the injector adds the base fields and the barcode detail use case.
   */
  @Override
  public ReceiptViewModel getReceiptViewModel() {
    return injectReceiptViewModel(ReceiptViewModel_Factory.newReceiptViewModel());
  }

  /**
   * Removal use case and ConfHelper go to the factory; the injector adds the base fields and,
   * through the block/unblock injector, the update-state use case.
   */
  @Override
  public RemovePhysicalFareMediumViewModel getRemovePhysicalFareMediumViewModel() {
    return injectRemovePhysicalFareMediumViewModel(RemovePhysicalFareMediumViewModel_Factory.newRemovePhysicalFareMediumViewModel(getRemoveFareMediumUseCase(),
        getConfHelper()));
  }

  /**
   * Contents and removal use cases go to the factory, then the base fields.
   */
  @Override
  public RemoveVirtualFareMediumViewModel getRemoveVirtualFareMediumViewModel() {
    return injectRemoveVirtualFareMediumViewModel(RemoveVirtualFareMediumViewModel_Factory.newRemoveVirtualFareMediumViewModel(getGetFareMediumContents(),
        getRemoveFareMediumUseCase()));
  }

  /**
   * Four GTFS use cases, each built anew over the one cached GTFS repository.
   */
  @Override
  public SchedulesViewModel getSchedulesViewModel() {
    return injectSchedulesViewModel(SchedulesViewModel_Factory.newSchedulesViewModel(getGetOriginStops(),
        getGetDestinationStops(), getGetSchedules(), getGetAgenciesUseCase()));
  }

  /**
   * Four constructor arguments; the three security question use cases all share the one cached
   * repository.
   */
  @Override
  public SecurityQuestionSettingViewModel getSecurityQuestionSettingViewModel() {
    return injectSecurityQuestionSettingViewModel(SecurityQuestionSettingViewModel_Factory.newSecurityQuestionSettingViewModel(getUserSecurityQuestionUseCase(),
        getGetAllSecurityQuestionUseCase(), getUpdateSecurityQuestionUseCase(), getConfHelper()));
  }

  /**
   * All-questions use case and ConfHelper go to the factory, then the base fields.
   */
  @Override
  public SecurityQuestionSignUpViewModel getSecurityQuestionSignUpViewModel() {
    return injectSecurityQuestionSignUpViewModel(SecurityQuestionSignUpViewModel_Factory.newSecurityQuestionSignUpViewModel(getGetAllSecurityQuestionUseCase(),
        getConfHelper()));
  }

  /**
   * The agency list use case goes to the factory, then the base fields.
   */
  @Override
  public SelectAgencyViewModel getSelectAgencyViewModel() {
    return injectSelectAgencyViewModel(SelectAgencyViewModel_Factory.newSelectAgencyViewModel(getGetAgencyListUseCase()));
  }

  /**
   * Created with no arguments; the injector adds the base fields, both retailer lookups and a
   * ConfHelper.
   */
  @Override
  public SelectRetailerViewModel getSelectRetailerViewModel() {
    return injectSelectRetailerViewModel(SelectRetailerViewModel_Factory.newSelectRetailerViewModel());
  }

  /**
   * Created with no arguments; the injector adds the base fields, a ConfHelper, a security
   * question checker and bmNetwork.
   */
  @Override
  public SettingsViewModel getSettingsViewModel() {
    return injectSettingsViewModel(SettingsViewModel_Factory.newSettingsViewModel());
  }

  /**
   * Seven factory arguments; the identifiers and user account repositories are the cached ones
   * MainActivity also receives.
   */
  @Override
  public SignInViewModel getSignInViewModel() {
    return injectSignInViewModel(SignInViewModel_Factory.newSignInViewModel(getGetNotificationsUseCase(),
        getResendVerificationEmailUseCase(), getGetOAuthTokenUseCase(), identifiersRepositoryProvider.get(),
        userAccountRepositoryProvider.get(), getConfHelper(), gson.get()));
  }

  /**
   * The argument order differs from getSignInViewModel: the user account repository comes before
   * Gson and the identifiers repository is last, as the factory's parameter list requires.
   */
  @Override
  public SignUpViewModel getSignUpViewModel() {
    return injectSignUpViewModel(SignUpViewModel_Factory.newSignUpViewModel(getResendVerificationEmailUseCase(),
        getRegisterNewUserUseCase(), getGetOAuthTokenUseCase(), getConfHelper(), userAccountRepositoryProvider.get(),
        gson.get(), identifiersRepositoryProvider.get()));
  }

  /**
   * Built with new from only a fresh store filter use case.
   */
  @Override
  public StoreFiltersViewModel getStoreFiltersViewModel() {
    return new StoreFiltersViewModel(getStoreFilterUseCase());
  }

  /**
   * List and cancel subscription use cases, both over the one cached subscriptions repository.
   */
  @Override
  public SubscriptionsViewModel getSubscriptionsViewModel() {
    return new SubscriptionsViewModel(getSubscriptionsUseCase(), getCancelSubscriptionsUseCase());
  }

  /**
   * Ticket history and resend receipt use cases, each built anew.
   */
  @Override
  public TicketHistoryViewModel getTicketHistoryViewModel() {
    return new TicketHistoryViewModel(getTicketHistoryUseCase(), getResendReceiptUseCase());
  }

  /**
   * The passes TransferPassUseCase goes to the factory with bmNetwork and the analytics adapter,
   * then the base fields.
   */
  @Override
  public TicketStorageViewModel getTicketStorageViewModel() {
    return injectTicketStorageViewModel(TicketStorageViewModel_Factory.newTicketStorageViewModel(getTransferPassUseCase(),
        bmNetwork.get(), analyticsPlatformAdapter.get()));
  }

  /**
   * Three fresh use cases over the fare medium repository.
   */
  @Override
  public TransferBalanceViewModel getTransferBalanceViewModel() {
    return new TransferBalanceViewModel(getGetFareMedia(), getGetAutoLoadConfigUseCase(), getTransferBalanceUseCase());
  }

  /**
   * Uses the fare medium TransferPassUseCase from getTransferPassUseCase2, not the passes one that
   * TicketStorageViewModel gets.
   */
  @Override
  public TransferPassViewModel getTransferPassViewModel() {
    return new TransferPassViewModel(getGetFareMedia(), getGetFareMediumContents(), getTransferPassUseCase2());
  }

  /**
   * Virtual card list and transfer use cases, both over the fare medium repository.
   */
  @Override
  public TransferVirtualCardViewModel getTransferVirtualCardViewModel() {
    return new TransferVirtualCardViewModel(getGetAllVirtualCardsUseCase(), getTransferVirtualCardUseCase());
  }

  /**
   * Institution list and eligibility use cases over the manage repository.
   */
  @Override
  public UPassValidationViewModel getUPassValidationViewModel() {
    return new UPassValidationViewModel(getGetInstitutionListUseCase(), getVerifyUPassEligibilityUseCase());
  }

  /**
   * The unattached passes use case goes to the factory, then the base fields.
   */
  @Override
  public UnAttachedPassListViewModel getUnAttachedPassListViewModel() {
    return injectUnAttachedPassListViewModel(UnAttachedPassListViewModel_Factory.newUnAttachedPassListViewModel(getGetUnattachedPassesUseCase()));
  }

  /**
   * Built with new from only a fresh login use case.
   */
  @Override
  public VelociaRewardsViewModel getVelociaRewardsViewModel() {
    return new VelociaRewardsViewModel(getVelociaLoginUseCase());
  }

  /**
   * The voucher redeem use case goes to the factory, then the base fields.
   */
  @Override
  public VoucherRedeemViewModel getVoucherRedeemViewModel() {
    return injectVoucherRedeemViewModel(VoucherRedeemViewModel_Factory.newVoucherRedeemViewModel(getVoucherRedeemUseCase()));
  }

  /**
   * The private injector's return value is dropped because the caller already holds the instance;
   * every inject overload below follows the same pattern.
   */
  @Override
  public void inject(RowViewHolder rowViewHolder) {
    injectRowViewHolder(rowViewHolder);
  }

  /**
   * Only Builder.build calls this. initialize must run before initialize2, because initialize2
   * passes fields that initialize assigns, such as coroutineAccountRetrofit and
   * networkManagerProvider, into new factories.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Each call builds a new UseTickets presenter for the fragment, so calling inject twice on one
   * fragment sets a second, different presenter.
   */
  @Override
  public void inject(UseTicketsAvailableFragment fragment) {
    injectUseTicketsAvailableFragment(fragment);
  }

  @Override
  public void inject(UseTicketsActiveFragment fragment) {
    injectUseTicketsActiveFragment(fragment);
  }

  @Override
  public void inject(UseTicketsAdapterNew utan) {
    injectUseTicketsAdapterNew(utan);
  }

  @Override
  public void inject(UseTicketsAdapterFareMedium medium) {
    injectUseTicketsAdapterFareMedium(medium);
  }

  /**
   * Only the cached bmNetwork is set on the presenter.
   */
  @Override
  public void inject(PaymentMethodsPresenter presenter) {
    injectPaymentMethodsPresenter(presenter);
  }

  /**
   * Java picks an overload by the argument's static type, so an activity passed here as
   * MasterActivity gets only the base activity and MasterActivity fields, whatever its runtime
   * class.
   */
  @Override
  public void inject(MasterActivity activity) {
    injectMasterActivity(activity);
  }

  @Override
  public void inject(ToolbarActivity activity) {
    injectToolbarActivity(activity);
  }

  @Override
  public void inject(CreateOrLinkCardActivity activity) {
    injectCreateOrLinkCardActivity(activity);
  }

  @Override
  public void inject(WebViewActivity activity) {
    injectWebViewActivity(activity);
  }

  @Override
  public void inject(SplashScreenActivity activity) {
    injectSplashScreenActivity(activity);
  }

  @Override
  public void inject(PaymentMethodsActivity activity) {
    injectPaymentMethodsActivity(activity);
  }

  @Override
  public void inject(UseTicketsActivity activity) {
    injectUseTicketsActivity(activity);
  }

  @Override
  public void inject(BuyTicketsActivity activity) {
    injectBuyTicketsActivity(activity);
  }

  @Override
  public void inject(BuyTicketFragment fragment) {
    injectBuyTicketFragment(fragment);
  }

  /**
   * Fills a presenter created elsewhere with the same fifteen fields getPresenter sets on its own
   * presenters.
   */
  @Override
  public void inject(UseTickets.Presenter presenter) {
    injectPresenter(presenter);
  }

  @Override
  public void inject(FareMediumFragment fragment) {
    injectFareMediumFragment(fragment);
  }

  @Override
  public void inject(AcceptPaymentActivity activity) {
    injectAcceptPaymentActivity(activity);
  }

  @Override
  public void inject(AcceptPaymentFragment fragment) {
    injectAcceptPaymentFragment(fragment);
  }

  @Override
  public void inject(TicketStorageFragment fragment) {
    injectTicketStorageFragment(fragment);
  }

  @Override
  public void inject(WebViewFragment fragment) {
    injectWebViewFragment(fragment);
  }

  @Override
  public void inject(ReceiptFragment fragment) {
    injectReceiptFragment(fragment);
  }

  @Override
  public void inject(ProductDetailsActivity activity) {
    injectProductDetailsActivity(activity);
  }

  @Override
  public void inject(ProductDetailsActivityFragment fragment) {
    injectProductDetailsActivityFragment(fragment);
  }

  @Override
  public void inject(PassViewFactory factory) {
    injectPassViewFactory(factory);
  }

  /**
   * A holder whose static type is BaseItemRowHolder gets only a ConfHelper here; the
   * SingleItemRowHolder overload also sets the event bus and both repositories.
   */
  @Override
  public void inject(BaseItemRowHolder holder) {
    injectBaseItemRowHolder(holder);
  }

  /**
   * Sets the base ConfHelper and then the event bus, identifiers repository and user account
   * repository.
   */
  @Override
  public void inject(SingleItemRowHolder holder) {
    injectSingleItemRowHolder(holder);
  }

  /**
   * MainActivity receives both cached repositories, the analytics adapter twice and two ConfHelper
   * requests.
   */
  @Override
  public void inject(MainActivity target) {
    injectMainActivity(target);
  }

  /**
   * Fills the application object with the cached NetworkManager and a ConfHelper.
   */
  @Override
  public void inject(CustomerMobileApp app) {
    injectCustomerMobileApp(app);
  }

  @Override
  public void inject(ImageRendererFragment fragment) {
    injectImageRendererFragment(fragment);
  }

  @Override
  public void inject(EmailIntentBuilder builder) {
    injectEmailIntentBuilder(builder);
  }

  @Override
  public void inject(RatingAndFeedBackHelper helper) {
    injectRatingAndFeedBackHelper(helper);
  }

  @Override
  public void inject(MFATypeSelectionFragment fragment) {
    injectMFATypeSelectionFragment(fragment);
  }

  @Override
  public void inject(MFAVerificationFragment fragment) {
    injectMFAVerificationFragment(fragment);
  }

  @Override
  public void inject(MFAStatusFragment fragment) {
    injectMFAStatusFragment(fragment);
  }

  @Override
  public void inject(MFAEnrollmentFragment fragment) {
    injectMFAEnrollmentFragment(fragment);
  }

  @Override
  public void inject(MultiFactorAuthenticationActivity target) {
    injectMultiFactorAuthenticationActivity(target);
  }

  /**
   * ViewHolder is the class from co.tallato.widgets.stackview, as the import shows. A view holder
   * of any other ViewHolder type does not match this overload.
   */
  @Override
  public void inject(ViewHolder holder) {
    injectViewHolder(holder);
  }

  @Override
  public void inject(PaymentMethodsFragment fragment) {
    injectPaymentMethodsFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(SettingsMenuAdapter adapter) {
    injectSettingsMenuAdapter(adapter);
  }

  @Override
  public void inject(MenuAdapter adapter) {
    injectMenuAdapter(adapter);
  }

  @Override
  public void inject(MenuFragment fragment) {
    injectMenuFragment(fragment);
  }

  @Override
  public void inject(NotificationFragment fragment) {
    injectNotificationFragment(fragment);
  }

  @Override
  public void inject(NotificationsAdapter adapter) {
    injectNotificationsAdapter(adapter);
  }

  @Override
  public void inject(NotificationDetailFragmentNew fragment) {
    injectNotificationDetailFragmentNew(fragment);
  }

  @Override
  public void inject(MultiSelectPassAdapter adapter) {
    injectMultiSelectPassAdapter(adapter);
  }

  @Override
  public void inject(StoreFiltersFragment fragment) {
    injectStoreFiltersFragment(fragment);
  }

  @Override
  public void inject(AccountPhotoUploadFragment fragment) {
    injectAccountPhotoUploadFragment(fragment);
  }

  @Override
  public void inject(MultiSelectFragment fragment) {
    injectMultiSelectFragment(fragment);
  }

  @Override
  public void inject(AccountPhotoStandardsFragment fragment) {
    injectAccountPhotoStandardsFragment(fragment);
  }

  @Override
  public void inject(AccountPhotoFragment fragment) {
    injectAccountPhotoFragment(fragment);
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    injectForgotPasswordFragment(fragment);
  }

  @Override
  public void inject(FormlyAdapter adapter) {
    injectFormlyAdapter(adapter);
  }

  @Override
  public void inject(SignUpFragment fragment) {
    injectSignUpFragment(fragment);
  }

  @Override
  public void inject(ButtonAdapterDelegate.ButtonViewHolder holder) {
    injectButtonViewHolder(holder);
  }

  @Override
  public void inject(ChangePasswordFragment fragment) {
    injectChangePasswordFragment(fragment);
  }

  @Override
  public void inject(AccountManagementFragment fragment) {
    injectAccountManagementFragment(fragment);
  }

  @Override
  public void inject(VoucherCodeFragment fragment) {
    injectVoucherCodeFragment(fragment);
  }

  @Override
  public void inject(BmSwipeRefreshLayout layout) {
    injectBmSwipeRefreshLayout(layout);
  }

  @Override
  public void inject(PaymentsFragment fragment) {
    injectPaymentsFragment(fragment);
  }

  @Override
  public void inject(NewShoppingCartActivityFragment fragment) {
    injectNewShoppingCartActivityFragment(fragment);
  }

  @Override
  public void inject(LinkExistingCardFragment fragment) {
    injectLinkExistingCardFragment(fragment);
  }

  @Override
  public void inject(CreateVirtualCardFragment fragment) {
    injectCreateVirtualCardFragment(fragment);
  }

  @Override
  public void inject(ManageCardsFragment fragment) {
    injectManageCardsFragment(fragment);
  }

  @Override
  public void inject(NotificationSettingsFragment fragment) {
    injectNotificationSettingsFragment(fragment);
  }

  @Override
  public void inject(NotificationSettingsItemAdapter adapter) {
    injectNotificationSettingsItemAdapter(adapter);
  }

  @Override
  public void inject(AvailablePassesFragment fragment) {
    injectAvailablePassesFragment(fragment);
  }

  @Override
  public void inject(SchedulesActivityFragment fragment) {
    injectSchedulesActivityFragment(fragment);
  }

  @Override
  public void inject(OriginDestinationSpinnerAdapter adapter) {
    injectOriginDestinationSpinnerAdapter(adapter);
  }

  @Override
  public void inject(DatePickerFragment fragment) {
    injectDatePickerFragment(fragment);
  }

  @Override
  public void inject(SingleItemViewHolder holder) {
    injectSingleItemViewHolder(holder);
  }

  @Override
  public void inject(FareMediumViewHolder holder) {
    injectFareMediumViewHolder(holder);
  }

  @Override
  public void inject(CardHistoryFragment fragment) {
    injectCardHistoryFragment(fragment);
  }

  @Override
  public void inject(AutoloadFragment fragment) {
    injectAutoloadFragment(fragment);
  }

  @Override
  public void inject(InitFareCappingFragment fragment) {
    injectInitFareCappingFragment(fragment);
  }

  @Override
  public void inject(PaymentMethodOrderComparator comparator) {
    injectPaymentMethodOrderComparator(comparator);
  }

  @Override
  public void inject(AddPaymentMethodsFragment fragment) {
    injectAddPaymentMethodsFragment(fragment);
  }

  @Override
  public void inject(OrderHistoryFragment fragment) {
    injectOrderHistoryFragment(fragment);
  }

  @Override
  public void inject(ListSubscriptionsFragment fragment) {
    injectListSubscriptionsFragment(fragment);
  }

  @Override
  public void inject(DeleteAccountFragment fragment) {
    injectDeleteAccountFragment(fragment);
  }

  @Override
  public void inject(InitDeleteAccountFragment fragment) {
    injectInitDeleteAccountFragment(fragment);
  }

  @Override
  public void inject(SecurityQuestionBaseFragment fragment) {
    injectSecurityQuestionBaseFragment(fragment);
  }

  @Override
  public void inject(BaseFeatureToggleFragment fragment) {
    injectBaseFeatureToggleFragment(fragment);
  }

  @Override
  public void inject(AddWalletFragment fragment) {
    injectAddWalletFragment(fragment);
  }

  @Override
  public void inject(VoucherRedeemFragment fragment) {
    injectVoucherRedeemFragment(fragment);
  }

  @Override
  public void inject(NewStoreFiltersFragment fragment) {
    injectNewStoreFiltersFragment(fragment);
  }

  @Override
  public void inject(SendTicketToUserDialog dialog) {
    injectSendTicketToUserDialog(dialog);
  }

  @Override
  public void inject(AddPaymentCardFragment fragment) {
    injectAddPaymentCardFragment(fragment);
  }

  @Override
  public void inject(BlockUnblockCardViewModel model) {
    injectBlockUnblockCardViewModel(model);
  }

  @Override
  public void inject(TicketHistoryFragment fragment) {
    injectTicketHistoryFragment(fragment);
  }

  @Override
  public void inject(TicketDetailsFragment fragment) {
    injectTicketDetailsFragment(fragment);
  }

  @Override
  public void inject(TransferVirtualCardFragment fragment) {
    injectTransferVirtualCardFragment(fragment);
  }

  @Override
  public void inject(NativeAppSupportFragment fragment) {
    injectNativeAppSupportFragment(fragment);
  }

  @Override
  public void inject(BlockUnblockCardFragment fragment) {
    injectBlockUnblockCardFragment(fragment);
  }

  /**
   * Overloads are chosen by static type, so a view model passed as BaseViewModel gets only the
   * application and the two scopes, even when its class has a more specific overload such as the
   * BlockUnblockCardViewModel one.
   */
  @Override
  public void inject(BaseViewModel model) {
    injectBaseViewModel(model);
  }

  @Override
  public void inject(SelectRetailerFragment fragment) {
    injectSelectRetailerFragment(fragment);
  }

  @Override
  public void inject(ManagePinFragment fragment) {
    injectManagePinFragment(fragment);
  }

  @Override
  public void inject(ManageCardActionFragment fragment) {
    injectManageCardActionFragment(fragment);
  }

  @Override
  public void inject(RetailerDetailsFragment fragment) {
    injectRetailerDetailsFragment(fragment);
  }

  @Override
  public void inject(FareCappingFragment fragment) {
    injectFareCappingFragment(fragment);
  }

  @Override
  public void inject(SignInFragment fragment) {
    injectSignInFragment(fragment);
  }

  @Override
  public void inject(TransferBalanceFragment fragment) {
    injectTransferBalanceFragment(fragment);
  }

  @Override
  public void inject(UPassValidationFragment fragment) {
    injectUPassValidationFragment(fragment);
  }

  @Override
  public void inject(VelociaRewardsFragment fragment) {
    injectVelociaRewardsFragment(fragment);
  }

  @Override
  public void inject(TransferPassFragment fragment) {
    injectTransferPassFragment(fragment);
  }

  @Override
  public void inject(UnattachedPassListFragment fragment) {
    injectUnattachedPassListFragment(fragment);
  }

  @Override
  public void inject(FareMediumListToAttachPassFragment fragment) {
    injectFareMediumListToAttachPassFragment(fragment);
  }

  @Override
  public void inject(RemoveVirtualFareMediumFragment fragment) {
    injectRemoveVirtualFareMediumFragment(fragment);
  }

  /**
   * Only the cached identifiers repository is set on the fare view holder.
   */
  @Override
  public void inject(FaresAdapter.FareViewHolder holder) {
    injectFareViewHolder(holder);
  }

  @Override
  public void inject(SelectAgencyFragment fragment) {
    injectSelectAgencyFragment(fragment);
  }

  /**
   * build() may be called more than once; each call creates a separate component whose DoubleCheck
   * providers cache their own objects, so two components never share singletons.
   */
  public static final class Builder {
    /**
     * Required module; build() throws IllegalStateException if it was never set.
     */
    private AppModule appModule;

    private ConfigModule configModule;

    private NetworkModule networkModule;

    private ApiModule apiModule;

    private RemoteEntityStoreModule remoteEntityStoreModule;

    private LocalEntityStoreModule localEntityStoreModule;

    private RepositoryModule repositoryModule;

    private UiModule uiModule;

    /**
     * Private so that instances come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module is rejected
     * here and never reaches build()'s own check.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Required module, null-checked like appModule.
     */
    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    /**
     * Required module, null-checked like appModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Optional; build() substitutes new ApiModule() when this was never called.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Optional; build() substitutes new UiModule() when this was never called.
     */
    public Builder uiModule(UiModule uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Checks the three required modules in order, so with both appModule and configModule missing
     * only the first failure is reported, for example "co.tallato.di.modules.AppModule must be
     * set". It then fills the five optional modules with default instances.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (configModule == null) {
        throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      // Default used when apiModule(...) was never called.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // The builder offers no setter for this module, nor for the local entity store and
      // repository modules, so on the first build() each of the three is always a new default
      // instance.
      if (remoteEntityStoreModule == null) {
        this.remoteEntityStoreModule = new RemoteEntityStoreModule();
      }
      if (localEntityStoreModule == null) {
        this.localEntityStoreModule = new LocalEntityStoreModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // Default used when uiModule(...) was never called.
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      // Defaults are written into the builder's own fields, so a second build() reuses those same
      // module objects but still gets a new component with its own cached providers.
      return new DaggerAppComponent(this);
    }
  }
}
