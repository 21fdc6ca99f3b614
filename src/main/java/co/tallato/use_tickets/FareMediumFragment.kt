/*
 * Shows the signed-in user's fare media in a list whose barcodes the adapter redraws on a timer,
 * and switches between that list, an empty state, a sign-in view and a network-down view. The
 * presenter drives the screen through the View callbacks, chiefly setFareMediums,
 * updateFareMedium, showNoVirtualFareMediumView and defaultError, while pull-to-refresh, going
 * online and a finished card transfer all reload through fetchPasses. The redraw timer and the
 * QR-ready subscription are each held in a field and also in the shared CompositeSubscription, so
 * they can be replaced one at a time while onDestroy still clears everything. onStart restarts the
 * timer from the last loaded list, and onStop stops it and blanks the NFC payload. Screen
 * brightness goes to full when the first QR code is ready and back to the system level whenever
 * loading starts.
 */
package co.tallato.use_tickets

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.authentication.AuthenticationActivity
import co.tallato.base.BaseMvpFragment
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.helpers.ConfHelper
import co.tallato.helpers.RxEventBus
import co.tallato.manage.createOrLinkVirtualCard.CreateOrLinkCardActivity
import co.tallato.nfc.HostCardEmulatorService
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.Pass
import co.tallato.securityquestion.SecurityQuestionActivity
import co.tallato.transfer_virtual_card.TransferVirtualCardActivity
import co.tallato.tutorial.TutorialManager
import co.tallato.use_tickets.adapter.UseTicketsAdapterFareMedium
import co.tallato.widgets.CircleBorderImageView
import co.tallato.widgets.swiperefreshlayout.BmSwipeRefreshLayout
import co.tallato.widgets.util.Util
import co.tallato.widgets.util.postDelay

