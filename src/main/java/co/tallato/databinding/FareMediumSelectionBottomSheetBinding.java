/*
 * View binding for the fare_medium_selection_bottom_sheet layout, whose root is a ConstraintLayout
 * containing a close image, a recycler view, a card header and a title text. inflate() builds the
 * layout and passes it to bind(), which resolves the four children in order and either returns a
 * binding or throws naming the first id not found.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.tallato.nywaterway.R;

public final class FareMediumSelectionBottomSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Only the RecyclerView itself is bound; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView fareMediumRecyclerView;

  @NonNull
  public final CardView headerView;

  @NonNull
  public final TextView titleText;

  private FareMediumSelectionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView fareMediumRecyclerView,
      @NonNull CardView headerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fareMediumRecyclerView = fareMediumRecyclerView;
    this.headerView = headerView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareMediumSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; the root then gets no layout params from a
    // parent.
    View root = inflater.inflate(R.layout.fare_medium_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareMediumSelectionBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in id.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fareMediumRecyclerView;
      RecyclerView fareMediumRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (fareMediumRecyclerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      // headerView is searched for like the others, unlike FareItemBinding's cardView, because
      // here the CardView cannot be the ConstraintLayout root.
      CardView headerView = (CardView) rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, after all four lookups have passed.
      return new FareMediumSelectionBottomSheetBinding((ConstraintLayout) rootView, closeButton,
          fareMediumRecyclerView, headerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
