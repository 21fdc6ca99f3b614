/*
 * Lets the user set, change or delete an automatic reload for the fare medium or wallet given in
 * its arguments. onViewCreated wires the views, then loadContent asks AutoloadViewModel for the
 * load values, the payment methods and any existing autoload. observeViewModel turns each LiveData
 * answer into view state. The chosen amount, threshold and cards live in fields that
 * validateSaveAutoloadButton rechecks after every change, and saveAutoload turns them into Payment
 * entries for the view model. Cards are picked in PaymentMethodsActivity and come back through
 * onActivityResult.
 */
package co.tallato.autoload

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.add_payment_card.PaymentCard
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentAutoloadBinding
import co.tallato.domain.model.autoload.Autoload
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.LoadConfig
import co.tallato.nywaterway.R
import co.tallato.payment_methods.PaymentMethodsActivity
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.model.payment_methods.Card
import co.tallato.sdk.model.payment_methods.PaymentMethods
import co.tallato.sdk.model.payment_methods.Wallet
import co.tallato.sdk.post_body.Payment
import javax.inject.Inject

/**
 * Sets up automatic reloading of a fare medium or a wallet: when the balance drops below the
 * chosen threshold, the chosen amount is charged to the chosen card (or split over two cards).
 * An existing autoload is shown and can be changed or deleted.
 */
class AutoloadFragment : BaseMvvmFragment() {

    /**
     * Filled when onInject runs the app component's inject on this fragment; reading it before
     * then throws, as it is lateinit.
     */
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    private lateinit var binding: FragmentAutoloadBinding
    private lateinit var viewModel: AutoloadViewModel

    /**
     * Read from the arguments in onViewCreated. Either this or reloadingWallet names the target,
     * and loadContent skips whichever is null.
     */
    private var fareMediumId: String? = null
    private var reloadingWallet: Wallet? = null
    /**
     * Set by showCurrentAutoload from every fetch, save, update or delete result. Whether it is
     * null decides the existing-autoload flag that saveAutoload passes.
     */
    private var existingAutoload: Autoload? = null
    /**
     * Chosen payment methods in order: index 0 is the first card and index 1 the second in a
     * split. Only Card entries are shown or charged.
     */
    private val selectedPaymentMethods = arrayListOf<PaymentMethod>()

    /**
     * The amount charged on each reload, in cents. The split watchers divide it between the two
     * cards.
     */
    var amountValue: Int = 0
        private set

    /**
     * The balance threshold that triggers a reload, parsed the same way as amountValue. A value of
     * 0 means none is chosen and keeps save disabled.
     */
    private var balanceValue: Int = 0

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAutoloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fareMediumId = arguments?.getString(ARG_FARE_MEDIA_ID)
        reloadingWallet = arguments?.getParcelable(ARG_RELOADING_WALLET)
        // Created before observeViewModel and loadContent, because both need it.
        viewModel = ViewModelProvider(this, AutoloadViewModelFactory(AutoloadViewModel::class.java))
            .get(AutoloadViewModel::class.java)

        // Optional parts start hidden; the observers and click handlers reveal them.
        binding.timeSpinnerGroup.visibility = View.GONE
        binding.amountOtherGroup.visibility = View.GONE
        binding.balanceOtherGroup.visibility = View.GONE
        binding.currentAutoloadGroupView.visibility = View.GONE
        binding.include.secondPaymentMethodLayout.visibility = View.GONE
        // The split switch and its label appear only when the configuration allows more than one
        // payment: maxSplitPayments 2 shows them, and 1 hides them.
        binding.include.splitPaymentSwitch.visibility = if (confHelper.maxSplitPayments > 1) View.VISIBLE else View.GONE
        binding.include.textViewSwitchLabel.visibility = binding.include.splitPaymentSwitch.visibility

