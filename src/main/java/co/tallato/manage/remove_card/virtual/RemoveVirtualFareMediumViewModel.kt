/*
 * Drives a dialog for removing a virtual fare card, where any balance or passes must be moved off
 * the card before it can be removed. After fareMedium is set, getPasses loads the card's contents
 * into storedValue and fareList, and updateCardUiConfiguration then picks one of four dialog
 * layouts and records which transfers are still pending in pendingActions. The button handlers
 * read pendingActions to decide whether to post a transfer, success or cancel navigation state or
 * to run removeCard. Once a transfer finishes, completeAction drops it from the pending set and
 * reloads the contents, so the decision is made again with fresh data.
 */
package co.tallato.manage.remove_card.virtual

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.fare_medium.FareMediumRequestValues
import co.tallato.domain.interactor.fare_medium.GetFareMediumContents
import co.tallato.domain.interactor.fare_medium.RemoveFareMediumUseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.model.fare_medium.fare_contents.FareMediumContents
import co.tallato.domain.model.fare_medium.fares.Fare
import co.tallato.nywaterway.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import rx.SingleSubscriber

class RemoveVirtualFareMediumViewModel(
    private val fareMediumContentsUseCase: GetFareMediumContents,
    val removeFareMediumUseCase: RemoveFareMediumUseCase
) : BaseViewModel() {

    /**
     * Balance checked by updateCardUiConfiguration; only a value above zero counts as something to
     * transfer. It is seeded from fareMedium and then replaced by each successful contents load.
     */
    var storedValue: Int = 0

    /**
     * Assigning null keeps the previous storedValue; a non-null card overwrites it with the card's
     * own value.
     */
    var fareMedium: FareMedium? = null
        set(value) {
            field = value
            if (value != null)
                storedValue = value.storedValue
        }

    /**
     * Transfers still owed before removal. Because it is a set, re-running the decision does not
     * add duplicates. Within this class, entries are removed only by completeAction.
     */
    val pendingActions = mutableSetOf<NavigationState>()

    /**
     * Replaced on a successful load only when the response carries a fare list; otherwise the
     * previous list is kept.
     */
    var fareList: List<Fare> = emptyList()

    var cardUiConfigurationLiveData =
        MutableLiveData<RemoveCardStateUiConfiguration>()
        private set

    val displayState = MutableLiveData<DisplayState>()

    val navigationState = MutableLiveData<NavigationState>()

    private var initialFlagLiveData = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Layout for a card with nothing left to transfer. Card details are followed by a blank line,
     * the removal warning and the confirm text. Only the positive button, labelled as removal, is
     * shown, and cancel stays visible by default.
     */
    private fun getRemoveCardConfiguration(): RemoveCardStateUiConfiguration {
        val message = SpannableStringBuilder().append(getCardDetailFormattedText()).apply {
            appendLine()
            appendLine()
            append(getString(R.string.fare_medium_remove_virtual_card_message))
            append(" ")
            append(getString(R.string.fare_medium_remove_card_confirm))
            appendLine()
        }

        val actionTitle = getString(R.string.fare_medium_remove_card)

        return RemoveCardStateUiConfiguration(
            formattedMessage = message,
            positiveButtonText = actionTitle,
            showPositiveButton = true,
            mainIconResource = R.drawable.ic_alert
        )
    }

    /**
     * Shown after a removal succeeds. The neutral button reads as done and cancel is hidden;
     * because pendingActions is empty at this point, the neutral press posts SUCCESS.
     */
    private fun getRemoveCardSuccessConfiguration(): RemoveCardStateUiConfiguration {
        val message = SpannableStringBuilder().append(getCardDetailFormattedText()).apply {
            appendLine()
            appendLine()
            append(getString(R.string.fare_medium_remove_card_success))
        }
        val actionTitle = getString(R.string.autoload_done)

        return RemoveCardStateUiConfiguration(
            formattedMessage = message,
            neutralButtonText = actionTitle,
            showNeutralButton = true,
            showCancelButton = false,
            mainIconResource = R.drawable.ic_alert
        )
    }

    /**
     * The positive button (transfer balance) and the neutral button (transfer pass) are shown only
     * when their flags are true, so each scenario reveals just the transfers that apply.
     */
    private fun getTransferContentConfiguration(
        positiveActionVisibility: Boolean,
        neutralActionVisibility: Boolean
    ): RemoveCardStateUiConfiguration {
        val message = SpannableStringBuilder().append(getCardDetailFormattedText()).apply {
            appendLine()
            appendLine()
            append(getString(R.string.fare_medium_remove_card_transfer_content_message))
        }

        val positiveActionTitle = getString(R.string.transfer_balance_title)
        val neutralActionTitle = getString(R.string.transfer_pass_title)
        return RemoveCardStateUiConfiguration(
            formattedMessage = message,
            positiveButtonText = positiveActionTitle,
            neutralButtonText = neutralActionTitle,
            showPositiveButton = positiveActionVisibility,
            showNeutralButton = neutralActionVisibility,
            mainIconResource = R.drawable.ic_alert
        )
    }

    /**
     * Does nothing when no card is set. On success it swaps in the success layout; on failure only
     * the first error of the result is posted.
     */
    private fun removeCard() = viewModelScope.launch {
        val fareMedium: FareMedium = fareMedium ?: return@launch
        displayState.postValue(DisplayState.LOADING)
        val requestValues =
            RemoveFareMediumUseCase.RemoveFareMediumRequestValue(fareMedium.uuid)
        when (val result = removeFareMediumUseCase.invoke(requestValues)) {
            is Result.Failure -> {
                errorLiveData.postValue(result.bmError.first())
            }

            is Result.Success -> {
                cardUiConfigurationLiveData.postValue(getRemoveCardSuccessConfiguration())
                displayState.postValue(DisplayState.CONTENT)
            }
        }
    }

    /**
     * -   Decides the remove card UI state.
     *  *  updates UIConfiguration.
     *  *  Changes the state.
     *
     * This will set the state for the following scenarios
     *    *   Has stored value. Has passes -> Transfer stored value or passes
     *    *   Has stored value. No passes -> Remove or Transfer stored value
     *    *   No stored value. Has passes -> Remove or Transfer passes
     *    *   No stored value. No passes -> Remove only
     *
     * */
    internal fun updateCardUiConfiguration() {
        // With LiveData.postValue, values posted before the main thread runs are merged, so in the
        // base case observers may see REMOVE_CARD and not the CONTENT posted first.
        var uiConfiguration: RemoveCardStateUiConfiguration
        val fareMedium = fareMedium ?: return

        displayState.postValue(DisplayState.CONTENT)

        when {
            //  Scenario 1
            storedValue > 0 && fareList.isNotEmpty() -> {
                uiConfiguration = getTransferContentConfiguration(true, true)
                cardUiConfigurationLiveData.postValue(uiConfiguration)
                pendingActions.apply {
                    add(NavigationState.TRANSFER_BALANCE)
                    add(NavigationState.TRANSFER_PASS)
                }
            }
            // Scenario 2
            storedValue > 0 && fareList.isEmpty() -> {
                uiConfiguration = getTransferContentConfiguration(true, false)
                cardUiConfigurationLiveData.postValue(uiConfiguration)
                pendingActions.add(NavigationState.TRANSFER_BALANCE)
            }
            // Scenario 3
            storedValue == 0 && fareList.isNotEmpty() -> {
                uiConfiguration = getTransferContentConfiguration(false, true)
                cardUiConfigurationLiveData.postValue(uiConfiguration)
                pendingActions.add(NavigationState.TRANSFER_PASS)
            }
            //  Base state ->Scenario 4
            else -> {
                uiConfiguration = getRemoveCardConfiguration()
                cardUiConfigurationLiveData.postValue(uiConfiguration)
                displayState.postValue(DisplayState.REMOVE_CARD)
            }
        }
    }

    /**
     * Reloading after removal lets the new balance and fares choose the next layout. Example:
     * after the balance is moved, a reload with storedValue 0 and fares still present lands on the
     * pass-only layout, with TRANSFER_PASS still pending.
     */
    fun completeAction(state: NavigationState) {
        pendingActions.remove(state)
        getPasses()
    }

    /**
     * Builds the card header: the nickname line in bold accent colour, then the ID label and
     * printed number. Without a nickname, both spans start and end at the same position and cover
     * nothing. Returns an empty builder when no card is set.
     */
    internal fun getCardDetailFormattedText(): SpannableStringBuilder {
        fareMedium?.let {
            with(SpannableStringBuilder()) {
                val contentColor =
                    ContextCompat.getColor(application, R.color.orgDataAccentColor)
                val characterStyleColor = ForegroundColorSpan(contentColor)
                val characterStyleBold = StyleSpan(Typeface.BOLD)

                // This is a failure safety, there may be an org which does not send nickname
                var spanStartPosition: Int
                spanStartPosition = length
                spanStartPosition = length

                // Example: nickname "Commute" and number "1234" give "Commute", a blank line, then
                // the label and "1234", with only "Commute" and its newline styled.
                it.nickname?.let { nickname ->
                    if (nickname.isNotEmpty()) {
                        append(it.nickname)
                        appendln()
                    }
                }
                setSpan(
                    characterStyleBold,
                    spanStartPosition,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    characterStyleColor,
                    spanStartPosition,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append('\n')
                append("${getString(R.string.fare_medium_id_label)} ")
                append(it.printedCardNumber)
                return this
            }
        }
        return SpannableStringBuilder()
    }

    /**
     * Posts LOADING, then fetches the card's contents; nothing is requested when fareMedium is
     * null.
     */
    fun getPasses() = viewModelScope.launch {

        displayState.postValue(DisplayState.LOADING)
        fareMedium?.let { fareMedium ->
            val requestValues = FareMediumRequestValues(fareMedium.uuid)
            this@RemoveVirtualFareMediumViewModel.fareMediumContentsUseCase.singleExecute(
                requestValues,
                object : SingleSubscriber<FareMediumContents?>() {
                    override fun onError(error: Throwable) {
                        errorLiveData.value = BMError.fromThrowable(error)
                    }

                    override fun onSuccess(response: FareMediumContents?) {
                        // Example: if the response has no stored value and the card holds 250,
                        // storedValue becomes 250; with neither, it becomes 0.
                        fareList = response?.fares ?: fareList
                        storedValue = response?.storedValue?.toInt()
                            ?: (this@RemoveVirtualFareMediumViewModel.fareMedium?.storedValue ?: 0)
                        // push the UI
                        updateCardUiConfiguration()
                    }
                })
        }
    }
    /**
     * This posts the cancel navigation state.
     * */
    fun onNegativeAction() {
        navigationState.postValue(NavigationState.CANCEL)
    }

    /**
     * One button serves two layouts: on the success layout nothing is pending, so it finishes; on
     * a transfer layout it opens the pass transfer.
     */
    fun onNeutralAction() {
        when {
            pendingActions.isEmpty() -> navigationState.postValue(NavigationState.SUCCESS)
            else -> navigationState.postValue(NavigationState.TRANSFER_PASS)
        }
    }

    /**
     * While any transfer is pending, the positive button means balance transfer; once none remain,
     * it is the removal button of the base layout.
     */
    fun onPositiveAction() {
        when {
            pendingActions.isNotEmpty() -> navigationState.postValue(NavigationState.TRANSFER_BALANCE)
            else -> removeCard()
        }
    }

    /**
     * Defaults hide the positive and neutral buttons with empty labels and keep cancel visible, so
     * each builder sets only what its layout changes.
     */
    class RemoveCardStateUiConfiguration(
        val mainIconResource: Int,
        private var statusIconResource: Int = R.drawable.ic_success,
        val formattedMessage: SpannableStringBuilder,
        val positiveButtonText: String = "",
        val neutralButtonText: String = "",
        val showPositiveButton: Boolean = false,
        val showNeutralButton: Boolean = false,
        val showCancelButton: Boolean = true
    )

    /**
     * TRANSFER_BALANCE and TRANSFER_PASS serve both as entries in pendingActions and as navigation
     * targets.
     */
    enum class NavigationState {
        TRANSFER_BALANCE, TRANSFER_PASS, SUCCESS, CANCEL
    }

    enum class DisplayState {
        REMOVE_CARD, LOADING, CONTENT
    }
}
