/*
 * Lets the user move balance from one fare medium (card) to another. onCreate obtains the view
 * model, and onViewCreated wires the card pickers, the amount field and the transfer button before
 * loading the card list and auto-load configuration. Choosing a source card in a popup resets the
 * amount, and choosing a destination enables amount entry. A text watcher then caps each typed
 * amount at the source balance and re-checks the destination against the view model's maximum card
 * limit. The two selected cards and the popup-open flag are shared across the handlers, and the
 * source card must be chosen before any amount is typed, because the watcher reads it.
 */
package co.tallato.transfer_balance

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.transfer_balance.TransferBalanceViewModel.DisplayState
import co.tallato.transfer_virtual_card.FareMediumSelectionAdapter
import co.tallato.widgets.NoPaddingArrayAdapter
import co.tallato.widgets.util.postDelay
import co.tallato.widgets.util.requestAccessibilityFocus
import kotlinx.android.synthetic.main.fragment_transfer_balance.*
import kotlinx.android.synthetic.main.virtual_card_selection_dialog.view.*

import java.util.ArrayList

class TransferBalanceFragment : BaseMvvmFragment() {
    /**
     * Destination card, set only by onToCardSelected, and read by updateNewCardBalance, the
     * transfer button and the success result.
     */
    private var toCardFareMedium: FareMedium? = null
    private lateinit var transferViewModel: TransferBalanceViewModel
    private var selectionPopUp: PopupWindow? = null
    /**
     * True while a card selection popup is on screen. It stops a second popup from opening, and
     * canGoBack reads it to decide whether back only closes the popup.
     */
    var selectionPopUpShown = false
    /**
     * Source card, set only by onFromCardSelected and dereferenced without a null check by the
     * amount watcher.
     */
    private var fromCardFareMedium: FareMedium? = null
    /**
     * Read once from the activity's "ForRemoveCard" extra. It only picks the label of the back
     * button on error screens.
     */
    private var removeCardMode : Boolean = false

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    /**
     * If commuter benefit funds are allowed for org check fare medium balance based on it.
     */
    private fun getCardBalance(fareMedium: FareMedium): Int {
        // With commuter benefit funds enabled, the pre-tax and post-tax balances are added, so 500
        // pre-tax and 300 post-tax gives 800. Otherwise only the transferable balance counts.
        return if (confHelper.isCommuterBenefitFundsAllowed) {
            fareMedium.preTaxBalance + fareMedium.postTaxBalance
        } else {
            fareMedium.transferableBalance
        }
    }

    private fun getCommuterBenefitFundStatus(): Boolean {
        // True only when benefit funds are enabled and the spinner's selected item has the
        // benefits key (2). The general fund key (1) yields false.
        return confHelper.isCommuterBenefitFundsAllowed &&
                ((chooseCardSpinner?.selectedItem as ChooseCardItem).key ==
                        CHOOSE_CARD_ITEM_BENEFITS)
    }

    private fun onFromCardSelected(fareMedium: FareMedium) {
        // Assigned before the setText below, because that setText fires the amount watcher, which
        // reads this field.
        fromCardFareMedium = fareMedium
        fromCardTextView.text =
            getString(R.string.transfer_balance_fare_medium_name_display_format,
            fareMedium.nickname, fareMedium.printedCardNumber)
        val cardBalance = getCardBalance(fareMedium)
        this.cardBalance.text = confHelper.
        getConfigurationPurchaseOptionsCurrencySymbol(cardBalance)
        // A zero or negative balance leaves nothing to transfer, so the destination picker and the
        // fund spinner are disabled and the error is announced.
        if(cardBalance<=0){
            cardBalanceErrorMsg.visibility = View.VISIBLE
            toCardTextView.isEnabled = false
            toCardArrow.isEnabled = false
            postDelay(200){
                cardBalanceErrorMsg.requestAccessibilityFocus()
            }
            chooseCardSpinner.isEnabled = false
        }else{
            cardBalanceErrorMsg.visibility =View.GONE
            toCardTextView.isEnabled = true
            toCardArrow.isEnabled = true
            chooseCardSpinner.isEnabled = true
        }
        // Any non-zero pre-tax balance switches the label to the transferable-balance wording.
        if (fareMedium.preTaxBalance != 0) {
            cardBalanceLabel.text =
                getString(R.string.transfer_balance_transferable_balance)
        } else {
            cardBalanceLabel.text = getString(R.string.transfer_balance_card_balance)
        }
        toCardTextView.text = ""
        toCardTextView.contentDescription = getString(R.string.transfer_balance_select_card_to_transfer_voonly)
        // Resets the amount to the formatted zero. The watcher fires here, so the new-balance text
        // and the enabled flags set on the following lines override whatever the watcher left.
        valueToTransferEditText.setText(confHelper.getConfigurationPurchaseOptionsCurrencySymbol(0))
        newCardBalanceTextView.text =
            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(0)
        valueToTransferEditText.isEnabled = false
        transferBalance.isEnabled = false
        postDelay(200){
            cardBalanceLabel.requestAccessibilityFocus()
        }

        //Populate the choose card dropdown option
        if (confHelper.isCommuterBenefitFundsAllowed) {
            chooseCardFundsLabel.visibility = View.VISIBLE
            chooseCardSpinner.visibility = View.VISIBLE
            showChooseCardFundSelectionPopup(fareMedium)
        } else {
            chooseCardFundsLabel.visibility = View.GONE
            chooseCardSpinner.visibility = View.GONE
        }
    }

