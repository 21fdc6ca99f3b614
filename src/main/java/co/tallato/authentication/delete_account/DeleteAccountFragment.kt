/*
 * Runs the account-deletion screen. The delete button checks connectivity and asks for
 * confirmation in a dialog, then calls the view model. Its success LiveData registers a local
 * LOGOUT receiver and then calls the SDK logout. Only when that LOGOUT broadcast arrives is the
 * form animated away and a success view revealed, ending with an OK button that finishes the
 * activity. Connectivity callbacks reload the organization list and toggle the delete button, and
 * the accountDeleted flag stops them from touching the form after success.
 */
package co.tallato.authentication.delete_account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import co.tallato.CustomerMobileApp
import co.tallato.nywaterway.R
import co.tallato.add_payment_card.PaymentCard
import co.tallato.authentication.AuthenticationActivity
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Display
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.model.payment_methods.Card
import co.tallato.widgets.transition.SuperAutoTransition
import co.tallato.sdk.hide
import co.tallato.sdk.invisible
import co.tallato.sdk.show
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_account_delete.*

open class DeleteAccountFragment : BaseMvvmFragment() {

    @Inject
    lateinit var adapter: TransferFundAdapter

    @Inject
    lateinit var viewModel: DeleteAccountViewModel

    // Deferred with lazy so getString runs on first use, once the fragment has a context, and the
    // string is resolved only once; subclasses can bypass it by overriding getDeleteLabel.
    private val deleteLabelLazy = lazy {
        getString(R.string.delete_account)
    }

    private val dialogTitleLazy = lazy {
        getString(R.string.delete_account_dialog_title)
    }

    // Set only from onActivityResult and read by displayCardPaymentMethod to fill in the card row.
    private var selectedCard: Card? = null
    // Becomes true when the LOGOUT broadcast arrives and is never reset, which makes onOffline and
    // onOnline return early from then on.
    private var accountDeleted: Boolean = false
    // Holds the one registered LOGOUT receiver so it can be unregistered later; null when none is
    // registered.
    private var logoutReceiver: BroadcastReceiver? = null
    // Replaced with a fresh list on each non-empty organization response and handed to OrgAdapter.
    private var orgNames = ArrayList<String>()

    /** Label of the delete action */
    open fun getDeleteLabel() = deleteLabelLazy.value

    /** Title of the dialog box displayed when clicking on 'Delete' button */
    open fun getDialogTitle() = dialogTitleLazy.value

