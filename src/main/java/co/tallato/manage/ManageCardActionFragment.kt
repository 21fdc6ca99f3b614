/*
 * Shows the menu of actions for one fare medium and opens the matching activity when an item is
 * tapped. The current fare medium comes from ManageCardsFragment.fareMediumSubject, which is
 * subscribed at construction. The card count comes from fareCountSubject, which is subscribed once
 * the view exists. The menu items arrive through the arguments set by newInstance, and
 * updateCardActions marks which of them to hide before passing the list to the adapter. The
 * adapter calls back into showScreen, which routes on the item's screen string and wraps each
 * launch in restrict guards; a failing guard shows a dialog instead of running the launch.
 */
package co.tallato.manage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.autoload.AutoloadActivity
import co.tallato.base.BaseMvvmFragment
import co.tallato.card_history.CardHistoryActivity
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.init_fare_capping.InitFareCappingActivity
import co.tallato.manage.available_passes.AvailablePassesActivity
import co.tallato.manage.block_unblock_card.BlockUnblockCardActivity
import co.tallato.manage.remove_card.RemoveFareMediumActivity
import co.tallato.manage.transfer_pass.TransferPassActivity
import co.tallato.manage.upass.UPassValidationActivity
import co.tallato.sdk.model.menu.MenuItem
import co.tallato.subscriptions.ListSubscriptionsActivity
import co.tallato.transfer_balance.TransferBalanceActivity
import co.tallato.transfer_virtual_card.TransferVirtualCardActivity
import co.tallato.widgets.util.showMaterialDialog
import kotlinx.android.synthetic.main.fragment_manage_options.*
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * Receives item taps from FareMediumCardDetailsAdapter through ItemClickCallback.showScreen.
 */
class ManageCardActionFragment : BaseMvvmFragment(), FareMediumCardDetailsAdapter.ItemClickCallback {

    /**
     * Stays null until the subject first emits, and showScreen returns early while it is null.
     */
    internal var fareMedium: FareMedium? = null
    /**
     * Holds both subject subscriptions so that onDestroy can end them together.
     */
    private var subscriptions = CompositeSubscription()
    /**
     * Assigned only in onViewCreated; updateCardActions checks isInitialized before reading it.
     */
    private lateinit var menuItems: List<MenuItem>
    /**
     * Stays 0 until fareCountSubject emits, so restrictIfSingleCard rejects transfers before the
     * first count arrives.
     */
    private var cardCount = 0

    /**
     * Runs before any view exists, so an early emission is only stored; updateCardActions returns
     * early, and onViewCreated applies the stored value later.
     */
    init {
        subscriptions.add(
                ManageCardsFragment.fareMediumSubject?.subscribe(
                        {
                            fareMedium = it
                            updateCardActions(it)
                        },
                        {
                            Timber.e(it)
                        }))
    }

