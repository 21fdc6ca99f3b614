/*
 * Lists the rider's fare mediums so that a set of passes can be attached to one of them. The pass
 * ids and allowed rider types come in through the fragment arguments built by newInstance, and
 * onCreate reads them. In onViewCreated the fragment gets its view model, registers observers,
 * starts the first load and wires pull-to-refresh. Display, error and fare-medium emissions drive
 * the empty-state layout, dialogs and list adapter. Confirming a card in a dialog stores its id
 * and asks the view model to attach. After success, the fragment restarts ManageCardsActivity with
 * that id.
 */
package co.tallato.manage.unattach_passes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Display
import co.tallato.manage.ManageCardsActivity
import co.tallato.transfer_virtual_card.FareMediumSelectionAdapter
import co.tallato.widgets.LinearRecyclerView
import co.tallato.widgets.emptystateview.EmptyStateLayout
import co.tallato.widgets.swiperefreshlayout.BmSwipeRefreshLayout
import javax.inject.Inject

class FareMediumListToAttachPassFragment : BaseMvvmFragment() {

    /**
     * Assigned in onViewCreated, so touching it from onCreate, onOnline or onOffline before that
     * point throws UninitializedPropertyAccessException.
     */
    lateinit var listToAttachPassViewModel: FareMediumListToAttachPassViewModel
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter
    /**
     * Pass ids sent with every attach request; onCreate replaces this list with the fragment
     * argument, or with an empty list when the argument is absent.
     */
    var passesToAttach: ArrayList<String> = ArrayList()
    /**
     * When empty, any card may be picked; otherwise the card selection click checks the card
     * against this list.
     */
    private var commonRiderTypes: ArrayList<String> = ArrayList()
    /**
     * Stays empty until the user confirms an attach dialog, and is then both the attach target and
     * the extra handed to ManageCardsActivity.
     */
    var fareMediumIdToFocus: String = ""

    /**
     * Reached only for error code 607095; dismissing sets result 110 on the host activity and
     * closes it, so the caller gets that code back instead of a normal return.
     */
    private fun displayPassActivatedSpoiledError(message: String) {
        showDialog(
            title = getString(R.string.popup_error),
            content = message,
            positiveText = getString(R.string.popup_dismiss),
            positiveAction = {
                activity?.setResult(110)
                activity?.finish()
            }
        )
    }

    private fun observeDisplayLiveData() {
        listToAttachPassViewModel.displayLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            when (it) {
                is Display.SwipeRefreshLayout -> view?.findViewById<BmSwipeRefreshLayout>(R.id.swipeRefreshLayoutUnAttachPass)
                        ?.run { isRefreshing = it.isRefreshing }

                is Display.EmptyState.Success -> {
                    // successTextContent is force-unwrapped, so a Success state without content
                    // text throws here.
                    requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutUnAttachedPasses).showSuccess(
                            it.imageDrawable,
                            getString(it.successTextTitle),
                            getString(it.successTextContent!!),
                            getString(it.successButtonText))
                    {
                        // The new-task and clear-task flags drop the current back stack, so
                        // ManageCardsActivity becomes the root and Back does not return to this
                        // list.
                        startActivity(Intent(context, ManageCardsActivity::class.java)
                                .apply {
                                    putExtra("fareMediumIdToFocus", fareMediumIdToFocus)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                })
                        activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                    }
                }

                is Display.EmptyState.ShowContent ->
                    requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutUnAttachedPasses).showContent()

