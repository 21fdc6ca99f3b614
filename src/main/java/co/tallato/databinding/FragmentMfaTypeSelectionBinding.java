/*
 * Holds direct references to the views of fragment_mfa_type_selection, found by id without the
 * data binding runtime. inflate creates the tree and passes its root to bind. bind looks up five
 * ids in a fixed order and wraps the two included layouts in their own bindings. It returns a
 * filled instance only when every lookup succeeds, and otherwise throws for the first missing id.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import co.tallato.nywaterway.R;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

/**
 * Typed references to the views of fragment_mfa_type_selection: the account number switch, the
 * included mobile number entry (include2) and the action buttons. The root is an EmptyStateLayout
 * and is exposed twice, through getRoot and as emptyStateLayout.
 */
public final class FragmentMfaTypeSelectionBinding {
  private final EmptyStateLayout rootView;

  public final TextView descriptionText;

  public final EmptyStateLayout emptyStateLayout;

  /**
   * This is a nested binding, not a view. It is built from the view found under the include2 id.
   */
  public final LayoutMobileWithCountryCodeBinding include2;

  public final RadioGroup rgNumberSwitch;

  /**
   * Also a nested binding, built from the view found under the rlActionButtons id.
   */
  public final LayoutActionButtonsBinding rlActionButtons;

  public final TextView tvMobileNumber;

  private FragmentMfaTypeSelectionBinding(EmptyStateLayout rootView, TextView descriptionText,
      EmptyStateLayout emptyStateLayout, LayoutMobileWithCountryCodeBinding include2,
      RadioGroup rgNumberSwitch, LayoutActionButtonsBinding rlActionButtons,
      TextView tvMobileNumber) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.emptyStateLayout = emptyStateLayout;
    this.include2 = include2;
    this.rgNumberSwitch = rgNumberSwitch;
    this.rlActionButtons = rlActionButtons;
    this.tvMobileNumber = tvMobileNumber;
  }

  public EmptyStateLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached, so the caller must add the root itself.
   */
  public static FragmentMfaTypeSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMfaTypeSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root itself, which is what bind
    // expects to cast. Attaching afterward through addView means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_mfa_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id that is not found.
   */
  public static FragmentMfaTypeSelectionBinding bind(View rootView) {
    // The variable is used to report the first missing view.
    int id;
    // A failed lookup leaves the labeled block with id still set to the failing id. For example,
    // if both rgNumberSwitch and tvMobileNumber are missing, the message names rgNumberSwitch,
    // because it is checked first in the order descriptionText, include2, rgNumberSwitch,
    // rlActionButtons, tvMobileNumber.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root itself is the layout, so no lookup is needed. The cast fails with
      // ClassCastException for any other view type.
      EmptyStateLayout emptyStateLayout = (EmptyStateLayout) rootView;

      id = R.id.include2;
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      // The included binding is built as soon as include2 is found, so the lookups after it run
      // only once the nested binding exists.
      LayoutMobileWithCountryCodeBinding binding_include2 = LayoutMobileWithCountryCodeBinding.bind(include2);

      id = R.id.rgNumberSwitch;
      RadioGroup rgNumberSwitch = rootView.findViewById(id);
      if (rgNumberSwitch == null) {
        break missingId;
      }

      id = R.id.rlActionButtons;
      View rlActionButtons = rootView.findViewById(id);
      if (rlActionButtons == null) {
        break missingId;
      }
      LayoutActionButtonsBinding binding_rlActionButtons = LayoutActionButtonsBinding.bind(rlActionButtons);

      id = R.id.tvMobileNumber;
      TextView tvMobileNumber = rootView.findViewById(id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      return new FragmentMfaTypeSelectionBinding((EmptyStateLayout) rootView, descriptionText,
          emptyStateLayout, binding_include2, rgNumberSwitch, binding_rlActionButtons,
          tvMobileNumber);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
