/*
 * Declares the full set of analytics events the app can report, as fire-and-forget calls. The
 * first three members take an Application, an Activity and a Context and set up, start and stop
 * the platform. The rest each report one screen, user action or load result. Every method returns
 * Unit, so a caller never learns whether an event was recorded. Every text parameter is a nullable
 * String, so any implementation must accept null for any text. Counts, ids and amounts use
 * non-null Int, Long or Double.
 */
package co.tallato.analytics

import android.app.Activity
import android.app.Application
import android.content.Context

interface AnalyticsPlatform {

    fun initializeAnalyticsPlatform(application: Application)

    fun startAnalyticsPlatforms(activity: Activity)

    fun stopAnalyticsPlatforms(context: Context)

    /**
     * The state is a bare Int and the value a Double, so the interface does not restrict their
     * meaning or range.
     */
    fun accessibilityState(state: Int, value: Double, label: String?)

    /**
     * Here all three ids are Int, but displayTicket and featureViewTicketDetails take some of the
     * same ids as String?, so callers convert between the two forms.
     */
    fun activateTicket(fareId: Int, ticketId: Int, fareMediumId: Int, ticket: String?, fareMedium: String?)

    fun addPassesToFareMediumSelected()

    fun addPaymentSelected(source: String?)

    /**
     * The amount is an Int count and the price a Double. No currency parameter appears in any
     * method.
     */
    fun addToCart(productId: String?, passType: String?, amount: Int, price: Double)

    fun availablePassesLoaded(filter: String?, passType: String?)

    fun blockUnblockCardScreenDisplayed()

    fun cardHistoryScreenLoaded(fareMediumId: String?, availableFilters: String?)

    fun cartScreenDisplayed(cartContents: String?)

    fun changeFilter()

    fun checkoutScreenDisplayed(cartContents: String?)

    fun clearFilter()

    /**
     * Takes exactly the same parameters as devicePassesLoaded, so only the method name separates
     * passes from the cloud and passes from the device.
     */
    fun cloudPassesLoaded(passType: String?, fareType: Int, severity: Int, summary: String?, fareMediumNumber: String?)

    fun createVirtualCard(schemeId: String?, productId: String?, mFareMediumId: String?, virtualCardNumber: String?)

    fun createVirtualCardScreenDisplayed()

    fun defaultPaymentLoading(paymentType: String?, paymentId: String?, purchaseContext: String?, loadError: String?)

    fun defaultTicketStorageChanged(defaultFareMedium: String?)

    fun devicePassesLoaded(passType: String?, fareType: Int, severity: Int, summary: String?, fareMediumNumber: String?)

    fun displayTicket(fareMediumId: Int, fareId: String?, ticketId: String?)

    fun existingCardLinked(fareMediumNumber: String?, method: String?)

    /**
     * The result is free text, not a typed status, so implementations get whatever strings callers
     * choose.
     */
    fun expressCheckout(productType: String?, paymentType: String?, productCount: Int, totalCost: Double, result: String?)

    fun fareCappingLoaded(shoppingCartContents: String?, email: String?)

    fun fareMediumsLoaded(fareMediums: String?, userId: String?)

    fun fareMediumsToAttachPassesDisplayed()

    fun featureRepurchase(ticketId: String?, repurchaseCount: String?, message: String?)

    fun featureResendReceipt(orderID: String?, email: String?, success: String?, failureReason: String?)

    fun featureSendTicket(ticketId: String?, fareMediumId: String?, method: String?, success: String?)

    fun featureTransferPass(ticketId: String?, method: String?, success: String?, userUid: String?, accountUid: String?, failureReason: String?)

    fun featureViewTicketDetails(ticketId: String?, fareMediumId: String?)

    fun filterApplied(ticketId: String?, fareMediumId: String?, filterType: String?)

    fun filterLoadingCompleted(ticketId: String?, fareMediumId: String?)

    fun forgotPassword(email: String?, result: String?)