                is Display.EmptyState.Loading ->
                    requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutUnAttachedPasses).showLoading(it.drawable, it.title)

                is Display.EmptyState.ShowNoData -> {
                    // Empty content string leaves only the image and title in the no-cards state.
                    requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutUnAttachedPasses).showError(
                            errorImageDrawable = R.drawable.tickets_material,
                            errorTextTitle = R.string.transfer_virtual_card_no_cards_available,
                            errorTextContent = "")
                }
            }
        })
        // Null emissions are ignored; every other code falls through to the base handleError.
        listToAttachPassViewModel.errorLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { error->
            error?.let {
                when (it.code) {
                    // Passes already activated or spoiled
                    607095 -> displayPassActivatedSpoiledError(it.message)
                    else -> handleError(it)
                }
            }
        })
    }

    private fun observeFareMediumListLiveData() {
        //observe fareMediums
        listToAttachPassViewModel.fareMediumLiveData.observe(viewLifecycleOwner, Observer { fareMediumList ->
            val adapter = FareMediumSelectionAdapter(
                fareMediumList,
                confHelper,
                2,
                transferCountAllowed = false
            )
            { selectedCard ->
                //show pass attach dialog
                val dialogBody =
                    if (selectedCard.nickname.isNullOrEmpty().not()) {
                        // A card with a nickname is named by it; otherwise by the last four digits
                        // of the printed number, e.g. "6012345678904321" becomes "4321".
                        String.format(getString(R.string.attach_passes_dialog_body_1), selectedCard.nickname)
                    } else String.format(getString(R.string.attach_passes_dialog_body_2), selectedCard.printedCardNumber?.takeLast(4))

                // The rider-type check is skipped when no common types were passed or the card has
                // no fare category name, and the attach dialog is shown directly.
                if (commonRiderTypes.isEmpty() ||
                        selectedCard.fareCategory?.fareCategoryName.isNullOrEmpty()) {
                    showDialog(title = getString(R.string.attach_passes_dialog_title),
                        content = dialogBody,
                        positiveText = getString(R.string.continuee),
                        negativeText = getString(R.string.popup_cancel),
                        positiveAction = {
                            /* Remembered so that ManageCardsActivity can focus this fare medium.*/
                            fareMediumIdToFocus = selectedCard.fareMediumId
                            listToAttachPassViewModel.attachPassesToFareMedium(passesToAttach, fareMediumIdToFocus) //Attach Passes
                        }
                    )
                }
                //the card's rider type must be one of the common rider types
                else {
                    // Only a card whose category id appears in commonRiderTypes gets the attach
                    // dialog; any other card gets the invalid-selection notice with only an OK
                    // button, so nothing is attached.
                    if (commonRiderTypes.contains(selectedCard.fareCategory?.fareMediaId)) {
                        showDialog(title = getString(R.string.attach_passes_dialog_title),
                            content = dialogBody,
                            positiveText = getString(R.string.continuee),
                            negativeText = getString(R.string.popup_cancel),
                            positiveAction = {
                                /* Remembered so that ManageCardsActivity can focus this fare medium.*/
                                fareMediumIdToFocus = selectedCard.fareMediumId
                                listToAttachPassViewModel.attachPassesToFareMedium(passesToAttach, fareMediumIdToFocus) //Attach Passes
                            }
                        )
                    } else {
                        showDialog(
                            title = getString(R.string.attach_passes_dialog_title_invalid_selection),
                            content = getString(R.string.attach_passes_dialog_body_invalid_selection),
                            positiveText = getString(R.string.ok)
                        )
                    }
                }
            }
            requireView().findViewById<LinearRecyclerView>(R.id.fareMediumRecyclerView).adapter = adapter
        })
    }

    private fun observerLiveData() {
        observeDisplayLiveData()
        observeFareMediumListLiveData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading arguments here rather than in onViewCreated means the lists are ready before any
        // card can be tapped; a missing bundle yields empty lists, not null.
        passesToAttach = arguments?.getStringArrayList(ARGS_PASSES_TO_ATTACH) ?: ArrayList()
        commonRiderTypes = arguments?.getStringArrayList(ARGS_COMMON_RIDER_TYPE) ?: ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_attach_passes_to_faremedium, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onOffline() {
        // The connectivity flag lives on the view model; this runs only after onViewCreated has
        // assigned it.
        listToAttachPassViewModel.isOnline = false
    }

    override fun onOnline() {
        listToAttachPassViewModel.isOnline = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsPlatformAdapter.fareMediumsToAttachPassesDisplayed()
        // The component builds the view-model instance, but the factory below is used only when
        // the ViewModelStore holds none yet. After a configuration change, the stored instance is
        // reused and this one is discarded.
        val customerComponent = CustomerMobileApp.appComponent.getFareMediumListToAttachPassViewModel()
        // fare mediums viewModel
        listToAttachPassViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                // The factory serves only this one view-model class and rejects any other request.
                if (modelClass == FareMediumListToAttachPassViewModel::class.java) {
                    return customerComponent as T
                } else throw IllegalArgumentException("Unexpected argument: $modelClass")
            }
        }).get(FareMediumListToAttachPassViewModel::class.java)
        // Observers are registered before the first load so the loading, content and error states
        // that load posts are delivered to this view.
        observerLiveData()
        //load fare mediums
        listToAttachPassViewModel.showLoadingAndGetFareMediums()
        // Pull-to-refresh calls getFareMediums directly rather than showLoadingAndGetFareMediums
        // used on first display.
        view.findViewById<BmSwipeRefreshLayout>(R.id.swipeRefreshLayoutUnAttachPass).setOnRefreshListener {
            listToAttachPassViewModel.getFareMediums()
        }
    }

    companion object {
        val ARGS_PASSES_TO_ATTACH = "ARGS_PASSES_TO_ATTACH"
        val ARGS_COMMON_RIDER_TYPE = "ARGS_COMMON_RIDER_TYPE"

        /**
         * Storing both lists in the arguments Bundle lets them survive fragment recreation, where
         * plain fields set by a caller would be lost.
         */
        fun newInstance(list: java.util.ArrayList<String>, riderTypes: java.util.ArrayList<String>) =
            FareMediumListToAttachPassFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARGS_PASSES_TO_ATTACH, list)
                    putStringArrayList(ARGS_COMMON_RIDER_TYPE, riderTypes)
                }
            }
    }
}
