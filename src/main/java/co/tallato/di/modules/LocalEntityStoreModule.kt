/*
 * Lets callers inject twenty-six store interfaces while Dagger constructs the concrete classes.
 * For each method Dagger keeps a LocalEntityStoreModule_<MethodName>Factory whose get fetches the
 * Impl from a Provider, passes it here and rejects a null result. The module has no fields, and no
 * method carries a scope annotation, so whether a store instance is reused depends only on how
 * each Impl is bound.
 */
package co.tallato.di.modules

import co.tallato.data.agency.local.AgencyLocalEntityStore
import co.tallato.data.agency.local.AgencyLocalEntityStoreImpl
import co.tallato.data.authentication.local.AuthenticationLocalEntityStore
import co.tallato.data.authentication.local.AuthenticationLocalEntityStoreImpl
import co.tallato.data.cart.local.CartItemsLocalEntityStore
import co.tallato.data.cart.local.CartItemsLocalEntityStoreImpl
import co.tallato.data.credit_pass.local.CreditPassLocalEntityStore
import co.tallato.data.credit_pass.local.CreditPassLocalEntityStoreImpl
import co.tallato.data.delete_account.local.DeleteAccountLocalEntityStore
import co.tallato.data.delete_account.local.DeleteAccountLocalEntityStoreImpl
import co.tallato.data.discount.local.DiscountLocalEntityStore
import co.tallato.data.discount.local.DiscountLocalEntityStoreImpl
import co.tallato.data.fare_capping.local.FareCappingLocalEntityStore
import co.tallato.data.fare_capping.local.FareCappingLocalEntityStoreImpl
import co.tallato.data.fare_medium.local.FareMediumLocalEntityStore
import co.tallato.data.fare_medium.local.FareMediumLocalEntityStoreImpl
import co.tallato.data.manage.local.ManageLocalEntityStore
import co.tallato.data.manage.local.ManageLocalEntityStoreImpl
import co.tallato.data.native_app_support.local.NativeAppSupportLocalEntityStore
import co.tallato.data.native_app_support.local.NativeAppSupportLocalEntityStoreImpl
import co.tallato.data.newStoreFilters.local.NewFiltersLocalEntityStore
import co.tallato.data.newStoreFilters.local.NewFiltersLocalEntityStoreImpl
import co.tallato.data.notification.local.NotificationLocalEntityStore
import co.tallato.data.notification.local.NotificationLocalEntityStoreImpl
import co.tallato.data.notification_settings.local.NotificationSettingsLocalEntityStore
import co.tallato.data.notification_settings.local.NotificationSettingsLocalEntityStoreImpl
import co.tallato.data.passes.local.PassesLocalEntityStore
import co.tallato.data.passes.local.PassesLocalEntityStoreImpl
import co.tallato.data.payments.local.PaymentsLocalEntityStore
import co.tallato.data.payments.local.PaymentsLocalEntityStoreImpl
import co.tallato.data.product.local.ProductsLocalEntityStore
import co.tallato.data.product.local.ProductsLocalStoreImpl
import co.tallato.data.purchase_history.local.OrderHistoryLocalEntityStore
import co.tallato.data.purchase_history.local.OrderHistoryLocalEntityStoreImpl
import co.tallato.data.resend_receipt.local.ResendReceiptLocalEntityStore
import co.tallato.data.resend_receipt.local.ResendReceiptLocalEntityStoreImpl
import co.tallato.data.schedules.local.GTFSLocalEntityStore
import co.tallato.data.schedules.local.GTFSLocalEntityStoreImpl
import co.tallato.data.securityquestions.local.SecurityQuestionLocalEntityStore
import co.tallato.data.securityquestions.local.SecurityQuestionLocalEntityStoreImpl
import co.tallato.data.send_ticket.local.SendPassLocalEntityStore
import co.tallato.data.send_ticket.local.SendPassLocalEntityStoreImpl
import co.tallato.data.subscriptions.local.SubscriptionsLocalEntityStore
import co.tallato.data.subscriptions.local.SubscriptionsLocalEntityStoreImpl
import co.tallato.data.ticket_history.local.TicketHistoryLocalEntityStore
import co.tallato.data.ticket_history.local.TicketHistoryLocalEntityStoreImpl
import co.tallato.data.ticket_storage.local.TransferPassLocalEntityStore
import co.tallato.data.ticket_storage.local.TransferPassLocalEntityStoreImpl
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStore
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStoreImpl
import co.tallato.data.voucher_redeem.local.VoucherRedeemLocalEntityStore
import co.tallato.data.voucher_redeem.local.VoucherRedeemLocalEntityStoreImpl
import dagger.Module
import dagger.Provides

/**
 * Binds each local entity store interface to its Impl, the same way RemoteEntityStoreModule does
 * for the remote stores: every provider returns its argument as it is.
 */
