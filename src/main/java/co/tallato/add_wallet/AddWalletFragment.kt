/*
 * Lets the user create a wallet by nickname and reports the outcome to the caller. onCreate gets
 * an AddWalletViewModel from the application component through a custom factory. onViewCreated
 * wires the create button. A click checks connectivity, builds a Wallet from the nickname field
 * and observes the LiveData returned by addWallet. onCreateWalletResult turns each Result into UI
 * changes: Loading shows the progress overlay, Success finishes the activity with a result, and
 * Failure restores the UI and passes the first error to handleError. Analytics records every
 * success and failure.
 */
package co.tallato.add_wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result
import co.tallato.sdk.model.payment_methods.Wallet
import co.tallato.widgets.ProgressViewLayout
import co.tallato.widgets.util.connectionErrorDialog
import co.tallato.sdk.hide
import co.tallato.widgets.util.isOnline
import co.tallato.sdk.show
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject

class AddWalletFragment : BaseMvvmFragment() {

    /**
     * Assigned in onCreate, so any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AddWalletViewModel

    /**
     * Filled by CustomerMobileApp.component.inject in onInject, and unset until that runs.
     */
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    companion object {}

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so the factory runs only when its store holds
        // no AddWalletViewModel yet; later calls return the stored instance.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass == AddWalletViewModel::class.java) {
                    @Suppress("UNCHECKED_CAST")
                    return CustomerMobileApp.appComponent.getAddWalletViewModel() as T
                }
                // Any class other than AddWalletViewModel is rejected, so this factory cannot
                // build other view models.
                throw IllegalArgumentException("Unexpected argument: " + modelClass)
            }
        }).get(AddWalletViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout comes from co.tallato.nywaterway.R, while the view ids used below come from
        // co.tallato.R.
        return inflater.inflate(co.tallato.nywaterway.R.layout.fragment_add_wallet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressViewLayout = view.findViewById<ProgressViewLayout>(R.id.progressViewLayout)
        // Progress colours come from the inherited confHelper theme values, accent first and
        // background second.
        progressViewLayout.setProgressColor(confHelper.backgroundThemeAccentColor, confHelper.backgroundThemeBackgroundColor)
        view.findViewById<Button>(R.id.buttonCreateWallet).setOnClickListener { createWallet() }
    }

    private fun createWallet() {
        // Needs an attached context: when context is null the safe call yields null and the !!
        // throws NullPointerException.
        this.context?.isOnline()!!.let { isOnline ->
            if (isOnline.not()) {
                this.context?.connectionErrorDialog()
            } else {
                // Only walletNickName is set; an empty field gives an empty string, and no check
                // happens here.
                val wallet = Wallet()
                wallet.walletNickName = view?.findViewById<TextInputEditText>(R.id.editTextWalletNickName)!!.text.toString()
                // Each click calls addWallet again and observes the LiveData it returns, with the
                // fragment as lifecycle owner, not its view.
                viewModel.addWallet(wallet).observe(this, Observer{ result ->
                    onCreateWalletResult(result)
                })
            }
        }
    }

    /**
     * A null result, or a Result subtype other than the three below, changes nothing.
     */
    private fun onCreateWalletResult(result: Result<Data>?) {
        if (result != null) {
            // Loading hides the toolbar and shows the overlay, and Failure undoes both. Success
            // leaves them as they are because the activity finishes.
            if (result is Result.Loading) {
                activity?.findViewById<Toolbar>(R.id.toolbar)?.hide()
                view?.findViewById<LinearLayout>(R.id.loadingProgressLayout)?.show()
            } else if (result is Result.Success) {
                view?.announceForAccessibility(getString(co.tallato.nywaterway.R.string.payment_successfully_added_a_new_card))
                // With no activity attached, nothing in this branch runs, including the analytics
                // event.
                activity?.let {
                    analyticsPlatformAdapter.paymentMethodAdded("wallet","","success","")
                    val data = Intent()
                    // Passes the launching intent's shopping_cart_intent flag back unchanged,
                    // defaulting to false when it is absent.
                    data.putExtra("shopping_cart_intent", it.intent?.getBooleanExtra("shopping_cart_intent", false))
                    // The caller receives result code 800 with this data intent, then the activity
                    // closes.
                    it.setResult(800, data)
                    it.finish()
                }
            } else if (result is Result.Failure) {
                activity?.findViewById<Toolbar>(R.id.toolbar)?.show()
                view?.findViewById<LinearLayout>(R.id.loadingProgressLayout)?.hide()
                // first() throws NoSuchElementException on an empty bmError list, so this line
                // needs at least one error before handleError runs.
                analyticsPlatformAdapter.paymentMethodAdded("wallet","","failure",result.bmError.first().message)
                handleError(result.bmError[0])
            }
        }
    }

}
