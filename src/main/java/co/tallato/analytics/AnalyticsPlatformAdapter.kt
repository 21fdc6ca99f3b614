/*
 * Implements every AnalyticsPlatform callback by turning its arguments into one log line, so
 * screens and view models can report events with no network service behind them. Construction runs
 * initializeAnalyticsPlatform from the init block, so the first line each instance writes records
 * the application's package name. Each override builds name/value pairs keyed by its own parameter
 * names and passes them, with the event name, to the private log function, which does all the
 * formatting. The adapter keeps no state between calls, so every call stands on its own.
 */
package co.tallato.analytics

import android.app.Activity
import android.app.Application
import android.content.Context

import timber.log.Timber

/**
 * The [AnalyticsPlatform] the app injects. No analytics service is reachable from this build, so
 * every event is written to the log through Timber (tag "Analytics"): the event name followed by
 * its fields as name=value pairs.
 */
class AnalyticsPlatformAdapter(application: Application) : AnalyticsPlatform {

    /**
     * Logs the initialization event when each adapter is created; a later explicit call would log
     * it a second time.
     */
    init {
        initializeAnalyticsPlatform(application)
    }

    /**
     * Shared formatter for every event. fields is a vararg of name-to-value pairs, and a null
     * value is written as the text null by the string template.
     */
    private fun log(event: String, vararg fields: Pair<String, Any?>) {
        // The %s%s format joins the event name directly to the field text, so the separating space
        // comes from the prefix. With no fields the prefix is empty and only the name is written.
        // Otherwise the pairs follow after one space, separated by a comma and a space. For
        // example, log("addPaymentSelected", "source" to "menu") gives "addPaymentSelected
        // source=menu", and log("changeFilter") gives "changeFilter". The tag applies to this one
        // info-level call.
        Timber.tag(TAG).i(
            "%s%s",
            event,
            fields.joinToString(separator = ", ", prefix = if (fields.isEmpty()) "" else " ") { "${it.first}=${it.second}" }
        )
    }

    /**
     * Writes the application's package name in place of the Application object.
     */
    override fun initializeAnalyticsPlatform(application: Application) {
        log("initializeAnalyticsPlatform", "application" to application.packageName)
    }

    /**
     * Only the activity's simple class name is logged, without its package, so two activities with
     * the same simple name in different packages print alike.
     */
    override fun startAnalyticsPlatforms(activity: Activity) {
        log("startAnalyticsPlatforms", "activity" to activity.javaClass.simpleName)
    }

    /**
     * Any Context may be passed; only its simple class name is logged, the same way as in
     * startAnalyticsPlatforms.
     */
    override fun stopAnalyticsPlatforms(context: Context) {
        log("stopAnalyticsPlatforms", "context" to context.javaClass.simpleName)
    }

    /**
     * Each value prints with its default text, for example state=1, value=0.5, label=null.
     */
    override fun accessibilityState(state: Int, value: Double, label: String?) {
        log("accessibilityState", "state" to state, "value" to value, "label" to label)
    }

    /**
     * All three ids are Int here, while displayTicket takes fareId and ticketId as strings, so one
     * id name does not always carry one type.
     */
    override fun activateTicket(fareId: Int, ticketId: Int, fareMediumId: Int, ticket: String?, fareMedium: String?) {
        log("activateTicket", "fareId" to fareId, "ticketId" to ticketId, "fareMediumId" to fareMediumId, "ticket" to ticket, "fareMedium" to fareMedium)
    }

    /**
     * An event with no fields, like this one, writes only its name.
     */
    override fun addPassesToFareMediumSelected() {
        log("addPassesToFareMediumSelected")
    }

    /**
     * A null source prints as source=null; the pair is never dropped.
     */
    override fun addPaymentSelected(source: String?) {
        log("addPaymentSelected", "source" to source)
    }

    /**
     * amount and price are logged as passed and no total is computed: amount=2 and price=2.75
     * print exactly those two values.
     */
    override fun addToCart(productId: String?, passType: String?, amount: Int, price: Double) {
        log("addToCart", "productId" to productId, "passType" to passType, "amount" to amount, "price" to price)
    }

