/*
 * Extends the base menu-group holder binding. The parent constructor binds the shared fields
 * first, and then the header text view is looked up by id. Unbind clears the header and then hands
 * over to the parent to clear its own fields.
 */
package co.tallato.manage;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.tallato.nywaterway.R;
import co.tallato.widgets.dynamicmenu.AbstractMenuGroupAdapter$AbstractMenuGroupHolder_ViewBinding;

public class CardDetailsAdapter$MoreInfoMenuGroupHolder_ViewBinding extends AbstractMenuGroupAdapter$AbstractMenuGroupHolder_ViewBinding {
    private CardDetailsAdapter$MoreInfoMenuGroupHolder target;

    public CardDetailsAdapter$MoreInfoMenuGroupHolder_ViewBinding(CardDetailsAdapter$MoreInfoMenuGroupHolder holder, View source) {
        super(holder, source);

        this.target = holder;

        holder.header = Utils.findRequiredViewAsType(source, R.id.menuGroupHeaderTextView, "field 'header'", TextView.class);
    }

    @Override
    public void unbind() {
        CardDetailsAdapter$MoreInfoMenuGroupHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.header = null;
        // The parent runs last, so a repeated unbind fails this class's own null check before
        // reaching the parent.
        super.unbind();
    }
}
