/*
 * Shows the user's fare caps in a list inside an empty-state layout that switches between loading,
 * content, no-data and error-with-retry views. Once the view exists, it builds the view model,
 * starts a fetch and observes the list, error and display streams. The display stream picks which
 * view of the layout is shown. The base class's error-dialog hooks are overridden so failures
 * redraw that layout with a retry button, which simply calls the fetch again.
 */
package co.tallato.fare_capping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentFareCappingBinding
import co.tallato.domain.model.common.Display
import co.tallato.widgets.emptystateview.EmptyStateLayout

class FareCappingFragment : BaseMvvmFragment() {

    init {
        CustomerMobileApp.component.inject(this)
    }

    private lateinit var binding: FragmentFareCappingBinding
    lateinit var viewModel: FareCappingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFareCappingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The instance comes from the app component, and the factory only returns it when the
        // provider first creates the view model; after that the provider's store keeps returning
        // the cached instance.
        val fareCappingViewModel = CustomerMobileApp.appComponent.getFareCappingViewModel()
        // Factory that only hands out the injected view model instance
        val customViewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass == FareCappingViewModel::class.java)
                    return fareCappingViewModel as T
                else
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
            }
        }

        viewModel =
            ViewModelProvider(this, customViewModelFactory).get(FareCappingViewModel::class.java)
        // The fetch starts before the observers below are added, but LiveData replays its latest
        // value to each new observer, so states set early are still delivered.
        viewModel.getFareCapping()
        viewModel.errorLiveData.observe(viewLifecycleOwner) { it?.let { error -> handleError(error) } }

        // The view model only sets this list when it is non-empty, so the non-null assertion
        // holds; each update builds a new adapter.
        viewModel.fareCappingLiveData.observe(viewLifecycleOwner) { fareCappingList ->
            binding.setAdapter(
                FareCappingAdapter(
                    context, confHelper, fareCappingList!!
                )
            )
        }

        // Only these three states change the layout; any other Display value leaves the current
        // view in place.
        viewModel.displayLiveData.observe(viewLifecycleOwner) { display ->
            when (display) {
                is Display.EmptyState.ShowContent -> {
                    (getView()?.findViewById<View>(R.id.emptyStateLayout) as EmptyStateLayout)
                        .showContent()
                }
                is Display.EmptyState.Loading -> {
                    (getView()?.findViewById<View>(R.id.emptyStateLayout) as EmptyStateLayout)
                        .showLoading(
                            R.drawable.ic_farecapping_filled,
                            viewModel.getString(R.string.loading)
                        )
                }
                is Display.EmptyState.ShowNoData -> {
                    showNoData()
                }
            }
        }
    }

    /**
     * Arguments are ignored, so every default error shows the same generic title and message.
     */
    override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) {
        showErrorStateWithRetry()
    }

    /**
     * The retry action starts a fresh fetch, which puts the layout back into its loading state.
     */
    private fun showErrorStateWithRetry(
        title: Int = R.string.popup_error,
        content: Int = R.string.something_went_wrong
    ) {
        (view?.findViewById<View>(R.id.emptyStateLayout) as EmptyStateLayout)
            .showError(
                R.drawable.ic_error_alert,
                getString(title),
                getString(content),
                getString(R.string.popup_retry)
            ) { viewModel.getFareCapping() }
    }

    /**
     * The wording flag picks between two no-data messages, and the description is left blank. The
     * button finishes the hosting activity.
     */
    private fun showNoData() {
        (view?.findViewById<View>(R.id.emptyStateLayout) as EmptyStateLayout)
            .showEmpty(
                R.drawable.ic_farecapping_filled,
                getString(if (confHelper.useWordingFare) R.string.fare_capping_no_fare_caps_found_fare else R.string.fare_capping_no_fare_caps_found),
                "",
                getString(R.string.fare_medium_card_action_done)
            ) { activity?.finish() }
    }

    /**
     * Every argument, including both actions, is ignored, so a connection error becomes the same
     * retry view with a network title.
     */
    override fun connectionErrorDialog(
        positiveTextId: Int,
        enableNegativeAction: Boolean,
        negativeTextId: Int,
        finishOnDismiss: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        showErrorStateWithRetry(R.string.network_connectivity_error, R.string.something_went_wrong)
    }
}
