/*
 * Lets the user choose one of their virtual fare cards and transfer it, showing loading, empty,
 * error and success states in one EmptyStateLayout. onCreate gets the view model through a factory
 * backed by the app component, and onViewCreated wires the click listeners, reads an optional fare
 * medium id from the host activity's intent and starts loading cards. A successful load stores the
 * cards in virtualCards, which the drop-down popup reads. Picking a card stores its uuid in
 * selectedCardUuid, and the transfer button needs that value before it calls the view model. The
 * popup's open state lives in isCardListShowing, which showCardListDialog, the popup's dismiss
 * listener and canGoBack all share, and every final outcome ends the activity with RESULT_OK or
 * RESULT_CANCELED.
 */
package co.tallato.transfer_virtual_card

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.widgets.emptystateview.EmptyStateLayout
import co.tallato.widgets.util.Util
import co.tallato.widgets.util.postDelay
import javax.inject.Inject

class TransferVirtualCardFragment : BaseMvvmFragment() {
    private lateinit var viewModel: TransferVirtualCardViewModel
    /**
     * Stays null until a load returns a non-empty list, and showCardListDialog does nothing while
     * it is null, so an empty result never opens the popup.
     */
    private var virtualCards: List<FareMedium>? = null
    /**
     * Set only by onSelectVirtualCard, and while it is null the transfer button shows a toast
     * instead of starting a transfer.
     */
    private var selectedCardUuid: String? = null
    /**
     * Filled from the launching intent's "fare_media_id" extra and used once the cards load to
     * preselect a matching card.
     */
    private var fareMediumId: String? = null
    private var isCardListShowing: Boolean = false
    private var cardListPopup: PopupWindow? = null
    private var transferCountResetPeriod: Int = 0
    private var maxTransferCount: Int = 0

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    /**
     * A back press while the list is open only closes the popup and returns false, so a second
     * press returns true; the flag is reset here and again by the dismiss listener.
     */
    fun canGoBack(): Boolean =
        if (isCardListShowing) {
            cardListPopup?.dismiss()
            isCardListShowing = false
            false
        } else {
            true
        }

