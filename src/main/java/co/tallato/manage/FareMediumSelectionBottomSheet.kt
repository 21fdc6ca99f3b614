/*
 * Shows fare media in a bottom sheet with a title and a close button, and hands the picked item
 * back through selectionListener. binding is set in onCreateView, which must run before
 * onViewCreated reads it. onViewCreated builds the list with a FareMediumSelectionAdapter
 * configured from the constructor flags. Every close path goes through the overridden dismiss.
 */
package co.tallato.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.tallato.databinding.FareMediumSelectionBottomSheetBinding
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.helpers.ConfHelper
import co.tallato.transfer_virtual_card.FareMediumSelectionAdapter
import co.tallato.widgets.util.postDelay
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FareMediumSelectionBottomSheet(
    private val confHelper: ConfHelper,
    private val fareMediumList: List<FareMedium>,
    private val title: String,
    private val allowMultiSelect: Boolean,
    private val showPrice: Boolean,
    private val showDisabled: Boolean,
    val selectionListener: (item: FareMedium) -> Unit
) : BottomSheetDialogFragment() {

    lateinit var binding: FareMediumSelectionBottomSheetBinding

    /**
     * Both the close button and a selection call this, so every close passes through
     * postDelay(200) before the real dismissal.
     */
    override fun dismiss() {
        postDelay(200) { super.dismiss() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FareMediumSelectionBottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            closeButton.setOnClickListener { dismiss() }
            // The heading comes from the title given when the sheet is created.
            titleText.text = title
            fareMediumRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            fareMediumRecyclerView.adapter =
                FareMediumSelectionAdapter(
                    fareMediumList,
                    confHelper,
                    2,
                    allowMultiSelect,
                    showPrice,
                    showDisabled
                ) { selectionListener(it);  dismiss() }
        }
    }
}
