/*
 * Shows the fare-capping status of one fare medium passed in through the arguments. newInstance
 * stores the medium, and onCreate gets the view model through a factory that returns the app
 * component's instance. onViewCreated fills the header, attaches the adapter, observes the view
 * model's LiveData and then asks it to load by the medium's id. Each Result it emits drives the
 * empty-state layout: a spinner, the list or an empty message, or an error, with analytics logged
 * on success and failure. The connection and default error overrides show their errors inside the
 * same layout.
 */
package co.tallato.init_fare_capping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.InfoMenuBaseFragment
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.model.init_fare_capping.InitFareCappingData
import co.tallato.nywaterway.R
import kotlinx.android.synthetic.main.fragment_init_fare_capping.*
import javax.inject.Inject

class InitFareCappingFragment : InfoMenuBaseFragment() {

    companion object {

        /**
         * The medium is stored under the key "FareMedium", which onViewCreated reads back; a null
         * medium is stored as is, and then nothing loads.
         */
        fun newInstance(fareMedium: FareMedium?): InitFareCappingFragment {

            val fragment = InitFareCappingFragment()
            val args = Bundle()
            args.putParcelable("FareMedium", fareMedium)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var fareCappingAdapter: InitFareCappingAdapter

    lateinit var viewModel: InitFareCappingViewModel

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory builds only InitFareCappingViewModel, taken from the app component, and
        // throws for any other class; ViewModelProvider reuses an instance it already holds for
        // this fragment, so the factory runs only when none exists.
        viewModel = ViewModelProvider(this, object :
            ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {

                when {
                    modelClass == InitFareCappingViewModel::class.java ->
                        return CustomerMobileApp.appComponent.initFareCappingViewModel as T
                    else -> throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
            }
        }).get(InitFareCappingViewModel::class.java)

        // The info options menu is turned on only when the configuration enables the info icon for
        // this screen's key.
        if (confHelper.isInfoIconEnabledFor(
                "init_fare_capping"
            )) {
            setHasOptionsMenu(true)
            setOptionsMenuEnabled(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_init_fare_capping, container, false)

    override fun onInject() = CustomerMobileApp.component.inject(this)

    override fun getScreenName() = "init_fare_capping"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fareMedium = arguments?.getParcelable<FareMedium>("FareMedium")
        // Without a medium the header stays blank, no adapter is set and no load starts.
        fareMedium?.let {
            textViewFareMediaNickname.text = it.nickname

            textViewId.text = String.format(getString(R.string.fare_medium_id),it.printedCardNumber)

            fareCappingAdapter = InitFareCappingAdapter(confHelper)
            recyclerViewFareCapping.adapter = fareCappingAdapter
            // Binding to viewLifecycleOwner detaches the observer when the view is destroyed, so
            // no updates reach views that no longer exist.
            viewModel.fareCappingData.observe(viewLifecycleOwner, Observer {
                loadFareCapping(it)
            })
            viewModel.loadFareCappings(it.fareMediumId)
        }
    }

    private fun loadFareCapping(arg: Result<InitFareCappingData>?) {
        arg?.let {
            // showContent resets the layout first, so each state starts from the content view, and
            // Loading then swaps in the spinner.
            emptyStateLayout.showContent()
            when{
                it is Result.Loading -> {
                    emptyStateLayout.showLoading()
                }
                it is Result.Success ->{
                    analyticsPlatformAdapter.fareCappingLoaded("success","")
                    // A Success whose data or list is null or empty is treated as empty; the empty
                    // state's action button finishes the hosting activity.
                    if(it.data?.fareCappingList?.isNotEmpty() == true) {
                        fareCappingAdapter.submitList(it.data?.fareCappingList)
                    } else {
                        emptyStateLayout.showError(R.drawable.available_passes_empty_state,
                            getString(R.string.fare_capping_unavailable),
                            null,getString(R.string.use_tickets_go_back)) {
                            activity?.finish()
                        }
                    }
                }
                it is Result.Failure ->{
                    // Only the first error of the failure is logged and passed to handleError.
                    val error = it.bmError.first()
                    analyticsPlatformAdapter.fareCappingLoaded("failure",error.message)
                    handleError(error)
                }
            }
        }
    }

    /**
     * All button and dismiss options are ignored; a connection problem always shows the same fixed
     * error inside the empty-state layout.
     */
    override fun connectionErrorDialog(positiveTextId: Int,
                                       enableNegativeAction:Boolean ,
                                       negativeTextId:Int,
                                       finishOnDismiss: Boolean,
                                       positiveAction: () -> Unit,
                                       negativeAction: () -> Unit) {
        emptyStateLayout.showError(
            R.drawable.error_material,
            R.string.change_password_popup_conErrorTitle,
            R.string.change_password_Popup_con_error_body
        )
    }

    /**
     * The title and finishActivity are ignored; only errorMsg appears, under the generic error
     * title.
     */
    override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) {
        emptyStateLayout.showError(
            R.drawable.error_material,
            R.string.popup_error,
            errorMsg
        )
    }

    override fun showAboutScreenDialog() {
        // The title comes from the activity's "title" intent extra and falls back to the default
        // fare-capping title; useWordingFare picks which message text is shown.
        val title = activity?.intent?.getStringExtra("title")
            ?: getString(R.string.fare_capping_title)
        showDialog(
            getString(R.string.info_alert_title, title),
            getString(
                if (confHelper.useWordingFare)
                    R.string.info_message_init_fare_capping_screen_fare
                else
                    R.string.info_message_init_fare_capping_screen
            ),
            getString(R.string.ok)
        )
    }
}
