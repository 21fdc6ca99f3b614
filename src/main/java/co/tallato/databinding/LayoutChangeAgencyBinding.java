/*
 * Wraps a CardView root holding an agency name label, a change-agency control and a
 * ConstraintLayout foreground. bind looks up the three children in that order and stops at the
 * first one missing. In that case it throws a NullPointerException whose message carries that ID's
 * resource name. Otherwise it builds the binding.
 */
package co.tallato.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.tallato.nywaterway.R;

public final class LayoutChangeAgencyBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView agencyNameTextView;

  @NonNull
  public final TextView changeAgencyButton;

  /**
   * Same object as the private root view, exposed under its own name; both come from the one view
   * passed to bind.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ConstraintLayout linearLayoutForeground;

  private LayoutChangeAgencyBinding(@NonNull CardView rootView,
      @NonNull TextView agencyNameTextView, @NonNull TextView changeAgencyButton,
      @NonNull CardView cardRoot, @NonNull ConstraintLayout linearLayoutForeground) {
    this.rootView = rootView;
    this.agencyNameTextView = agencyNameTextView;
    this.changeAgencyButton = changeAgencyButton;
    this.cardRoot = cardRoot;
    this.linearLayoutForeground = linearLayoutForeground;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeAgencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agencyNameTextView;
      TextView agencyNameTextView = rootView.findViewById(id);
      if (agencyNameTextView == null) {
        break missingId;
      }

      id = R.id.changeAgencyButton;
      TextView changeAgencyButton = rootView.findViewById(id);
      if (changeAgencyButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView; it runs after the first
      // two lookups, so a child missing there is reported first.
      CardView cardRoot = (CardView) rootView;

      id = R.id.linearLayoutForeground;
      ConstraintLayout linearLayoutForeground = rootView.findViewById(id);
      if (linearLayoutForeground == null) {
        break missingId;
      }

      return new LayoutChangeAgencyBinding((CardView) rootView, agencyNameTextView,
          changeAgencyButton, cardRoot, linearLayoutForeground);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
