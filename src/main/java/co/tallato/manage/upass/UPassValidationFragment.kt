/*
 * Lets the user link a fare medium to an institution: it reads the fare medium from the host
 * activity's intent, loads institutions page by page from the view model, and optionally asks for
 * a registration code before requesting an eligibility check. Results, loading and errors are all
 * drawn inside the same empty-state layout. The fields page, loadingInstitutions and
 * endOfInstitutions are shared by the scroll listener and the institution-list observer to pace
 * paging. selectedInstitution decides whether the list or the code form is shown and how back and
 * OK behave. The view model must be set in onCreate before onViewCreated wires listeners and
 * requests page 0.
 */
package co.tallato.manage.upass

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentUpassBinding
import co.tallato.domain.model.common.BMError
import co.tallato.sdk.TallatoSDK
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.model.manage.Institution
import co.tallato.widgets.LinearDividerRecyclerView
import co.tallato.widgets.emptystateview.State
import co.tallato.sdk.hide
import co.tallato.sdk.show

/**
 * Implements SelectionListener so that taps on adapter rows call back into optionSelected.
 */
class UPassValidationFragment : BaseMvvmFragment(), SelectionListener<Institution> {

    private lateinit var binding: FragmentUpassBinding
    private lateinit var viewModel: UPassValidationViewModel
    /**
     * Sent to the eligibility check; it is an empty string when the intent has no fare medium
     * extra.
     */
    private lateinit var fareMediaUuid: String
    /**
     * Returned to the caller under fareMediumIdToFocus when the activity closes; empty means setup
     * is aborted in onViewCreated.
     */
    private lateinit var fareMediaId: String
    private lateinit var adapter: InstitutionSelectionAdapter
    /**
     * Null while the institution list is shown; once set, it selects the code-form behaviour of
     * updateUI and canGoBack.
     */
    private var selectedInstitution: Institution? = null
    /**
     * True from a LOADING_INSTITUTION state until the next list arrives, so scrolling does not
     * request another page meanwhile.
     */
    private var loadingInstitutions: Boolean = false
    /**
     * Set once a later page comes back empty, which stops further page requests for good.
     */
    private var endOfInstitutions: Boolean = false
    private var page = 0

