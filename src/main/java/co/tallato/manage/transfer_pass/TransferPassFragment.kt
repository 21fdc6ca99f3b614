/*
 * Shows a screen for moving selected passes from one fare medium (card) to another. The flow is a
 * chain of LiveData observers. Coming online loads the card list. The card named by the intent's
 * "fare_media_id" extra is preselected as the source. Setting it triggers a pass fetch, which
 * fills the pass list. Picking passes reveals the target-card button, and choosing a target calls
 * transferPass. A success emission then finishes the activity with RESULT_OK. The view model's
 * LiveData, selectedFares and forRemoveCard are the shared state, and most failures end the
 * activity with RESULT_CANCELED.
 */
package co.tallato.manage.transfer_pass

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.BounceInterpolator
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentPassSelectionBinding
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.model.fare_medium.fares.Fare
import co.tallato.manage.FareMediumSelectionBottomSheet
import co.tallato.manage.FaresAdapter
import co.tallato.manage.transfer_pass.TransferPassViewModel.DisplayState
import co.tallato.sdk.TallatoSDK
import co.tallato.widgets.emptystateview.EmptyStateLayout

class TransferPassFragment : BaseMvvmFragment() {

    lateinit var transferPassViewModel : TransferPassViewModel
    lateinit var binding: FragmentPassSelectionBinding
    /**
     * Read once from the "ForRemoveCard" intent extra. It only chooses the label of the go-back
     * buttons shown when no target card exists.
     */
    var forRemoveCard = false
        private set
    /**
     * Written only by the pass adapter's selection callback and read when a target card is
     * requested or chosen, so it holds the last set the adapter reported.
     */
    lateinit var selectedFares: Set<Fare>
    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    /**
     * Returns the cards that differ from the source by uuid, share its fare category's fareMediaId
     * and have a non-negative storedValue. Example: with source A in media X, card B in X with
     * storedValue 0 is kept, C in media Y is dropped, and D in X with storedValue -1 is dropped.
     * Two cards whose fareCategory is null compare equal here, because null == null holds for the
     * safe-call results.
     */
    private fun getEligibleFareMediums(allFareMediums: List<FareMedium>, selectedFareMedium: FareMedium): List<FareMedium> {
        val eligibleFareMediums = ArrayList<FareMedium>()
        allFareMediums.forEach { fareMedium ->
            if (fareMedium.uuid != selectedFareMedium.uuid) {
                if (fareMedium.fareCategory?.fareMediaId == selectedFareMedium.fareCategory?.fareMediaId) {
                    if (fareMedium.storedValue >= 0) {
                        eligibleFareMediums.add(fareMedium)
                    }
                }
            }
        }
        return eligibleFareMediums
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPassSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to false when there is no activity or intent.
        forRemoveCard = activity?.intent?.getBooleanExtra("ForRemoveCard", false) ?: false
        // The factory checks the requested class against this same class before returning the
        // injected instance.
        transferPassViewModel = ViewModelProvider(this, TransferPassViewModelFactory(TransferPassViewModel::class.java)).get(TransferPassViewModel::class.java)

        // Source-card choices drop cards with negative stored value and cards in state 2. If the
        // card list has not loaded yet, the tap does nothing.
        binding.changeButton.setOnClickListener {
            val fareMediums = transferPassViewModel.fareMediumListLiveData.value
            if (fareMediums != null) {
                val fromCards = fareMediums.filter { fareMedium ->
                    (fareMedium.storedValue >= 0 && fareMedium.state != 2)
                }
                showSelectionDialog(
                    fromCards,
                    getString(R.string.transfer_pass_select_from_card),
                    ::onFromCardSelected)
            }
        }

        // Observers must be registered after the view model is assigned, since observeLiveData
        // reads it.
        observeLiveData()

        // The tap proceeds only when passes are selected, cards are loaded and a source card is
        // set. If no card can receive the passes, the dialog's action cancels the whole activity
        // instead of returning to the screen.
        binding.selectToCard.setOnClickListener {
            if (selectedFares.isNotEmpty()) {
                val allFareMediums = transferPassViewModel.fareMediumListLiveData.value
                if (allFareMediums != null) {
                    val selectedFareMedium = transferPassViewModel.selectedFareMedium.value
                    if (selectedFareMedium != null) {
                        val eligibleFareMediums = getEligibleFareMediums(allFareMediums, selectedFareMedium)
                        if (eligibleFareMediums.isEmpty()) {
                            showDialog(
                                title = getString(R.string.popup_error),
                                content = getString(R.string.transfer_pass_no_eligible_card),
                                positiveText = getString(if (forRemoveCard) R.string.use_tickets_go_back else R.string.transfer_balance_back_to_manage_screen),
                                positiveAction = {
                                    activity?.let {
                                        it.setResult(Activity.RESULT_CANCELED)
                                        it.finish()
                                    }
                                }
                            )
                        } else {
                            showSelectionDialog(
                                eligibleFareMediums,
                                getString(R.string.transfer_pass_select_to_card),
                                ::onToCardSelected)
                        }
                    }
                }
            }
        }
    }