    /**
     * Enables amount entry and recomputes the projected balance of the new destination from the
     * amount already in the field.
     */
    private fun onToCardSelected(fareMedium: FareMedium) {
        toCardFareMedium = fareMedium
        val name = getString(R.string.transfer_balance_fare_medium_name_display_format,
            fareMedium.nickname,fareMedium.printedCardNumber)
        toCardTextView.text = name
        toCardTextView.contentDescription = name

        valueToTransferEditText.isEnabled = true
        val transferVal = valueToTransferEditText.text.toString()
        // Stripping every non-digit turns the formatted text back into the integer its digits
        // spell. For example, "12.34" becomes 1234.
        updateNewCardBalance(transferVal.replace("\\D".toRegex(), "")
            .toInt(), fareMedium)
        postDelay(200){
            valueToTransferLabel.requestAccessibilityFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an activity or the extra, the mode defaults to false.
        removeCardMode = activity?.intent?.getBooleanExtra("ForRemoveCard", false)?:false

        fromCardTextView.setOnClickListener {
            showFromCardSelectionPopup()
        }
        fromCardArrow.setOnClickListener {
            showFromCardSelectionPopup()
        }
        toCardTextView.setOnClickListener {
            showToCardSelectionPopup()
        }
        toCardArrow.setOnClickListener {
            showToCardSelectionPopup()
        }

        toCardTextView.contentDescription = getString(R.string.transfer_balance_select_card_to_transfer_voonly)

        // Set before the watcher is registered below, so this initial text does not run the
        // clamping logic.
        valueToTransferEditText.setText(
            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(0)
        )

        valueToTransferEditText.setTextColor(
            ContextCompat.getColor(context!!,R.color.android_default_text_color))

        valueToTransferEditText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {transfer->
                    valueToTransferEditText.removeTextChangedListener(this)
                    val transferVal = transfer.toString().replace("\\D".toRegex(),"")
                    // If the user deletes every digit, the text is left as typed and nothing is
                    // recalculated.
                    if (!transferVal.isBlank()) {
                        // Caps the amount at the source balance. Typing 9000 against a balance of
                        // 2500 shows 2500.
                        val valTransferred =
                            minOf(transferVal.toInt(), getCardBalance(fromCardFareMedium!!))

                        transferBalance.isEnabled = valTransferred > 0
                        if (valTransferred > 0) {
                            valueToTransferEditText.setTextColor(
                                ContextCompat.getColor(context!!, R.color.orgCollectionPrimaryTextColor))
                        }else{
                            valueToTransferEditText.setTextColor(
                                ContextCompat.getColor(context!!, R.color.android_default_text_color))
                        }
                        val transferText =
                            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(valTransferred)
                        valueToTransferEditText.setText(
                            transferText
                        )
                        // Rewriting the text moves the cursor, so it is put back at the end, where
                        // the next typed digit is appended to the amount.
                        valueToTransferEditText.setSelection(transferText.length)
                        // The projected balance is only updated once a destination has been
                        // picked.
                        toCardFareMedium?.let {
                            updateNewCardBalance(valTransferred,it)
                        }
                    }
                    valueToTransferEditText.addTextChangedListener(this)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


        transferBalance.setOnClickListener {
            // When offline, no request is made and the connection error screen replaces the
            // content.
            if(isOnline()){
                fromCardFareMedium?.let { fromCard ->
                    toCardFareMedium?.let { toCard ->
                        val transferVal = valueToTransferEditText.text.toString().
                        replace("\\D".toRegex(), "")
                        // If the field holds no parsable digits, the inner let exits and no
                        // transfer is requested.
                        val amount = transferVal.toIntOrNull() ?: return@let
                        // Tells the view model whether the transfer draws on the benefits fund.
                        val fundStatus = getCommuterBenefitFundStatus()
                        transferViewModel.transferBalance(
                            fromCard.uuid,
                            toCard.uuid,
                            amount,
                            fundStatus
                        )
                    }
                }
            }else{
                connectionErrorDialog()
            }
        }
        emptyStateLayout.showContent()
        // Observers are registered before the list and configuration are requested.
        setupObservers()
        //load all fare media
        transferViewModel.getFareMediums()
        transferViewModel.getAutoLoadConfig()

        // Marks both card pickers as controls that open a popup, so accessibility services
        // announce them that way.
        val popupDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setCanOpenPopup(true)
            }
        }
        fromCardTextView.accessibilityDelegate = popupDelegate
        toCardTextView.accessibilityDelegate = popupDelegate
    }