    override fun availablePassesLoaded(filter: String?, passType: String?) {
        log("availablePassesLoaded", "filter" to filter, "passType" to passType)
    }

    override fun blockUnblockCardScreenDisplayed() {
        log("blockUnblockCardScreenDisplayed")
    }

    /**
     * availableFilters arrives as one string and is printed whole, without being split into
     * separate fields.
     */
    override fun cardHistoryScreenLoaded(fareMediumId: String?, availableFilters: String?) {
        log("cardHistoryScreenLoaded", "fareMediumId" to fareMediumId, "availableFilters" to availableFilters)
    }

    /**
     * cartContents is a string the caller builds. checkoutScreenDisplayed uses the same key, so
     * lines from the two screens can be matched in the log.
     */
    override fun cartScreenDisplayed(cartContents: String?) {
        log("cartScreenDisplayed", "cartContents" to cartContents)
    }

    override fun changeFilter() {
        log("changeFilter")
    }

    override fun checkoutScreenDisplayed(cartContents: String?) {
        log("checkoutScreenDisplayed", "cartContents" to cartContents)
    }

    override fun clearFilter() {
        log("clearFilter")
    }

    /**
     * Shares its exact field list with devicePassesLoaded, so only the event name tells cloud
     * passes from device passes in the log.
     */
    override fun cloudPassesLoaded(passType: String?, fareType: Int, severity: Int, summary: String?, fareMediumNumber: String?) {
        log("cloudPassesLoaded", "passType" to passType, "fareType" to fareType, "severity" to severity, "summary" to summary, "fareMediumNumber" to fareMediumNumber)
    }

    /**
     * The key keeps the parameter's m prefix, mFareMediumId, unlike the fareMediumId key the other
     * events use, so a log search must try both spellings.
     */
    override fun createVirtualCard(schemeId: String?, productId: String?, mFareMediumId: String?, virtualCardNumber: String?) {
        log("createVirtualCard", "schemeId" to schemeId, "productId" to productId, "mFareMediumId" to mFareMediumId, "virtualCardNumber" to virtualCardNumber)
    }

    override fun createVirtualCardScreenDisplayed() {
        log("createVirtualCardScreenDisplayed")
    }

    /**
     * All four values are nullable and each one is printed even when null, so every line for this
     * event has four fields.
     */
    override fun defaultPaymentLoading(paymentType: String?, paymentId: String?, purchaseContext: String?, loadError: String?) {
        log("defaultPaymentLoading", "paymentType" to paymentType, "paymentId" to paymentId, "purchaseContext" to purchaseContext, "loadError" to loadError)
    }

    override fun defaultTicketStorageChanged(defaultFareMedium: String?) {
        log("defaultTicketStorageChanged", "defaultFareMedium" to defaultFareMedium)
    }

    /**
     * Same five fields as cloudPassesLoaded, in the same order.
     */
    override fun devicePassesLoaded(passType: String?, fareType: Int, severity: Int, summary: String?, fareMediumNumber: String?) {
        log("devicePassesLoaded", "passType" to passType, "fareType" to fareType, "severity" to severity, "summary" to summary, "fareMediumNumber" to fareMediumNumber)
    }

    /**
     * fareMediumId is an Int here and in activateTicket but a String in featureSendTicket and
     * featureViewTicketDetails. The printed form is the same; only the callers' types differ.
     */
    override fun displayTicket(fareMediumId: Int, fareId: String?, ticketId: String?) {
        log("displayTicket", "fareMediumId" to fareMediumId, "fareId" to fareId, "ticketId" to ticketId)
    }

    override fun existingCardLinked(status: String?, message: String?) {
        log("existingCardLinked", "status" to status, "message" to message)
    }

    /**
     * totalCost is a Double, so even a whole amount prints with a decimal, for example
     * totalCost=10.0.
     */
    override fun expressCheckout(productType: String?, paymentType: String?, productCount: Int, totalCost: Double, result: String?) {
        log("expressCheckout", "productType" to productType, "paymentType" to paymentType, "productCount" to productCount, "totalCost" to totalCost, "result" to result)
    }

