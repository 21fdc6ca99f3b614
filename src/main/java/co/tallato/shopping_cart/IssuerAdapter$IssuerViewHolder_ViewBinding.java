/*
 * Binds an issuer row's LinearLayout and TextView into an IssuerViewHolder, and later clears them.
 * The constructor looks each view up by id in source and fails if it is missing or of another
 * type. unbind nulls both fields and may run only once.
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

public class IssuerAdapter$IssuerViewHolder_ViewBinding implements Unbinder {
    private IssuerAdapter.IssuerViewHolder target;

    @UiThread
    public IssuerAdapter$IssuerViewHolder_ViewBinding(IssuerAdapter.IssuerViewHolder target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        // The id comes from the Stripe library's R, so the row layout must contain a view with
        // that library id.
        target.textView = Utils.findRequiredViewAsType(source, com.stripe.android.R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IssuerAdapter.IssuerViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.textView = null;
    }
}
