/*
 * Binds a CardViewHolder's six view fields to the views with matching ids in the row's layout, and
 * clears them again on unbind. The constructor looks up each id in the source view, casts it to
 * the field's widget type, and fails through Utils.findRequiredViewAsType if a view is absent.
 * unbind nulls the held target and every field, so the holder stops referencing the row's views.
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

public class CardAdapterDelegate$CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as already cleared.
   */
  private CardAdapterDelegate.CardViewHolder target;

  public CardAdapterDelegate$CardViewHolder_ViewBinding(CardAdapterDelegate.CardViewHolder target,
      View source) {
    this.target = target;

    target.imageViewCard = Utils.findRequiredViewAsType(source, R.id.imageViewCard, "field 'imageViewCard'", ImageView.class);
    target.textViewLastFour = Utils.findRequiredViewAsType(source, R.id.textViewLastFour, "field 'textViewLastFour'", TextView.class);
    target.textViewExpiration = Utils.findRequiredViewAsType(source, R.id.textViewExpiration, "field 'textViewExpiration'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.imageViewDelete = Utils.findRequiredViewAsType(source, R.id.imageViewDelete, "field 'imageViewDelete'", ImageView.class);
    target.radioButtonSelectMethod = Utils.findRequiredViewAsType(source, R.id.radioButtonSelectMethod, "field 'radioButtonSelectMethod'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CardAdapterDelegate.CardViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first one has already nulled
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCard = null;
    target.textViewLastFour = null;
    target.textViewExpiration = null;
    target.linearLayout = null;
    target.imageViewDelete = null;
    target.radioButtonSelectMethod = null;
  }
}
