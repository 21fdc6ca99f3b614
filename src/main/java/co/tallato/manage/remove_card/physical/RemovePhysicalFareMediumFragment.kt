/*
 * Physical-card removal screen that reuses the block/unblock fragment. It swaps in
 * RemovePhysicalFareMediumViewModel, shows failures inline instead of as a dialog, and tints the
 * confirm button with the configured error color.
 */
package co.tallato.manage.remove_card.physical

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.manage.block_unblock_card.BlockUnblockCardFragment
import co.tallato.manage.block_unblock_card.BlockUnblockCardViewModel
import co.tallato.nywaterway.R

class RemovePhysicalFareMediumFragment : BlockUnblockCardFragment() {

    /**
     * Each read builds a new factory, but ViewModelProvider calls it only when this fragment's
     * store has no RemovePhysicalFareMediumViewModel yet. Later reads return the stored instance.
     * Requesting any other class through this factory throws.
     */
    override val viewModel: BlockUnblockCardViewModel get() {
        val viewModel = CustomerMobileApp.appComponent.removePhysicalFareMediumViewModel
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                    RemovePhysicalFareMediumViewModel::class.java -> viewModel as T
                    else -> throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
            })
            .get(RemovePhysicalFareMediumViewModel::class.java)
    }

    /**
     * A failure is rendered by replacing the binding's uiConfig with the failed-action layout.
     * That layout always uses the remove-failure title string and carries errorMsg as its message.
     */
    override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) =
        binding
            .let {
                it.uiConfig = viewModelBlockUnblock.getFailedActionConfiguration(
                    getString(R.string.fare_medium_remove_card_failure_title),
                    errorMsg)

            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(co.tallato.R.id.positiveActionButton).apply {
            backgroundTintList = ColorStateList.valueOf(confHelper.indicatorsError)
        }
    }

    companion object {
        fun newInstance(): RemovePhysicalFareMediumFragment = RemovePhysicalFareMediumFragment()
    }
}
