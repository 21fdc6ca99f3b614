/*
 * Wraps a ConstraintLayout that pairs a country-code spinner and label with a Material text field
 * for a mobile number, with a guideline between them. bind checks five children in order: label,
 * spinner, edit text, guideline and input layout. On the first missing one it throws a
 * NullPointerException naming that resource. Only when all five are present does it cast the root
 * and build the binding.
 */
package co.tallato.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.tallato.nywaterway.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutMobileWithCountryCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryCodeLabel;

  @NonNull
  public final AppCompatSpinner countryCodeSpinner;

  @NonNull
  public final TextInputEditText editTextMobile;

  /**
   * Looked up under R.id.guideline4, an ID that does not match this field's name, so renaming the
   * layout's guideline means changing that lookup in bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextInputLayout mobileNumberInputLayout;

  /**
   * The same view as the private root, cast from the argument of bind and kept public under this
   * name.
   */
  @NonNull
  public final ConstraintLayout rootCopy;

  private LayoutMobileWithCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryCodeLabel, @NonNull AppCompatSpinner countryCodeSpinner,
      @NonNull TextInputEditText editTextMobile, @NonNull Guideline guideline,
      @NonNull TextInputLayout mobileNumberInputLayout, @NonNull ConstraintLayout rootCopy) {
    this.rootView = rootView;
    this.countryCodeLabel = countryCodeLabel;
    this.countryCodeSpinner = countryCodeSpinner;
    this.editTextMobile = editTextMobile;
    this.guideline = guideline;
    this.mobileNumberInputLayout = mobileNumberInputLayout;
    this.rootCopy = rootCopy;
  }

  @NonNull
  public static LayoutMobileWithCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it names the lookup that failed; the
    // root cast below is reached only after every lookup succeeds.
    missingId: {
      id = R.id.countryCodeLabel;
      TextView countryCodeLabel = rootView.findViewById(id);
      if (countryCodeLabel == null) {
        break missingId;
      }

      id = R.id.countryCodeSpinner;
      AppCompatSpinner countryCodeSpinner = rootView.findViewById(id);
      if (countryCodeSpinner == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      TextInputEditText editTextMobile = rootView.findViewById(id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mobileNumberInputLayout;
      TextInputLayout mobileNumberInputLayout = rootView.findViewById(id);
      if (mobileNumberInputLayout == null) {
        break missingId;
      }

      ConstraintLayout rootCopy = (ConstraintLayout) rootView;

      return new LayoutMobileWithCountryCodeBinding((ConstraintLayout) rootView, countryCodeLabel,
          countryCodeSpinner, editTextMobile, guideline, mobileNumberInputLayout, rootCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
