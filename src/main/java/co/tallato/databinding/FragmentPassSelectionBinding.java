/*
 * Holds direct references to the views of the fragment_pass_selection layout, whose root is an
 * EmptyStateLayout. inflate builds the layout and passes its root to bind, and bind can also be
 * called on any root that is already inflated. bind looks up each required child by id in a fixed
 * order, stops at the first one that is absent, and reports that id in a NullPointerException.
 * Only a complete set reaches the private constructor, so every field of a returned instance is
 * non-null.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.tallato.nywaterway.R;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

public final class FragmentPassSelectionBinding {
  private final EmptyStateLayout rootView;

  public final Button changeButton;

  /**
   * Same object as rootView; the layout root is also published under this name, so no lookup is
   * made for it.
   */
  public final EmptyStateLayout fragmentPassSelection;

  public final TextView fromCardTextView;

  /**
   * A second EmptyStateLayout, found by id inside the root, that is distinct from
   * fragmentPassSelection.
   */
  public final EmptyStateLayout innerEmptyStateLayout;

  public final RecyclerView passListRecyclerView;

  public final TextView passesLabel;

  public final Button selectToCard;

  public final TextView selectionLabel;

  private FragmentPassSelectionBinding(EmptyStateLayout rootView,
      Button changeButton, EmptyStateLayout fragmentPassSelection,
      TextView fromCardTextView, EmptyStateLayout innerEmptyStateLayout,
      RecyclerView passListRecyclerView, TextView passesLabel,
      Button selectToCard, TextView selectionLabel) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.fragmentPassSelection = fragmentPassSelection;
    this.fromCardTextView = fromCardTextView;
    this.innerEmptyStateLayout = innerEmptyStateLayout;
    this.passListRecyclerView = passListRecyclerView;
    this.passesLabel = passesLabel;
    this.selectToCard = selectToCard;
    this.selectionLabel = selectionLabel;
  }

  public EmptyStateLayout getRoot() {
    return rootView;
  }

  public static FragmentPassSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as the inflated view rather than the
    // parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_pass_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPassSelectionBinding bind(View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A failed lookup breaks out to the error path below, while a full run returns from inside the
    // block. If several views are absent, only the first in this order (changeButton,
    // fromCardTextView, innerEmptyStateLayout, and so on) is reported.
    missingId: {
      id = R.id.changeButton;
      Button changeButton = rootView.findViewById(id);
      if (changeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not an EmptyStateLayout.
      EmptyStateLayout fragmentPassSelection = (EmptyStateLayout) rootView;

      id = R.id.fromCardTextView;
      TextView fromCardTextView = rootView.findViewById(id);
      if (fromCardTextView == null) {
        break missingId;
      }

      id = R.id.innerEmptyStateLayout;
      EmptyStateLayout innerEmptyStateLayout = rootView.findViewById(id);
      if (innerEmptyStateLayout == null) {
        break missingId;
      }

      id = R.id.passListRecyclerView;
      RecyclerView passListRecyclerView = rootView.findViewById(id);
      if (passListRecyclerView == null) {
        break missingId;
      }

      id = R.id.passesLabel;
      TextView passesLabel = rootView.findViewById(id);
      if (passesLabel == null) {
        break missingId;
      }

      id = R.id.selectToCard;
      Button selectToCard = rootView.findViewById(id);
      if (selectToCard == null) {
        break missingId;
      }

      id = R.id.selectionLabel;
      TextView selectionLabel = rootView.findViewById(id);
      if (selectionLabel == null) {
        break missingId;
      }

      return new FragmentPassSelectionBinding((EmptyStateLayout) rootView, changeButton,
          fragmentPassSelection, fromCardTextView, innerEmptyStateLayout, passListRecyclerView,
          passesLabel, selectToCard, selectionLabel);
    }
    // Resolves the id left by the failed lookup to its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
