/*
 * Looks up the holder's root layout by id in the item view and stores it on the holder. Unbind
 * drops both the holder reference and that view reference, so the holder stops pointing at the
 * view.
 */
package co.tallato.manage;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;

public class CardDetailsAdapter$CaredDetailsItemHolder_ViewBinding implements Unbinder {
    private CardDetailsAdapter$CaredDetailsItemHolder target;

    public CardDetailsAdapter$CaredDetailsItemHolder_ViewBinding(CardDetailsAdapter$CaredDetailsItemHolder holder, View source) {
        this.target = holder;
        holder.llMenuItemRoot = Utils.findRequiredViewAsType(source, R.id.ll_menu_item_root, "field 'llMenuItemRoot'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        CardDetailsAdapter$CaredDetailsItemHolder target = this.target;
        // A second unbind throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llMenuItemRoot = null;
    }
}