    fun haconAlarmsMenuSelected()

    fun haconDepartureMenuSelected()

    fun haconTripPlannerMenuSelected()

    /**
     * Mirrors addToCart, with a product count and total cost, but the product is identified by
     * productUid and productType.
     */
    fun itemRemoved(productUid: String?, productType: String?, productCount: Int, totalCost: Double)

    fun linkCardScreenDisplayed()

    fun manageCardsScreenOpened(numberOfCards: String?, numberOfPayments: String?)

    fun moreInfoOptionSelected(option: String?)

    fun moreInfoScreenDisplayed()

    fun notificationDetailsScreenDisplayed(messageId: String?, messageType: String?)

    fun notificationMoreInfoSelected(messageId: String?, messageType: String?)

    fun notificationScreenDisplayed()

    fun notificationSettingsLoaded(activeNotifications: String?, dormantNotifications: String?)

    /**
     * The order id is an Int. Failure detail goes in failureReason beside transactionStatus rather
     * than in a separate failure event.
     */
    fun orderPlaced(orderUid: Int, shoppingCartTotal: Double, shoppingCartContents: String?, paymentType: String?,  promoDetails: String?, transactionStatus: String?, failureReason: String?)

    fun passwordChanged(email: String?, uid: String?)

    /**
     * AddWalletFragment makes matching four-string calls, with "wallet" first and an empty second
     * argument, through AnalyticsPlatformAdapter.
     */
    fun paymentMethodAdded(paymentType: String?, paymentId: String?, cardType: String?, lastErrorReason: String?)

    fun paymentMethodChanged(paymentType: String?, paymentId: String?)

    fun paymentMethodRemoved(paymentType: String?, paymentId: String?, error: String?)

    /**
     * Wallet and card counts are separate Ints, and a load error travels in the same event as the
     * counts.
     */
    fun paymentMethodsLoaded(cardCount: Int, walletCount: Int, purchaseContext: String?, loadError: String?)

    fun productPurchased(productUid: String?, productType: String?, price: Double, totalCost: Double, quantity: Int)

    fun productsLoadingCompleted(productCount: Int, metadata: String?, lastErrorReason: String?)

    fun profileLoadingCompleted(banner: String?, appLogo: String?)

    fun profileUpdated(result: String?, failureReason: String?)

    fun promoCodeApplied(fareId: String?, id: String?, deviceId: String?, passTypeId: String?)

    fun purchaseHistoryScreenDisplayed(orderCount: Int, fareMediumId: String?, filter: String?)

    fun receiptScreenDisplayed()

    fun removeAutoLoad(fareMediumNumber: String?, modelId: String?, result: String?)

    /**
     * Threshold and load value are Doubles. removeAutoLoad takes neither amount, only the card
     * number, model id and result.
     */
    fun saveAutoLoad(fareMediumNumber: String?, thresholdValue: Double, loadValue: Double, result: String?, failureReason: String?)

    fun settingsScreenDisplayed()

    fun signIn(email: String?, method: String?, result: String?, failureReason: String?)

    fun signInScreenDisplayed()

    /**
     * Time spent is a single Int, while signUp takes start and end times as two Longs, so the two
     * report durations in different forms.
     */
    fun signOut(timeSpent: Int)

    fun signUp(startTime: Long, endTime: Long, result: String?, failureReason: String?)

    fun signUpScreenDisplayed()

    fun storeScreenDisplayed(criteria: String?)

    fun transferVirtualCard(result: String?, failureReason: String?)

    fun tutorialButtonPressed(tutorialState: String?)

    fun unAttachedPassScreenDisplayed()

    fun updateOptionSelected()

    fun useScreenDisplayed()

    fun useTicketsScreenDisplayed()

    fun viewStoreSelected()

    fun voucherCodeApplied(voucherCode: String?, voucherValue: String?)

    fun voucherCodeScreenDisplayed()

    fun webViewPageDisplayed(pageTitle: String?)
}
