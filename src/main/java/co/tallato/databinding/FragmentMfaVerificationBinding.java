/*
 * Holds direct references to the views of the fragment_mfa_verification layout so callers can use
 * them without repeated lookups. Callers either use inflate, which builds the layout and hands its
 * root to bind, or call bind on a root that is already inflated. bind looks up each required child
 * by id and stops at the first one that is absent. Only after every lookup succeeds does it build
 * the immutable holder through the private constructor, so every public field of a returned
 * instance is non-null.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.tallato.nywaterway.R;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMfaVerificationBinding {
  /**
   * Exposed only through getRoot; it is the same object as emptyStateLayout, because the layout
   * root is also the view published under that name.
   */
  private final EmptyStateLayout rootView;

  public final TextView authenticationMethod;

  public final Button changeButton;

  public final TextView descriptionText;

  public final TextInputEditText editTextPin;

  public final EmptyStateLayout emptyStateLayout;

  /**
   * Holds the holder that LayoutActionButtonsBinding.bind builds for the included layout, not the
   * include's root view itself.
   */
  public final LayoutActionButtonsBinding include1;

  public final TextInputLayout pinTextInputLayout;

  public final Button resendCodeButton;

  public final TextView titleText;

  public final TextView warningMessage;

  private FragmentMfaVerificationBinding(EmptyStateLayout rootView,
      TextView authenticationMethod, Button changeButton,
      TextView descriptionText, TextInputEditText editTextPin,
      EmptyStateLayout emptyStateLayout, LayoutActionButtonsBinding include1,
      TextInputLayout pinTextInputLayout, Button resendCodeButton,
      TextView titleText, TextView warningMessage) {
    this.rootView = rootView;
    this.authenticationMethod = authenticationMethod;
    this.changeButton = changeButton;
    this.descriptionText = descriptionText;
    this.editTextPin = editTextPin;
    this.emptyStateLayout = emptyStateLayout;
    this.include1 = include1;
    this.pinTextInputLayout = pinTextInputLayout;
    this.resendCodeButton = resendCodeButton;
    this.titleText = titleText;
    this.warningMessage = warningMessage;
  }

  public EmptyStateLayout getRoot() {
    return rootView;
  }

  public static FragmentMfaVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view, so the returned root is the inflated view and not the parent. Passing true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mfa_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMfaVerificationBinding bind(View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below. A complete run
    // returns from inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.authenticationMethod;
      TextView authenticationMethod = rootView.findViewById(id);
      if (authenticationMethod == null) {
        break missingId;
      }

      id = R.id.changeButton;
      Button changeButton = rootView.findViewById(id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.editTextPin;
      TextInputEditText editTextPin = rootView.findViewById(id);
      if (editTextPin == null) {
        break missingId;
      }

      // The root needs no lookup; the cast throws ClassCastException if the inflated root is not
      // an EmptyStateLayout.
      EmptyStateLayout emptyStateLayout = (EmptyStateLayout) rootView;

      id = R.id.include1;
      View include1 = rootView.findViewById(id);
      if (include1 == null) {
        break missingId;
      }
      // Reached only after the include's root was found, so the nested bind never receives null.
      LayoutActionButtonsBinding binding_include1 = LayoutActionButtonsBinding.bind(include1);

      id = R.id.pinTextInputLayout;
      TextInputLayout pinTextInputLayout = rootView.findViewById(id);
      if (pinTextInputLayout == null) {
        break missingId;
      }

      id = R.id.resendCodeButton;
      Button resendCodeButton = rootView.findViewById(id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.warningMessage;
      TextView warningMessage = rootView.findViewById(id);
      if (warningMessage == null) {
        break missingId;
      }

      return new FragmentMfaVerificationBinding((EmptyStateLayout) rootView, authenticationMethod,
          changeButton, descriptionText, editTextPin, emptyStateLayout, binding_include1, pinTextInputLayout,
          resendCodeButton, titleText, warningMessage);
    }
    // id still holds the id of the lookup that failed, so the message names that view. For
    // example, if only warningMessage is absent, it names a resource of the form
    // package:id/warningMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
