/*
 * Binds a GooglePayViewHolder's four view fields to the views with matching ids in the row layout,
 * and releases them on unbind. Each lookup casts the view to the field's widget type and fails if
 * the id is missing. unbind nulls the target and every field, so a binding can be cleared only
 * once.
 */
package co.tallato.payment_methods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;

public class GooglePayAdapterDelegate$GooglePayViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind.
   */
  private GooglePayAdapterDelegate.GooglePayViewHolder target;

  public GooglePayAdapterDelegate$GooglePayViewHolder_ViewBinding(
      GooglePayAdapterDelegate.GooglePayViewHolder target, View source) {
    this.target = target;

    target.linearLayoutForeground = Utils.findRequiredViewAsType(source, R.id.linearLayoutForeground, "field 'linearLayoutForeground'", LinearLayout.class);
    target.imageViewCard = Utils.findRequiredViewAsType(source, R.id.imageViewCard, "field 'imageViewCard'", ImageView.class);
    target.textViewLastFour = Utils.findRequiredViewAsType(source, R.id.textViewLastFour, "field 'textViewLastFour'", TextView.class);
    target.radioButtonSelectMethod = Utils.findRequiredViewAsType(source, R.id.radioButtonSelectMethod, "field 'radioButtonSelectMethod'", RadioButton.class);
  }

  @Override
  public void unbind() {
    GooglePayAdapterDelegate.GooglePayViewHolder target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutForeground = null;
    target.imageViewCard = null;
    target.textViewLastFour = null;
    target.radioButtonSelectMethod = null;
  }
}
