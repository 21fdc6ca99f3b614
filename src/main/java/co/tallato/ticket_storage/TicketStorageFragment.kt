/*
 * Shows the user's passes in two lists and lets them move a single pass to another storage target
 * or pick the default storage location. The view model comes from the app component through a
 * custom factory, and its loading, transfer-in-progress and error live data drive modal dialogs.
 * Taps on list items come back through onClick, because both adapters and the data-bound layout
 * get this fragment as their handler. All popups share one dialog field, and each popup method
 * dismisses the tracked dialog before assigning a new one. Going offline clears the cloud list and
 * shows a warning, while coming back online reloads the passes.
 */
package co.tallato.ticket_storage

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseHandler
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentTicketStorageBinding
import co.tallato.nywaterway.R
import co.tallato.sdk.model.ticket_storage.TicketStorageData
import co.tallato.sdk.model.ticket_storage.TicketStorageTargetType
import com.afollestad.materialdialogs.MaterialDialog
import javax.inject.Inject

/**
 * Implements BaseHandler<TicketStorageData> so adapter rows and layout buttons can route clicks,
 * with their row data, to onClick.
 */
class TicketStorageFragment : BaseMvvmFragment(), BaseHandler<TicketStorageData> {
    companion object {
        fun newInstance() = TicketStorageFragment()
    }

    override fun onInject() = CustomerMobileApp.component.inject(this)

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var ticketStorageHelper: TicketStorageHelper

