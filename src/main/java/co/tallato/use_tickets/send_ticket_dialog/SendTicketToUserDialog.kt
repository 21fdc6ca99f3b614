/*
 * Lets a user send a pass, identified by the uuid and name given to newInstance, to an email
 * address. onActivityCreated connects a throttled validator on the email field that enables the
 * send button. A send tap hides this dialog behind a confirmation, and on OK sendPass observes the
 * view model's result and rewrites the same layout into a progress, success or failure view.
 * sendState records the outcome, so a send tap after success posts a cache-clear reload event and
 * closes the dialog. onResume swaps the form for an offline message when the device has no
 * connection.
 */
package co.tallato.use_tickets.send_ticket_dialog

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.domain.model.common.Result
import co.tallato.helpers.RxEventBus
import co.tallato.nywaterway.R
import co.tallato.use_tickets.UseTicketsEvents
import co.tallato.widgets.util.isOnline
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding.widget.RxTextView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class SendTicketToUserDialog : DialogFragment() {

    @Inject
    lateinit var sendPassViewModel: SendPassViewModel
    @Inject
    lateinit var eventBus: RxEventBus
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    private lateinit var passUuid: String
    private lateinit var passName: String
    private var emailSubscription: Subscription? = null
    // 0 = not sent yet, 1 = sent successfully, 2 = send failed
    private var sendState = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes creation throw if either argument is missing, so the dialog has to be built
        // through newInstance, which writes these same keys.
        passUuid = arguments?.getString("PASS_UUID")!!
        passName = arguments?.getString("PASS_NAME")!!
        // Injection happens here so the view model, event bus and analytics adapter are set before
        // onActivityCreated and sendPass use them.
        CustomerMobileApp.component.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.send_ticket_to_user_dialog, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both the dialog and the fragment are made non-cancelable, so back presses and outside
        // touches do nothing and only the dialog's own buttons close it.
        dialog?.setCancelable(false)
        // Send starts disabled and is enabled only once a value that passes isValidEmail is
        // emitted.
        requireView().findViewById<Button>(R.id.send).isEnabled = false
        setCancelable(false)
        val edtEmail: TextView = requireView().findViewById(R.id.email)
        // throttleWithTimeout emits text only after 500 ms with no change. skip(1) drops the first
        // such value, which is the field's starting text if nothing is typed in the first 500 ms,
        // so the invalid-email error is not shown at once. observeOn returns to the main thread
        // because isValidEmail writes to views.
        emailSubscription = RxTextView.textChanges(edtEmail)
                .throttleWithTimeout(500, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .map { s -> s.toString() }
                .map { s -> isValidEmail(s) }
                .subscribe { b ->
                    requireView().findViewById<Button>(R.id.send).isEnabled = b
                }
        requireView().findViewById<Button>(R.id.cancel).setOnClickListener {
            dialog?.dismiss()
        }
        // The button has two roles. After a successful send it is labelled OK and finishes the
        // flow; in every other state it starts the confirmation.
        requireView().findViewById<Button>(R.id.send).setOnClickListener {
            if (sendState == 1) {
                eventBus.postEvent(UseTicketsEvents.ClearCacheReload())
                dialog?.dismiss()

            } else {
                // hide keeps the fragment and its view alive, so the confirmation callbacks can
                // show this dialog again or dismiss it.
                dialog?.hide()
                askSendPassConfirmation()
            }
        }
    }

    private fun askSendPassConfirmation() {
        activity?.let {
            // The confirmation text is a format string filled with the email currently in the
            // field.
            MaterialDialog.Builder(it)
                    .content(String.format(getString(R.string.send_ticket_dialog_confirmation), requireView().findViewById<TextInputEditText>(R.id.email).text.toString()))
                    .positiveText(R.string.ok)
                    .onPositive { dialog: MaterialDialog, _: DialogAction ->
                        dialog.dismiss()
                        // The hidden dialog is shown again before sendPass so its progress bar and
                        // result views are visible.
                        this.dialog?.show()
                        sendPass()
                    }
                    .negativeText(R.string.popup_cancel)
                    .onNegative { dialog: MaterialDialog, _: DialogAction ->
                        dialog.dismiss()
                        // Cancelling the confirmation closes this dialog too, so the user does not
                        // return to the form.
                        this.dialog?.dismiss()
                    }
                    .show()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Re-checks a non-empty field on resume so that the button state and the field error match
        // the current text without waiting for the throttled stream.
        if (requireView().findViewById<TextInputEditText>(R.id.email).text.toString().isNotEmpty()) {
            requireView().findViewById<Button>(R.id.send).isEnabled =
                    isValidEmail(requireView().findViewById<TextInputEditText>(R.id.email).text.toString())
        }

        requireActivity().let {
            // When offline, the title and message become a connection error, send and the email
            // field are hidden, and cancel is relabelled to dismiss.
            if (!it.isOnline()) {
                requireView().findViewById<TextView>(R.id.title).text =
                        getString(R.string.change_password_popup_conErrorTitle)
                requireView().findViewById<TextView>(R.id.message).text =
                        getString(R.string.change_password_Popup_con_error_body)
                requireView().findViewById<Button>(R.id.send).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.email_layout).visibility =
                        View.GONE
                requireView().findViewById<Button>(R.id.cancel).text = getString(R.string.popup_dismiss)
            }
        }
    }

    override fun onDestroy() {
        // Unsubscribing stops later emissions from calling requireView after the fragment is
        // destroyed.
        emailSubscription?.unsubscribe()
        super.onDestroy()
    }


    private fun sendPass() {

        closeKeyBoard(requireView().findViewById<TextInputEditText>(R.id.email).windowToken)
        // The result is observed with the fragment as lifecycle owner, and null values are
        // ignored.
        sendPassViewModel.sendPass(
                passUuid,
                requireView().findViewById<TextInputEditText>(R.id.email).text.toString()
        ).observe(this) {
            if (it != null) {
                when(it) {
                    is Result.Loading -> {
                        showProgressBar()
                    }

                    is Result.Success -> {
                        // hideProgressBar makes the email layout and buttons visible again, so the
                        // lines after it must run next to hide what this state should not show.
                        hideProgressBar()
                        requireView().findViewById<TextInputLayout>(R.id.email_layout).visibility =
                                View.GONE
                        // Only the send button remains, relabelled OK. Setting sendState to 1
                        // sends its next tap to the reload-and-dismiss branch.
                        requireView().findViewById<Button>(R.id.cancel).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.send).text = getString(R.string.ok)
                        requireView().findViewById<TextView>(R.id.message).text =
                                getString(R.string.msg_send_ticket_success)
                        requireView().findViewById<TextView>(R.id.title).text =
                                getString(R.string.send_ticket_success_alert_title)
                        sendState = 1
                        analyticsPlatformAdapter.featureSendTicket(passUuid, passName, "success", "")
                    }

                    is Result.Failure -> {
                        hideProgressBar()
                        // The error view is used only when the error list has entries, and it
                        // shows and reports the first message. With an empty list, hideProgressBar
                        // has already restored the form, so the user can edit the address and send
                        // again.
                        if (it.bmError.isNotEmpty()) {
                            requireView().findViewById<TextInputLayout>(R.id.email_layout).visibility =
                                    View.GONE
                            requireView().findViewById<Button>(R.id.send).visibility = View.GONE
                            requireView().findViewById<Button>(R.id.cancel).text =
                                    getString(R.string.ok)
                            requireView().findViewById<TextView>(R.id.message).text =
                                    it.bmError.first().message
                            requireView().findViewById<TextView>(R.id.title).text =
                                    getString(R.string.send_ticket_failure_alert_title)
                            analyticsPlatformAdapter.featureSendTicket(passUuid, passName, "failure", it.bmError.first().message)
                        }
                        // Any value other than 1 keeps the send button on the confirmation path.
                        sendState = 2
                    }
                }
            }
        }
    }

    private fun closeKeyBoard(token: IBinder) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard whether it was opened implicitly or explicitly.
        imm.hideSoftInputFromWindow(token, 0)
    }

    private fun showProgressBar() {
        // INVISIBLE keeps these views' space in the layout, so the dialog keeps its size while the
        // progress bar replaces them.
        requireView().findViewById<TextView>(R.id.message).visibility = View.INVISIBLE
        requireView().findViewById<TextInputLayout>(R.id.email_layout).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.buttonLayout).visibility = View.INVISIBLE
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        requireView().findViewById<TextView>(R.id.message).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.email_layout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.buttonLayout).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
    }

    private fun isValidEmail(emailStr: String): Boolean {
        val matches = Patterns.EMAIL_ADDRESS.matcher(emailStr).matches()
        if (matches) {
            requireView().findViewById<TextInputLayout>(R.id.email_layout).error = ""
        } else {
            requireView().findViewById<TextInputLayout>(R.id.email_layout).error =
                    getString(R.string.sign_in_invalid_email)
        }
        return matches
    }

    companion object {

        /**
         *
         * @param passUuid the pass id
         * @param passName the pass name
         * @return A new instance of fragment SendTicketToUserDialog.
         */
        fun newInstance(passUuid: String, passName: String) =
                SendTicketToUserDialog().apply {
                    arguments = Bundle().apply {
                        putString("PASS_UUID", passUuid)
                        putString("PASS_NAME", passName)
                    }
                }
    }
}
