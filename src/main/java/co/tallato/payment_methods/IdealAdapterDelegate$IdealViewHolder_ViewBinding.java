/*
 * Binds an IdealViewHolder's four view fields to the views with matching ids in the row layout,
 * and clears them on unbind. Each lookup casts the view to the field's widget type and fails if
 * the id is absent. unbind nulls the target and every field and refuses to run a second time.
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

public class IdealAdapterDelegate$IdealViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private IdealAdapterDelegate.IdealViewHolder target;

  public IdealAdapterDelegate$IdealViewHolder_ViewBinding(IdealAdapterDelegate.IdealViewHolder target,
      View source) {
    this.target = target;

    target.linearLayoutForeground = Utils.findRequiredViewAsType(source, R.id.linearLayoutForeground, "field 'linearLayoutForeground'", LinearLayout.class);
    target.imageViewCard = Utils.findRequiredViewAsType(source, R.id.imageViewCard, "field 'imageViewCard'", ImageView.class);
    target.textViewLastFour = Utils.findRequiredViewAsType(source, R.id.textViewLastFour, "field 'textViewLastFour'", TextView.class);
    target.radioButtonSelectMethod = Utils.findRequiredViewAsType(source, R.id.radioButtonSelectMethod, "field 'radioButtonSelectMethod'", RadioButton.class);
  }

  @Override
  public void unbind() {
    IdealAdapterDelegate.IdealViewHolder target = this.target;
    // Repeating unbind throws, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutForeground = null;
    target.imageViewCard = null;
    target.textViewLastFour = null;
    target.radioButtonSelectMethod = null;
  }
}
