/*
 * Lets the user pick an agency and returns it to the calling activity. Each online event reloads
 * the list through the view model, and its LiveData drives the screen. Loading and content states
 * switch the EmptyStateLayout. An empty list finishes with result code 120, and a tap saves the
 * agency and finishes with result code 110. Errors from the view model and from going offline are
 * both drawn in place as an error state, whose retry button reloads the list.
 */
package co.tallato.select_agency

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentSelectAgencyBinding
import co.tallato.domain.model.common.Display
import co.tallato.helpers.SharedPrefHelper
import co.tallato.nywaterway.R
import co.tallato.widgets.emptystateview.EmptyStateLayout
import javax.inject.Inject

class SelectAgencyFragment: BaseMvvmFragment() {
    @Inject
    lateinit var viewModel: SelectAgencyViewModel

    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper

    private lateinit var binding: FragmentSelectAgencyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectAgencyBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taken from the app component and handed out by the factory on the first request. The
        // assignment replaces whatever the @Inject field held, so later calls use the
        // provider-scoped instance.
        val selectAgencyViewModel = CustomerMobileApp.appComponent.selectAgencyViewModel
        viewModel = ViewModelProvider(this, object: ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass != SelectAgencyViewModel::class.java) {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
                return selectAgencyViewModel as T
            }

        }).get(SelectAgencyViewModel::class.java)

        viewModel.apply {
            errorLiveData.observe(viewLifecycleOwner) {
                if (it != null)
                    handleError(it)
            }

            getAgencyListLiveData().observe(viewLifecycleOwner) {
                // An empty list closes the screen at once with result code 120 and no data, and
                // nothing is bound.
                if (it.isEmpty()) {
                    activity?.setResult(120)
                    activity?.finish()
                    return@observe
                }

                // Each new list replaces the adapter. A tap sets result code 110 with
                // INTENT_KEY_AGENCY_UUID and INTENT_KEY_ORG_NAME and saves the same legacyUUID and
                // fullName. Only then does it finish, since the result must be set before finish
                // to reach the caller.
                binding.adapter = AgencyListAdapter(
                    it,
                ) { selectedAgency ->
                    activity?.run {
                        val intent = Intent().apply {
                            putExtra("INTENT_KEY_AGENCY_UUID", selectedAgency.legacyUUID)
                            putExtra("INTENT_KEY_ORG_NAME", selectedAgency.fullName)
                        }
                        setResult(110, intent)
                    }
                    sharedPrefHelper.setSelectedAgencyData(
                        selectedAgency.legacyUUID,
                        selectedAgency.fullName,
                    )
                    activity?.finish()
                }
            }

            getDisplayLiveData().observe(viewLifecycleOwner) {
                // Other Display states leave the layout as it is; errors are drawn by
                // showErrorStateWithRetry instead.
                if (it is Display.EmptyState.ShowContent) {
                    binding.rootLayout
                        .showContent()
                } else if (it is Display.EmptyState.Loading) {
                    binding.rootLayout
                        .let { emptyStateLayout ->
                            emptyStateLayout.showLoading(
                                R.drawable.ic_multiple_tickets_filled,
                                getString(R.string.loading)
                            )
                        }
                }
            }
        }
    }

    /**
     * The list is requested only here, each time the base fragment reports being online, and not
     * in onViewCreated.
     */
    override fun onOnline() {
        super.onOnline()
        viewModel.getAgencyList()
    }

    override fun onOffline() {
        super.onOffline()
        connectionErrorDialog()
    }

    /**
     * The defaults give the generic error text. Retry calls getAgencyList again, so the same
     * observers handle the new result.
     */
    private fun showErrorStateWithRetry(
        @StringRes title: Int = R.string.popup_error,
        @StringRes content: Int = co.tallato.sdk.R.string.something_went_wrong,
    ) {
        binding.rootLayout
            .showError(
                R.drawable.ic_error_alert,
                getString(title),
                getString(content),
                getString(R.string.popup_retry)
            ) {
                viewModel.getAgencyList()
            }
    }

    /**
     * All default error dialogs become the in-layout error state. The title, message and
     * finishActivity are ignored, so the screen stays open for retry.
     */
    override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) {
        showErrorStateWithRetry()
    }

    /**
     * All arguments are ignored; the connectivity title is shown with the generic message and the
     * same retry.
     */
    override fun connectionErrorDialog(
        positiveTextId: Int,
        enableNegativeAction: Boolean,
        negativeTextId: Int,
        finishOnDismiss: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        showErrorStateWithRetry(
            title = R.string.network_connectivity_error,
            content = co.tallato.sdk.R.string.something_went_wrong
        )
    }

}
