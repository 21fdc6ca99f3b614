/*
 * Drives the block/unblock card screen from its view model's LiveData. Once the view exists, the
 * "fare_media" argument goes to the view model. Observers then send errors to handleError, bind
 * each UI configuration into the layout, and set an OK result with the fare medium id when a state
 * update succeeds. A FinishActivity navigation closes the activity, and error dialogs become a
 * failure configuration bound in place.
 */
package co.tallato.manage.block_unblock_card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentCardActionBinding
import co.tallato.domain.model.common.Navigate
import co.tallato.nywaterway.R
import javax.inject.Inject

open class BlockUnblockCardFragment : BaseMvvmFragment() {
    lateinit var binding: FragmentCardActionBinding
    /**
     * Assigned in onViewCreated, so showDefaultErrorDialog and the observers depend on the view
     * having been created first.
     */
    lateinit var viewModelBlockUnblock: BlockUnblockCardViewModel
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    init {
        CustomerMobileApp.component.inject(this)
    }

    open val viewModel: BlockUnblockCardViewModel
        get() {
            // The component is asked on every read, but the ViewModelProvider store keeps the
            // first instance for this fragment, so the factory only runs while the store is empty.
            val blockUnblockCardViewModel = CustomerMobileApp.appComponent.getBlockUnblockCardViewModel()
            // Factory that only hands out the injected view model instance
            return ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        // Only the block/unblock view model type can be built; any other requested
                        // class throws.
                        if (modelClass != BlockUnblockCardViewModel::class.java) {
                            throw IllegalArgumentException("Unexpected argument: $modelClass")
                        }
                        @Suppress("UNCHECKED_CAST")
                        return blockUnblockCardViewModel as T
                    }
                }
            ).get(BlockUnblockCardViewModel::class.java)
        }

    companion object {
        fun newInstance() = BlockUnblockCardFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCardActionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelBlockUnblock = viewModel
        viewModelBlockUnblock.setFareMedium(arguments?.getParcelable("fare_media"))

        viewModelBlockUnblock.errorLiveData.observe(this@BlockUnblockCardFragment, Observer {
            it?.let { handleError(it) }
        })

        viewModelBlockUnblock.isStateUpdateSuccessful.observe(this@BlockUnblockCardFragment, Observer {
            // Compares against true because the value may be null or false, and neither of those
            // sets a result.
            if (it == true){
                activity?.apply {
                    val resultIntent = Intent()
                    // The result carries the fare medium id under "fareMediumIdToFocus", which is
                    // null if the view model holds no fare medium.
                    resultIntent.putExtra("fareMediumIdToFocus", viewModelBlockUnblock.getFareMedium()?.fareMediumId)
                    setResult(Activity.RESULT_OK, resultIntent)
                }
            }
        })

        viewModelBlockUnblock.cardUiConfigurationLiveData.observe(this@BlockUnblockCardFragment, Observer { cardUIConfig ->
            binding.apply {
                // The binding is refilled on each configuration emission, so the layout always
                // shows the latest config.
                lifecycleOwner = viewLifecycleOwner
                uiConfig = cardUIConfig
                viewModel = viewModelBlockUnblock
            }
        })

        viewModelBlockUnblock.navigationLiveData.observe(this@BlockUnblockCardFragment, Observer {
            when(it){
                is Navigate.FinishActivity -> activity?.finish()
            }
        })
        // A missing activity or a missing "type" extra yields null or 0, so analytics fires only
        // when the extra is exactly 116.
        val shouldTrackAnalytics = activity?.intent?.getIntExtra("type", 0) == 116
        if (shouldTrackAnalytics){
            analyticsPlatformAdapter.blockUnblockCardScreenDisplayed()
        }

    }

    /**
     * Ignores title and finishActivity, keeping the screen open and showing a failure
     * configuration instead; does nothing when no fare medium is set.
     */
    override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) {
        viewModelBlockUnblock.getFareMedium()?.let {
            // A fare medium in state 2 gets the unblock failure title and any other state gets the
            // block failure message, so state 1, for example, picks the block message.
            val failureMessage = if(it.state != 2) getString(R.string.fare_medium_block_card_failure_message)
                else getString(R.string.fare_medium_unblock_card_failure_title)
            binding.uiConfig = viewModelBlockUnblock.getFailedActionConfiguration(failureMessage)
        }
    }
}
