/*
 * Screen for removing a virtual fare medium. It builds its view model through a hand-written
 * factory, gives it the fare medium from the arguments, and then reacts to three LiveData streams.
 * Display state switches the root layout between loading and content and tints the confirm button.
 * Navigation state either launches the pass or balance transfer screen for a result, or finishes
 * the host activity with RESULT_OK. A successful transfer result goes back to the view model
 * through completeAction. Loading starts with getPasses, which the offline retry also calls.
 */
package co.tallato.manage.remove_card.virtual

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentRemoveVirtualFaremediumBinding
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.manage.transfer_pass.TransferPassActivity
import co.tallato.nywaterway.R
import co.tallato.transfer_balance.TransferBalanceActivity

class RemoveVirtualFareMediumFragment : BaseMvvmFragment() {

    lateinit var viewModel: RemoveVirtualFareMediumViewModel
    lateinit var binding: FragmentRemoveVirtualFaremediumBinding

    /**
     * Both launchers are assigned later in onViewCreated than the observers that use them.
     * LiveData delivers only once the view lifecycle is started, after onViewCreated returns, so
     * they are set before any launch.
     */
    lateinit var transferPassActivityHandler: ActivityResultLauncher<Intent>
    lateinit var transferBalanceActivityHandler: ActivityResultLauncher<Intent>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRemoveVirtualFaremediumBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The component supplies the view model instance itself. The factory hands it out only for
        // RemoveVirtualFareMediumViewModel and throws for any other class. ViewModelProvider calls
        // the factory only when no instance is already stored for this fragment.
        val provider = CustomerMobileApp.appComponent.getRemoveVirtualFareMediumViewModel()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass == RemoveVirtualFareMediumViewModel::class.java) {
                    return provider as T
                }
                throw IllegalArgumentException("Unexpected argument: $modelClass")
            }

        }
        viewModel = ViewModelProvider(this, factory)[RemoveVirtualFareMediumViewModel::class.java]
        binding.viewModel = viewModel

        // When there are no arguments or no "fare_media" entry, this is null. Both start functions
        // then do nothing because of their let.
        val fareMedium: FareMedium? = arguments?.getParcelable("fare_media")
        viewModel.fareMedium = fareMedium

        viewModel.displayState.observe(viewLifecycleOwner) {
            when (it) {
                // REMOVE_CARD shows the same content but tints the confirm button with the error
                // colour from confHelper.
                RemoveVirtualFareMediumViewModel.DisplayState.LOADING -> binding.rootLayout.showLoading(R.drawable.box_material, getString(R.string.loading))
                RemoveVirtualFareMediumViewModel.DisplayState.CONTENT -> binding.rootLayout.showContent()
                RemoveVirtualFareMediumViewModel.DisplayState.REMOVE_CARD -> {
                    binding.rootLayout.showContent()
                    binding.positiveButton.backgroundTintList =
                        ColorStateList.valueOf(confHelper.indicatorsError)
                }
                else -> {
                    // No-op
                }
            }
        }

        // A value already held when the view is created was handled by an earlier view, so its
        // first delivery here does not open a transfer screen again.
        var redeliveredState = viewModel.navigationState.value
        viewModel.navigationState.observe(viewLifecycleOwner) {
            // Example: when the view is recreated while the value is TRANSFER_PASS, the first
            // delivery equals redeliveredState. The tint is reset but no screen opens. Clearing it
            // to null makes any later TRANSFER_PASS launch normally.
            val redelivered = it == redeliveredState
            redeliveredState = null
            when (it) {
                RemoveVirtualFareMediumViewModel.NavigationState.TRANSFER_PASS -> {
                    if (!redelivered) startTransferPassActivity()
                    // This restores the accent tint that REMOVE_CARD replaced with the error
                    // colour.
                    binding.positiveButton.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.orgAccentBackgroundColor))
                }
                RemoveVirtualFareMediumViewModel.NavigationState.TRANSFER_BALANCE -> {
                    if (!redelivered) startTransferBalanceActivity()
                    binding.positiveButton.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.orgAccentBackgroundColor))
                }
                // SUCCESS and CANCEL both close the host with RESULT_OK, so the caller cannot tell
                // them apart by result code.
                RemoveVirtualFareMediumViewModel.NavigationState.SUCCESS -> {
                    activity?.let { context ->
                        context.setResult(Activity.RESULT_OK)
                        context.finish()
                    }
                }
                RemoveVirtualFareMediumViewModel.NavigationState.CANCEL -> {
                    activity?.let { context ->
                        context.setResult(Activity.RESULT_OK)
                        context.finish()
                    }
                }
                else -> {
                    // No-op
                }
            }
        }

        viewModel.cardUiConfigurationLiveData.observe(viewLifecycleOwner) {
            binding.uiConfig = it
        }

        // Only RESULT_OK is reported. If the user backs out of the transfer screen, the navigation
        // state stays where it was.
        transferPassActivityHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.completeAction(RemoveVirtualFareMediumViewModel.NavigationState.TRANSFER_PASS)
            }
        }

        transferBalanceActivityHandler =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    viewModel.completeAction(RemoveVirtualFareMediumViewModel.NavigationState.TRANSFER_BALANCE)
                }
            }

        // Null values are skipped, so clearing the error LiveData does not show a dialog.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            it?.run {
                handleError(it)
            }
        }

        viewModel.getPasses()
    }

    private fun startTransferBalanceActivity() {
        // The balance screen gets the whole parcelable fare medium, while the pass screen below
        // gets only its uuid. Both are told through "ForRemoveCard" that they were opened from
        // this flow.
        viewModel.fareMedium?.let { fareMedium ->
            val intent = Intent(activity, TransferBalanceActivity::class.java).apply {
                putExtra("fare_media", fareMedium)
                putExtra("title", getString(R.string.transfer_balance_title))
                putExtra("ForRemoveCard", true)
            }
            transferBalanceActivityHandler.launch(intent)
        }
    }

    private fun startTransferPassActivity() {
        viewModel.fareMedium?.let { fareMedium ->
            val intent = Intent(activity, TransferPassActivity::class.java).apply {
                putExtra("fare_media_id", fareMedium.uuid)
                putExtra("title", getString(R.string.transfer_pass_title))
                putExtra("ForRemoveCard", true)
            }
            transferPassActivityHandler.launch(intent)
        }
    }

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onOffline() {
        super.onOffline()
        // The retry behaviour lives in the override below, which ignores the empty lambda passed
        // here.
        connectionErrorDialog {

        }
    }

    /**
     * Every parameter is ignored and the error appears inside the root layout instead of a dialog.
     * Retry reloads passes only when online, so tapping it offline leaves the error on screen.
     */
    override fun connectionErrorDialog(
        positiveTextId: Int,
        enableNegativeAction: Boolean,
        negativeTextId: Int,
        finishOnDismiss: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        binding.rootLayout.showError(
            R.drawable.error_material, getString(R.string.connection_required), getString(R.string.connection_required_message), getString(R.string.popup_retry)
        ) {
            if (isOnline()) {
                viewModel.getPasses() // retry fetching passes
            }
        }
    }

    /**
     * finishActivity is ignored. Tapping OK on any error closes the host with RESULT_OK, the same
     * code as success.
     */
    override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) {
        binding.rootLayout.showError(
            R.drawable.error_material, title, errorMsg, getString(R.string.ok)
        ) {
            activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RemoveVirtualFareMediumFragment {
            return RemoveVirtualFareMediumFragment()
        }
    }
}