    companion object {
        @JvmStatic
        fun newInstance() = DeleteAccountFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts a result only for request code 103 carrying a selected_card list; the list must
        // hold exactly one entry and it must be a Card, otherwise the current selection stays
        // unchanged.
        if (requestCode == 103 && data?.getParcelableArrayListExtra<PaymentMethod>("selected_card") != null) {
            val selectedPaymentMethod = data.getParcelableArrayListExtra<PaymentMethod>("selected_card")
            selectedPaymentMethod?.let { paymentMethod ->
                if (paymentMethod.size == 1) {
                    if (paymentMethod[0] is Card) {
                        selectedCard = paymentMethod[0] as Card?
                        displayCardPaymentMethod()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Casts without a check, so this fragment must be hosted by AuthenticationActivity or
        // creation throws a ClassCastException.
        val activity = activity as AuthenticationActivity
        activity.supportActionBar?.title = getDeleteLabel()
        activity.enableOrDisableDrawerHack(true)
        activity.makeAnnouncementForTitle(getDeleteLabel());
    }

    @Nullable
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_delete, container, false)
    }

    override fun onDestroyView() {
        // Unregisters before the views go away so a late LOGOUT broadcast no longer reaches
        // onDeleteAccountSuccess.
        unregisterLogoutReceiver()
        super.onDestroyView()
    }

    // Both device-error dialogs end the same way, by closing the host activity.
    override fun onDeviceLostOrStolenButtonClick() = onCommonErrorDialogConfirmationClick()
    override fun onDeviceTimeErrorButtonClick() = onCommonErrorDialogConfirmationClick()

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onOffline() {
        // After a successful deletion the success view is showing, so connectivity changes must
        // not bring the form back.
        if (accountDeleted) return
        super.onOffline()
        hideLoading()
        ll_network_connectivity_error_view.visibility = View.VISIBLE
        // Alpha 26 out of 255 leaves about 10% opacity, giving the disabled delete button a faded
        // error tint.
        val color = ColorUtils.setAlphaComponent(confHelper.indicatorsError, 26)
        deleteButton.backgroundTintList = ColorStateList.valueOf(color)

        infoLayout.visibility = View.GONE
        deleteButton.isEnabled = false
    }

    override fun onOnline() {
        super.onOnline()
        if (accountDeleted) return
        // Each return to online refetches organizations, and the observer in observeLiveData
        // rebuilds the list.
        viewModel.getOrgList()
        ll_network_connectivity_error_view.visibility = View.GONE
        infoLayout.visibility = View.VISIBLE
        deleteButton.backgroundTintList = ColorStateList.valueOf(confHelper.indicatorsError)
        deleteButton.isEnabled = true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing here removes any host-activity menu items while this screen shows.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAndMoveActionButtonToBottom()
        deleteButton.text = getDeleteLabel()
        deleteButton.setOnClickListener { onDeleteButtonClick() }
        cancelButton.setOnClickListener { onCancelButtonClick() }
        observeLiveData()
        hideKeyboard()
    }

    private fun onDeleteButtonClick() {
        // Offline taps route BMError(107) through the shared handleError path instead of opening
        // the dialog.
        if (!isOnline()) {
            handleError(BMError(107))
            return
        }
        showDeleteAccountConfirmationDialog()
    }

    private fun onCancelButtonClick() {
       finishDeleteAccountFragment()
    }

    private fun onCommonErrorDialogConfirmationClick() {
       finishDeleteAccountFragment()
    }

    private fun onDeleteAccountResult() {
        // LiveData may deliver after the fragment is detached; without a host there is no context
        // to register with or log out from.
        if (!isAdded)return
        // The receiver is registered before logout is requested, so a LOGOUT broadcast sent as a
        // result is already being listened for.
        registerReceiver()
        logOut()
    }

    private fun onDeleteAccountSuccess() {
        accountDeleted = true
        hideLoading()
        // Runs in two stages. This 300 ms transition hides the form, and its end starts a second
        // 300 ms transition that reveals the success container. That one's end selects the
        // checkmark and, 400 ms later, fades the OK button in over 300 ms: about 1.3 s in all.
        val hideFormTransition = SuperAutoTransition()
        hideFormTransition.duration = 300
        hideFormTransition.interpolator = LinearOutSlowInInterpolator()
        hideFormTransition.doOnEnd {
            val revealSuccessTransition = SuperAutoTransition()
            revealSuccessTransition.duration = 300
            revealSuccessTransition.doOnEnd {
                deleteAccountCheckmark.isSelected = true
                deleteAccountCheckmark.postDelayed({
                    // The fragment may have been detached during the 400 ms delay.
                    if (!isAdded)return@postDelayed
                    deleteAccountButtonOk.animate().alpha(1f).setDuration(300)
                    deleteAccountButtonOk.setOnClickListener {
                            activity?.finish()
                    }
                }, 400)
            }

            if (deleteAccountRootLayout != null) {
                TransitionManager.beginDelayedTransition(deleteAccountRootLayout, revealSuccessTransition)
            }
            // Both success texts are announced so screen-reader users hear the outcome as it
            // appears.
            view?.announceForAccessibility(deleteAccountSuccess.text)
            view?.announceForAccessibility(deleteAccountSuccessMessage.text)
            deleteAccountSuccessContainer.show()
        }
        // beginDelayedTransition must come before the hide calls below, since it records the
        // current layout and animates the changes made after it.
        if (deleteAccountRootLayout != null) {
            TransitionManager.beginDelayedTransition(deleteAccountRootLayout, hideFormTransition)
        }
        cardViewDeleteAccountTitle.hide()
        walletFundTransferRecyclerView.hide()
        transferFundTextView.hide()
        cardViewPaymentMethodSpinnerDeleteAccount.hide()
        infoLayout.hide()
        deleteButton.hide()
        cancelButton.hide()
        loadingProgressLayout.hide()
        textViewChangePaymentMethod.hide()
        groupDeleteAccount.hide()
    }

    // The ?. calls make these no-ops for any view that is null, for example after the view is
    // destroyed.
    private fun showLoading() {
        loadingProgressLayout?.show()
        deleteButton?.invisible()
        cancelButton?.invisible()
    }

    private fun hideLoading() {
        // Progress becomes invisible rather than gone, so it keeps its space in the layout.
        loadingProgressLayout?.invisible()
        deleteButton?.show()
        cancelButton?.show()
    }

    private fun observeLiveData() {
        viewModel.displayLiveData.observe(this){display ->
            when {
                // Error displays change nothing here; errors are shown through errorLiveData
                // instead.
                display is Display.EmptyState.ShowContent -> hideLoading()
                display is Display.EmptyState.Loading -> showLoading()
                display is Display.EmptyState.Error -> {}
            }
        }

        viewModel.errorLiveData.observe(this){ error->
            error?.let { handleError(it) }
        }

        viewModel.orgListLiveData.observe(this){orgListResponse->
            if (!orgListResponse.organizations.isEmpty()){
                orgNames = ArrayList()
                orgListResponse.organizations.forEach {
                    orgNames.add(it.name)
                }
                setOrgList()
            }
        }

        viewModel.deleteSuccessLiveData.observe(this){deleteSuccess->
            if(deleteSuccess) {
                onDeleteAccountResult()
            }
        }
    }

    private fun showAndMoveActionButtonToBottom() {
        // Clones the current constraints and detaches both buttons' tops. It then stacks delete 24
        // px above cancel and pins cancel 24 px above the parent bottom (id 0 is
        // ConstraintSet.PARENT_ID) before applying.
        ConstraintSet().run {
            clone(constraintLayoutDeactivateAccount)
            clear(deleteButton.id, ConstraintSet.TOP)
            clear(cancelButton.id, ConstraintSet.TOP)
            connect(deleteButton.id, ConstraintSet.BOTTOM, cancelButton.id, ConstraintSet.TOP, 24)
            connect(cancelButton.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, 24)
            applyTo(constraintLayoutDeactivateAccount)
        }
    }

    private fun showDeleteAccountConfirmationDialog() {
        // Nothing is shown without a context; only the positive button proceeds to deletion, while
        // the negative one just cancels the dialog.
        this.context?.let {
            MaterialDialog.Builder(it)
                    .title(getDialogTitle())
                    .content(getString(R.string.delete_account_popup_content))
                    .positiveText(getDeleteLabel())
                    .positiveColor(ContextCompat.getColor(it, R.color.errorIndicatorColor))
                    .negativeColor(ContextCompat.getColor(it, R.color.orgCollectionPrimaryTextColor))
                    .onPositive { _, _ ->
                        deleteAccount()
                    }
                    .negativeText(getString(R.string.popup_cancel))
                    .onNegative { dialog, _ -> dialog.cancel() }
                    .build().show()
        }

    }

    private fun deleteAccount() {
        viewModel.deleteAccount()
    }

    private fun registerReceiver() {
        // Drops any earlier receiver first, so repeated success signals leave a single receiver
        // and one success animation.
        unregisterLogoutReceiver()
        this.context?.let {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // One-shot: it unregisters itself before handling, so only the first LOGOUT
                    // broadcast runs the success flow.
                    unregisterLogoutReceiver()
                    onDeleteAccountSuccess()
                }
            }
            logoutReceiver = receiver
            LocalBroadcastManager.getInstance(it)
                    .registerReceiver(receiver, IntentFilter("LOGOUT"))
        }
    }

