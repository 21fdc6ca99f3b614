/*
 * Connects a ManageCardsViewHolder to the views in its row layout and later disconnects them.
 * Construction looks up each bound id in the given view and stores the result in the matching
 * holder field. unbind sets all those fields back to null and drops this object's reference to the
 * holder. ButterKnife.bind locates this class by the holder's JVM name with _ViewBinding appended,
 * so the class name must stay in step with the holder's nested-class name.
 */
package co.tallato.manage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import butterknife.Unbinder
import butterknife.internal.Utils
import co.tallato.nywaterway.R
import co.tallato.widgets.LoadingTextView

class `ManageCardsAdapter$ManageCardsViewHolder_ViewBinding`(target: ManageCardsAdapter.ManageCardsViewHolder, view: View)
    : Unbinder {

    /**
     * Nullable so that unbind can mark the binding as spent; a second unbind finds null and throws
     * IllegalStateException.
     */
    private var target: ManageCardsAdapter.ManageCardsViewHolder? = target

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // Every field set in init is nulled here, so the holder no longer keeps references to
        // these views.
        target.cardView = null
        target.imageViewLogo = null
        target.textViewStoredValue = null
        target.balanceInfoGroup = null
        target.textViewCategory = null
        target.textViewCardName = null
        target.textViewCardNumber = null
        target.textViewLastUpdatedLabel = null
        target.textViewLastUpdated = null
        target.textViewTransferTimeLabel = null
        target.textViewTransferTime = null
        target.textViewCardStatus = null
        target.textViewCardType = null
        target.bottomGuideline = null
        target.blockedCardMessage = null

    }

    init {
        // An optional lookup returns null for an id missing from the view instead of failing. The
        // quoted field name appears only in the error raised when the found view is not of the
        // requested class.
        target.cardView = Utils.findOptionalViewAsType(view, R.id.cardView, "field 'cardView'", CardView::class.java)
        target.imageViewLogo = Utils.findOptionalViewAsType(view, R.id.imageViewLogo, "field 'imageViewLogo'", ImageView::class.java)
        target.textViewStoredValue = Utils.findOptionalViewAsType(view, R.id.textViewStoredValue, "field 'textViewStoredValue'", LoadingTextView::class.java)
        target.balanceInfoGroup = Utils.findOptionalViewAsType(view, R.id.balance_info_group, "field 'balanceInfoGroup'", Group::class.java)
        target.textViewCategory = Utils.findOptionalViewAsType(view, R.id.textViewCategory, "field 'textViewCategory'", TextView::class.java)
        target.textViewCardName = Utils.findOptionalViewAsType(view, R.id.cardNameTextView, "field 'textViewCardName'", TextView::class.java)
        target.textViewCardNumber = Utils.findOptionalViewAsType(view, R.id.cardNumberTextView, "field 'textViewCardNumber'", TextView::class.java)
        target.textViewLastUpdatedLabel = Utils.findOptionalViewAsType(view, R.id.textViewLastUpdatedLabel, "field 'textViewLastUpdatedLabel'", TextView::class.java)
        target.textViewLastUpdated = Utils.findOptionalViewAsType(view, R.id.textViewLastUpdated, "field 'textViewLastUpdated'", TextView::class.java)
        target.textViewTransferTimeLabel = Utils.findOptionalViewAsType(view, R.id.textViewTransferTimeLabel, "field 'textViewTransferTimeLabel'", TextView::class.java)
        target.textViewTransferTime = Utils.findOptionalViewAsType(view, R.id.textViewTransferTime, "field 'textViewTransferTime'",
                        TextView::class.java)
        target.textViewCardStatus = Utils.findOptionalViewAsType(view, R.id.textViewCardStatus, "field 'textViewCardStatus'", TextView::class.java)
        target.textViewCardType = Utils.findOptionalViewAsType(view, R.id.textViewCardType, "field 'textViewCardType'", TextView::class.java)
        target.bottomGuideline = Utils.findOptionalViewAsType(view, R.id.dividerGuidelineBottomMost,
                "field 'bottomGuideline'", Guideline::class.java)
        target.blockedCardMessage = Utils.findOptionalViewAsType(view,R.id.blockedCardMessage, "field 'blockedCardMessage'", TextView::class.java)
    }
}