    override fun fareCappingLoaded(shoppingCartContents: String?, email: String?) {
        log("fareCappingLoaded", "shoppingCartContents" to shoppingCartContents, "email" to email)
    }

    override fun fareMediumsLoaded(fareMediums: String?, userId: String?) {
        log("fareMediumsLoaded", "fareMediums" to fareMediums, "userId" to userId)
    }

    override fun fareMediumsToAttachPassesDisplayed() {
        log("fareMediumsToAttachPassesDisplayed")
    }

    /**
     * repurchaseCount is a String and prints exactly as the caller formatted it.
     */
    override fun featureRepurchase(ticketId: String?, repurchaseCount: String?, message: String?) {
        log("featureRepurchase", "ticketId" to ticketId, "repurchaseCount" to repurchaseCount, "message" to message)
    }

    /**
     * success is a nullable String, not a Boolean, and is written as passed; the key orderID keeps
     * its capital ID.
     */
    override fun featureResendReceipt(orderID: String?, email: String?, success: String?, failureReason: String?) {
        log("featureResendReceipt", "orderID" to orderID, "email" to email, "success" to success, "failureReason" to failureReason)
    }

    override fun featureSendTicket(ticketId: String?, fareMediumId: String?, method: String?, success: String?) {
        log("featureSendTicket", "ticketId" to ticketId, "fareMediumId" to fareMediumId, "method" to method, "success" to success)
    }

    /**
     * Six fields, the most of any feature event, printed in parameter order.
     */
    override fun featureTransferPass(ticketId: String?, method: String?, success: String?, userUid: String?, accountUid: String?, failureReason: String?) {
        log("featureTransferPass", "ticketId" to ticketId, "method" to method, "success" to success, "userUid" to userUid, "accountUid" to accountUid, "failureReason" to failureReason)
    }

    override fun featureViewTicketDetails(ticketId: String?, fareMediumId: String?) {
        log("featureViewTicketDetails", "ticketId" to ticketId, "fareMediumId" to fareMediumId)
    }

    /**
     * Adds filterType to the two ids that filterLoadingCompleted logs.
     */
    override fun filterApplied(ticketId: String?, fareMediumId: String?, filterType: String?) {
        log("filterApplied", "ticketId" to ticketId, "fareMediumId" to fareMediumId, "filterType" to filterType)
    }

    override fun filterLoadingCompleted(ticketId: String?, fareMediumId: String?) {
        log("filterLoadingCompleted", "ticketId" to ticketId, "fareMediumId" to fareMediumId)
    }

    override fun forgotPassword(email: String?, result: String?) {
        log("forgotPassword", "email" to email, "result" to result)
    }

    /**
     * The three hacon menu events carry no fields and differ only in their names.
     */
    override fun haconAlarmsMenuSelected() {
        log("haconAlarmsMenuSelected")
    }

    override fun haconDepartureMenuSelected() {
        log("haconDepartureMenuSelected")
    }

    override fun haconTripPlannerMenuSelected() {
        log("haconTripPlannerMenuSelected")
    }

    /**
     * productCount and totalCost use the same keys as in expressCheckout.
     */
    override fun itemRemoved(productUid: String?, productType: String?, productCount: Int, totalCost: Double) {
        log("itemRemoved", "productUid" to productUid, "productType" to productType, "productCount" to productCount, "totalCost" to totalCost)
    }

    override fun linkCardScreenDisplayed() {
        log("linkCardScreenDisplayed")
    }

    /**
     * Both counts arrive as strings, unlike the Int cardCount and walletCount of
     * paymentMethodsLoaded.
     */
    override fun manageCardsScreenOpened(numberOfCards: String?, numberOfPayments: String?) {
        log("manageCardsScreenOpened", "numberOfCards" to numberOfCards, "numberOfPayments" to numberOfPayments)
    }