    companion object {
        /**
         * The argument key must match the one read in onViewCreated, or the menu comes up empty.
         */
        fun newInstance(menuItems: ArrayList<MenuItem>) =
                ManageCardActionFragment().apply {
                    val args = Bundle()
                    args.putParcelableArrayList("fare_medium_menu_options", menuItems)
                    arguments = args
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        return LayoutInflater.from(context).inflate(R.layout.fragment_manage_options, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.unsubscribe()
    }

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the list is empty, so the adapter has no rows.
        menuItems = arguments?.getParcelableArrayList("fare_medium_menu_options")
                ?: arrayListOf()

        recyclerView.adapter = FareMediumCardDetailsAdapter(confHelper, this, menuItems)
        // Applies the hide rules to a fare medium that arrived before the view was created.
        fareMedium?.let { updateCardActions(it) }

        subscriptions.add(
                ManageCardsFragment.fareCountSubject?.subscribe({
                    cardCount = it
                }, {
                    Timber.e(it)
                }))

    }

    /**
     * The fareType is the tapped item's screen string; a string that matches no branch does
     * nothing.
     */
    override fun showScreen(fareType: String?, title: String?) {
        if (activity == null || fareMedium == null || fareType == null) return

        when (fareType) {
            "remove_physical_card" -> {
                fareMedium?.let {
                    // Type 220 must pass the negative-balance check and then the blocked check;
                    // any other type opens the remove screen directly.
                    if (it.type == 220) {
                        restrictIfNegativeBalance {
                            restrictActionIfCardIsBlocked {
                                launchRemoveCardActivity(title = title)
                            }
                        }
                    } else {
                        launchRemoveCardActivity(title = title)
                    }
                }
            }
            "card_history" -> {
                val intent = Intent(activity, CardHistoryActivity::class.java)
                intent.putExtra("fare_media", fareMedium)
                intent.putExtra("title", title)
                activity?.startActivity(intent)
            }
            "autoloads" ->
                if (isOnline()) {
                    restrictActionIfCardIsBlocked {
                        val intentAutoloads = Intent(activity, AutoloadActivity::class.java)
                        intentAutoloads.putExtra("fare_media_id", fareMedium!!.fareMediumId)
                        intentAutoloads.putExtra("title", title)
                        activity?.startActivity(intentAutoloads)
                    }
                } else {
                    connectionErrorDialog {}
                }
            "pass_auto_renewals" -> {
                restrictActionIfCardIsBlocked {
                    val intentSubscriptions = Intent(activity, ListSubscriptionsActivity::class.java)
                    intentSubscriptions.putExtra("fare_media_id", fareMedium!!.fareMediumId)
                    intentSubscriptions.putExtra("title", title)
                    activity?.startActivity(intentSubscriptions)
                }
            }
            "transfer_balance" -> {
                restrictActionIfCardIsBlocked {
                    restrictIfSingleCard {
                        restrictIfInSufficientBalance {
                            val intent = Intent(activity, TransferBalanceActivity::class.java)
                            intent.putExtra("fare_media", fareMedium)
                            intent.putExtra("title", title)
                            // Called on the activity rather than the fragment, so the result for
                            // request code 117 goes to the activity's onActivityResult.
                            activity?.startActivityForResult(intent, 117)
                        }
                    }
                }
            }
            "block_unblock_card" -> {
                val intent = Intent(activity, BlockUnblockCardActivity::class.java)
                intent.putExtra("fare_media", fareMedium)
                intent.putExtra("title", title)
                // The "type" extra carries the same value as the request code.
                intent.putExtra("type", 116)
                activity?.startActivityForResult(intent, 116)
            }
            "transfer_pass" -> {
                restrictActionIfCardIsBlocked {
                    restrictIfSingleCard {
                        restrictIfNegativeBalance {
                            val intent = Intent(activity, TransferPassActivity::class.java)
                            // Unlike most branches, this passes uuid rather than fareMediumId
                            // under the "fare_media_id" key.
                            intent.putExtra("fare_media_id", fareMedium?.uuid)
                            intent.putExtra("title", title)
                            activity?.startActivity(intent)
                        }
                    }
                }
            }
            "available_passes" -> {
                restrictActionIfCardIsBlocked {
                    val intent = Intent(activity, AvailablePassesActivity::class.java)
                    intent.putExtra("fare_media", fareMedium)
                    intent.putExtra("title", title)
                    activity?.startActivity(intent)
                }
            }
            "upass_validation" -> {
                restrictActionIfCardIsBlocked {
                    fareMedium?.let {
                        val intent = Intent(activity, UPassValidationActivity::class.java)
                        intent.putExtra("fare_media", it)
                        intent.putExtra("title", title)
                        activity?.startActivityForResult(intent, 121)
                    }
                }
            }
            "transfer_virtual_card" -> {
                // Only the remaining-transfer check applies here, and no title extra is sent.
                restrictIfRemainingTransferCountZero {
                    fareMedium?.let {
                        val intent = Intent(activity, TransferVirtualCardActivity::class.java)
                        intent.putExtra("fare_media_id", it.fareMediumId)
                        activity?.startActivityForResult(intent, 118)
                    }
                }
            }
            "fare_capping" -> {
                val intent = Intent(activity, InitFareCappingActivity::class.java)
                intent.putExtra("fare_media", fareMedium)
                intent.putExtra("title", title)
                activity?.startActivity(intent)
            }
        }
    }

    /**
     * Uses request code 118, the same code as the transfer_virtual_card launch.
     */
    internal fun launchRemoveCardActivity(title: String?) {
        val intent = Intent(activity, RemoveFareMediumActivity::class.java)
        intent.putExtra("fare_media", fareMedium)
        intent.putExtra("title", title)
        activity?.startActivityForResult(intent, 118)
    }

    /** Restrict action if the card is blocked. */
    private fun restrictActionIfCardIsBlocked(action: () -> Unit) {
        // Only state 2 blocks; a null fareMedium compares as not equal to 2, so the action runs.
        if (fareMedium?.state == 2) {
            showMaterialDialog(context, R.string.fare_medium_your_card_is_blocked_title, R.string.fare_medium_your_card_is_blocked_body, R.string.ok)
        } else {
            action.invoke()
        }
    }

    /**
     * Check if [fareMedium.transferableBalance] (or [fareMedium.storedValue] when commuter benefit
     * funds are allowed) balance is valid to transfer or not.
     * If the balance is zero or less, then [showInSufficientBalanceDialog] method is called
     * otherwise the lambda [action] is called.
     * @param [action] a lambda function to call if the balance is valid
     * */
    internal fun restrictIfInSufficientBalance(action: () -> Unit) {
        // With a null fareMedium, neither the dialog nor the action runs. A balance of exactly 0
        // counts as insufficient; for example, transferableBalance 0 shows the dialog.
        fareMedium?.let {
            if (!confHelper.isCommuterBenefitFundsAllowed) {
                if (it.transferableBalance <= 0)
                    showInSufficientBalanceDialog()
                else
                    action.invoke()
            } else {
                if (it.storedValue <= 0)
                    showInSufficientBalanceDialog()
                else
                    action.invoke()
            }
        }
    }

    /** Checks whether the stored value is negative. */
    internal fun restrictIfNegativeBalance(action: () -> Unit) {
        fareMedium?.let {
            // The comparison is strict, so a storedValue of 0 still lets the action run.
            if (it.storedValue < 0) {
                showMaterialDialog(context, R.string.fare_medium_insufficient_balance_error_title, R.string.fare_medium_insufficient_balance_error_message, R.string.ok)
            } else {
                action.invoke()
            }
        }
    }

    /** Checks whether the number of transfers left are available. */
    private fun restrictIfRemainingTransferCountZero(action: () -> Unit) {
        // With a null fareMedium, the comparison to 0 is false, so the action runs. With a null
        // context and a count of 0, nothing happens at all.
        if (fareMedium?.remainingTransferCount == 0) {
            context?.let { context ->
                val stringBuffer = StringBuffer()
                stringBuffer.append(context.getString(R.string.transfer_virtual_card_transfer_restricted_message_1))
                // For example, with nextResetInDays 3, the plural form for 3 is formatted with 3
                // and then appended through message_2 after message_1.
                if (fareMedium?.nextResetInDays != -1) { // has transfer reset period
                    val nextResetInDays = fareMedium!!.nextResetInDays
                    val nextResetInDaysString = context.resources.getQuantityString(R.plurals.transfer_virtual_card_note_transfer_period, nextResetInDays, fareMedium!!.nextResetInDays)
                    stringBuffer.append(context.getString(R.string.transfer_virtual_card_transfer_restricted_message_2, nextResetInDaysString))
                }
                this.showDialog(title = getString(R.string.transfer_virtual_card_to_device),
                        content = stringBuffer.toString(),
                        positiveText = getString(R.string.ok))
            }
        } else {
            action.invoke()
        }
    }

    /**
     * Checks whether the list of fare-medium has more than one card.
     * */
    private fun restrictIfSingleCard(action: () -> Unit) {
        // The count comes from fareCountSubject; for example, 0 or 1 shows the error, and 2 or
        // more runs the action.
        if (cardCount < 2) {
            showMaterialDialog(context, 
                    R.string.popup_error,
                    R.string.transfer_balance_one_faremedium_error,
                    R.string.ok)
        } else {
            action.invoke()
        }
    }

    /** Dialog telling the user not having enough balance to act upon. */
    private fun showInSufficientBalanceDialog() {
        showMaterialDialog(context, 
                R.string.transfer_balance_fare_medium_insufficient_balance_title,
                R.string.transfer_balance_fare_medium_insufficient_balance_message, R.string.ok)
    }

    /**
     * Reads menuItems and the view's recyclerView, so it returns until onViewCreated has set both.
     * The first matching branch wins for each item.
     */
    private fun updateCardActions(fareMedium: FareMedium) {
        if (!::menuItems.isInitialized || recyclerView == null) return
        for (item in menuItems) {
            // Each flag is recomputed on every call, so an item hidden for one fare medium
            // reappears for another. A transfer_virtual_card item stays visible only for type 220
            // when activeFareMedium is not true, which includes null; any other type hides it. A
            // remove_physical_card item with type 220 is hidden when isRemoveVirtualCardEnabled is
            // false; with any other type it falls to the default and stays visible.
            item.shouldHide = when {
                //Institution card
                item.action?.screen == "upass_validation" && fareMedium.institutionAccountId != null -> true
                //Virtual Card
                item.action?.screen == "transfer_virtual_card" &&
                        !(fareMedium.type == 220 &&
                        fareMedium.activeFareMedium != true) -> true
                //Physical Card
                item.action?.screen == "remove_physical_card" &&
                        fareMedium.type == 220 -> !confHelper.isRemoveVirtualCardEnabled
                //Default
                else -> false
            }
        }
        (recyclerView.adapter as FareMediumCardDetailsAdapter).updateMenuItem(menuItems)
    }
}
