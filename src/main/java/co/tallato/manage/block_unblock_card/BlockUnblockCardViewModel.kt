/*
 * Drives a screen that blocks or unblocks one fare medium. Setting a non-null fare medium builds a
 * CardStateUiConfiguration from its state and publishes it. updateCardState later sends that
 * configuration's newState through the update use case, so a configuration must exist first. The
 * result flows into the loading, success, failure and error LiveData, and both the cancel and done
 * clicks post a finish-activity navigation.
 */
package co.tallato.manage.block_unblock_card

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.lifecycle.MutableLiveData

import co.tallato.CustomerMobileApp
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.fare_medium.UpdateFareMediumStateUseCase
import co.tallato.domain.model.common.Navigate
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.nywaterway.R

import java.io.IOException
import javax.inject.Inject

import kotlinx.coroutines.launch

open class BlockUnblockCardViewModel : BaseViewModel() {

    @Inject
    lateinit var updateStateUseCase: UpdateFareMediumStateUseCase

    init {
        // Injection fills updateStateUseCase here, before any request can reach performOperation.
        CustomerMobileApp.component.inject(this)
    }

    val cardUiConfigurationLiveData = MutableLiveData<CardStateUiConfiguration>()
    val navigationLiveData: MutableLiveData<Navigate> by lazy { MutableLiveData<Navigate>() }

    /**
     * Starts at false because updateCardState only proceeds when this value is exactly false.
     */
    private val loadingLiveData = MutableLiveData<Boolean>().apply { value = false }
    private val stateUpdateSuccessfulLiveData = MutableLiveData<Boolean>().apply { value = false }
    private val stateUpdateFailureLiveData = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Holds everything the screen shows for one action. It is an inner class so the default
     * argument values can call the view model's getString.
     */
    inner class CardStateUiConfiguration(
        val newState: Int,
        @DrawableRes val mainIconResource: Int,
        @DrawableRes val successIconResource: Int = R.drawable.ic_success,
        val formattedAlertMessage: SpannableStringBuilder,
        val formattedSuccessMessage: SpannableStringBuilder,
        val positiveButtonText: String,
        val doneButtonText: String = getString(R.string.autoload_done)
    )

    /**
     * Only a non-null assignment rebuilds the configuration. Assigning null keeps the previous
     * configuration in cardUiConfigurationLiveData.
     */
    private var selectedFareMedium: FareMedium? = null
        set(value) {
            field = value
            value?.let {
                updateCardUiConfiguration()
            }
        }

    val isLoading: MutableLiveData<Boolean>
        get() = loadingLiveData

    val isStateUpdateFailure: MutableLiveData<Boolean>
        get() = stateUpdateFailureLiveData

    val isStateUpdateSuccessful: MutableLiveData<Boolean>
        get() = stateUpdateSuccessfulLiveData

    open fun updateCardUiConfiguration() {
        cardUiConfigurationLiveData.value =
                when (selectedFareMedium?.state) {
                    1 -> getBlockCardActionConfiguration()
                    else -> getUnBlockCardActionConfiguration()
                }
    }

    private fun getUnBlockCardActionConfiguration(): CardStateUiConfiguration {
        // In the unblock alert, the card details come first, followed by the message and the
        // confirm line, each ending in a newline.
        val formattedAlertMessage = SpannableStringBuilder().apply {
            append(getCardDetailFormattedText())
            append("\n")
            append(getString(R.string.fare_medium_unblock_card_message)).append('\n')
            append(getString(R.string.fare_medium_unblock_card_confirm)).append('\n')
        }

        val formattedSuccessMessage = SpannableStringBuilder().apply {
            append(getCardDetailFormattedText()).append("\n").append("\n")
            append(getString(R.string.fare_medium_unblock_card_success))
        }

        val positiveActionText = getString(R.string.fare_medium_unblock_card)

        return CardStateUiConfiguration(
                newState = 1,
                mainIconResource = R.drawable.ic_unblock,
                formattedAlertMessage = formattedAlertMessage,
                formattedSuccessMessage = formattedSuccessMessage,
                positiveButtonText = positiveActionText
        )
    }

    private fun getBlockCardActionConfiguration(): CardStateUiConfiguration {
        val formattedAlertMessage = SpannableStringBuilder().apply {
            // The block alert uses the reverse order: the message and the confirm line, then a
            // blank line, then the card details.
            append(getString(R.string.fare_medium_block_card_message)).appendln()
            append(getString(R.string.fare_medium_block_card_confirm)).appendln()
            appendln()
            append(getCardDetailFormattedText())
        }

        val formattedSuccessMessage = SpannableStringBuilder().apply {
            append(getCardDetailFormattedText()).append("\n").append("\n")
            append(getString(R.string.fare_medium_block_card_success))
        }

        val positiveActionText = getString(R.string.fare_medium_block_card)

        return CardStateUiConfiguration(
                newState = 2,
                mainIconResource = R.drawable.ic_alert,
                formattedAlertMessage = formattedAlertMessage,
                formattedSuccessMessage = formattedSuccessMessage,
                positiveButtonText = positiveActionText
        )
    }