    override fun moreInfoOptionSelected(option: String?) {
        log("moreInfoOptionSelected", "option" to option)
    }

    override fun moreInfoScreenDisplayed() {
        log("moreInfoScreenDisplayed")
    }

    /**
     * notificationMoreInfoSelected logs the same two keys, so a detail view and its more-info tap
     * share ids in the log.
     */
    override fun notificationDetailsScreenDisplayed(messageId: String?, messageType: String?) {
        log("notificationDetailsScreenDisplayed", "messageId" to messageId, "messageType" to messageType)
    }

    override fun notificationMoreInfoSelected(messageId: String?, messageType: String?) {
        log("notificationMoreInfoSelected", "messageId" to messageId, "messageType" to messageType)
    }

    override fun notificationScreenDisplayed() {
        log("notificationScreenDisplayed")
    }

    override fun notificationSettingsLoaded(activeNotifications: String?, dormantNotifications: String?) {
        log("notificationSettingsLoaded", "activeNotifications" to activeNotifications, "dormantNotifications" to dormantNotifications)
    }

    /**
     * The widest event, with seven fields. orderUid is an Int and shoppingCartTotal a Double, for
     * example orderUid=42, shoppingCartTotal=12.5.
     */
    override fun orderPlaced(orderUid: Int, shoppingCartTotal: Double, shoppingCartContents: String?, paymentType: String?, promoDetails: String?, transactionStatus: String?, failureReason: String?) {
        log("orderPlaced", "orderUid" to orderUid, "shoppingCartTotal" to shoppingCartTotal, "shoppingCartContents" to shoppingCartContents, "paymentType" to paymentType, "promoDetails" to promoDetails, "transactionStatus" to transactionStatus, "failureReason" to failureReason)
    }

    override fun passwordChanged(email: String?, uid: String?) {
        log("passwordChanged", "email" to email, "uid" to uid)
    }

    override fun paymentMethodAdded(paymentMethodName: String?, paymentAuthenticationMethod: String?, paymentMethodAddedResult: String?, paymentMethodAddedFailedReason: String?) {
        log("paymentMethodAdded", "paymentMethodName" to paymentMethodName, "paymentAuthenticationMethod" to paymentAuthenticationMethod, "paymentMethodAddedResult" to paymentMethodAddedResult, "paymentMethodAddedFailedReason" to paymentMethodAddedFailedReason)
    }

    override fun paymentMethodChanged(paymentType: String?, paymentId: String?) {
        log("paymentMethodChanged", "paymentType" to paymentType, "paymentId" to paymentId)
    }

    override fun paymentMethodRemoved(paymentType: String?, paymentId: String?, error: String?) {
        log("paymentMethodRemoved", "paymentType" to paymentType, "paymentId" to paymentId, "error" to error)
    }

    /**
     * The counts are Ints and are printed even when zero, for example cardCount=0.
     */
    override fun paymentMethodsLoaded(cardCount: Int, walletCount: Int, purchaseContext: String?, loadError: String?) {
        log("paymentMethodsLoaded", "cardCount" to cardCount, "walletCount" to walletCount, "purchaseContext" to purchaseContext, "loadError" to loadError)
    }

    /**
     * price and totalCost are separate values; nothing here ties totalCost to price times
     * quantity.
     */
    override fun productPurchased(productUid: String?, productType: String?, price: Double, totalCost: Double, quantity: Int) {
        log("productPurchased", "productUid" to productUid, "productType" to productType, "price" to price, "totalCost" to totalCost, "quantity" to quantity)
    }

    override fun productsLoadingCompleted(productCount: Int, metadata: String?, lastErrorReason: String?) {
        log("productsLoadingCompleted", "productCount" to productCount, "metadata" to metadata, "lastErrorReason" to lastErrorReason)
    }

    override fun profileLoadingCompleted(banner: String?, appLogo: String?) {
        log("profileLoadingCompleted", "banner" to banner, "appLogo" to appLogo)
    }

    override fun profileUpdated(result: String?, failureReason: String?) {
        log("profileUpdated", "result" to result, "failureReason" to failureReason)
    }

