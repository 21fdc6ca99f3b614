/*
 * Holds direct references to the views of fragment_mfa_enrollment, found by id without the data
 * binding runtime. inflate builds the view tree and hands its root to bind. bind checks each
 * required id in order, wraps the included action-button layout in its own binding, and then
 * either returns a filled instance or throws on the first view that is absent. The constructor is
 * private, so instances come only from inflate or bind.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import co.tallato.nywaterway.R;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

/**
 * Typed references to the views of fragment_mfa_enrollment. The root is an EmptyStateLayout and
 * is exposed twice, through getRoot and as emptyStateLayout.
 */
public final class FragmentMfaEnrollmentBinding {
  private final EmptyStateLayout rootView;

  /**
   * This is a nested binding for the included layout, not a view. It is built from the view found
   * under the buttonContainer id.
   */
  public final LayoutActionButtonsBinding buttonContainer;

  public final CheckBox dontAskAgainCheckbox;

  public final EmptyStateLayout emptyStateLayout;

  public final TextView mfaEnrollmentMessageText;

  public final TextView mfaEnrollmentTitleText;

  private FragmentMfaEnrollmentBinding(EmptyStateLayout rootView,
      LayoutActionButtonsBinding buttonContainer, CheckBox dontAskAgainCheckbox,
      EmptyStateLayout emptyStateLayout, TextView mfaEnrollmentMessageText,
      TextView mfaEnrollmentTitleText) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.dontAskAgainCheckbox = dontAskAgainCheckbox;
    this.emptyStateLayout = emptyStateLayout;
    this.mfaEnrollmentMessageText = mfaEnrollmentMessageText;
    this.mfaEnrollmentTitleText = mfaEnrollmentTitleText;
  }

  /**
   * Returns the same object as emptyStateLayout.
   */
  public EmptyStateLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached, so the caller must add the root to a hierarchy.
   */
  public static FragmentMfaEnrollmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMfaEnrollmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind then casts.
    // Attaching is done afterward by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mfa_enrollment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id that is not found.
   */
  public static FragmentMfaEnrollmentBinding bind(View rootView) {
    // The variable is used to report the first missing view.
    int id;
    // Each failed lookup breaks out of the labeled block while id still holds the id just
    // searched, and the code after the block reports that id. A full match returns from inside the
    // block. The lookup order is buttonContainer, dontAskAgainCheckbox, mfaEnrollmentMessageText,
    // mfaEnrollmentTitleText.
    missingId: {
      id = R.id.buttonContainer;
      View buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }
      // The included binding is created as soon as its container is found, before the remaining
      // views are checked.
      LayoutActionButtonsBinding binding_buttonContainer = LayoutActionButtonsBinding.bind(buttonContainer);

      id = R.id.dontAskAgainCheckbox;
      CheckBox dontAskAgainCheckbox = rootView.findViewById(id);
      if (dontAskAgainCheckbox == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if the given view is not an
      // EmptyStateLayout.
      EmptyStateLayout emptyStateLayout = (EmptyStateLayout) rootView;

      id = R.id.mfaEnrollmentMessageText;
      TextView mfaEnrollmentMessageText = rootView.findViewById(id);
      if (mfaEnrollmentMessageText == null) {
        break missingId;
      }

      id = R.id.mfaEnrollmentTitleText;
      TextView mfaEnrollmentTitleText = rootView.findViewById(id);
      if (mfaEnrollmentTitleText == null) {
        break missingId;
      }

      return new FragmentMfaEnrollmentBinding((EmptyStateLayout) rootView, binding_buttonContainer,
          dontAskAgainCheckbox, emptyStateLayout, mfaEnrollmentMessageText, mfaEnrollmentTitleText);
    }
    // Turns the numeric id into its resource name, so the message identifies the view by its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
