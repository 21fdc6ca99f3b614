/*
 * Dagger module that binds each remote entity store interface to its Impl class. Dagger builds the
 * Impl parameter itself and the provider returns that object unchanged, typed as the interface.
 * Consumers therefore depend only on the interfaces, and this module is the one place that chooses
 * the concrete class. No method has a scope annotation, so each binding hands out whatever
 * instance Dagger supplies for the Impl.
 */
package co.tallato.di.modules

import co.tallato.data.agency.remote.AgencyRemoteEntityStore
import co.tallato.data.agency.remote.AgencyRemoteEntityStoreImpl
import co.tallato.data.authentication.remote.AuthenticationRemoteEntityStore
import co.tallato.data.authentication.remote.AuthenticationRemoteEntityStoreImpl
import co.tallato.data.cart.remote.CartItemsRemoteEntityStore
import co.tallato.data.cart.remote.CartItemsRemoteEntityStoreImpl
import co.tallato.data.credit_pass.remote.CreditPassRemoteEntityStore
import co.tallato.data.credit_pass.remote.CreditPassRemoteEntityStoreImpl
import co.tallato.data.delete_account.remote.DeleteAccountRemoteEntityStore
import co.tallato.data.delete_account.remote.DeleteAccountRemoteEntityStoreImpl
import co.tallato.data.discount.remote.DiscountRemoteEntityStore
import co.tallato.data.discount.remote.DiscountRemoteEntityStoreImpl
import co.tallato.data.fare_capping.remote.FareCappingRemoteEntityStore
import co.tallato.data.fare_capping.remote.FareCappingRemoteEntityStoreImpl
import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStore
import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStoreImpl
import co.tallato.data.manage.remote.ManageRemoteEntityStore
import co.tallato.data.manage.remote.ManageRemoteEntityStoreImpl
import co.tallato.data.native_app_support.remote.NativeAppSupportRemoteEntityStore
import co.tallato.data.native_app_support.remote.NativeAppSupportRemoteEntityStoreImpl
import co.tallato.data.newStoreFilters.remote.NewFiltersRemoteEntityStore
import co.tallato.data.newStoreFilters.remote.NewFiltersRemoteEntityStoreImpl
import co.tallato.data.notification.remote.NotificationRemoteEntityStore
import co.tallato.data.notification.remote.NotificationRemoteEntityStoreImpl
import co.tallato.data.notification_settings.remote.NotificationSettingsRemoteEntityStore
import co.tallato.data.notification_settings.remote.NotificationSettingsRemoteEntityStoreImpl
import co.tallato.data.passes.remote.PassesRemoteEntityStore
import co.tallato.data.passes.remote.PassesRemoteEntityStoreImpl
import co.tallato.data.payments.remote.PaymentsRemoteEntityStore
import co.tallato.data.payments.remote.PaymentsRemoteEntityStoreImpl
import co.tallato.data.product.remote.ProductsRemoteEntityStore
import co.tallato.data.product.remote.ProductsRemoteStoreImpl
import co.tallato.data.purchase_history.remote.OrderHistoryRemoteEntityStore
import co.tallato.data.purchase_history.remote.OrderHistoryRemoteEntityStoreImpl
import co.tallato.data.resend_receipt.remote.ResendReceiptRemoteEntityStore
import co.tallato.data.resend_receipt.remote.ResendReceiptRemoteRemoteEntityStoreImpl
import co.tallato.data.schedules.remote.GTFSRemoteEntityStore
import co.tallato.data.schedules.remote.GTFSRemoteEntityStoreImpl
import co.tallato.data.securityquestions.remote.SecurityQuestionRemoteEntityStore
import co.tallato.data.securityquestions.remote.SecurityQuestionRemoteEntityStoreImpl
import co.tallato.data.send_ticket.remote.SendPassRemoteEntityStore
import co.tallato.data.send_ticket.remote.SendPassRemoteEntityStoreImpl
import co.tallato.data.subscriptions.Remote.SubscriptionsRemoteEntityStore
import co.tallato.data.subscriptions.Remote.SubscriptionsRemoteEntityStoreImpl
import co.tallato.data.ticket_history.remote.TicketHistoryRemoteEntityStore
import co.tallato.data.ticket_history.remote.TicketHistoryRemoteEntityStoreImpl
import co.tallato.data.ticket_storage.remote.TransferPassRemoteEntityStore
import co.tallato.data.ticket_storage.remote.TransferPassRemoteEntityStoreImpl
import co.tallato.data.userphoto.remote.UserPhotoRemoteEntityStore
import co.tallato.data.userphoto.remote.UserPhotoRemoteEntityStoreImpl
import co.tallato.data.voucher_redeem.remote.VoucherRedeemRemoteEntityStore
import co.tallato.data.voucher_redeem.remote.VoucherRedeemRemoteEntityStoreImpl
import dagger.Module
import dagger.Provides