import com.afollestad.materialdialogs.MaterialDialog
import com.tbruyelle.rxpermissions.RxPermissions

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class FareMediumFragment : BaseMvpFragment<UseTickets.View, UseTickets.Presenter>(), UseTickets.View {

    @BindView(R.id.fare_medium_recycler_view)
    lateinit var fareMediumRecycler: RecyclerView

    /*
    Empty State items
     */
    @BindView(R.id.btn_use_tickets_no_fare_medium)
    lateinit var buttonNoFareMedium: Button

    @BindView(R.id.ll_no_virtual_fare_medium)
    lateinit var linearLayoutNoVirtualFareMedium: LinearLayout

    /*
   Not logged in/connectivity error items
    */
    @BindView(R.id.btn_use_tickets_sign_in)
    lateinit var buttonSignIn: Button

    @BindView(R.id.btn_retry)
    lateinit var buttonRetry: Button

    @BindView(R.id.loginLinearLayout)
    lateinit var linearLayoutNoLoggedInText: LinearLayout

    @BindView(R.id.loginParentLinearLayout)
    lateinit var linearLayoutNotLoggedIn: LinearLayout

    @BindView(R.id.ll_network_connectivity_error_view)
    lateinit var linearLayoutNetworkDown: LinearLayout

    @BindView(R.id.transferVirtualCardButton)
    lateinit var buttonTransferCard: Button

    @BindView(R.id.ll_no_network_texts)
    lateinit var linearLayoutNoNetworkText: LinearLayout

    @Inject
    lateinit var tutorialManager: TutorialManager

    @Inject
    lateinit var configHelper: ConfHelper

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    @Inject
    lateinit var useTicketsPresenter: UseTickets.Presenter

    @BindView(R.id.swipeRefreshLayout)
    lateinit var swipeRefreshLayout: BmSwipeRefreshLayout

    @BindView(R.id.loginMessage)
    lateinit var loginMessage: TextView

    /**
     * Interval subscription that redraws the adapter. It is also added to subscriptions, so
     * unSubscribeTimer removes it from both places, and onDestroy's clear catches any that is
     * still running.
     */
    private var refreshTimer: Subscription? = null
    /**
     * Listens for InitQrCodeReady to raise the brightness. setUpInitQrLoadSubscription replaces it
     * on each call, and showLoading cancels it.
     */
    private var qrCodeLoadedSubscription: Subscription? = null
    private lateinit var fareMediumAdapter: UseTicketsAdapterFareMedium
    /**
     * The last list passed to setFareMediums. onStart reads its first element to rebuild the timer
     * after the fragment was stopped.
     */
    private var fareMediums: List<FareMedium> = listOf()
    private var transferVirtualCardEnabled = false
    private var notificationsListener: UseTicketsUIComponent.NotificationsListener? = null
    /**
     * One-shot guard for the life of this fragment instance, so the clock alert appears at most
     * once even though setFareMediums runs on every load.
     */
    private var timeSyncAlertShown = false
    private val subscriptions = CompositeSubscription()

    @Inject
    lateinit var eventBus: RxEventBus


    override fun onStart() {
        super.onStart()
        // Runs only when a list was already loaded, as when the screen returns from the
        // background. The rate comes from the first fare medium's refreshRate in seconds, or from
        // configHelper.qrCodeRefreshRate when absent; a refreshRate of 30 makes the adapter redraw
        // every 30 s.
        if (fareMediums.isNotEmpty()) {
            fareMediumAdapter.notifyDataSetChanged()
            val refreshRate = fareMediums.first().barcodePayloadV2?.refreshRate?.toLong()
            invalidateRefreshTimer(refreshRate ?: configHelper.qrCodeRefreshRate)
            setUpInitQrLoadSubscription()
        }
    }

    override fun onResume() {
        super.onResume()
        if (TallatoSDK.isLoggedIn())
            // The screen-displayed event is sent DELAY (1000 ms) after resume, and only for a
            // signed-in user.
            this.postDelay(DELAY) {
                analyticsPlatformAdapter.useScreenDisplayed()
            }
        // Notifications are requested on every resume, whether or not the user is signed in; the
        // count arrives through setUnreadNotificationsCount.
        presenter?.loadNotifications()
    }

    override fun onStop() {
        // While the screen is not visible, the HCE payload is blanked and the redraw timer stops;
        // onStart rebuilds the timer if data exists.
        resetNFCData()
        unSubscribeTimer()
        super.onStop()
    }

    override fun setSwipeRefreshingState() {
        // The presenter calls this after every cloud pass load; the cards' refresh ends with their own load.
    }

    override fun getLayoutRes() = R.layout.fragment_fare_medium

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun createPresenter() = useTicketsPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSwipeRefreshLayoutColorSchemes()
        initSwipeRefreshLayout()
        (activity as UseTicketsActivity).let {

            // The location permission result is only logged. The subscription joins subscriptions
            // so onDestroy disposes of it.
            val subscription = RxPermissions(it).request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe { granted ->
                        Timber.tag("TAG").d("Permission $granted")
                    }
            subscriptions.add(subscription)
        }
        fareMediumRecycler.layoutManager = LinearLayoutManager(activity)
        fareMediumAdapter = UseTicketsAdapterFareMedium(activity)
        fareMediumRecycler.adapter = fareMediumAdapter
        // The feature flag is read once per view creation and later decides whether
        // showNoVirtualFareMediumView offers a transfer.
        transferVirtualCardEnabled = confHelper.isTransferVirtualCardEnabled
        if (confHelper.useWordingFare) {
            loginMessage.text = getString(R.string.use_tickets_popup_signin_to_view_your_ticket_fare)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // The host activity must implement NotificationsListener; otherwise attaching fails at
            // once with a message naming the activity.
            notificationsListener = activity as UseTicketsUIComponent.NotificationsListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement NavigateAwayReason and NotificationListener")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // After a successful transfer, the empty state is hidden, the spinner shown, a reload
        // marked pending and the pass cache cleared, so the reload fetches fresh data. A cancelled
        // transfer changes nothing, and other request codes go to super.
        if (requestCode == REQUEST_CODE_TRANSFER) {
            if (resultCode == Activity.RESULT_OK) {
                hideFareMediumEmptyState()
                showLoading()
                useTicketsPresenter.fareMediumsReloadPending = true
                useTicketsPresenter.clearPassCache()
                fetchPasses()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    private fun fetchPasses() {
        // Only a signed-in user triggers a presenter load; otherwise the sign-in view replaces
        // everything.
        if (TallatoSDK.isLoggedIn()) {
            useTicketsPresenter.loadContent()
        } else {
            showLoginView()
        }
    }

    override fun setDataThemeColors() {
        // nothing
    }

    override fun onOnline() {
        // Reloads only while at least STARTED, so a connection coming back while the screen is in
        // the background does not start a load.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            useTicketsPresenter.clearPassCache()
            fetchPasses()
        }
    }

    override fun onOffline() {
        if (TallatoSDK.isLoggedIn()) {
            // With nothing on screen, the presenter loads AVAILABLE passes with empty filter
            // strings. If the adapter is still empty 500 ms later, the empty state is shown.
            if (fareMediumAdapter.isEmpty() && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                useTicketsPresenter.loadContent(PassType.AVAILABLE, "", "", "")
                Handler().postDelayed({
                    if (fareMediumAdapter.isEmpty()) {
                        showNoVirtualFareMediumView()
                    }
                }, 500)

            }
        } else {
            showLoginView()
        }
    }

    override fun setUnreadNotificationsCount(unreadNotificationsCount: Int) {
        // Forwards the count to the host activity that was captured in onAttach.
        if (notificationsListener != null) {
            notificationsListener!!.onUnreadNotificationsCountChanged(unreadNotificationsCount)
        }
    }

    override fun cloudPassesLoaded() {
        // nothing
    }

    override fun localPassesLoaded(size: Int, passes: List<Pass>?) {
        // nothing
    }

    override fun hideRefreshIndicatorIfCloudLoaded() {
        // nothing
    }

    override fun loadPassesOnExpiration() {
        // nothing
    }

    override fun setUnlimitedPasses(activePasses: Set<Pass>) {
        // nothing
    }

    override fun setActivePasses(activePasses: List<Pass>) {
        // nothing
    }

    override fun setAvailablePasses(availablePasses: List<Pass>) {
        // nothing
    }

    override fun setDeviceAvailablePasses(availablePasses: List<Pass>) {
        // nothing
    }

    override fun onPassVPTDownloaded(updatedPass: Pass) {
        // nothing
    }

    override fun showCloudPassesErrorDialog() {
        // nothing
    }

    override fun setRecentActivePasses(passes: List<Pass>?) {
        // nothing
    }

    override fun enforceSecurityQuestions() {
        val intent = Intent(context, SecurityQuestionActivity::class.java)
        startActivity(intent)
    }

    override fun defaultError(message: String) {
        // A blank message falls back to the generic error text, but analytics receives the
        // original, possibly blank, message.
        showDefaultErrorDialog(if (message.isBlank()) getString(R.string.something_went_wrong) else message)
        analyticsPlatformAdapter.fareMediumsLoaded("failure", message)
    }

    override fun showNoVirtualFareMediumView() {
        // The panel becomes visible at once. After WAIT_TIME (5000 ms) it is made focusable and a
        // focus event is sent, so accessibility services move to it.
        linearLayoutNoVirtualFareMedium.visibility = View.VISIBLE

        Handler().postDelayed({
            linearLayoutNoVirtualFareMedium.isFocusable = true
            linearLayoutNoVirtualFareMedium.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, WAIT_TIME)

        // offer transfer of an existing virtual card
        if (transferVirtualCardEnabled) {
            // The transfer button appears only when the feature is enabled and the presenter
            // reports an inactive fare medium. The create button is hidden only when, in addition,
            // shouldHideCreateButton is set.
            if (useTicketsPresenter.hasInactiveFareMedium) {
                buttonTransferCard.visibility = View.VISIBLE
                if (configHelper.shouldHideCreateButton) {
                    // hide create virtual fare medium button
                    buttonNoFareMedium.visibility = View.GONE
                }
            }
        }
        // The security question check needs the network, so it is skipped offline.
        if (isOnline) {
            // check for security questions
            useTicketsPresenter.checkIfSecurityQuestionsAreAnswered()
        }
    }

    override fun onLoadingStarted() {
        // nothing
    }

    override fun setBackgroundThemeColors() {
        linearLayoutNoVirtualFareMedium.setBackgroundColor(confHelper.backgroundThemeBackgroundColor)
        linearLayoutNetworkDown.setBackgroundColor(confHelper.backgroundThemeBackgroundColor)
    }

    override fun setAccentThemeColors() {
        // The image is looked up from the current view on each call, so a missing view just skips
        // the tint.
        val circleBorderImageViewFareMedium = view?.findViewById<CircleBorderImageView>(R.id.imageViewNoFareMedium)
        circleBorderImageViewFareMedium?.imageTintList = ColorStateList.valueOf(confHelper.backgroundThemeAccentColor)
        buttonSignIn.setTextColor(confHelper.backgroundThemeSecondaryTextColor)
        buttonSignIn.backgroundTintList = ColorStateList.valueOf(confHelper.backgroundThemeAccentColor)
        buttonRetry.setTextColor(confHelper.backgroundThemeSecondaryTextColor)
        buttonRetry.backgroundTintList = ColorStateList.valueOf(confHelper.backgroundThemeAccentColor)

    }

    override fun getPassFromAdapterWithUuid(passUUID: String?): Pass? {
        return null
    }

    override fun closeSession() {
        // nothing
    }

    override fun updateFareMedium(fareMedium: FareMedium?) {
        if (fareMedium != null) {
            // A null fare medium is ignored. A non-null one hides the network-down view before the
            // adapter swaps in the new data.
            linearLayoutNetworkDown.visibility = View.INVISIBLE
            fareMediumAdapter.updateFareMedium(fareMedium)
        }
    }

    override fun showDeviceTimeErrorDialog() {
        super.showDeviceTimeErrorDialog()
        // After the base dialog, the sign-in view replaces the list.
        showLoginView()
    }

    override fun showDeviceLostOrStolenError() {
        //nothing
    }

    override fun showCreditPassDialog(isSuccess: Boolean, message: String?) {
        //nothing
    }

    /**
     * Throws if the fragment is not attached to an activity.
     */
    override fun getActivityContext(): Context = activity!!

    override fun showSessionExpiredErrorDialog(message: String?) {
        //nothing
    }

    override fun onRefresh() {
        //nothing
    }

    override fun showLoading() {
        // Loading restores the system brightness and drops the QR-ready subscription, so a stale
        // ready event cannot set full brightness during a reload.
        swipeRefreshLayout.isRefreshing = true
        setUpBrightness(Util.getSystemBrightness(activity))
        removeQrCodeLoadedSubscription()

    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun setSwipeRefreshingFalse() {
        // nothing
    }

    override fun setFareMediums(fareMedia: List<FareMedium>) {
        // A non-empty list hides the empty state, but an empty list does not show it here;
        // showNoVirtualFareMediumView does that.
        if (isFareMediumNotEmpty(fareMedia)) {
            hideFareMediumEmptyState()
        }
        fareMediums = fareMedia
        fareMediumAdapter.addFareMedia(fareMedia)

        // setup refresh time for qr code if fare-medium list is not empty
        if (fareMedia.isNotEmpty() && fareMedia.first().state != 2 && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val qrCodeInterval = fareMedia.first().barcodePayloadV2?.refreshRate?.toLong()
                    ?: configHelper.qrCodeRefreshRate
            invalidateRefreshTimer(qrCodeInterval)
            setUpInitQrLoadSubscription()

            var qrCodeExpiration = fareMedia.first().barcodePayloadV2?.barcodeExpiration

            // A missing or zero expiration falls back to the refresh interval, so an interval of
            // 30 s gives an expiration of 30.
            if (qrCodeExpiration == null || qrCodeExpiration == 0L) {
                qrCodeExpiration = qrCodeInterval
            }

            // The stored difference is in milliseconds and integer-divided to seconds. For
            // example, 45000 ms gives 45, which exceeds an expiration of 30 and shows the alert
            // once, if the config allows it and the device is online. A negative difference never
            // exceeds a positive expiration.
            val timeDifferenceInSeconds = sharedPreferences.getInt("server_time_diff", 0) / 1000
            if (configHelper.shouldShowTimeSyncAlert() && (timeDifferenceInSeconds > qrCodeExpiration) && !timeSyncAlertShown && isOnline) {
                timeSyncAlertShown = true
                this.postDelay(500L) {
                    showInfoDialog(R.string.device_time_error, R.string.fare_medium_time_inconsistent_alert_message, R.string.ok)
                }
            }
        }
        if (isOnline) {
            // check for security questions
            useTicketsPresenter.checkIfSecurityQuestionsAreAnswered()
        }

        // Success is reported even for an empty list.
        analyticsPlatformAdapter.fareMediumsLoaded("success", "")
    }

    /**
     * Sets up pull-to-refresh to clear the pass cache and reload the passes.
     */
    private fun initSwipeRefreshLayout() {
        // Pull-to-refresh clears the cache first, so fetchPasses loads from the server, not from
        // cached passes.
        swipeRefreshLayout.setOnRefreshListener {
            useTicketsPresenter.clearPassCache()
            fetchPasses()
        }
    }

    @OnClick(R.id.btn_use_tickets_sign_in)
    fun onSignInClick() {
        val intent = Intent(context, AuthenticationActivity::class.java)
        // The origin extra tells the authentication screen where the user came from; this screen's
        // activity is then finished.
        intent.putExtra("origin", "use_tickets")
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Hides Fare Medium Empty State
     */
    private fun hideFareMediumEmptyState() {
        // INVISIBLE keeps the panel's layout space, unlike GONE.
        linearLayoutNoVirtualFareMedium.visibility = View.INVISIBLE
    }

    /**
     * Sets color scheme for SwipeRefreshLayout.
     */
    private fun setSwipeRefreshLayoutColorSchemes() {
        // The spinner cycles through these four theme colors in order.
        swipeRefreshLayout.setColorSchemeColors(
                confHelper.accentThemeBacgroundColor,
                confHelper.headerThemeAccentColor,
                confHelper.backgroundThemeBackgroundColor,
                confHelper.dataThemeAccentColor
        )
    }

    /**
     * Checks if a list of the Fare Mediums is not empty.
     *
     * @param fareMedia list of the Fare Media.
     */
    private fun isFareMediumNotEmpty(fareMedia: List<FareMedium>): Boolean {
        return fareMedia.isNotEmpty()
    }

    /**
     * Show view for non-logged-in user, and hide all other View
     */
    private fun showLoginView() {
        // Only the sign-in panel stays visible. Focus and an announcement tell screen-reader users
        // they are signed out.
        linearLayoutNotLoggedIn.visibility = View.VISIBLE
        linearLayoutNoVirtualFareMedium.visibility = View.INVISIBLE
        linearLayoutNetworkDown.visibility = View.INVISIBLE
        linearLayoutNoLoggedInText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        linearLayoutNoLoggedInText.announceForAccessibility(getString(R.string.you_are_signed_out))
    }


    /**
     * QR Code Refresh Rate Timer
     *
     * @param interval - the update interval for the QR Code
     */
    private fun invalidateRefreshTimer(interval: Long) {
        // A non-positive interval leaves any running timer untouched. Otherwise the old timer is
        // stopped first, so two timers never redraw at once.
        if (interval <= 0) return
        unSubscribeTimer()
        // Observable.interval first fires after one full interval, on a background scheduler. The
        // redraw is moved to the main thread because adapter changes must happen there, and ticks
        // are dropped if the main thread falls behind.
        refreshTimer = Observable.interval(interval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe({
                    fareMediumAdapter.notifyDataSetChanged()
                }, {
                    Timber.e(it)
                })
        subscriptions.add(refreshTimer)
    }

    private fun unSubscribeTimer() {
        if (refreshTimer != null) {
            // The reference stays non-null after unsubscribing; the isUnsubscribed check keeps a
            // second call from doing the work twice.
            if (refreshTimer?.isUnsubscribed == false) {
                refreshTimer?.unsubscribe()
                subscriptions.remove(refreshTimer)
            }
        }
    }


    override fun onDestroy() {
        // Clearing disposes of the permission request, the timer and the QR-ready subscription
        // together. The presenter then releases its own resources.
        subscriptions.clear()
        useTicketsPresenter.cleanUp(activity)
        super.onDestroy()
    }

    /**
     * Clear the current user NFC data when the fragment stops:
     * we have to send empty data because any previous transaction
     * id's would otherwise still be displayed
     */
    private fun resetNFCData() {
        // The payload is blanked only when cards were shown, host card emulation is enabled and
        // the device has an NFC adapter.
        if (!fareMediumAdapter.isEmpty() && confHelper.isHostCardEmulationEnabled) {
            val adapter = NfcAdapter.getDefaultAdapter(context)
            if (adapter != null) { // If device supports NFC transactions
                sendDataToNFC(null)
            }
        }
    }

    /**
     * Send data to Host Card Emulator Service through a Started Service
     *
     * @param payload byte[] that holds the barcode data
     */
    private fun sendDataToNFC(payload: ByteArray?) {
        if (context != null) {
            val hceServiceIntent = Intent(context, HostCardEmulatorService::class.java)
            // A null payload is put in the extra, and the started service receives the blank data
            // through it.
            hceServiceIntent.putExtra(HostCardEmulatorService.payloadExtraKey, payload)
            context?.startService(hceServiceIntent)
        }
    }

    @OnClick(R.id.btn_use_tickets_no_fare_medium)
    fun onNoFareMediumClick() {
        // The new activity is started with its parent stack, so Back leads to the parent, not to
        // this screen, which is finished.
        activity?.let { activity ->
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
            val taskStackBuilder = TaskStackBuilder.create(activityContext)
            taskStackBuilder.addNextIntentWithParentStack(Intent(activity, CreateOrLinkCardActivity::class.java))
            taskStackBuilder.startActivities()
            activity.finish()
        }
    }

    @OnClick(R.id.transferVirtualCardButton)
    fun onTransferVirtualCardClick() {
        // Offline, only a connection error dialog appears. Online, confirming starts the transfer
        // for a result, which onActivityResult handles under REQUEST_CODE_TRANSFER.
        if (isOnline) {
            MaterialDialog.Builder(context!!)
                    .title(getString(R.string.transfer_existing_virtual_card))
                    .titleColor(Color.BLACK)
                    .content(getString(R.string.msg_transfer_virtual_card_alert))
                    .positiveText(getString(R.string.continuee))
                    .positiveColor(confHelper.accentThemeBacgroundColor)
                    .onPositive { dialog, _ ->
                        dialog.dismiss()
                        val intent = Intent(activity, TransferVirtualCardActivity::class.java)
                        startActivityForResult(intent, REQUEST_CODE_TRANSFER)
                    }
                    .negativeText(getString(R.string.popup_cancel))
                    .negativeColor(confHelper.collectionThemePrimaryTextColor)
                    .onNegative { dialog, _ -> dialog.dismiss() }.show()
        } else {
            connectionErrorDialog()
        }

    }

    private fun setUpBrightness(percent: Float) {
        // screenBrightness takes 0 to 1 in window layout params. The attributes must be assigned
        // back to the window for the change to apply, and nothing happens while detached.
        if (isAdded && activity != null) {
            val lp = activity?.window?.attributes
            lp?.screenBrightness = percent
            activity?.window?.attributes = lp
        }
    }

    private fun setUpInitQrLoadSubscription() {
        // Any earlier listener is cancelled and removed, so repeated loads never stack listeners.
        if (qrCodeLoadedSubscription != null) {
            qrCodeLoadedSubscription?.unsubscribe()
            subscriptions.remove(qrCodeLoadedSubscription)
        }
        qrCodeLoadedSubscription = eventBus.observeEvents(UseTicketsEvents.InitQrCodeReady::class.java)
                .onBackpressureDrop()
                .subscribe({
                    // setting full brightness for initial qr code loaded
                    setUpBrightness(1f)
                }, {
                    Timber.e(it)
                })
        subscriptions.add(qrCodeLoadedSubscription)
    }

    private fun removeQrCodeLoadedSubscription() {
        // Brightness returns to the system level even if no subscription was active.
        setUpBrightness(Util.getSystemBrightness(activity))
        if (qrCodeLoadedSubscription != null) {
            if (qrCodeLoadedSubscription?.isUnsubscribed == false) {
                qrCodeLoadedSubscription?.unsubscribe()
                subscriptions.remove(qrCodeLoadedSubscription)
            }
        }
    }

    companion object {
        /**
         * The request code that onActivityResult matches for the transfer flow. DELAY and
         * WAIT_TIME are in milliseconds, for the analytics event and the accessibility focus.
         */
        private const val REQUEST_CODE_TRANSFER = 100
        private const val DELAY: Long = 1000
        private const val WAIT_TIME: Long = 5000
    }

}
