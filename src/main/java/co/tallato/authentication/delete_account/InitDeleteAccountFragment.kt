/*
 * Runs the account-deletion screen: it shows a warning, lets the user pick one card through
 * PaymentMethodsActivity, confirms with a dialog, then asks the view model to delete the account.
 * The view model's result drives the UI. Loading swaps the buttons for a spinner. Failure shows an
 * error. Success registers a local "LOGOUT" receiver and then starts the SDK logout. When that
 * broadcast arrives, a two-stage transition replaces the form with a success panel. The card
 * choice lives in selectedCard and hasSelectedCard. The receiver lives in logoutReceiver from
 * success until onDestroyView.
 */
package co.tallato.authentication.delete_account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.add_payment_card.PaymentCard
import co.tallato.authentication.AuthenticationActivity
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Result
import co.tallato.payment_methods.PaymentMethodsActivity
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.model.payment_methods.Card
import co.tallato.widgets.CheckMarkView
import co.tallato.widgets.LinearRecyclerView
import co.tallato.widgets.ProgressViewLayout
import co.tallato.widgets.transition.SuperAutoTransition
import co.tallato.sdk.hide
import co.tallato.sdk.invisible
import co.tallato.sdk.show
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import javax.inject.Inject

/**
 * Dependencies are filled in by onInject through the app component, so viewModel and adapter must
 * not be read before that has run.
 */
class InitDeleteAccountFragment: BaseMvvmFragment() {

    @Inject
    lateinit var viewModel: DeleteAccountViewModel

    /**
     * Installed on walletFundTransferRecyclerView in onViewCreated; nothing else in this class
     * feeds it data.
     */
    @Inject
    lateinit var adapter: TransferFundAdapter

    /**
     * Stays null until onActivityResult receives exactly one Card for request 103.
     */
    private var selectedCard: Card? = null

    /**
     * Lazy because getString needs an attached fragment; each string is resolved once, on first
     * use.
     */
    private val contentMessage: String by lazy {
        getString(R.string.init_delete_account_message)
    }

    private val deleteLabel: String by lazy {
        getString(R.string.delete_account)
    }

    private val dialogTitle: String by lazy {
        getString(R.string.delete_account_dialog_title)
    }

    private var hasSelectedCard = false

    /**
     * Kept so onDestroyView can unregister the same instance that registerReceiver added.
     */
    private var logoutReceiver: BroadcastReceiver? = null

    companion object {

        @JvmStatic
        fun newInstance() = InitDeleteAccountFragment()
    }

    private fun deleteAccount() {
        // A card id is sent only when hasSelectedCard is true, which picking a card in
        // onActivityResult sets.
        val cardId = if (hasSelectedCard) {
            selectedCard?.uuid
        } else {
            null
        }

        // With no card chosen, an empty string is passed as the card id. Each confirmation adds a
        // new observation tied to this fragment's lifecycle.
        viewModel.getInitDeleteAccountLiveData(cardId ?: "").observe(this, Observer {
            onDeleteAccountResult(it)
        })
    }

    /**
     * Fills the payment card row from selectedCard; for example, lastFour "1234" and nickname
     * "Work" give the text "1234 Work".
     */
    private fun displayCardPaymentMethod() {
        requireView().findViewById<TextView>(R.id.textViewPaymentCardLastFourDigitAndNickName)
            .text = "${selectedCard?.lastFour} ${selectedCard?.nickname}"

        requireView().findViewById<TextView>(R.id.textViewPaymentCardExpiry).text =
            getString(R.string.deactivate_account_card_expiration_text) + selectedCard?.expirationDate

        // The icon comes from the card's typeName mapped through PaymentCard. If typeName is null,
        // Glide is given a null model.
        val cardImageId = selectedCard?.typeName?.let { PaymentCard.fromPaymentCardType(it).typeImage }
        val requestBuilder = Glide
            .with(
                requireView().findViewById<ImageView>(R.id.imageViewPaymentCardIcon)
                    .context
            )
            .load(cardImageId)
            .transition(DrawableTransitionOptions.withCrossFade())
        requestBuilder.into(requireView().findViewById<ImageView>(R.id.imageViewPaymentCardIcon))

        requireView().findViewById<TextView>(R.id.textViewChangePaymentMethod).show()
    }

    private fun finishDeleteAccountFragment() {
        activity?.finish()
    }

    /**
     * Goes through view?, so it does nothing once the view has been destroyed; it reverses
     * showLoading.
     */
    private fun hideLoading() {
        view?.findViewById<ProgressViewLayout>(R.id.loadingProgressLayout)?.invisible()
        view?.findViewById<Button>(R.id.deleteButton)?.show()
        view?.findViewById<Button>(R.id.cancelButton)?.show()
    }

    private fun logOut() {
        context?.let {
            TallatoSDK.logout(it)
        }
    }

