/*
 * Tells Dagger which concrete class to supply whenever code asks for one of the repository
 * interfaces. Each provider takes the implementation as a parameter, so Dagger must be able to
 * build that class itself, and returns it unchanged, typed as the interface. None of the providers
 * carries a scope annotation, so whether callers share one instance depends on how each
 * implementation class is bound. Dagger permits one binding per unqualified return type in a
 * component, so a second provider for an interface already listed here fails at compile time.
 */
package co.tallato.di.modules

import co.tallato.data.agency.AgencyRepositoryImpl
import co.tallato.data.authentication.AuthenticationRepositoryImpl
import co.tallato.data.cart.CartItemsRepositoryImpl
import co.tallato.data.credit_pass.CreditPassRepositoryImpl
import co.tallato.data.delete_account.DeleteAccountRepositoryImpl
import co.tallato.data.discount.DiscountRepositoryImpl
import co.tallato.data.fare_capping.FareCappingRepositoryImpl
import co.tallato.data.fare_medium.FareMediumRepositoryImpl
import co.tallato.data.manage.ManageRepositoryImpl
import co.tallato.data.native_app_support.NativeAppSupportRepositoryImpl
import co.tallato.data.newStoreFilters.NewFiltersRepositoryImpl
import co.tallato.data.notification.NotificationRepositoryImpl
import co.tallato.data.notification_settings.NotificationSettingsRepositoryImpl
import co.tallato.data.passes.PassesRepositoryImpl
import co.tallato.data.payments.PaymentsRepositoryImpl
import co.tallato.data.product.ProductRepositoryImpl
import co.tallato.data.purchase_history.OrderHistoryRepositoryImpl
import co.tallato.data.resend_receipt.ResendReceiptRepositoryImpl
import co.tallato.data.schedules.GTFSRepositoryImpl
import co.tallato.data.securityquestions.SecurityQuestionRepositoryImpl
import co.tallato.data.send_ticket.SendPassRepositoryImpl
import co.tallato.data.subscriptions.SubscriptionsRepositoryImpl
import co.tallato.data.ticket_history.TicketHistoryRepositoryImpl
import co.tallato.data.ticket_storage.TransferPassRepositoryImpl
import co.tallato.data.userphoto.UserPhotoRepositoryImpl
import co.tallato.data.voucher_redeem.VoucherRedeemRepositoryImpl
import co.tallato.domain.repository.AgencyRepository
import co.tallato.domain.repository.AuthenticationRepository
import co.tallato.domain.repository.CartItemsRepository
import co.tallato.domain.repository.CreditPassRepository
import co.tallato.domain.repository.DeleteAccountRepository
import co.tallato.domain.repository.DiscountRepository
import co.tallato.domain.repository.FareCappingRepository
import co.tallato.domain.repository.FareMediumRepository
import co.tallato.domain.repository.GTFSRepository
import co.tallato.domain.repository.ManageRepository
import co.tallato.domain.repository.NativeAppSupportRepository
import co.tallato.domain.repository.NotificationRepository
import co.tallato.domain.repository.NotificationSettingsRepository
import co.tallato.domain.repository.OrderHistoryRepository
import co.tallato.domain.repository.PassesRepository
import co.tallato.domain.repository.PaymentsRepository
import co.tallato.domain.repository.ProductRepository
import co.tallato.domain.repository.ResendReceiptRepository
import co.tallato.domain.repository.SecurityQuestionRepository
import co.tallato.domain.repository.SendPassRepository
import co.tallato.domain.repository.StoreFiltersRepository
import co.tallato.domain.repository.SubscriptionsRepository
import co.tallato.domain.repository.TicketHistoryRepository
import co.tallato.domain.repository.TransferPassRepository
import co.tallato.domain.repository.UserPhotoRepository
import co.tallato.domain.repository.VoucherRedeemRepository
import co.tallato.sdk.data.identifiers.IdentifiersRepository
import co.tallato.sdk.data.identifiers.IdentifiersRepositoryImpl
import co.tallato.sdk.data.userAccount.UserAccountRepository
import co.tallato.sdk.data.userAccount.UserAccountRepositoryImpl
import dagger.Module
import dagger.Provides

/**
 * Holds no state, and because the class has a public no-argument constructor, the component can
 * create the module instance itself without being handed one.
 */
@Module
class RepositoryModule {

    /**
     * Dagger resolves the FareMediumRepositoryImpl argument from its own graph, and this binding
     * is what lets consumers depend on FareMediumRepository alone; every provider below follows
     * the same pattern.
     */
    @Provides
    fun providesFareMediumRepository(fareMediumRepository: FareMediumRepositoryImpl): FareMediumRepository =
        fareMediumRepository

    @Provides
    fun providesNativeAppSupportRepository(nativeAppSupportRepository: NativeAppSupportRepositoryImpl): NativeAppSupportRepository =
        nativeAppSupportRepository

    @Provides
    fun providesDeleteAccountRepository(deleteAccountRepository: DeleteAccountRepositoryImpl): DeleteAccountRepository =
        deleteAccountRepository