    private fun hideToCardButton() {
        val animation = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Hiding waits for the fade to finish, so the fade stays visible before the view
                // collapses.
                binding.selectToCard.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        binding.selectToCard.startAnimation(animation)
    }

    private fun observeLiveData() {
        // FETCHING_PASSES puts only the inner layout into loading, so the source-card area stays
        // usable. The other loading states use the outer layout, and NONE restores both.
        transferPassViewModel.displayState.observe(viewLifecycleOwner) { displayState ->
            when (displayState) {
                DisplayState.NONE -> {
                    binding.fragmentPassSelection.showContent()
                    binding.innerEmptyStateLayout.showContent()
                }

                DisplayState.FETCHING_FARE_MEDIUMS -> {
                    binding.fragmentPassSelection.showLoading(
                        emptyImageDrawable = R.drawable.tickets_material,
                        emptyTextTitle = getString(R.string.loading))
                }

                DisplayState.FETCHING_PASSES -> {
                    binding.innerEmptyStateLayout.showLoading(
                        emptyImageDrawable = R.drawable.tickets_material,
                        emptyTextTitle = getString(R.string.loading))
                }

                DisplayState.TRANSFERRING_PASSES -> {
                    binding.fragmentPassSelection.showLoading(
                        emptyImageDrawable = R.drawable.tickets_material,
                        emptyTextTitle = getString(R.string.transfer_pass_message))
                }

                // The observed value type is nullable, so null is a case of its own and changes
                // nothing.
                null -> {}
            }
        }

        transferPassViewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            when (error.code) {
                // A blocked-list error is shown inline. Its retry button only restores the content
                // and does not refetch.
                TallatoSDK.ResponseCode.ERROR_CODE_FAREMEDIA_IN_BLOCKED_LIST -> {
                    binding.fragmentPassSelection.showError(
                        errorImageDrawable = R.drawable.error_material,
                        errorTextTitle = getString(R.string.popup_error),
                        errorTextContent = error.message,
                        errorButtonText = getString(R.string.popup_retry)
                    ) {
                        binding.fragmentPassSelection.showContent()
                    }
                }
                else -> {
                    // All other error codes go to the base fragment's generic handling.
                    handleError(error)
                }
            }
        }

        transferPassViewModel.fareMediumListLiveData.observe(viewLifecycleOwner) { list ->
            // Preselect the fare medium passed in with the intent as the card to transfer from
            if (list.isNotEmpty()) {
                // A missing extra becomes an empty id. When no uuid matches, the observer returns
                // and leaves whatever state is currently displayed.
                val fareMediumId = activity?.intent?.getStringExtra("fare_media_id") ?: ""
                val selectedFareMedium = list.find { it.uuid == fareMediumId } ?: return@observe
                binding.fragmentPassSelection.showContent()
                if (selectedFareMedium.state == 2) {
                    // if the selected fare media is in blocked state - show that here.
                    binding.innerEmptyStateLayout.showEmpty(
                        R.drawable.box_material,
                        getString(R.string.fare_medium_card_blocked),
                        getString(R.string.transfer_pass_card_blocked_message)
                    )
                } else {
                    val eligibleFareMediums = getEligibleFareMediums(list, selectedFareMedium)
                    // Target eligibility is checked before any pass is shown, so the user is not
                    // asked to pick passes that cannot be moved anywhere.
                    if (eligibleFareMediums.isEmpty()) {
                        binding.fragmentPassSelection.showError(
                            errorImageDrawable = R.drawable.error_material,
                            errorTextTitle = getString(R.string.popup_error),
                            errorTextContent = getString(R.string.transfer_pass_no_eligible_card),
                            errorButtonText = getString(if (forRemoveCard) R.string.use_tickets_go_back else R.string.transfer_balance_back_to_manage_screen)
                        ) {
                            activity?.let {
                                it.setResult(Activity.RESULT_CANCELED)
                                it.finish()
                            }
                        }
                    } else {
                        // Preselecting posts the source card, whose observer then starts the pass
                        // fetch.
                        onFromCardSelected(selectedFareMedium)
                    }
                }
            }
        }

        // Every new source card, whether preselected or picked through the change button, reloads
        // that card's passes.
        transferPassViewModel.selectedFareMedium.observe(viewLifecycleOwner) {
            transferPassViewModel.getPasses()
        }