@Module
class LocalEntityStoreModule {

    /**
     * The factory class takes its name from this method, so renaming the method renames
     * LocalEntityStoreModule_ManageLocalEntityStoreFactory too.
     */
    @Provides
    fun manageLocalEntityStore(manageLocalEntityStoreImpl: ManageLocalEntityStoreImpl)
            : ManageLocalEntityStore = manageLocalEntityStoreImpl

    /**
     * Dagger accepts any method name, so the missing provides prefix only shows in the factory
     * class name.
     */
    @Provides
    fun paymentsLocalEntityStore(paymentsLocalEntityStoreImpl: PaymentsLocalEntityStoreImpl)
            : PaymentsLocalEntityStore = paymentsLocalEntityStoreImpl

    /**
     * The implementation class is ProductsLocalStoreImpl, whose name drops Entity, while callers
     * inject ProductsLocalEntityStore.
     */
    @Provides
    fun productsLocalEntityStore(productsLocalStoreImpl: ProductsLocalStoreImpl)
            : ProductsLocalEntityStore = productsLocalStoreImpl

    /**
     * Kotlin checks the non-null parameter on entry, so a null Impl fails here before the
     * factory's own check on the result.
     */
    @Provides
    fun provideFareCappingLocalEntityStore(fareCappingLocalEntityStoreImpl: FareCappingLocalEntityStoreImpl)
            : FareCappingLocalEntityStore = fareCappingLocalEntityStoreImpl

    /**
     * The factory built from this method is
     * LocalEntityStoreModule_ProvidersNewFiltersLocalEntityStoreFactory; a rename changes that
     * class name as well.
     */
    @Provides
    fun providersNewFiltersLocalEntityStore(newFiltersLocalEntityStoreImpl: NewFiltersLocalEntityStoreImpl)
            : NewFiltersLocalEntityStore = newFiltersLocalEntityStoreImpl

    /**
     * A component allows one binding per key, so a second AgencyLocalEntityStore provider in any
     * included module is a compile-time duplicate binding.
     */
    @Provides
    fun providesAgencyLocalEntityStore(agencyLocalEntityStoreImpl: AgencyLocalEntityStoreImpl)
            : AgencyLocalEntityStore = agencyLocalEntityStoreImpl

    /**
     * The argument is returned without wrapping, so callers get the very
     * AuthenticationLocalEntityStoreImpl object, seen through the interface.
     */
    @Provides
    fun providesAuthenticationLocalEntityStore(authenticationLocalEntityStoreImpl: AuthenticationLocalEntityStoreImpl)
            : AuthenticationLocalEntityStore = authenticationLocalEntityStoreImpl

    /**
     * Being unscoped, this runs on every request; two injection points share one cart store only
     * if the Impl's own binding is scoped.
     */
    @Provides
    fun providesCartItemsLocalEntityStore(cartItemsLocalEntityStoreImpl: CartItemsLocalEntityStoreImpl)
            : CartItemsLocalEntityStore = cartItemsLocalEntityStoreImpl

    /**
     * Dagger must already be able to build CreditPassLocalEntityStoreImpl to satisfy this
     * parameter; this method only adds the interface key.
     */
    @Provides
    fun providesCreditPassLocalEntityStore(creditPassLocalEntityStoreImpl: CreditPassLocalEntityStoreImpl)
            : CreditPassLocalEntityStore = creditPassLocalEntityStoreImpl

    /**
     * The Impl type appears only as this parameter, so swapping implementations changes this line
     * and no injection site.
     */
    @Provides
    fun providesDeleteAccountLocalEntityStore(deleteAccountLocalEntityStoreImpl: DeleteAccountLocalEntityStoreImpl)
            : DeleteAccountLocalEntityStore = deleteAccountLocalEntityStoreImpl

    /**
     * The Impl and its dependencies are resolved before this body runs, so a construction failure
     * surfaces from the factory's get.
     */
    @Provides
    fun providesDiscountLocalEntityStore(discountLocalEntityStoreImpl: DiscountLocalEntityStoreImpl)
            : DiscountLocalEntityStore = discountLocalEntityStoreImpl

    /**
     * Dagger keys the binding on the declared return type, and the Impl must implement
     * FareMediumLocalEntityStore for this to compile.
     */
    @Provides
    fun providesFareMediumLocalEntityStore(fareMediumLocalEntityStoreImpl: FareMediumLocalEntityStoreImpl)
            : FareMediumLocalEntityStore = fareMediumLocalEntityStoreImpl

    /**
     * Despite Impl in the method name, the bound key is the GTFSLocalEntityStore interface, which
     * is set by the return type.
     */
    @Provides
    fun providesGTFSLocalEntityStoreImpl(gTFSLocalEntityStoreImpl: GTFSLocalEntityStoreImpl)
            : GTFSLocalEntityStore = gTFSLocalEntityStoreImpl