    private lateinit var binding: FragmentTicketStorageBinding
    private lateinit var viewModel: TicketStorageViewModel
    private lateinit var devicePassAdapter: TicketStorageAdapter
    private lateinit var cloudPassAdapter: TicketStorageAdapter
    /**
     * The one tracked popup: replaced by every show method after dismissing the previous one, and
     * dismissed in onDestroyView so it does not outlive the view.
     */
    private var dialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val clazz = TicketStorageViewModel::class.java
        val dataModel = CustomerMobileApp.appComponent.ticketStorageViewModel
        // Hands out the injected view model instance instead of creating a new one
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Any class other than TicketStorageViewModel is rejected, because the single
                // injected instance could only be cast to that type.
                if (modelClass != clazz) {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
                @Suppress("UNCHECKED_CAST")
                return dataModel as T
            }
        }).get(clazz)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the adapters are created here so they exist
        // before onViewCreated sets them on the recycler views and the binding.
        binding = FragmentTicketStorageBinding.inflate(inflater, container, false)
        devicePassAdapter = TicketStorageAdapter(confHelper, TicketStorageTargetType.TYPE_CLOUD, this)
        cloudPassAdapter = TicketStorageAdapter(confHelper, TicketStorageTargetType.TYPE_DEVICE, this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.onStart()

        binding.devicePassRecyclerView.adapter = devicePassAdapter
        binding.cloudPassRecyclerView.adapter = cloudPassAdapter

        setBindingData()
        observeLiveData()
    }

    override fun onStart() {
        // Cleared before the base onStart runs, so the base class already sees it as false for
        // this fragment.
        initNetworkScanningInOnStart = false
        super.onStart()
    }

    override fun onDestroyView() {
        dismissDialog()
        super.onDestroyView()
    }

    override fun setUpColors() {
        super.setUpColors()

        binding.cloudImageView.imageTintList =  ColorStateList.valueOf(confHelper.collectionThemeSecondaryTextColor)
        binding.deviceImageView.imageTintList =  ColorStateList.valueOf(confHelper.collectionThemeSecondaryTextColor)
    }

    private fun observeLiveData() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed;
        // they are registered again on the next onViewCreated.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { showOrHideLoading(it) })
        viewModel.isPassTransferInProgress.observe(viewLifecycleOwner, Observer { showOrHideTransferPassDialog(it) })
        // Null error values are ignored, so only a non-null response reaches handleError.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { rawResponse ->
            rawResponse?.let { handleError(it) }
        })
    }

    override fun onClick(view: View, data: TicketStorageData?) {
        when (view.id) {
            R.id.ticketIcon -> {
                // A custom icon message takes priority, so a locked row only explains itself. A
                // pass is transferred only when there is no message, the pass is non-null and the
                // device is online.
                if (data?.iconCustomMessage != null) {
                    showWhyLocked(data.iconCustomMessage!!)
                } else if (data?.pass != null) {
                    if (isOnline()) {
                        viewModel.transferPass(data.pass!!, data.target)
                    } else {
                        showOfflineDialog()
                    }
                }
            }
            R.id.editStorageLocationButton -> {
                onEditStorageLocationClick()
            }
        }
    }

    override fun onOnline() {
        viewModel.getPasses()
    }

    /**
     * Only the cloud list is emptied and device passes are left untouched. The offline popup then
     * replaces any open dialog.
     */
    override fun onOffline() {
        viewModel.cloudPassesLiveData.value = arrayListOf()
        showOfflineDialog()
    }

    private fun onEditStorageLocationClick() {
        // Read before the dialog opens; it preselects a radio button, and on confirm it is
        // compared with the choice so an unchanged selection writes nothing and logs no event.
        val currentStorageLocation = ticketStorageHelper.ticketStorageLocation

        dismissDialog()
        dialog = activity?.let { fragmentActivity ->
            MaterialDialog.Builder(fragmentActivity)
                    .title(R.string.ticket_storage_popup_location_title)
                    .customView(R.layout.storage_location_dialog, true)
                    .positiveColor(confHelper.dataThemeAccentColor)
                    .positiveText(R.string.ticket_storage_popup_confirm)
                    .negativeText(R.string.popup_cancel)
                    .cancelable(false)
                    .onPositive { _, _ ->
                        dialog!!.customView?.let {
                            val selectedRadio = it
                                    .findViewById<RadioGroup>(R.id.storage_location)
                            // If no button is checked, the else branch counts that as device. For
                            // example, when the current location is neither type, nothing is
                            // preselected, and confirming stores device and logs "device".
                            val storageLocation = when (selectedRadio.checkedRadioButtonId) {
                                R.id.radio_device -> TicketStorageTargetType.TYPE_DEVICE
                                R.id.radio_cloud -> TicketStorageTargetType.TYPE_CLOUD
                                else -> TicketStorageTargetType.TYPE_DEVICE
                            }

                            if (storageLocation != currentStorageLocation) {
                                ticketStorageHelper.ticketStorageLocation = storageLocation
                                // The event gets the literal "cloud" or "device", and any value
                                // other than TYPE_CLOUD is logged as "device".
                                analyticsPlatformAdapter.defaultTicketStorageChanged(
                                        if (storageLocation == TicketStorageTargetType.TYPE_CLOUD) "cloud" else "device")
                            }
                        }
                    }
                    .show()
        }

        // This runs after show() returns, so the preselection is applied to the dialog already on
        // screen. A null activity leaves dialog null and skips this block.
        dialog?.customView?.let {
            val deviceRadio = it
                    .findViewById<RadioButton>(R.id.radio_device)
            val cloudRadio = it
                    .findViewById<RadioButton>(R.id.radio_cloud)

            when (currentStorageLocation) {
                // A location that is neither type leaves both buttons unchecked, which the confirm
                // handler treats as device.
                TicketStorageTargetType.TYPE_DEVICE -> deviceRadio.isChecked = true
                TicketStorageTargetType.TYPE_CLOUD -> cloudRadio.isChecked = true
                else -> {}
            }
        }
    }

    private fun setBindingData() {
        // Gives the layout the view model, handler and both adapters; the lifecycleOwner lets
        // bound LiveData expressions refresh the views on their own.
        binding.viewModel = viewModel
        binding.handler = this
        binding.cloudPassAdapter = cloudPassAdapter
        binding.devicePassAdapter = devicePassAdapter
        binding.lifecycleOwner = viewLifecycleOwner
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    private fun showOfflineDialog() {
        dismissDialog()
        dialog = activity?.let {
            MaterialDialog.Builder(it)
                    .title(R.string.change_password_popup_conErrorTitle)
                    .content(R.string.change_password_Popup_con_error_body)
                    .positiveText(R.string.ok)
                    .show()
        }
    }

    private fun showOrHideLoading(isLoading: Boolean) {
        // Both true and false first close the tracked dialog, so false hides the spinner but also
        // closes any other popup open at that moment, such as the offline or lock message.
        dismissDialog()
        if (isLoading) {
            activity?.let {
                dialog = MaterialDialog.Builder(it)
                        .content(R.string.ticket_storage_popup_loading_passes)
                        .progress(true, 0)
                        .cancelable(false)
                        .show()
            }
        }
    }
    /**
     * Same flow as showOrHideLoading, with transfer text; cancelable(false) keeps the user from
     * dismissing it while isPassTransferInProgress stays true.
     */
    private fun showOrHideTransferPassDialog(isLoading: Boolean) {
        dismissDialog()
        if (isLoading) {
            activity?.let {
                dialog = MaterialDialog.Builder(it)
                        .content(R.string.ticket_storage_popup_transferring_passes)
                        .progress(true, 0)
                        .cancelable(false)
                        .show()
            }
        }
    }

    /**
     * The content is the row's own iconCustomMessage text rather than a string resource, under a
     * fixed title.
     */
    private fun showWhyLocked(message: String) {
        dismissDialog()
        dialog = activity?.let {
            MaterialDialog.Builder(it)
                    .title(R.string.ticket_storage_Popup_why_the_lock_dialog_title)
                    .content(message)
                    .positiveText(R.string.v3_popup_ok)
                    .show()
        }
    }
}