    /**
     * Fills the injected fields, such as analyticsPlatformAdapter, from the application's
     * component, so it must run before those fields are read.
     */
    override fun onInject() {
        CustomerMobileApp
            .appComponent
            .also { it.inject(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider asks the factory to create a model only when this fragment's store has
        // none yet, so the instance from the app component is kept across configuration changes.
        viewModel =
            ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        if (modelClass == TransferVirtualCardViewModel::class.java) {
                            @Suppress("UNCHECKED_CAST")
                            return CustomerMobileApp.appComponent.transferVirtualCardViewModel as T
                        }
                        // The factory builds only TransferVirtualCardViewModel, so asking it for
                        // any other class fails here.
                        throw IllegalArgumentException("Unexpected argument: $modelClass")
                    }
                },
            ).get(TransferVirtualCardViewModel::class.java)
        maxTransferCount = confHelper.maxTransferCount
        transferCountResetPeriod = confHelper.transferCountResetPeriod
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(co.tallato.nywaterway.R.layout.fragment_transfer_virtual_card, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The text and the arrow image both open the same card list.
        requireView().findViewById<TextView>(R.id.selectCardTextView).setOnClickListener {
            showCardListDialog()
        }
        requireView().findViewById<ImageView>(R.id.selectCardImage).setOnClickListener {
            showCardListDialog()
        }

        // The screen starts in its content state, so the form is visible before the first loading
        // result arrives.
        requireView().findViewById<EmptyStateLayout>(R.id.resultStateLayout).showContent()

        // If there is no activity or the extra is missing, fareMediumId stays null and no card is
        // preselected.
        val intent = activity?.intent
        intent?.getStringExtra("fare_media_id")?.let {
            fareMediumId = it
        }

        requireView()
            .findViewById<Button>(R.id.transferVirtualCardButton)
            .setOnClickListener {
                if (selectedCardUuid != null) {
                    if (isOnline()) transferVirtualCard() else connectionErrorDialog()
                } else {
                    Toast.makeText(
                        context,
                        getString(co.tallato.nywaterway.R.string.select_card_to_transfer),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed,
        // and a recreated view loads again.
        loadVirtualCards()
    }

    private fun loadVirtualCards() {
        viewModel.getVirtualCards().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    requireView()
                        .findViewById<EmptyStateLayout>(R.id.resultStateLayout)
                        ?.showLoading(
                            co.tallato.nywaterway.R.drawable.box_material,
                            getString(co.tallato.nywaterway.R.string.loading),
                        )
                }

                is Result.Success -> {
                    requireView().findViewById<EmptyStateLayout>(R.id.resultStateLayout).showContent()

                    // When the data is null, the content stays visible with nothing selected,
                    // while an empty list switches to the empty state.
                    result.data?.let { medium ->
                        if (medium.isNotEmpty()) {
                            virtualCards = medium
                            // Preselect the card passed in by the launching intent if it still has transfers left
                            fareMediumId?.let { fareId ->
                                for (fareMedium in medium) {
                                    // The loop does not stop at the first match, so several
                                    // matches are each selected in turn and the last one wins. For
                                    // id "A" with cards (A, 2 left) and (A, 0 left), only the
                                    // first passes the check.
                                    if (fareMedium.fareMediumId == fareId &&
                                        fareMedium.remainingTransferCount != 0
                                    ) {
                                        onSelectVirtualCard(fareMedium)
                                    }
                                }
                            }
                        } else {
                            requireView()
                                .findViewById<EmptyStateLayout>(R.id.resultStateLayout)
                                .showEmpty(
                                    co.tallato.nywaterway.R.drawable.error_material,
                                    getString(co.tallato.nywaterway.R.string.transfer_virtual_card_no_cards_available),
                                )
                        }
                    }
                }

                is Result.Failure -> {
                    val errorTitle = requireView().findViewById<EmptyStateLayout>(R.id.resultStateLayout)
                    val title = getString(co.tallato.nywaterway.R.string.popup_error)
                    // Online, the message of the first server error is shown, or a generic text if
                    // the list is empty. Offline, the connectivity message is shown whatever the
                    // error says.
                    val description =
                        if (isOnline()) {
                            if (result.bmError.isNotEmpty()) {
                                result.bmError
                                    .first()
                                    .message
                            } else {
                                getString(co.tallato.sdk.R.string.something_went_wrong)
                            }
                        } else {
                            getString(co.tallato.nywaterway.R.string.network_connectivity_error_message)
                        }
                    errorTitle.showError(
                        co.tallato.nywaterway.R.drawable.error_material,
                        title,
                        description,
                        getString(co.tallato.nywaterway.R.string.back_to_use_screen),
                    ) {
                        // The error's button leaves the screen with RESULT_CANCELED.
                        sendResult(Activity.RESULT_CANCELED)
                    }
                }
            }
        }
    }