        setUpAmountEntry()
        setUpPayment()
        binding.saveAutoloadButton.setOnClickListener { saveAutoload() }
        binding.deleteAutoloadImageView.setOnClickListener {
            // Both ids go to the view model as they are, and either may be null. On success the
            // deleteAutoloadLiveData observer hides the current autoload.
            viewModel.deleteAutoload(fareMediumId, reloadingWallet?.uuid)
        }
        // Pull to refresh repeats every request of the first load.
        binding.swipeRefreshLayout.setOnRefreshListener { loadContent() }

        observeViewModel()
        loadContent()
        // This runs while the amount and threshold are still 0, so save starts disabled.
        validateSaveAutoloadButton()
    }

    private fun loadContent() {
        // The pull-to-refresh spinner is stopped at once; loading shows through displayLiveData
        // instead.
        binding.swipeRefreshLayout.isRefreshing = false
        viewModel.getAutoloadConfig()
        viewModel.getAcceptedPaymentMethod()
        viewModel.getPaymentMethod(confHelper.organization?.uuid ?: "", confHelper.isV2PaymentMethodsEnabled)
        // Only a target that was actually given is fetched. With neither, no existing autoload is
        // shown.
        fareMediumId?.let { viewModel.getAutoloadConfigOfFareMedium(it) }
        reloadingWallet?.uuid?.let { viewModel.getAutoloadConfigOfWallet(it) }
    }

    private fun observeViewModel() {
        // Other Display states are ignored here.
        viewModel.displayLiveData.observe(viewLifecycleOwner) { display ->
            when (display) {
                is Display.EmptyState.Loading -> binding.emptyStateLayout.showLoading(display.drawable, display.title)
                is Display.EmptyState.ShowContent -> binding.emptyStateLayout.showContent()
                else -> Unit
            }
        }
        // Any error first reveals the content so it is not left behind a loading state. A null
        // error does only that.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            binding.emptyStateLayout.showContent()
            error?.let { handleError(it) }
        }
        viewModel.autoloadConfig.observe(viewLifecycleOwner) { config ->
            binding.emptyStateLayout.showContent()
            // Each config emission rebuilds both radio groups.
            setAutoloadValues(config)
        }
        viewModel.paymentLiveData.observe(viewLifecycleOwner) { paymentMethods ->
            binding.include.progressBar.visibility = View.GONE
            // The first card is picked only when nothing is selected yet, so a refresh keeps the
            // user's choice.
            if (selectedPaymentMethods.isEmpty()) {
                firstPaymentMethod(paymentMethods)?.let { selectedPaymentMethods.add(it) }
            }
            showSelectedPaymentMethods()
        }
        // On failure only the spinner is hidden; the selection stays as it was.
        viewModel.paymentErrorLiveData.observe(viewLifecycleOwner) {
            binding.include.progressBar.visibility = View.GONE
        }
        viewModel.fareMediumAutoloadLiveData.observe(viewLifecycleOwner) { showCurrentAutoload(it) }
        // A wallet result with no autoload hides the current one, as a null fare medium result
        // does.
        viewModel.walletAutoloadLiveData.observe(viewLifecycleOwner) { showCurrentAutoload(it?.autoload) }
        // Create and update results end the same way.
        viewModel.saveAutoloadLiveData.observe(viewLifecycleOwner) { onAutoloadSaved(it) }
        viewModel.updateAutoloadLiveData.observe(viewLifecycleOwner) { onAutoloadSaved(it) }
        viewModel.deleteAutoloadLiveData.observe(viewLifecycleOwner) { deleted ->
            if (deleted == true) {
                showCurrentAutoload(null)
            }
        }
    }

    /**
     * One radio button per configured load value for both the reload amount and the balance
     * threshold; "other" lets the user type a value up to the wallet maximum.
     */
    private fun setAutoloadValues(config: LoadConfig?) {
        // A missing config or list gives no buttons. The same values fill both groups, so the
        // amount and threshold offer the same choices.
        val values = config?.walletLoadMoneyConfig?.loadValues ?: mutableListOf()
        fillRadioGroup(binding.amountRadioGroup, values) { setAmount(it) }
        fillRadioGroup(binding.balanceRadioGroup, values) { setBalance(it) }
    }

    private fun fillRadioGroup(radioGroup: RadioGroup, values: List<Int>, onSelected: (Int) -> Unit) {
        // Clearing first keeps a refresh from adding a second set of buttons.
        radioGroup.removeAllViews()
        values.forEach { value ->
            val button = RadioButton(requireContext())
            // Each button gets its own id, so the group can tell them apart when one is checked.
            button.id = View.generateViewId()
            button.text = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(value)
            // The raw value reaches the setter; only the label is formatted with the currency
            // symbol.
            button.setOnClickListener { onSelected(value) }
            radioGroup.addView(button)
        }
    }

    private fun setUpAmountEntry() {
        binding.amountOtherButton.setOnClickListener {
            binding.amountOtherGroup.visibility = View.VISIBLE
            binding.amountEditText.requestFocus()
        }
        binding.closeAmountImageView.setOnClickListener { binding.amountOtherGroup.visibility = View.GONE }
        binding.doneAmountButton.setOnClickListener {
            val amount = parseAmount(binding.amountEditText.text?.toString())
            // Values that parse to 0 are refused: "abc" strips to nothing and gives 0, so the
            // error shows and the amount is unchanged.
            if (amount <= 0) {
                binding.amountErrorTextView.visibility = View.VISIBLE
            } else {
                binding.amountErrorTextView.visibility = View.GONE
                binding.amountOtherGroup.visibility = View.GONE
                // Unchecks any preset button so it does not look chosen beside the typed amount.
                binding.amountRadioGroup.clearCheck()
                hideKeyboard()
                setAmount(amount)
            }
        }
        binding.balanceOtherButton.setOnClickListener {
            binding.balanceOtherGroup.visibility = View.VISIBLE
            binding.balanceEditText.requestFocus()
        }
        binding.closeBalanceImageView.setOnClickListener { binding.balanceOtherGroup.visibility = View.GONE }
        binding.doneBalanceButton.setOnClickListener {
            val balance = parseAmount(binding.balanceEditText.text?.toString())
            // Same rule as the amount: a typed threshold must parse above 0.
            if (balance <= 0) {
                binding.balanceErrorTextView.visibility = View.VISIBLE
            } else {
                binding.balanceErrorTextView.visibility = View.GONE
                binding.balanceOtherGroup.visibility = View.GONE
                binding.balanceRadioGroup.clearCheck()
                hideKeyboard()
                setBalance(balance)
            }
        }
    }

    /**
     * Every amount change goes through here, whether from a preset, a typed value or an existing
     * autoload, so the label and the save button stay in step.
     */
    private fun setAmount(amount: Int) {
        amountValue = amount
        binding.autoloadAmountTextView.text = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(amount)
        validateSaveAutoloadButton()
    }

    private fun setBalance(balance: Int) {
        balanceValue = balance
        binding.autoloadBalanceTextView.text = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(balance)
        validateSaveAutoloadButton()
    }

    /**
     * Drops every non-digit before parsing: "$12.50" gives 1250, "1,000" gives 1000 and "-5" gives
     * 5. Null text, empty text or digits too long for an Int give 0, which callers treat as no
     * value.
     */
    private fun parseAmount(text: String?): Int =
        text?.replace(Regex("[^\\d]"), "")?.toIntOrNull() ?: 0

    private fun setUpPayment() {
        val include = binding.include
        include.buttonPaymentOption.setOnClickListener {
            // Hands the current selection and split flag to PaymentMethodsActivity. Its answer
            // comes back to onActivityResult under REQUEST_CODE_PAYMENT_METHODS.
            val intent = Intent(activity, PaymentMethodsActivity::class.java)
            intent.putExtra("shopping_cart_intent", true)
            intent.putExtra("AUTOLOAD", true)
            intent.putExtra("organization_UUID", confHelper.organization?.uuid)
            intent.putExtra("split_payment", include.splitPaymentSwitch.isChecked)
            intent.putParcelableArrayListExtra("selected_card", selectedPaymentMethods)
            startActivityForResult(intent, REQUEST_CODE_PAYMENT_METHODS)
        }
        include.splitPaymentSwitch.setOnClickListener {
            // Turning split off with two cards keeps only the first. Turning it on changes nothing
            // until a second card is picked.
            if (!include.splitPaymentSwitch.isChecked && selectedPaymentMethods.size > 1) {
                selectedPaymentMethods.retainAll(listOf(selectedPaymentMethods.first()))
            }
            showSelectedPaymentMethods()
        }
        // performClick runs the switch's own click listener, so tapping the label trims the list
        // the same way.
        include.textViewSwitchLabel.setOnClickListener { include.splitPaymentSwitch.performClick() }
        // The watchers receive this fragment, which exposes amountValue and
        // validateSaveAutoloadButton to them.
        include.editTextFirstCardAmount.addTextChangedListener(FirstCardAmountWatcher(include, this))
        include.editTextSecondCardAmount.addTextChangedListener(SecondCardAmountWatcher(include, this))
    }

    /**
     * Only cards are considered, so a list with no cards leaves nothing selected.
     */
    private fun firstPaymentMethod(paymentMethods: PaymentMethods?): PaymentMethod? =
        paymentMethods?.cards?.firstOrNull()

    private fun showSelectedPaymentMethods() {
        val include = binding.include
        // A non-Card method in a slot is shown as empty. With no first card, the payment message
        // shows instead.
        val first = selectedPaymentMethods.getOrNull(0) as? Card
        val second = selectedPaymentMethods.getOrNull(1) as? Card
        include.firstPaymentMethodLayout.visibility = if (first != null) View.VISIBLE else View.GONE
        include.textViewPaymentMessage.visibility = if (first == null) View.VISIBLE else View.GONE
        first?.let {
            include.imageViewFirstCard.setImageResource(PaymentCard.fromPaymentCardType(it.typeName)?.typeImage ?: R.drawable.ic_payment_card_filled)
            include.textViewFirstCardLabel.text = it.nickname
            include.textViewFirstCardNumber.text = getString(R.string.payment_ending_with, it.typeName, it.lastFour)
            include.textViewFirstCardExpiration.text = it.expirationDate
            // The CVV field appears only for cards that require it, and saveAutoload reads it
            // under the same rule.
            include.editTextFirstCardCVV.visibility = if (it.cvvRequired) View.VISIBLE else View.GONE
        }
        include.secondPaymentMethodLayout.visibility = if (second != null) View.VISIBLE else View.GONE
        second?.let {
            include.imageViewSecondCard.setImageResource(PaymentCard.fromPaymentCardType(it.typeName)?.typeImage ?: R.drawable.ic_payment_card_filled)
            include.textViewSecondCardLabel.text = it.nickname
            include.textViewSecondCardNumber.text = getString(R.string.payment_ending_with, it.typeName, it.lastFour)
            include.textViewSecondCardExpiration.text = it.expirationDate
            include.editTextSecondCardCVV.visibility = if (it.cvvRequired) View.VISIBLE else View.GONE
        }
        // The number of cards changes what counts as valid, so the save button is rechecked.
        validateSaveAutoloadButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts on this request code whenever data comes back. If the extra is missing, the old
        // selection stays but is redrawn.
        if (requestCode == REQUEST_CODE_PAYMENT_METHODS && data != null) {
            data.getParcelableArrayListExtra<PaymentMethod>("selected_card")?.let {
                selectedPaymentMethods.clear()
                selectedPaymentMethods.addAll(it)
            }
            showSelectedPaymentMethods()
        }
    }

    private fun showCurrentAutoload(autoload: Autoload?) {
        // Kept even when null, so the next save passes false for an existing autoload.
        existingAutoload = autoload
        if (autoload == null) {
            binding.currentAutoloadGroupView.visibility = View.GONE
            // A null autoload leaves amountValue and balanceValue as they were.
            return
        }
        binding.currentAutoloadGroupView.visibility = View.VISIBLE
        // Shown as the formatted amount, a slash, then the formatted threshold.
        binding.currentAutoloadValueTextView.text =
            "${confHelper.getConfigurationPurchaseOptionsCurrencySymbol(autoload.autoloadValue)} / " +
                confHelper.getConfigurationPurchaseOptionsCurrencySymbol(autoload.autoloadThresholdvalue)
        // Preloading both values lets the user save again without choosing them anew.
        setAmount(autoload.autoloadValue)
        setBalance(autoload.autoloadThresholdvalue)
    }

    /**
     * Save needs an amount, a threshold and a card; with two cards their amounts must add up to
     * the reload amount.
     */
    fun validateSaveAutoloadButton() {
        val include = binding.include
        // Base rule: both values above 0 and at least one selected method.
        var valid = amountValue > 0 && balanceValue > 0 && selectedPaymentMethods.isNotEmpty()
        if (valid && selectedPaymentMethods.size > 1) {
            val first = parseAmount(include.editTextFirstCardAmount.text?.toString())
            val second = parseAmount(include.editTextSecondCardAmount.text?.toString())
            // Example: an amount of 2000 with "1500" and "500" is valid; "1500" and "400", or a
            // blank second field, is not.
            valid = first > 0 && second > 0 && first + second == amountValue
        }
        binding.saveAutoloadButton.isEnabled = valid
    }

    private fun saveAutoload() {
        // When offline, the dialog shows and nothing is sent.
        if (!isOnline()) {
            connectionErrorDialog()
            return
        }
        val include = binding.include
        val split = selectedPaymentMethods.size > 1
        // mapIndexedNotNull keeps the original index, so a skipped non-Card entry does not shift
        // which field a card reads.
        val payments = selectedPaymentMethods.mapIndexedNotNull { index, method ->
            val card = method as? Card ?: return@mapIndexedNotNull null
            Payment().apply {
                paymentMethodUuid = card.uuid
                amount = when {
                    // A single card is charged the whole amount. In a split, each card takes the
                    // value typed for its slot.
                    !split -> amountValue
                    index == 0 -> parseAmount(include.editTextFirstCardAmount.text?.toString())
                    else -> parseAmount(include.editTextSecondCardAmount.text?.toString())
                }
                // CVV is set only for cards that require it, taken from the field of the same
                // slot.
                if (card.cvvRequired) {
                    cvv = (if (index == 0) include.editTextFirstCardCVV else include.editTextSecondCardCVV).text?.toString()
                }
            }
        }
        // The result arrives through saveAutoloadLiveData or updateAutoloadLiveData, and both lead
        // to onAutoloadSaved.
        viewModel.saveAutoload(
            payments, fareMediumId, reloadingWallet?.uuid, existingAutoload != null,
            amountValue, balanceValue, null
        )
    }

    /**
     * Shared by save and update results. The new autoload is shown first, then the success state,
     * whose positive action closes the host activity.
     */
    private fun onAutoloadSaved(autoload: Autoload?) {
        showCurrentAutoload(autoload)
        binding.emptyStateLayout.show(
            R.drawable.check_material,
            getString(R.string.success),
            null,
            getString(R.string.autoload_done),
            positiveActionListener = { activity?.finish() }
        )
    }

    companion object {
        private const val ARG_FARE_MEDIA_ID = "fare_media_id"
        private const val ARG_RELOADING_WALLET = "reloading_wallet"
        private const val ARG_TITLE = "title"
        /**
         * Must match the check in onActivityResult.
         */
        private const val REQUEST_CODE_PAYMENT_METHODS = 103

        /**
         * For a fare medium pass its [fareMediaId]; for a wallet, [reloadingWallet].
         */
        fun newInstance(fareMediaId: String?, reloadingWallet: Wallet?, customTitle: String): AutoloadFragment {
            // Either target may be null; loadContent fetches the existing autoload for each one
            // present.
            return AutoloadFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FARE_MEDIA_ID, fareMediaId)
                    putParcelable(ARG_RELOADING_WALLET, reloadingWallet)
                    putString(ARG_TITLE, customTitle)
                }
            }
        }
    }
}