    private fun unregisterLogoutReceiver() {
        // The field is cleared before unregistering, so a second call returns early here.
        val receiver = logoutReceiver ?: return
        logoutReceiver = null
        this.context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }
    }

    private fun logOut() {
        this.context?.let { TallatoSDK.logout(it) }
    }

    private fun finishDeleteAccountFragment() {
        // Closes the whole host activity rather than popping this fragment.
        activity?.finish()
    }

    private fun displayCardPaymentMethod() {
        // With lastFour 4242 and nickname Work this shows "4242 Work".
        textViewPaymentCardLastFourDigitAndNickName.text = selectedCard?.lastFour + " " + selectedCard?.nickname
        textViewPaymentCardExpiry.text = getString(R.string.deactivate_account_card_expiration_text) + selectedCard?.expirationDate
        // The icon stays null when the card has no typeName; otherwise the card type is mapped to
        // its image.
        val icon = selectedCard?.typeName?.let { PaymentCard.fromPaymentCardType(it).typeImage }
        Glide.with(imageViewPaymentCardIcon.context)
                .load(icon)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageViewPaymentCardIcon)
        // The change-payment link is revealed once a card has been chosen.
        textViewChangePaymentMethod.visibility = View.VISIBLE
    }

    private fun setOrgList() {
        // A new adapter is built on every call, so each list update replaces the previous adapter
        // and layout manager.
        val orgAdapter = OrgAdapter(orgNames)
        dynamicOrgListRecyclerView.layoutManager = LinearLayoutManager(context)
        dynamicOrgListRecyclerView.adapter = orgAdapter
    }
}
