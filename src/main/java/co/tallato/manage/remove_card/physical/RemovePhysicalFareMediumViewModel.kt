/*
 * Supplies the texts and button labels for the physical-card removal screen and runs the removal
 * through RemoveFareMediumUseCase, keyed by cpn. updateCardUiConfiguration publishes the confirm
 * layout to cardUiConfigurationLiveData. getFailedActionConfiguration builds the layout returned
 * for a failed removal.
 */
package co.tallato.manage.remove_card.physical

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import co.tallato.domain.interactor.fare_medium.RemoveFareMediumUseCase
import co.tallato.domain.model.common.Result
import co.tallato.helpers.ConfHelper
import co.tallato.manage.block_unblock_card.BlockUnblockCardViewModel
import co.tallato.nywaterway.R

class RemovePhysicalFareMediumViewModel constructor(
    val removeFareMediumUseCase: RemoveFareMediumUseCase,
    val confHelper: ConfHelper
) : BlockUnblockCardViewModel() {

    /**
     * Wraps cpn in the use case's request value and returns its Result unchanged.
     */
    override suspend fun performOperation(cpn: String): Result<Any> =
        removeFareMediumUseCase(RemoveFareMediumUseCase.RemoveFareMediumRequestValue(cpn))

    override fun getFailedActionConfiguration(title: String, message: String?): CardStateUiConfiguration {
        // state 1 marks a blocked fare medium
        val isUnblock = getFareMedium()?.state == 1
        val additionalIssueReport = SpannableStringBuilder()
        val issueReportText = SpannableStringBuilder().apply {
            val boldStyle = StyleSpan(Typeface.BOLD)
            val start = length
            append(title)
            // The span covers only the title; for example, the title "Failed" gives the range
            // 0..6. INCLUSIVE_EXCLUSIVE keeps the later appends out of the bold range.
            setSpan(boldStyle, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append('\n')
            append('\n')
            // A null or empty message falls back to the default failure text, so the body is never
            // blank.
            append(message?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.fare_medium_remove_card_failure_message))
        }
        return CardStateUiConfiguration(
                if (isUnblock) 1 else 2,
                R.drawable.ic_alert,
                formattedAlertMessage = issueReportText,
                formattedSuccessMessage = additionalIssueReport,
                positiveButtonText = "",
                doneButtonText = getString(R.string.fare_medium_block_card_back)
        )
    }

    override fun updateCardUiConfiguration() {
        // The message reads as card details, a blank line, the removal notice (fare wording when
        // useWordingFare is set), a space, and then the confirm prompt.
        val unBlockCardMessage = SpannableStringBuilder()
            .append(getCardDetailFormattedText())
            .append('\n')
            .append('\n')
            .append(getString(
                if (confHelper.useWordingFare) R.string.fare_medium_remove_physical_card_message_fare
                else R.string.fare_medium_remove_physical_card_message
            ))
            .append(" ")
            .append(getString(R.string.fare_medium_remove_card_confirm))
            .append('\n')

        val unBlockedCardCardMessageSuccess = SpannableStringBuilder()
            .append(getCardDetailFormattedText())
            .append('\n')
            .append('\n')
            .append(getString(R.string.fare_medium_remove_card_success))
        cardUiConfigurationLiveData.value =
            CardStateUiConfiguration(
                    2,
                R.drawable.ic_alert,
                    formattedAlertMessage = unBlockCardMessage,
                    formattedSuccessMessage = unBlockedCardCardMessageSuccess,
                    positiveButtonText = getString(R.string.fare_medium_remove_card))
    }
}