    /**
     * The failure configuration keeps newState equal to the current state: state 1 stays 1, and
     * any other state becomes 2. Only the bold title differs between the branches, and both bodies
     * use the same failure message string. The success text and positive text are empty, and the
     * done button reads as a back action.
     */
    open fun getFailedActionConfiguration(title: String, message: String? = getString(R.string.fare_medium_block_card_failure_message)): CardStateUiConfiguration {
        val newState = when (selectedFareMedium?.state) {
            1 -> 1
            else -> 2
        }

        val formattedFailureMessage = when (selectedFareMedium?.state) {
            1 -> SpannableStringBuilder().apply {
                append(buildSpannedString {
                    bold {
                        append(getString(R.string.fare_medium_block_card_failure_title))
                    }
                }).append('\n')
                append('\n')
                append(getString(R.string.fare_medium_block_card_failure_message))
            }
            else -> SpannableStringBuilder().apply {
                append(buildSpannedString {
                    bold {
                        append(getString(R.string.fare_medium_unblock_card_failure_title))
                    }
                }).append('\n')
                append('\n')
                append(getString(R.string.fare_medium_block_card_failure_message))
            }
        }

        return CardStateUiConfiguration(
                newState = newState,
                mainIconResource = R.drawable.ic_alert,
                formattedAlertMessage = formattedFailureMessage,
                formattedSuccessMessage = SpannableStringBuilder(),
                positiveButtonText = "",
                doneButtonText = getString(R.string.fare_medium_block_card_back)
        )
    }

    fun setFareMedium(fareMedium: FareMedium?) {
        selectedFareMedium = fareMedium
    }

    fun updateCardState() {
        uiScope.launch {
            // The guard returns while loading is true or null. The flag is set before the fare
            // medium is checked, so with no fare medium selected it stays true, and every later
            // call returns here.
            if (loadingLiveData.value != false) return@launch
            loadingLiveData.value = true
            selectedFareMedium?.let {
                isLoading.value = true
                // The update runs inside uiScope, and handleResult receives the result when the
                // suspend call completes.
                handleResult(performOperation(it.uuid))
            }
        }
    }

    open suspend fun performOperation(fareMediumId: String): Result<*> {
        // newState is taken from the current configuration. The !! throws if no configuration was
        // ever posted, which happens when setFareMedium never received a non-null value.
        val requestUpdate = updateStateUseCase.UpdateFareMediumRequestValue(fareMediumId, cardUiConfigurationLiveData.value!!.newState)
        return updateStateUseCase.invoke(requestUpdate)
    }

    fun handleResult(result: Result<*>) {
        // Only Result.Failure counts as an error; every other result is treated as success. Both
        // branches clear loading, so the next updateCardState call can pass the guard.
        if (result is Result.Failure) {
            errorLiveData.value = result.bmError.first()
            loadingLiveData.value = false
            stateUpdateFailureLiveData.value = true
        } else {
            stateUpdateSuccessfulLiveData.value = true
            loadingLiveData.value = false
            stateUpdateFailureLiveData.value = false
        }
    }

    @Throws(IOException::class)
    internal fun getCardDetailFormattedText(): SpannableStringBuilder {
        // With no fare medium selected, the result is an empty builder, so the messages simply
        // lack card details.
        val fareMedium = selectedFareMedium ?: return SpannableStringBuilder()

        return SpannableStringBuilder().apply {
            val primaryColor = ContextCompat.getColor(application, R.color.orgDataAccentColor)
            val primaryForegroundColorSpan = ForegroundColorSpan(primaryColor)
            // The bold and colour spans share one start and cover only the nickname line. For
            // example, the nickname "Work" gives the span 0..5, including the line break from
            // appendln. A null or empty nickname leaves both spans empty.
            val startPrimaryColorStart = length
            val startBoldStart = length
            if (fareMedium.nickname?.isNotEmpty() == true) {
                appendln(fareMedium.nickname)
            }
            setSpan(StyleSpan(Typeface.BOLD), startBoldStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(primaryForegroundColorSpan, startPrimaryColorStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // This extra newline leaves a blank line before the ID label, or starts the text with
            // a newline when there is no nickname.
            append('\n')
            append("${getString(R.string.fare_medium_id_label)} ")
            append(fareMedium.printedCardNumber)
        }
    }

    fun getFareMedium(): FareMedium? {
        return selectedFareMedium
    }

    /**
     * Cancel and done post the same FinishActivity navigation.
     */
    fun onCancelClick() {
        navigationLiveData.value = Navigate.FinishActivity()
    }

    fun onDoneClick() {
        navigationLiveData.value = Navigate.FinishActivity()
    }
}