    private fun onCancelButtonClick() {
        finishDeleteAccountFragment()
    }

    private fun onChangePaymentMethodClick() {
        // These extras configure PaymentMethodsActivity for picking only. The request code 103
        // must match the check in onActivityResult.
        val intent = Intent(context, PaymentMethodsActivity::class.java).apply {
            putExtra("shopping_cart_intent", true)
            putExtra("AUTOLOAD", true)
            putExtra("HIDE_ADD_PAYMENT", true)
            putExtra("HIDE_DELETE_PAYMENT", true)
        }
        startActivityForResult(intent, 103)
    }

    private fun onCommonErrorDialogConfirmationClick() {
        finishDeleteAccountFragment()
    }

    /**
     * Returns early when the fragment is detached, because every branch touches views or shows
     * dialogs.
     */
    private fun onDeleteAccountResult(it: Result<Boolean>?) {
        if (!isAdded) return

        it?.let {result ->
            when (result) {
                is Result.Loading -> {
                    showLoading()
                }
                is Result.Success -> {
                    // True means the account was deleted. The receiver is registered before logout
                    // starts, so a LOGOUT broadcast sent during logout can reach it.
                    if (result.data!!) {
                        registerReceiver()
                        logOut()
                    } else {
                        // The default error dialog is shown with an empty title and message, and
                        // the buttons are restored.
                        showDefaultErrorDialog("", "")
                        hideLoading()
                    }
                }
                is Result.Failure -> {
                    // Only the first entry of bmError is handled, so the list must hold at least
                    // one error.
                    handleError(result.bmError[0])
                    hideLoading()
                }
            }
        }
    }

