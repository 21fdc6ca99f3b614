/*
 * Looks up the seven views of a total details row in source by id and stores them in
 * TotalDetailsItemView's fields. The lookup fails if any view is missing or of the wrong type.
 * unbind clears all seven fields and throws if called a second time. The field name strings passed
 * to each lookup appear only in the error raised when a view cannot be found or cast.
 */
package co.tallato.shopping_cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;

public class TotalDetailsItemView_ViewBinding implements Unbinder {
    private TotalDetailsItemView target;

    @UiThread
    public TotalDetailsItemView_ViewBinding(TotalDetailsItemView target, View source) {
        this.target = target;

        // Each lookup fails immediately, so a layout lacking any of these ids stops binding at the
        // first missing one.
        target.textViewDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'textViewDetail'", TextView.class);
        target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'textViewPrice'", TextView.class);
        target.linearLayoutTotalDetailsView = Utils.findRequiredViewAsType(source, R.id.llTotalDetailsView, "field 'linearLayoutTotalDetailsView'", LinearLayout.class);
        target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
        target.originDestination = Utils.findRequiredViewAsType(source, R.id.origindestination, "field 'originDestination'", TextView.class);
        target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", TextView.class);
        target.licenseSpotTV = Utils.findRequiredViewAsType(source, R.id.licenseSpotTV, "field 'licenseSpotTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TotalDetailsItemView target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind reaches this
        // check and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewDetail = null;
        target.textViewPrice = null;
        target.linearLayoutTotalDetailsView = null;
        target.quantity = null;
        target.originDestination = null;
        target.subscribe = null;
        target.licenseSpotTV = null;
    }
}