    /**
     * Used by the buttons on every error screen here, returning a cancelled result to the caller.
     */
    private fun returnCancelResult() {
        activity?.let {
            it.setResult(Activity.RESULT_CANCELED)
            it.finish()
        }

    }
    /**
     * Setup observers for this view model
     * */
    private fun setupObservers() {
        // Both loading states show the same loading view. Every other state shows the form.
        transferViewModel.displayLoading.observe(viewLifecycleOwner){
            when(it){
                DisplayState.TRANSFERRING_BALANCE->{
                    emptyStateLayout.showLoading(
                        R.drawable.tickets_material
                        , getString(R.string.loading))
                }

                DisplayState.GETTING_FARE_MEDIUM_LIST->{
                    emptyStateLayout.showLoading(
                        R.drawable.tickets_material
                        ,getString(R.string.loading))
                }
                else->{
                    emptyStateLayout.showContent()
                }
            }

        }

        transferViewModel.fareMediumList.observe(viewLifecycleOwner){
            // A null or empty list is ignored. A single card shows an error, because a transfer
            // needs a second card.
            if(it!=null && !it.isEmpty()) {
                if (it.size > 1) {
                    //hide the empty state
                    emptyStateLayout.showContent()
                    //if we have a preselected card

                    val preselectedFareFareMedium =
                        activity?.intent?.getParcelableExtra<FareMedium>("fare_media")

                    // Preselects the card whose uuid matches the "fare_media" extra. If no card
                    // matches, no source is chosen and the form stays in its initial state.
                    for(fm in it){
                        if (fm.uuid == preselectedFareFareMedium?.uuid){
                            onFromCardSelected(fm)
                            break
                        }
                    }
                } else
                    emptyStateLayout.showError(
                        R.drawable.error_material,
                        getString(R.string.popup_error),
                        getString(R.string.transfer_balance_one_faremedium_error),
                        getString(if(removeCardMode) R.string.use_tickets_go_back else R.string.transfer_balance_back_to_manage_screen)
                    ) { returnCancelResult() }
            }
        }


        // Errors are passed to the inherited handleError, which may end in the
        // showDefaultErrorDialog or connectionErrorDialog overrides below.
        transferViewModel.errorLiveData.observe(viewLifecycleOwner){
           handleError(it)
        }

        transferViewModel.transferBalanceStatus.observe(viewLifecycleOwner){
            // A false status is ignored. On success, the Done button returns RESULT_OK with the
            // destination's fareMediumId so the caller can focus that card.
            if(it){
                emptyStateLayout.showEmpty(
                    R.drawable.check_material,
                    getString(R.string.success),
                    getString(R.string.transfer_balance_msg_balance_transfer_success),
                    getString(R.string.fare_medium_card_action_done)
                ){
                    activity?.let{
                        val returnIntent = Intent().apply {
                            putExtra("fareMediumIdToFocus", toCardFareMedium?.fareMediumId)
                        }
                        it.setResult(Activity.RESULT_OK, returnIntent)
                    }
                    activity?.finish()
                }
                // Makes accessibility services announce the success state as soon as it appears.
                emptyStateLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            }
        }

    }