        transferPassViewModel.passList.observe(viewLifecycleOwner) { passList ->
            if (passList.isNotEmpty()) {
                binding.innerEmptyStateLayout.showContent(
                    listOf(
                        R.id.selectToCard)
                )
                // Each emission installs a new layout manager and a new adapter built from a
                // mutable copy of the list.
                setupPassList(passList)
            } else {
                // show no passes state
                binding.innerEmptyStateLayout.showEmpty(
                    R.drawable.box_material,
                    getString(R.string.use_tickets_available_passes),
                    getString(R.string.use_tickets_no_available_passes)
                )
            }
        }

        // Any emission counts as success, and the emitted value is ignored.
        transferPassViewModel.transferPassStatus.observe(viewLifecycleOwner) {
            binding.fragmentPassSelection.showSuccess(
                imageDrawable = R.drawable.check_material,
                textTitle = getString(R.string.success),
                textContent = getString(R.string.transfer_pass_success_message),
                errorButtonText = getString(R.string.autoload_done)) {
                activity?.let {
                    it.setResult(Activity.RESULT_OK)
                    it.finish()
                }

            }
        }
    }

    private fun onFromCardSelected(fareMedium: FareMedium) {
        // postValue delivers on a later main-thread pass, so the pass fetch starts after this
        // method returns, while the label is set immediately.
        transferPassViewModel.selectedFareMedium.postValue(fareMedium)
        val fareMediumNickname = fareMedium.nickname
        // The nickname falls back to an empty string when it is null.
        binding.fromCardTextView.text = getString(R.string.transfer_balance_fare_medium_name_display_format, fareMediumNickname ?: "", fareMedium.printedCardNumber)
    }

    private fun onToCardSelected(fareMedium: FareMedium) {
        // The view model receives the card chosen in the bottom sheet together with the current
        // selection.
        transferPassViewModel.transferPass(fareMedium, selectedFares)
    }

    private fun setupPassList(passList: List<Fare>) {
        binding.passListRecyclerView.layoutManager = LinearLayoutManager(context)
        // The callback receives the adapter's current selection and the fare that was toggled.
        // Tapping an active fare only shows a dialog, and selectedFares is left unchanged.
        // Otherwise the target button follows the selection size. Example: picking A gives size 1,
        // so the button bounces in; adding B gives size 2, so nothing changes; clearing both gives
        // size 0, so it fades out.
        binding.passListRecyclerView.adapter = FaresAdapter(
            confHelper,
            passList.toMutableList(),
            2,
            { selectedFares, fare ->
                if (fare != null && fare.isActive) {
                    showDialog(
                        title = getString(R.string.transfer_pass_active_error_title),
                        content = getString(R.string.transfer_pass_active_error_message),
                        positiveText = getString(R.string.ok)
                    )
                } else {
                    if (selectedFares.isEmpty()) {
                        hideToCardButton()
                    } else if (selectedFares.size == 1 && binding.selectToCard.visibility != View.VISIBLE) {
                        showToCardButton()
                    }
                    this@TransferPassFragment.selectedFares = selectedFares
                }
            },
            null
        )
    }

    private fun showSelectionDialog(
        filteredList: List<FareMedium>,
        title: String,
        selectionListener: (fareMedium: FareMedium) -> Unit) {
        val bottomSheet = FareMediumSelectionBottomSheet(
            confHelper,
            filteredList,
            title,
            true,
            false,
            false,
            selectionListener)
        // The title doubles as the fragment tag.
        bottomSheet.show(parentFragmentManager, title)
    }

    private fun showToCardButton() {
        binding.selectToCard.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(activity, R.anim.bounce)
        animation.interpolator = BounceInterpolator()
        binding.selectToCard.startAnimation(animation)
    }

    override fun onOnline() {
        super.onOnline()
        // Coming online restarts the whole chain from the card list down to the passes.
        transferPassViewModel.getFareMediums()
    }

    override fun onOffline() {
        super.onOffline()
        // Calls the override below with its default arguments, so the error appears inline rather
        // than as a dialog.
        connectionErrorDialog()
    }

    override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) {
        // Errors routed here replace the whole screen, with no button text. The action always
        // cancels the activity.
        binding.fragmentPassSelection.showError(
            errorImageDrawable = R.drawable.error_material,
            errorTextTitle = title,
            errorTextContent = errorMsg,
            errorButtonText = null
        ) {
            activity?.let {
                it.setResult(Activity.RESULT_CANCELED)
                it.finish()
            }
        }
    }

    override fun connectionErrorDialog(
        positiveTextId: Int,
        enableNegativeAction: Boolean,
        negativeTextId: Int,
        finishOnDismiss: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        binding.fragmentPassSelection.showError(
            errorImageDrawable = R.drawable.error_material,
            errorTextTitle = getString(R.string.connection_required),
            errorTextContent = getString(R.string.connection_required_message),
            errorButtonText = getString(R.string.popup_retry)
        ) {
            // Retry refetches only while online. Otherwise the error screen stays in place.
            if (isOnline()) {
                transferPassViewModel.getFareMediums()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance()=
            TransferPassFragment()
    }
}