    @Provides
    fun providesPassesRepository(passesRepository: PassesRepositoryImpl): PassesRepository =
        passesRepository

    @Provides
    fun providesAuthenticationRepository(authenticationRepository: AuthenticationRepositoryImpl): AuthenticationRepository =
        authenticationRepository

    @Provides
    fun providesUserPhotoRepository(userPhotoRepository: UserPhotoRepositoryImpl): UserPhotoRepository =
        userPhotoRepository

    /**
     * The parameter is named fareMediumRepository but its type is FareCappingRepositoryImpl;
     * Dagger matches on types, not parameter names, so this binds FareCappingRepository.
     */
    @Provides
    fun providesFareCappingRepository(fareMediumRepository: FareCappingRepositoryImpl): FareCappingRepository =
        fareMediumRepository

    @Provides
    fun providesNotificationRepository(notificationRepository: NotificationRepositoryImpl): NotificationRepository =
        notificationRepository

    @Provides
    fun providesNotificationSettingsRepository(notificationSettingsRepository: NotificationSettingsRepositoryImpl): NotificationSettingsRepository =
        notificationSettingsRepository

    @Provides
    fun providesSecurityQuestions(securityQuestionRepository: SecurityQuestionRepositoryImpl): SecurityQuestionRepository =
        securityQuestionRepository

    /**
     * IdentifiersRepository and its implementation come from the sdk package rather than the
     * domain layer, so this module also wires sdk types into the same graph as the domain
     * repositories.
     */
    @Provides
    fun providesIdentifiersRepository(identifiersRepository: IdentifiersRepositoryImpl): IdentifiersRepository =
        identifiersRepository

    /**
     * The bare method name provides has no effect on resolution: Dagger keys this binding on the
     * SubscriptionsRepository return type.
     */
    @Provides
    fun provides(subscriptionsRepository: SubscriptionsRepositoryImpl): SubscriptionsRepository =
        subscriptionsRepository

    @Provides
    fun providesGTFSRepository(gtfsRepository: GTFSRepositoryImpl): GTFSRepository =
        gtfsRepository

    /**
     * AgencyRepositoryImpl is exposed as AgencyRepository; the word Filter appears only in the
     * method and parameter names, not in either type.
     */
    @Provides
    fun providesAgencyFilterRepository(agencyFilterRepository: AgencyRepositoryImpl): AgencyRepository =
        agencyFilterRepository

    @Provides
    fun providesResendReceiptRepository(resendReceiptRepository: ResendReceiptRepositoryImpl): ResendReceiptRepository =
        resendReceiptRepository

    @Provides
    fun providesSendPassRepository(sendPassRepository: SendPassRepositoryImpl): SendPassRepository =
        sendPassRepository

    /**
     * The implementation class NewFiltersRepositoryImpl does not share the interface's name, so
     * this provider is where StoreFiltersRepository is tied to the class that backs it.
     */
    @Provides
    fun providesStoreFiltersRepository(filtersRepository: NewFiltersRepositoryImpl): StoreFiltersRepository =
        filtersRepository

    @Provides
    fun providesCartItemsRepository(cartItemsRepository: CartItemsRepositoryImpl): CartItemsRepository =
        cartItemsRepository

    @Provides
    fun providesVoucherRedeemRepository(voucherRedeemRepository: VoucherRedeemRepositoryImpl): VoucherRedeemRepository =
        voucherRedeemRepository

    @Provides
    fun productRepository(productRepository: ProductRepositoryImpl): ProductRepository =
        productRepository

    @Provides
    fun paymentsRepository(paymentsRepository: PaymentsRepositoryImpl): PaymentsRepository =
        paymentsRepository

    @Provides
    fun providesOrderHistoryRepository(orderHistoryRepository: OrderHistoryRepositoryImpl): OrderHistoryRepository =
        orderHistoryRepository

    @Provides
    fun providesTicketHistoryRepository(ticketHistoryRepository: TicketHistoryRepositoryImpl): TicketHistoryRepository =
        ticketHistoryRepository

    /**
     * UserAccountRepository, like IdentifiersRepository, is an sdk type; changing its
     * implementation here changes it for every consumer in the component that injects the
     * interface.
     */
    @Provides
    fun providesUserAccountRepository(userAccountRepository: UserAccountRepositoryImpl): UserAccountRepository =
        userAccountRepository

    @Provides
    fun manageRepository(manageRepository: ManageRepositoryImpl): ManageRepository =
        manageRepository

    @Provides
    fun providesCreditPassRepository(creditPassRepository: CreditPassRepositoryImpl): CreditPassRepository =
        creditPassRepository

    @Provides
    fun providesTransferPassRepository(transferPassRepository: TransferPassRepositoryImpl): TransferPassRepository =
        transferPassRepository

    @Provides
    fun providesDiscountRepository(discountRepository: DiscountRepositoryImpl): DiscountRepository =
        discountRepository

}