    /**
     * Stores the uuid that the transfer needs, enables the button, shows the nickname and printed
     * number, and switches the labels to their selected colours.
     */
    private fun onSelectVirtualCard(virtualCard: FareMedium) {
        selectedCardUuid = virtualCard.uuid
        requireView()
            .findViewById<Button>(R.id.transferVirtualCardButton)
            .isEnabled = true
        requireView()
            .findViewById<TextView>(R.id.selectCardTextView)
            .text = "${virtualCard.nickname} ${virtualCard.printedCardNumber}"
        requireView()
            .findViewById<TextView>(R.id.cardNicknameTextView)
            .text = virtualCard.nickname
        requireView()
            .findViewById<TextView>(R.id.nicknameLabelTextView)
            .visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.selectCardTextView).setTextColor(
            confHelper.collectionThemePrimaryTextColor,
        )
        requireView().findViewById<TextView>(R.id.cardNicknameTextView).setTextColor(
            confHelper.collectionThemePrimaryTextColor,
        )
        // Skipped when the fragment has no context, so the label keeps the accent colour it got
        // when the list opened.
        context?.let { requireView().findViewById<TextView>(R.id.selectionLabel).setTextColor(ContextCompat.getColor(it, co.tallato.nywaterway.R.color.gray_theme_label)) }
    }

    /**
     * Does nothing when the fragment is detached from its activity.
     */
    private fun sendResult(resultCode: Int) {
        activity?.setResult(resultCode)
        activity?.finish()
    }

    @SuppressLint("InflateParams")
    private fun showCardListDialog() {
        // Stops a second popup from opening on top of the first, and stops the list from opening
        // before any cards have loaded.
        if (!isCardListShowing && virtualCards != null) {
            activity?.let {
                val screenSize = Util.getScreenSize(it)
                requireView().findViewById<TextView>(R.id.selectionLabel).setTextColor(
                    confHelper.accentThemeBacgroundColor,
                )
                // A new popup and a new adapter are built on every open, so the list always shows
                // the current virtualCards.
                cardListPopup = PopupWindow(context)
                val selectDialogView =
                    LayoutInflater.from(context).inflate(
                        co.tallato.nywaterway.R.layout.virtual_card_selection_dialog,
                        null,
                        false,
                    )
                val recyclerview =
                    selectDialogView.findViewById<RecyclerView>(
                        R.id.virtualCardSelectorView,
                    )
                recyclerview.layoutManager = LinearLayoutManager(context)

                val mAdapter =
                    FareMediumSelectionAdapter(
                        virtualCards!!,
                        confHelper,
                        2,
                    ) { virtualCard ->
                        onSelectVirtualCard(virtualCard)
                        // Selection happens at once and the popup closes 200 ms later, and that
                        // dismiss runs the listener that clears isCardListShowing.
                        postDelay(200L) {
                            cardListPopup!!.dismiss()
                        }
                    }
                selectDialogView.findViewById<RecyclerView>(R.id.virtualCardSelectorView).adapter = mAdapter
                // The popup and its content match the width of the underline view, so the list
                // lines up with the selector.
                selectDialogView.minimumWidth = requireView().findViewById<View>(R.id.underLine).width
                cardListPopup!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                cardListPopup!!.elevation = 28f
                cardListPopup!!.width = requireView().findViewById<View>(R.id.underLine).width

                // The height is capped only for more than three cards. The division happens first,
                // so a screen height of 1920 gives 1920 / 3 * 2 = 1280; with three or fewer cards
                // the popup keeps its own height.
                if (virtualCards!!.size > 3) cardListPopup!!.height = screenSize.y / 3 * 2

                cardListPopup!!.contentView = selectDialogView
                // A touch outside the popup closes it, which also runs the dismiss listener.
                cardListPopup!!.isOutsideTouchable = true
                cardListPopup!!.setOnDismissListener { isCardListShowing = false }
                // The flag is set only after the popup is shown, under selectionLabel.
                cardListPopup!!.showAsDropDown(requireView().findViewById<View>(R.id.selectionLabel))
                isCardListShowing = true
            }
        }
    }

    /**
     * Does nothing without a selected uuid, and otherwise observes the transfer result for as long
     * as the view exists.
     */
    private fun transferVirtualCard() {
        selectedCardUuid?.let {
            viewModel.transferVirtualCard(it).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Loading ->
                        requireView()
                            .findViewById<EmptyStateLayout>(
                                R.id.resultStateLayout,
                            ).showLoading(
                                co.tallato.nywaterway.R.drawable.tickets_material,
                                getString(co.tallato.nywaterway.R.string.loading),
                            )

                    is Result.Success -> {
                        // A success is logged with an empty description, while a failure logs the
                        // message shown to the user.
                        analyticsPlatformAdapter.transferVirtualCard("success", "")
                        requireView()
                            .findViewById<EmptyStateLayout>(
                                R.id.resultStateLayout,
                            )?.showEmpty(
                                co.tallato.nywaterway.R.drawable.check_material,
                                getString(co.tallato.nywaterway.R.string.success),
                                getString(co.tallato.nywaterway.R.string.msg_transfer_card_success),
                                getString(co.tallato.nywaterway.R.string.fare_medium_card_action_done),
                            ) {
                                // The Done action returns RESULT_OK, so the caller can tell a
                                // finished transfer from a cancelled one.
                                sendResult(Activity.RESULT_OK)
                            }
                    }

                    is Result.Failure -> {
                        val errorTitle = requireView().findViewById<EmptyStateLayout>(R.id.resultStateLayout)
                        val title = getString(co.tallato.nywaterway.R.string.popup_error)
                        // Built by the same rules as the load failure: the first server message or
                        // a generic text when online, the connectivity message when offline.
                        val description: String =
                            if (isOnline()) {
                                if (result.bmError.isNotEmpty()) {
                                    result.bmError
                                        .first()
                                        .message
                                } else {
                                    getString(co.tallato.sdk.R.string.something_went_wrong)
                                }
                            } else {
                                getString(co.tallato.nywaterway.R.string.network_connectivity_error_message)
                            }
                        errorTitle.showError(
                            co.tallato.nywaterway.R.drawable.error_material,
                            title,
                            description,
                            getString(co.tallato.nywaterway.R.string.back_to_use_screen),
                        ) {
                            sendResult(Activity.RESULT_CANCELED)
                        }
                        // Logged after the error state is shown, with the same description the
                        // user sees.
                        analyticsPlatformAdapter.transferVirtualCard("failure", description)
                    }
                }
            }
        }
    }

    companion object
}