    /**
     * Nothing else happens here, so any setup NativeAppSupportLocalEntityStoreImpl needs must come
     * from its own construction.
     */
    @Provides
    fun providesNativeAppSupportLocalEntityStore(nativeAppSupportLocalEntityStoreImpl: NativeAppSupportLocalEntityStoreImpl)
            : NativeAppSupportLocalEntityStore = nativeAppSupportLocalEntityStoreImpl

    /**
     * Each provider takes only its own Impl, so any link between stores has to live inside the
     * Impl classes.
     */
    @Provides
    fun providesNotificationLocalEntityStore(notificationLocalEntityStoreImpl: NotificationLocalEntityStoreImpl)
            : NotificationLocalEntityStore = notificationLocalEntityStoreImpl

    /**
     * Bound separately from NotificationLocalEntityStore above, so each of the two can be replaced
     * on its own.
     */
    @Provides
    fun providesNotificationSettingsLocalEntityStore(notificationSettingsLocalEntityStoreImpl: NotificationSettingsLocalEntityStoreImpl)
            : NotificationSettingsLocalEntityStore = notificationSettingsLocalEntityStoreImpl

    /**
     * The types come from the purchase_history package but are named OrderHistory, so tracing
     * callers needs both names.
     */
    @Provides
    fun providesOrderHistoryLocalEntityStore(orderHistoryLocalEntityStoreImpl: OrderHistoryLocalEntityStoreImpl)
            : OrderHistoryLocalEntityStore = orderHistoryLocalEntityStoreImpl

    /**
     * The method says Pass while the bound type is PassesLocalEntityStore; injection sites ask for
     * the type.
     */
    @Provides
    fun providesPassLocalEntityStore(passesLocalEntityStoreImpl: PassesLocalEntityStoreImpl)
            : PassesLocalEntityStore = passesLocalEntityStoreImpl

    /**
     * The factory calls this once per request and passes along whatever the Impl provider
     * returned.
     */
    @Provides
    fun providesResendReceiptLocalEntityStore(resendReceiptLocalEntityStoreImpl: ResendReceiptLocalEntityStoreImpl)
            : ResendReceiptLocalEntityStore = resendReceiptLocalEntityStoreImpl

    /**
     * The method says Security while consumers inject SecurityQuestionLocalEntityStore; the type
     * decides the binding.
     */
    @Provides
    fun providesSecurityLocalEntityStore(securityQuestionLocalEntityStoreImpl: SecurityQuestionLocalEntityStoreImpl)
            : SecurityQuestionLocalEntityStore = securityQuestionLocalEntityStoreImpl

    /**
     * The types come from the send_ticket package though they are named SendPass; the binding
     * follows the types.
     */
    @Provides
    fun providesSendPassLocalEntityStore(sendPassLocalEntityStoreImpl: SendPassLocalEntityStoreImpl)
            : SendPassLocalEntityStore = sendPassLocalEntityStoreImpl

    /**
     * This adds no setup, so changes to how subscriptions are stored belong in
     * SubscriptionsLocalEntityStoreImpl.
     */
    @Provides
    fun providesSubscriptionsLocalEntityStore(subscriptionsLocalEntityStoreImpl: SubscriptionsLocalEntityStoreImpl)
            : SubscriptionsLocalEntityStore = subscriptionsLocalEntityStoreImpl

    /**
     * Kept apart from OrderHistoryLocalEntityStore, so the two histories come from distinct Impl
     * classes.
     */
    @Provides
    fun providesTicketHistoryLocalEntityStore(ticketHistoryLocalEntityStoreImpl: TicketHistoryLocalEntityStoreImpl)
            : TicketHistoryLocalEntityStore = ticketHistoryLocalEntityStoreImpl

    /**
     * The types come from the ticket_storage package though they are named TransferPass; the key
     * is TransferPassLocalEntityStore.
     */
    @Provides
    fun providesTransferPassLocalEntityStore(transferPassLocalEntityStoreImpl: TransferPassLocalEntityStoreImpl)
            : TransferPassLocalEntityStore = transferPassLocalEntityStoreImpl

    /**
     * Removing this leaves UserPhotoLocalEntityStore injections without a binding, which Dagger
     * reports at compile time.
     */
    @Provides
    fun providesUserPhotoLocalEntityStore(userPhotoLocalEntityStoreImpl: UserPhotoLocalEntityStoreImpl)
            : UserPhotoLocalEntityStore = userPhotoLocalEntityStoreImpl

    /**
     * A new local store is added with another method of this same shape, and Dagger then provides
     * its factory alongside these.
     */
    @Provides
    fun providesVoucherRedeemLocalEntityStore(voucherRedeemLocalEntityStoreImpl: VoucherRedeemLocalEntityStoreImpl)
            : VoucherRedeemLocalEntityStore = voucherRedeemLocalEntityStoreImpl
}