    /**
     * Fills the fund spinner with two items. Key 1 shows the post-tax (general fund) balance, and
     * key 2 shows the pre-tax (benefits) balance. getCommuterBenefitFundStatus later reads the
     * selected key.
     */
    private fun showChooseCardFundSelectionPopup(fareMedium: FareMedium) {
        val chooseCardItemList: MutableList<ChooseCardItem> = ArrayList()

        //Add general fund label
        val generalFund = getString(
            R.string.transfer_balance_general_fund,
            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(fareMedium.postTaxBalance)
        )
        chooseCardItemList.add(ChooseCardItem(CHOOSE_CARD_ITEM_FUND, generalFund))

        //Add benefits label
        val benefits = getString(
            R.string.transfer_balance_commuter_benefits,
            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(fareMedium.preTaxBalance)
        )
        chooseCardItemList.add(ChooseCardItem(CHOOSE_CARD_ITEM_BENEFITS, benefits))
        // With no attached context, the adapter is null and the spinner gets no items.
        val adapter = context?.let {
            NoPaddingArrayAdapter<ChooseCardItem>(
                it,
                android.R.layout.simple_spinner_dropdown_item, chooseCardItemList
            )
        }
        chooseCardSpinner?.setAdapter(adapter)
        val spinner = chooseCardSpinner
        // A spinner that has not been laid out yet reports a width of zero. So sizing waits for
        // the next layout pass, and the listener removes itself so it runs once.
        if (!ViewCompat.isLaidOut(spinner) || spinner.isLayoutRequested()) {
            spinner.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    // The dropdown is made as wide as the spinner, and horizontal padding is
                    // dropped so the items line up with its edges.
                    chooseCardSpinner.dropDownWidth = v.width
                    chooseCardSpinner.setPadding(0, v.paddingTop, 0, v.paddingBottom)
                }
            })
        } else {
            chooseCardSpinner.dropDownWidth = spinner.width
            chooseCardSpinner.setPadding(0, spinner.paddingTop, 0, spinner.paddingBottom)
        }

    }

    private fun showFromCardSelectionPopup() {

        //load the view
        transferViewModel.fareMediumList.value?.let{
            showSelectionPopUp(it, underLineFromCard, this::onFromCardSelected)
        }


    }

    private fun showSelectionPopUp(fareMediumList: List<FareMedium>, attachTo:View, clickFunction: (fareMedium: FareMedium)->Unit){
        // While a popup is already showing, further taps are ignored.
        if(!selectionPopUpShown) {
            val popUp = PopupWindow(context)
            selectionPopUp = popUp
            val cardSelectionDialogView =
                LayoutInflater.from(context).
                inflate(R.layout.virtual_card_selection_dialog,
                    null,false)
            cardSelectionDialogView.virtualCardSelectorView.layoutManager =
                LinearLayoutManager(context)
            val fareMediumSelectionAdapter = FareMediumSelectionAdapter(
                fareMediumList, confHelper, 1
            ) { item ->
                postDelay(200) {
                    popUp.dismiss()
                    selectionPopUpShown = false
                    clickFunction.invoke(item)
                }
            }
            cardSelectionDialogView.virtualCardSelectorView.adapter = fareMediumSelectionAdapter
            // Both popups take the width of the source-card underline, even when anchored under
            // the destination underline.
            cardSelectionDialogView.minimumWidth = underLineFromCard.width
            selectionPopUp?.let{
                it.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                it.elevation = 28.0f
                it.width = underLineFromCard.width
                it.contentView = cardSelectionDialogView
                it.showAsDropDown(attachTo)
                selectionPopUpShown = true
            }

            // After 500 ms, the first row (if any has been laid out) gets focus and a focus event,
            // so screen readers start inside the list.
            postDelay(500) {
                cardSelectionDialogView.virtualCardSelectorView.getChildAt(0)?.apply {
                    requestFocus()
                    sendAccessibilityEvent(
                        AccessibilityEvent
                            .TYPE_VIEW_FOCUSED
                    )
                }
            }
        }

    }


    private fun showToCardSelectionPopup() {
        //load the view
        transferViewModel.fareMediumList.value?.let{
            val toCardFareMediumList = mutableListOf<FareMedium>()
            // Cards are compared by fareMediumId, so the chosen source card is left out of the
            // destination list.
            it.forEach { fm->
                if(fm.fareMediumId!= fromCardFareMedium?.fareMediumId)
                    toCardFareMediumList.add(fm)
            }
            showSelectionPopUp(toCardFareMediumList,underLineToCard,this::onToCardSelected)
        }


    }

    /**
     * @return true if no selection popup was open to be dismissed
     * */
    fun canGoBack():Boolean{
        // When a popup is open, back only closes it and returns false so the caller does not leave
        // the screen. Otherwise it returns true.
        if(selectionPopUpShown){
            selectionPopUp?.dismiss()
            selectionPopUpShown = false
        }
        else
            return true
        return false
    }

    /**
     * Updates the new Balance column
     * @param valueToTransfer : the value to transfer
     * */
    private fun updateNewCardBalance(
        valueToTransfer: Int, fareMedium: FareMedium) {
        // The projected balance is the destination's own balance plus the amount. For example,
        // 1500 plus 2500 gives 4000.
        val newBalance =
            getCardBalance(fareMedium) + valueToTransfer
        newCardBalanceTextView.text =
                confHelper.
                    getConfigurationPurchaseOptionsCurrencySymbol(newBalance)
        val card2NewBalance =
            getCardBalance(fareMedium) + valueToTransfer

        // Over the limit, the error shows the formatted maximum and the transfer button is
        // disabled. With a limit of 3000, the 4000 above is rejected.
        if (card2NewBalance > transferViewModel.maxCardLimit) {
            newBalanceErrorMsg.visibility = View.VISIBLE
            transferBalance.isEnabled = false
            newBalanceErrorMsg.text =
                getString(
                    R.string.transfer_balance_msg_card_balance_exceeds_max_value,
                    confHelper.getConfigurationPurchaseOptionsCurrencySymbol(transferViewModel.maxCardLimit)
                )
            postDelay(200){
                newBalanceErrorMsg.requestAccessibilityFocus()
            }

        } else {
            // A zero amount hides the error but leaves the button as it was. INVISIBLE keeps the
            // message's space in the layout, so the form does not shift.
            if (valueToTransfer <= 0 || newBalance > transferViewModel.maxCardLimit) {
                newBalanceErrorMsg.visibility = View.INVISIBLE
            } else {
                transferBalance.isEnabled = true
                newBalanceErrorMsg.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The error appears inline in the empty-state layout rather than in a dialog, and all
     * parameters are ignored. Its button always cancels and finishes the activity.
     */
    override fun connectionErrorDialog(
        positiveTextId: Int,
        enableNegativeAction: Boolean,
        negativeTextId: Int,
        finishOnDismiss: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        emptyStateLayout.showError(
            R.drawable.error_material,
            getString(R.string.connection_required),
            getString(R.string.connection_required_message),
            getString(if(removeCardMode) R.string.use_tickets_go_back else R.string.transfer_balance_back_to_manage_screen)
        ) { returnCancelResult() }
    }

    /**
     * Shows the given title and message inline, and finishActivity is ignored. The button label
     * follows removeCardMode, and pressing it always cancels.
     */
    override fun showDefaultErrorDialog(
        title: String?,
        errorMsg: String?,
        finishActivity: Boolean
    ) {
        emptyStateLayout.showError(
            R.drawable.error_material,
            title,
            errorMsg,
            getString(if(removeCardMode) R.string.use_tickets_go_back else R.string.transfer_balance_back_to_manage_screen)
        ) { returnCancelResult() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory returns this instance for any requested class. If the provider already holds
        // a view model for this fragment, that one is reused and this instance is not used.
        val transferBalanceViewModel = CustomerMobileApp.appComponent.getTransferBalanceViewModel()
        // Hands the injected view model instance to the provider
        transferViewModel=ViewModelProvider(this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    transferBalanceViewModel as T
            })
            .get(TransferBalanceViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_transfer_balance,container,false)

    override fun onResume() {
        super.onResume()
        // After 200 ms, accessibility focus moves to the destination picker each time the screen
        // resumes.
        postDelay(200){
            toCardTextView.requestAccessibilityFocus()
        }
    }

    companion object {
        /**
         * Keys of the fund spinner items. Only the benefits key is compared, in
         * getCommuterBenefitFundStatus.
         */
        private const val CHOOSE_CARD_ITEM_FUND = 1
        private const val CHOOSE_CARD_ITEM_BENEFITS = 2
    }
}