/**
 * Dagger matches these providers by return type, not by method name. For example, a request for
 * CartItemsRemoteEntityStore resolves CartItemsRemoteEntityStoreImpl and returns it. To add a
 * store, add a method that takes the Impl and returns the interface. Two methods returning the
 * same interface would be a duplicate binding, and an Impl that Dagger cannot construct fails the
 * graph at compile time.
 */
@Module
class RemoteEntityStoreModule {

    /**
     * Provides FareMediumRemoteEntityStore instance
     */
    @Provides
    fun providesFareMediumRemoteEntityStore(fareMediumRemoteEntityStore: FareMediumRemoteEntityStoreImpl)
            : FareMediumRemoteEntityStore = fareMediumRemoteEntityStore

    /**
     * Provides CartItemsRemoteEntityStore instance
     */
    @Provides
    fun providesCartItemsRemoteEntityStore(cartItemsRemoteEntityStore: CartItemsRemoteEntityStoreImpl)
            : CartItemsRemoteEntityStore = cartItemsRemoteEntityStore

    /**
     * Provides PaymentsRemoteEntityStore instance
     */
    @Provides
    fun paymentsRemoteEntityStore(paymentsRemoteEntityStore: PaymentsRemoteEntityStoreImpl)
            : PaymentsRemoteEntityStore = paymentsRemoteEntityStore

    /**
     * Provides products remote entity store instance
     */
    @Provides
    fun productsRemoteEntityStore(productsRemoteStore: ProductsRemoteStoreImpl)
            : ProductsRemoteEntityStore = productsRemoteStore

    /**
     * Provides UserPhotoRemoteEntityStore instance
     */
    @Provides
    fun providesUserPhotoRemoteEntityStore(userPhotoRemoteEntityStore: UserPhotoRemoteEntityStoreImpl)
            : UserPhotoRemoteEntityStore = userPhotoRemoteEntityStore

    /**
     * Provides AuthenticationRemoteEntityStore instance
     */
    @Provides
    fun providesAuthenticationRemoteEntityStore(authenticationRemoteEntityStore: AuthenticationRemoteEntityStoreImpl)
            : AuthenticationRemoteEntityStore = authenticationRemoteEntityStore

    /**
     * Provides SubscriptionsRemoteEntityStore instance
     */
    @Provides
    fun providesSubscriptionsRemoteEntityStore(subscriptionsRemoteEntityStore: SubscriptionsRemoteEntityStoreImpl)
            : SubscriptionsRemoteEntityStore = subscriptionsRemoteEntityStore

    /**
     * Provides SecurityQuestionRemoteEntityStore instance
     */
    @Provides
    fun providesSecurityRemoteEntityStore(securityQuestionRemoteEntityStore: SecurityQuestionRemoteEntityStoreImpl)
            : SecurityQuestionRemoteEntityStore = securityQuestionRemoteEntityStore

    /**
     * Provides GTFSRemoteEntityStore instance
     */
    @Provides
    fun providesGTFSRemoteEntityStore(gtfsRemoteEntityStore: GTFSRemoteEntityStoreImpl)
            : GTFSRemoteEntityStore = gtfsRemoteEntityStore

    /**
     * Provides AgencyRemoteEntityStore instance
     */
    @Provides
    fun providesAgencyRemoteEntityStore(agencyRemoteEntityStore: AgencyRemoteEntityStoreImpl)
            : AgencyRemoteEntityStore = agencyRemoteEntityStore

    /**
     * Provides ResendReceiptRemoteEntityStore instance
     */
    @Provides
    fun providesResendReceiptRemoteEntityStore(resendReceiptRemoteEntityStore: ResendReceiptRemoteRemoteEntityStoreImpl)
            : ResendReceiptRemoteEntityStore = resendReceiptRemoteEntityStore

    /**
     * Provides VoucherRedeemRemoteEntityStore instance
     */
    @Provides
    fun providesVoucherRedeemRemoteEntityStore(voucherRedeemRemoteEntityStore: VoucherRedeemRemoteEntityStoreImpl)
            : VoucherRedeemRemoteEntityStore = voucherRedeemRemoteEntityStore