    /**
     * Runs in two stages. The first 300 ms transition hides every form view listed below. When it
     * ends, a second 300 ms transition reveals the success container and announces both success
     * texts. When that one ends, the checkmark is selected. After a further 400 ms the OK button
     * fades in over 300 ms and is wired to finish the activity.
     */
    private fun onDeleteAccountSuccess() {

        val activateTransition = SuperAutoTransition()
        activateTransition.duration = 300
        activateTransition.interpolator = LinearOutSlowInInterpolator()
        activateTransition.doOnEnd {
            val transition = SuperAutoTransition()
            transition.duration = 300
            transition.doOnEnd {
                requireView().findViewById<CheckMarkView>(R.id.deleteAccountCheckmark).isSelected = true
                requireView().findViewById<CheckMarkView>(R.id.deleteAccountCheckmark).postDelayed({
                    // The 400 ms delay can outlive the fragment, so the button is touched only
                    // while it is still added.
                    if (isAdded) {
                        requireView().findViewById<Button>(R.id.deleteAccountButtonOk).animate().setDuration(300).alpha(1.0f)
                        requireView().findViewById<Button>(R.id.deleteAccountButtonOk).setOnClickListener {
                            activity?.finish()
                        }
                    }
                }, 400)
            }
            TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.deleteAccountRootLayout), transition)
            // Both texts are read aloud for accessibility, because the container appears without
            // taking focus.
            view?.announceForAccessibility(requireView().findViewById<TextView>(R.id.deleteAccountSuccess).text)
            view?.announceForAccessibility(requireView().findViewById<TextView>(R.id.deleteAccountSuccessMessage).text)
            requireView().findViewById<View>(R.id.deleteAccountSuccessContainer).show()
        }
        // The transition must begin before the views are hidden, so that these visibility changes
        // are the ones it animates.
        TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.deleteAccountRootLayout), activateTransition)
        requireView().findViewById<View>(R.id.cardViewDeleteAccountTitle).hide()
        requireView().findViewById<View>(R.id.walletFundTransferRecyclerView).hide()
        requireView().findViewById<View>(R.id.transferFundTextView).hide()
        requireView().findViewById<View>(R.id.cardViewPaymentMethodSpinnerDeleteAccount).hide()
        requireView().findViewById<View>(R.id.deleteButton).hide()
        requireView().findViewById<View>(R.id.cancelButton).hide()
        requireView().findViewById<View>(R.id.loadingProgressLayout).hide()
        requireView().findViewById<View>(R.id.textViewChangePaymentMethod).hide()
        requireView().findViewById<View>(R.id.groupDeleteAccount).hide()
    }

    private fun onDeleteButtonClick() {
        showDeleteAccountConfirmationDialog()
    }

    /**
     * The receiver is registered with LocalBroadcastManager, so it only hears in-process "LOGOUT"
     * intents. Any intent with that action triggers the success animation.
     */
    private fun registerReceiver() {
        context?.let {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    onDeleteAccountSuccess()
                }
            }
            logoutReceiver = receiver
            LocalBroadcastManager.getInstance(it).registerReceiver(receiver, IntentFilter("LOGOUT"))
        }
    }

    /**
     * Re-anchors the buttons at the bottom of constraintLayoutDeactivateAccount. Their top
     * constraints are cleared, cancel is pinned 24 pixels above the parent bottom, and delete sits
     * 24 pixels above cancel.
     */
    private fun showAndMoveActionButtonToBottom() {
        val set = ConstraintSet()
        set.clone(requireView().findViewById<ConstraintLayout>(R.id.constraintLayoutDeactivateAccount))
        set.clear(requireView().findViewById<Button>(R.id.deleteButton).id, ConstraintSet.TOP)
        set.clear(
            requireView().findViewById<Button>(R.id.cancelButton).id,
            ConstraintSet.TOP
        )
        set.connect(
            requireView().findViewById<Button>(R.id.deleteButton).id,
            ConstraintSet.BOTTOM,
            requireView().findViewById<Button>(R.id.cancelButton).id,
            ConstraintSet.TOP,
            24
        )
        set.connect(
            requireView().findViewById<Button>(R.id.cancelButton).id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
            24
        )
        // Nothing moves until the set is applied; cloning first keeps every other constraint in
        // the layout unchanged.
        set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraintLayoutDeactivateAccount))
    }

    /**
     * Without a context no dialog appears. Deletion runs only from the positive button, and the
     * negative button just cancels the dialog.
     */
    private fun showDeleteAccountConfirmationDialog() {
        context?.let { ctx ->
            MaterialDialog.Builder(ctx)
                .title(dialogTitle)
                .content(getString(R.string.delete_account_popup_content))
                .positiveText(deleteLabel)
                .positiveColor(ContextCompat.getColor(ctx, R.color.errorIndicatorColor))
                .negativeColor(ContextCompat.getColor(ctx, R.color.orgCollectionPrimaryTextColor))
                .onPositive { _, _ -> deleteAccount() }
                .negativeText(getString(R.string.popup_cancel))
                .onNegative { dialog, _ -> dialog.cancel() }
                .build().show()
        }
    }

    private fun showLoading() {
        view?.findViewById<ProgressViewLayout>(R.id.loadingProgressLayout)?.show()
        view?.findViewById<Button>(R.id.deleteButton)?.invisible()
        view?.findViewById<Button>(R.id.cancelButton)?.invisible()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes are ignored. A result without exactly one Card leaves any earlier
        // selection unchanged.
        if (requestCode == 103) {
            data?.getParcelableArrayListExtra<PaymentMethod>("selected_card")?.let {
                if (it.size == 1) {
                    if (it[0] is Card) {
                        selectedCard = it[0] as? Card
                        hasSelectedCard = true
                        displayCardPaymentMethod()
                    }
                }
            }
        }
    }

    /**
     * Requires the host to be AuthenticationActivity; any other host makes the cast throw. Reading
     * deleteLabel here resolves the lazy string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        (activity as AuthenticationActivity).run {
            supportActionBar?.title = deleteLabel
            enableOrDisableDrawerHack(true)
            this.makeAnnouncementForTitle(deleteLabel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_init_account_delete, container, false)
    }

    /**
     * Unregisters and then clears the reference, so a later call does not unregister again.
     * Without a context, the reference is still cleared.
     */
    override fun onDestroyView() {
        logoutReceiver?.let { receiver ->
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }
        }
        logoutReceiver = null
        super.onDestroyView()
    }

    /**
     * The lost-device and device-time error buttons both close the activity through the common
     * handler.
     */
    override fun onDeviceLostOrStolenButtonClick() {
        onCommonErrorDialogConfirmationClick()
    }

    override fun onDeviceTimeErrorButtonClick() {
        onCommonErrorDialogConfirmationClick()
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    /**
     * Clears the menu on every prepare, so this screen never shows option items.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.clear()
    }

    /**
     * The buttons are moved to the bottom before labels and click handlers are set; delete opens
     * the confirmation dialog instead of deleting directly.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showAndMoveActionButtonToBottom()
        requireView().findViewById<TextView>(R.id.deleteMessageTextView).text = contentMessage
        requireView().findViewById<Button>(R.id.deleteButton).text = deleteLabel
        requireView().findViewById<Button>(R.id.deleteButton).setOnClickListener {
            onDeleteButtonClick()
        }
        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener {
            onCancelButtonClick()
        }
        requireView().findViewById<TextView>(R.id.textViewChangePaymentMethod).setOnClickListener {
            onChangePaymentMethodClick()
        }
        requireView().findViewById<LinearRecyclerView>(R.id.walletFundTransferRecyclerView)
            .adapter = adapter
        hideKeyboard()
        // Removing elevation and background makes the title card sit flat against the screen.
        requireView().findViewById<CardView>(R.id.cardViewDeleteAccountTitle).elevation = 0f
        requireView().findViewById<CardView>(R.id.cardViewDeleteAccountTitle).setBackgroundResource(0)
    }
}