    companion object {

        fun newInstance(): UPassValidationFragment = UPassValidationFragment()
    }

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The instance comes from the app component; the factory below returns it only for
        // UPassValidationViewModel and throws for any other class.
        val uPassValidationViewModel = CustomerMobileApp.appComponent.uPassValidationViewModel
        // Factory that only hands out the injected view model instance
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass != UPassValidationViewModel::class.java) {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
                @Suppress("UNCHECKED_CAST")
                return uPassValidationViewModel as T
            }
        }).get(UPassValidationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUpassBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values come from the same parcelable extra, and orEmpty turns a missing extra or
        // field into "".
        fareMediaUuid = activity?.intent?.getParcelableExtra<FareMedium>("fare_media")?.uuid.orEmpty()
        fareMediaId = activity?.intent?.getParcelableExtra<FareMedium>("fare_media")?.fareMediumId.orEmpty()

        // An empty fareMediaId shows the generic error and returns before the list, listeners,
        // observers or first load are set up.
        if (fareMediaId.isEmpty()) {
            showDefaultErrorDialog(getString(R.string.popup_error), getString(co.tallato.sdk.R.string.something_went_wrong))
            return
        }

        adapter = InstitutionSelectionAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads the next page when the last row is visible. For example, with 20 rows
                // lastSelection is 19; once row 19 shows and no load is running, page goes from 0
                // to 1 and page 1 is requested.
                val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager?)?.findLastVisibleItemPosition()
                val lastSelection = adapter.itemCount - 1

                if (lastVisibleItem == lastSelection && !loadingInstitutions && !endOfInstitutions) {
                    page++
                    viewModel.getInstitutionList(page)
                }
            }
        })
        binding.editTextRegistrationCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the invalid-code error that was set on submit or by
                // handleUPassError.
                binding.registrationCodeLayout.error = ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.buttonSubmit.setOnClickListener {
            val registrationCode = binding.editTextRegistrationCode.text.toString()

            // A blank code only marks the field. A non-blank code is sent only when an institution
            // is selected; otherwise the tap does nothing.
            if (registrationCode.isBlank()) {
                binding.registrationCodeLayout.error = getString(R.string.upass_invalid_code_message)
            } else {
                selectedInstitution?.let {
                    viewModel.verifyEligibility(it.institutionId, fareMediaUuid, registrationCode)
                }
            }
        }

        initObservers()
        // page starts at 0, so this first request is what the page == 0 branches in the observers
        // react to.
        viewModel.getInstitutionList(page)
    }

    private fun initObservers() {
        viewModel.displayState.observe(viewLifecycleOwner) { state ->
            when (state) {
                UPassValidationViewModel.DisplayState.LOADING_INSTITUTION -> {
                    loadingInstitutions = true

                    // The first page uses the full-screen loading view; later pages only show the
                    // horizontal bar so the list stays visible.
                    if (page == 0) {
                        binding.emptyStateLayout.showLoading(
                                R.drawable.box_material,
                                getString(R.string.loading))
                    } else {
                        binding.emptyStateLayout.findViewById<ProgressBar>(R.id.horizontalProgressBar).visibility = View.VISIBLE
                    }
                }

                // Verification hides the form behind the same full-screen loading view.
                UPassValidationViewModel.DisplayState.VERIFYING_ELIGIBILITY -> {
                    binding.emptyStateLayout.showLoading(
                            R.drawable.box_material,
                            getString(R.string.loading))
                }
                else -> {}
            }
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            error?.let {
                handleUPassError(error)
            }
        }

        // A null list is handled as a failure with the generic error; any non-null list ends the
        // current load and hides the paging bar.
        viewModel.institutionList.observe(viewLifecycleOwner) { institutionList ->
            if (institutionList != null) {
                loadingInstitutions = false
                binding.emptyStateLayout.findViewById<ProgressBar>(R.id.horizontalProgressBar).visibility = View.GONE

                when {
                    institutionList.isEmpty() -> {
                        // An empty first page means the user has no institution, and the error is
                        // shown with finishActivity false. An empty later page only marks the end
                        // of paging.
                        if (page == 0) {
                            showDefaultErrorDialog(
                                    getString(R.string.popup_error),
                                    getString(R.string.upass_no_associated_institution_found),
                                    false)
                        } else {
                            endOfInstitutions = true
                        }
                    }

                    // Applies only to the first page: with exactly one result and no code
                    // required, that institution is chosen without showing the list.
                    institutionList.size == 1 && (page == 0 && !confHelper.isUPassRegistrationCodeRequired) -> {
                        // if the registration code is not required and we got exactly one institution, continue to the eligibility check
                        optionSelected(institutionList.first())
                    }

                    else -> {
                        // Pages are appended, and the list only becomes visible if nothing has
                        // been selected yet.
                        adapter.addAll(institutionList)
                        showInstitutionSelection()
                    }
                }
            } else {
                showDefaultErrorDialog(null, null)
            }
        }

        // A non-null status shows success, and its button closes with RESULT_OK. A null status
        // falls back to the generic error.
        viewModel.verificationStatus.observe(viewLifecycleOwner) { data ->
            data?.let {
                binding.emptyStateLayout.show(
                        State.EMPTY,
                        R.drawable.check_material,
                        getString(R.string.upass_validation_success_title),
                        getString(R.string.upass_validation_success_message),
                        getString(R.string.autoload_done),
                        { setResultAndClose(Activity.RESULT_OK) }
                )
            } ?: run {
                showDefaultErrorDialog(null, null)
            }
        }

    }

    /**
     * Draws the error inside the empty-state layout instead of a dialog; finishActivity is not
     * consulted, and OK runs updateUI.
     */
    override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) {
        binding.emptyStateLayout.show(
                State.ERROR,
                R.drawable.error_material,
                title ?: getString(R.string.popup_error),
                errorMsg ?: getString(R.string.v3_unexpected_error),
                getString(R.string.ok),
                { updateUI() }
        )
    }

    /**
     * None of the parameters are used: it always shows the fixed connection-error text, and OK
     * closes with RESULT_CANCELED.
     */
    override fun connectionErrorDialog(positiveTextId: Int, enableNegativeAction: Boolean, negativeTextId: Int, finishOnDismiss: Boolean, positiveAction: () -> Unit, negativeAction: () -> Unit) {
        binding.emptyStateLayout.show(
                State.ERROR,
                R.drawable.error_material,
                getString(R.string.change_password_popup_conErrorTitle),
                getString(R.string.change_password_Popup_con_error_body),
                positiveButtonText = getString(R.string.ok),
                positiveActionListener = { setResultAndClose() }
        )
    }

    /**
     * Both success and cancel hand back the fare medium id, so the caller gets the same extra
     * whatever the outcome.
     */
    private fun setResultAndClose(resultCode: Int = Activity.RESULT_CANCELED) {
        activity?.let { activity ->
            val intent = Intent()
            intent.putExtra("fareMediumIdToFocus", fareMediaId)
            activity.setResult(resultCode, intent)
            activity.finish()
        }
    }

    private fun handleUPassError(bmError: BMError) {
        when (bmError.code) {
            // An invalid code reopens the code form with an error message and moves focus to the
            // field so the user can retry.
            TallatoSDK.ResponseCode.ERROR_CODE_UPASS_INVALID_INVITE_CODE -> showRegistrationCodeInput().also {
                binding.registrationCodeLayout.error = getString(R.string.upass_invalid_code_message)
                binding.registrationCodeLayout.requestFocus()
            }
            // Shows the server's own message; OK goes through updateUI, like the not-eligible
            // case.
            TallatoSDK.ResponseCode.ERROR_CODE_UPASS_LINKED_ANOTHER_CARD -> {
                binding.emptyStateLayout.show(
                        State.EMPTY,
                        R.drawable.error_material,
                        getString(R.string.upass_validation_error_title),
                        bmError.message,
                        getString(R.string.ok),
                        { updateUI() }
                )
            }
            TallatoSDK.ResponseCode.ERROR_CODE_UPASS_NOT_ELIGIBLE -> {
                binding.emptyStateLayout.show(
                        State.EMPTY,
                        R.drawable.error_material,
                        getString(R.string.upass_validation_unsuccessful_title),
                        getString(R.string.upass_validation_not_eligible_message),
                        getString(R.string.ok),
                        { updateUI() }
                )
            }
            // An account that is already linked counts as success: a check icon is shown and the
            // activity closes with RESULT_OK.
            TallatoSDK.ResponseCode.ERROR_CODE_UPASS_ACCOUNT_ALREADY_LINKED -> {
                binding.emptyStateLayout.show(
                        State.EMPTY,
                        R.drawable.check_material,
                        getString(R.string.upass_account_already_linked_title),
                        bmError.message,
                        getString(R.string.autoload_done),
                        { setResultAndClose(Activity.RESULT_OK) }
                )
            }
            else ->
                handleError(bmError)
        }
    }

    /**
     * Called by both row taps and the single-result shortcut. Depending on confHelper, it either
     * asks for a code or verifies at once without one.
     */
    override fun optionSelected(selection: Institution) {
        selectedInstitution = selection

        if (confHelper.isUPassRegistrationCodeRequired) {
            showRegistrationCodeInput()
        } else {
            viewModel.verifyEligibility(selection.institutionId, fareMediaUuid)
        }
    }

    /**
     * The guard keeps a page that arrives late from replacing the code form after a selection has
     * been made.
     */
    private fun showInstitutionSelection() {
        if (selectedInstitution == null) {
            binding.emptyStateLayout.showContent()

            binding.emptyStateLayout.findViewById<Group>(R.id.registrationCodeGroup).hide()
            binding.emptyStateLayout.findViewById<LinearDividerRecyclerView>(R.id.recyclerView).show()
            binding.emptyStateLayout.findViewById<ProgressBar>(R.id.horizontalProgressBar).hide()
        }
    }

    /**
     * Shows the code field group and hides the list and paging bar, then sets the activity title
     * to the chosen institution's name.
     */
    private fun showRegistrationCodeInput() {
        binding.emptyStateLayout.showContent()

        binding.emptyStateLayout.findViewById<Group>(R.id.registrationCodeGroup).show()
        binding.emptyStateLayout.findViewById<LinearDividerRecyclerView>(R.id.recyclerView).hide()
        binding.emptyStateLayout.findViewById<ProgressBar>(R.id.horizontalProgressBar).hide()

        selectedInstitution?.let { institution ->
            (activity as UPassValidationActivity).updateTitle(institution.name)
        }
    }

    /**
     * Only in code-required mode with a selection is the activity's back press used; every other
     * case closes with RESULT_CANCELED.
     */
    private fun updateUI() {
        if (confHelper.isUPassRegistrationCodeRequired && selectedInstitution != null) {
            activity?.onBackPressed()
        } else {
            setResultAndClose()
        }
    }

    /**
     * In code-required mode with a selection, it clears the selection and the typed code and
     * returns to the list, reporting false to the caller. Otherwise it reports true.
     */
    fun canGoBack(): Boolean {
        return if (confHelper.isUPassRegistrationCodeRequired && selectedInstitution != null) {
            selectedInstitution = null
            binding.editTextRegistrationCode.setText("")
            showInstitutionSelection()
            false
        } else {
            true
        }
    }

    class InstitutionSelectionAdapter(private val selectionListener: SelectionListener<Institution>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val institutions = mutableListOf<Institution>()

        /**
         * Notifies only the new range. For example, with 20 rows and 10 new items, 10 insertions
         * are announced at position 20.
         */
        fun addAll(items: List<Institution>) {
            val lastSelectionIndex = institutions.size
            institutions.addAll(items)
            notifyItemRangeInserted(lastSelectionIndex, items.size)
        }

        override fun getItemCount(): Int = institutions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return InstitutionHolder(LayoutInflater.from(parent.context).inflate(R.layout.upass_institution_selection_row, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as InstitutionHolder).institutionName.text = institutions[position].name

            // Reads adapterPosition at click time rather than the bound position, so the row's
            // current item is the one reported.
            holder.institutionName.setOnClickListener {
                selectionListener.optionSelected(institutions[holder.adapterPosition])
            }
        }

        class InstitutionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val institutionName: TextView = itemView.findViewById(R.id.institutionName)
        }
    }
}