    /**
     * Provides NotificationRemoteEntityStore instance
     */
    @Provides
    fun providesNotificationRemoteEntityStore(notificationRemoteEntityStore: NotificationRemoteEntityStoreImpl)
            : NotificationRemoteEntityStore = notificationRemoteEntityStore

    /**
     * Provides OrderHistoryRemoteEntityStore instance
     */
    @Provides
    fun providesOrderHistoryRemoteEntityStore(orderHistoryRemoteEntityStore: OrderHistoryRemoteEntityStoreImpl)
            : OrderHistoryRemoteEntityStore = orderHistoryRemoteEntityStore

    /**
     * Provides DeleteAccountRemoteEntityStore instance
     */
    @Provides
    fun providesDeleteAccountRemoteEntityStore(deleteAccountRemoteEntityStore: DeleteAccountRemoteEntityStoreImpl)
            : DeleteAccountRemoteEntityStore = deleteAccountRemoteEntityStore

    /**
     * Provides NativeAppSupportRemoteEntityStore instance
     */
    @Provides
    fun providesNativeAppSupportLocalEntityStore(nativeAppSupportRemoteEntityStore: NativeAppSupportRemoteEntityStoreImpl)
            : NativeAppSupportRemoteEntityStore = nativeAppSupportRemoteEntityStore

    /**
     * Provides DiscountRemoteEntityStore instance
     */
    @Provides
    fun providesDiscountsRemoteEntityStore(discountRemoteEntityStore: DiscountRemoteEntityStoreImpl)
            : DiscountRemoteEntityStore = discountRemoteEntityStore

    /**
     * Provides TicketHistoryRemoteEntityStore instance
     */
    @Provides
    fun providesHistoryPassesRemoteEntityStore(historyPassesRemoteEntityStore: TicketHistoryRemoteEntityStoreImpl)
            : TicketHistoryRemoteEntityStore = historyPassesRemoteEntityStore

    /**
     * Provides PassesRemoteEntityStore instance
     */
    @Provides
    fun providesPassesRemoteEntityStore(passesRemoteEntityStore: PassesRemoteEntityStoreImpl)
            : PassesRemoteEntityStore = passesRemoteEntityStore


    /**
     * Provides ManageRemoteEntityStore instance
     */
    @Provides
    fun manageRemoteEntityStore(manageRemoteEntityStore: ManageRemoteEntityStoreImpl)
            : ManageRemoteEntityStore = manageRemoteEntityStore

    /**
     * Provides FareCappingRemoteEntityStore instance
     */
    @Provides
    fun providesFareCappingRemoteEntityStore(entityStore: FareCappingRemoteEntityStoreImpl)
            : FareCappingRemoteEntityStore = entityStore

    /**
     * Provides NewFiltersRemoteEntityStore instance
     */
    @Provides
    fun providesNewFiltersRemoteEntityStore(filtersRemoteEntityStore: NewFiltersRemoteEntityStoreImpl)
            : NewFiltersRemoteEntityStore = filtersRemoteEntityStore

    /**
     * Provides CreditPassRemoteEntityStore instance
     */
    @Provides
    fun providesCreditPassRemoteEntityStore(creditPassRemoteEntityStore: CreditPassRemoteEntityStoreImpl)
            : CreditPassRemoteEntityStore = creditPassRemoteEntityStore

    /**
     * Provides NotificationSettingsRemoteEntityStore instance
     */
    @Provides
    fun providesNotificationSettingsRemoteEntityStore(notificationSettingsRemoteEntityStore: NotificationSettingsRemoteEntityStoreImpl)
            : NotificationSettingsRemoteEntityStore = notificationSettingsRemoteEntityStore

    /**
     * Provides TransferPassRemoteEntityStore instance
     */
    @Provides
    fun providesTransferPassRemoteEntityStore(transferPassRemoteEntityStore: TransferPassRemoteEntityStoreImpl)
            : TransferPassRemoteEntityStore = transferPassRemoteEntityStore

    /**
     * Provides SendPassRemoteEntityStore instance
     */
    @Provides
    fun providesSendPassRemoteEntityStore(sendPassRemoteEntityStore: SendPassRemoteEntityStoreImpl)
            : SendPassRemoteEntityStore = sendPassRemoteEntityStore


}
