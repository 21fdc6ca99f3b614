/*
 * View binding for the fare_item_row layout, whose root is a RelativeLayout holding one image and
 * two text views. inflate() or a caller-supplied view goes through bind(), which checks all three
 * ids in order and throws on the first one missing.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.tallato.nywaterway.R;

public final class FareItemRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView textPassImage;

  @NonNull
  public final TextView textPassItem;

  @NonNull
  public final TextView textPassValue;

  private FareItemRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView textPassImage,
      @NonNull TextView textPassItem, @NonNull TextView textPassValue) {
    this.rootView = rootView;
    this.textPassImage = textPassImage;
    this.textPassItem = textPassItem;
    this.textPassValue = textPassValue;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the row from the parent's layout params
    // without attaching it; addView attaches it only when requested.
    View root = inflater.inflate(R.layout.fare_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareItemRowBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in id.
    int id;
    missingId: {
      id = R.id.text_pass_image;
      ImageView textPassImage = (ImageView) rootView.findViewById(id);
      if (textPassImage == null) {
        break missingId;
      }

      id = R.id.text_pass_item;
      TextView textPassItem = (TextView) rootView.findViewById(id);
      if (textPassItem == null) {
        break missingId;
      }

      id = R.id.text_pass_value;
      TextView textPassValue = (TextView) rootView.findViewById(id);
      if (textPassValue == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new FareItemRowBinding((RelativeLayout) rootView, textPassImage, textPassItem,
          textPassValue);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
