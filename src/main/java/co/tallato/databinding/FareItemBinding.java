/*
 * View binding for the fare_item layout. inflate() builds the layout from R.layout.fare_item and
 * calls bind(), which finds each required child by id, stops at the first one missing, and stores
 * the views in public final fields. The root is a CardView that also serves as the cardView field,
 * and getRoot() returns it.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import co.tallato.nywaterway.R;

public final class FareItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout availableLl;

  @NonNull
  public final Button btnActivate;

  /**
   * The same object as rootView, because bind() takes it from the root itself rather than
   * searching for it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivProductLogo;

  @NonNull
  public final LinearLayout passLayout;

  @NonNull
  public final TextView passType;

  @NonNull
  public final LinearLayout product;

  @NonNull
  public final LinearLayout selectionOverlay;

  @NonNull
  public final LinearLayout singleProduct;

  private FareItemBinding(@NonNull CardView rootView, @NonNull FrameLayout availableLl,
      @NonNull Button btnActivate, @NonNull CardView cardView, @NonNull ImageView ivProductLogo,
      @NonNull LinearLayout passLayout, @NonNull TextView passType, @NonNull LinearLayout product,
      @NonNull LinearLayout selectionOverlay, @NonNull LinearLayout singleProduct) {
    this.rootView = rootView;
    this.availableLl = availableLl;
    this.btnActivate = btnActivate;
    this.cardView = cardView;
    this.ivProductLogo = ivProductLogo;
    this.passLayout = passLayout;
    this.passType = passType;
    this.product = product;
    this.selectionOverlay = selectionOverlay;
    this.singleProduct = singleProduct;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fare_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws with the view already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FareItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in id.
    int id;
    missingId: {
      id = R.id.available_ll;
      FrameLayout availableLl = (FrameLayout) rootView.findViewById(id);
      if (availableLl == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      Button btnActivate = (Button) rootView.findViewById(id);
      if (btnActivate == null) {
        break missingId;
      }

      // No lookup or null check: the root itself is this field, so id is not changed at this step.
      CardView cardView = (CardView) rootView;

      id = R.id.iv_product_logo;
      ImageView ivProductLogo = (ImageView) rootView.findViewById(id);
      if (ivProductLogo == null) {
        break missingId;
      }

      id = R.id.pass_layout;
      LinearLayout passLayout = (LinearLayout) rootView.findViewById(id);
      if (passLayout == null) {
        break missingId;
      }

      id = R.id.pass_type;
      TextView passType = (TextView) rootView.findViewById(id);
      if (passType == null) {
        break missingId;
      }

      id = R.id.product;
      LinearLayout product = (LinearLayout) rootView.findViewById(id);
      if (product == null) {
        break missingId;
      }

      id = R.id.selection_overlay;
      LinearLayout selectionOverlay = (LinearLayout) rootView.findViewById(id);
      if (selectionOverlay == null) {
        break missingId;
      }

      id = R.id.single_product;
      LinearLayout singleProduct = (LinearLayout) rootView.findViewById(id);
      if (singleProduct == null) {
        break missingId;
      }

      // rootView is cast to CardView again for the private root field; a root of another type
      // would already have failed at the earlier cast.
      return new FareItemBinding((CardView) rootView, availableLl, btnActivate, cardView,
          ivProductLogo, passLayout, passType, product, selectionOverlay, singleProduct);
    }
    // id holds the last value assigned before the break, e.g. R.id.pass_type if passType was the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
