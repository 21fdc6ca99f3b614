/*
 * Wraps a ConstraintLayout root and its two required buttons, negative and positive, in typed
 * fields. bind is the only way to build one: it looks up both buttons under the root and either
 * returns the filled binding or throws.
 */
package co.tallato.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.tallato.nywaterway.R;

public final class LayoutActionButtonsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button negativeActionButton;

  @NonNull
  public final Button positiveActionButton;

  private LayoutActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button negativeActionButton, @NonNull Button positiveActionButton) {
    this.rootView = rootView;
    this.negativeActionButton = negativeActionButton;
    this.positiveActionButton = positiveActionButton;
  }

  @NonNull
  public static LayoutActionButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first ID not found.
    missingId: {
      id = R.id.negativeActionButton;
      Button negativeActionButton = rootView.findViewById(id);
      if (negativeActionButton == null) {
        break missingId;
      }

      id = R.id.positiveActionButton;
      Button positiveActionButton = rootView.findViewById(id);
      if (positiveActionButton == null) {
        break missingId;
      }

      return new LayoutActionButtonsBinding((ConstraintLayout) rootView, negativeActionButton,
          positiveActionButton);
    }
    // getResourceName turns that numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