    override fun promoCodeApplied(fareId: String?, id: String?, deviceId: String?, passTypeId: String?) {
        log("promoCodeApplied", "fareId" to fareId, "id" to id, "deviceId" to deviceId, "passTypeId" to passTypeId)
    }

    override fun purchaseHistoryScreenDisplayed(currentPage: Int, loadStatus: String?, screenMessage: String?) {
        log("purchaseHistoryScreenDisplayed", "currentPage" to currentPage, "loadStatus" to loadStatus, "screenMessage" to screenMessage)
    }

    override fun receiptScreenDisplayed() {
        log("receiptScreenDisplayed")
    }

    override fun removeAutoLoad(fareMediumNumber: String?, modelId: String?, result: String?) {
        log("removeAutoLoad", "fareMediumNumber" to fareMediumNumber, "modelId" to modelId, "result" to result)
    }

    /**
     * Both amounts are Doubles, so 5 and 20 print as thresholdValue=5.0, loadValue=20.0.
     */
    override fun saveAutoLoad(fareMediumNumber: String?, thresholdValue: Double, loadValue: Double, result: String?, failureReason: String?) {
        log("saveAutoLoad", "fareMediumNumber" to fareMediumNumber, "thresholdValue" to thresholdValue, "loadValue" to loadValue, "result" to result, "failureReason" to failureReason)
    }

    override fun settingsScreenDisplayed() {
        log("settingsScreenDisplayed")
    }

    override fun signIn(email: String?, method: String?, result: String?, failureReason: String?) {
        log("signIn", "email" to email, "method" to method, "result" to result, "failureReason" to failureReason)
    }

    override fun signInScreenDisplayed() {
        log("signInScreenDisplayed")
    }

    /**
     * negativeButtonClick is logged as the raw Int the caller passes.
     */
    override fun signOut(negativeButtonClick: Int) {
        log("signOut", "negativeButtonClick" to negativeButtonClick)
    }

    /**
     * Both times are Longs written unchanged. No duration is derived here, so elapsed time has to
     * be worked out from the two printed values.
     */
    override fun signUp(startTime: Long, endTime: Long, result: String?, failureReason: String?) {
        log("signUp", "startTime" to startTime, "endTime" to endTime, "result" to result, "failureReason" to failureReason)
    }

    override fun signUpScreenDisplayed() {
        log("signUpScreenDisplayed")
    }

    override fun storeScreenDisplayed(criteria: String?) {
        log("storeScreenDisplayed", "criteria" to criteria)
    }

    override fun transferVirtualCard(result: String?, failureReason: String?) {
        log("transferVirtualCard", "result" to result, "failureReason" to failureReason)
    }

    override fun tutorialButtonPressed(tutorialState: String?) {
        log("tutorialButtonPressed", "tutorialState" to tutorialState)
    }

    override fun unAttachedPassScreenDisplayed() {
        log("unAttachedPassScreenDisplayed")
    }

    override fun updateOptionSelected() {
        log("updateOptionSelected")
    }

    override fun useScreenDisplayed() {
        log("useScreenDisplayed")
    }

    override fun useTicketsScreenDisplayed() {
        log("useTicketsScreenDisplayed")
    }

    override fun viewStoreSelected() {
        log("viewStoreSelected")
    }

    /**
     * voucherValue is a String, so any amount in it prints as the caller formatted it.
     */
    override fun voucherCodeApplied(voucherCode: String?, voucherValue: String?) {
        log("voucherCodeApplied", "voucherCode" to voucherCode, "voucherValue" to voucherValue)
    }

    override fun voucherCodeScreenDisplayed() {
        log("voucherCodeScreenDisplayed")
    }

    /**
     * A null pageTitle is written as pageTitle=null.
     */
    override fun webViewPageDisplayed(pageTitle: String?) {
        log("webViewPageDisplayed", "pageTitle" to pageTitle)
    }

    companion object {
        /**
         * Changing this value renames the tag on every event line at once.
         */
        private const val TAG = "Analytics"
    }
}
