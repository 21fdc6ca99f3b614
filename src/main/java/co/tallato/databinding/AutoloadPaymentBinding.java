/*
 * View binding for the autoload payment layout. bind() looks up each required child of a given
 * root view by resource id, in a fixed order, and hands the views it finds to the private
 * constructor, which stores them in public final fields that callers use directly. The labeled
 * block missingId gives every absent view a single exit path that reports which id failed. Callers
 * inflate the layout themselves and pass its root to bind().
 */
package co.tallato.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.tallato.nywaterway.R;

public final class AutoloadPaymentBinding {
  /**
   * The view passed to bind(), cast to ConstraintLayout; it is kept private, and its children are
   * exposed through the public fields below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields are set once by the constructor and never reassigned, so a binding always
   * refers to the views found at bind time.
   */
  @NonNull
  public final Button buttonPaymentOption;

  @NonNull
  public final EditText editTextFirstCardAmount;

  @NonNull
  public final EditText editTextFirstCardCVV;

  @NonNull
  public final EditText editTextSecondCardAmount;

  @NonNull
  public final EditText editTextSecondCardCVV;

  /**
   * The fields for the first card (image, number, expiration, label, amount label, amount and CVV)
   * each have a matching second-card counterpart, grouped under firstPaymentMethodLayout and
   * secondPaymentMethodLayout by name.
   */
  @NonNull
  public final ConstraintLayout firstPaymentMethodLayout;

  /**
   * A Guideline is a layout helper rather than a drawn widget, yet bind() still requires it and
   * fails if it is absent.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageViewFirstCard;

  @NonNull
  public final ImageView imageViewSecondCard;

  /**
   * Typed as plain View, so bind() stores it without a cast and accepts any view class under this
   * id.
   */
  @NonNull
  public final View paymentBackgroundView;

  @NonNull
  public final LinearLayout paymentHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout secondPaymentMethodLayout;

  /**
   * The framework Switch type, so the view under this id must be android.widget.Switch or a
   * subclass, or the cast in bind() throws ClassCastException.
   */
  @NonNull
  public final Switch splitPaymentSwitch;

  @NonNull
  public final TextView textViewFirstCardAmountLabel;

  @NonNull
  public final TextView textViewFirstCardExpiration;

  @NonNull
  public final TextView textViewFirstCardLabel;

  @NonNull
  public final TextView textViewFirstCardNumber;

  @NonNull
  public final TextView textViewPayment;

  @NonNull
  public final TextView textViewPaymentMessage;

  @NonNull
  public final TextView textViewPaymentState;

  @NonNull
  public final TextView textViewSecondCardAmountLabel;

  @NonNull
  public final TextView textViewSecondCardExpiration;

  @NonNull
  public final TextView textViewSecondCardLabel;

  @NonNull
  public final TextView textViewSecondCardNumber;

  @NonNull
  public final TextView textViewSwitchLabel;

  /**
   * Private, so instances come only from bind(), which has already checked that every child
   * argument is non-null; the body only assigns fields.
   */
  private AutoloadPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPaymentOption, @NonNull EditText editTextFirstCardAmount,
      @NonNull EditText editTextFirstCardCVV, @NonNull EditText editTextSecondCardAmount,
      @NonNull EditText editTextSecondCardCVV,
      @NonNull ConstraintLayout firstPaymentMethodLayout, @NonNull Guideline guideline3,
      @NonNull ImageView imageViewFirstCard, @NonNull ImageView imageViewSecondCard,
      @NonNull View paymentBackgroundView, @NonNull LinearLayout paymentHeader,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout secondPaymentMethodLayout,
      @NonNull Switch splitPaymentSwitch, @NonNull TextView textViewFirstCardAmountLabel,
      @NonNull TextView textViewFirstCardExpiration, @NonNull TextView textViewFirstCardLabel,
      @NonNull TextView textViewFirstCardNumber, @NonNull TextView textViewPayment,
      @NonNull TextView textViewPaymentMessage, @NonNull TextView textViewPaymentState,
      @NonNull TextView textViewSecondCardAmountLabel,
      @NonNull TextView textViewSecondCardExpiration, @NonNull TextView textViewSecondCardLabel,
      @NonNull TextView textViewSecondCardNumber, @NonNull TextView textViewSwitchLabel) {
    this.rootView = rootView;
    this.buttonPaymentOption = buttonPaymentOption;
    this.editTextFirstCardAmount = editTextFirstCardAmount;
    this.editTextFirstCardCVV = editTextFirstCardCVV;
    this.editTextSecondCardAmount = editTextSecondCardAmount;
    this.editTextSecondCardCVV = editTextSecondCardCVV;
    this.firstPaymentMethodLayout = firstPaymentMethodLayout;
    this.guideline3 = guideline3;
    this.imageViewFirstCard = imageViewFirstCard;
    this.imageViewSecondCard = imageViewSecondCard;
    this.paymentBackgroundView = paymentBackgroundView;
    this.paymentHeader = paymentHeader;
    this.progressBar = progressBar;
    this.secondPaymentMethodLayout = secondPaymentMethodLayout;
    this.splitPaymentSwitch = splitPaymentSwitch;
    this.textViewFirstCardAmountLabel = textViewFirstCardAmountLabel;
    this.textViewFirstCardExpiration = textViewFirstCardExpiration;
    this.textViewFirstCardLabel = textViewFirstCardLabel;
    this.textViewFirstCardNumber = textViewFirstCardNumber;
    this.textViewPayment = textViewPayment;
    this.textViewPaymentMessage = textViewPaymentMessage;
    this.textViewPaymentState = textViewPaymentState;
    this.textViewSecondCardAmountLabel = textViewSecondCardAmountLabel;
    this.textViewSecondCardExpiration = textViewSecondCardExpiration;
    this.textViewSecondCardLabel = textViewSecondCardLabel;
    this.textViewSecondCardNumber = textViewSecondCardNumber;
    this.textViewSwitchLabel = textViewSwitchLabel;
  }

  /**
   * Returns a binding whose fields all refer to views found under rootView, or throws
   * NullPointerException naming the first absent id. Lookups run in field order, so if two views
   * are absent the error names the one listed earlier, for example buttonPaymentOption before
   * progressBar.
   */
  @NonNull
  public static AutoloadPaymentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in id.
    int id;
    // A break from any check below skips straight to the lines after this block; only the return
    // at the end of the block avoids the throw.
    missingId: {
      id = R.id.buttonPaymentOption;
      // findViewById searches rootView and its descendants; the cast throws ClassCastException,
      // not the NullPointerException below, if a view with this id has another type.
      Button buttonPaymentOption = (Button) rootView.findViewById(id);
      // A null result means no view with this id exists under rootView; break leaves id set to
      // R.id.buttonPaymentOption for the report.
      if (buttonPaymentOption == null) {
        break missingId;
      }

      id = R.id.editTextFirstCardAmount;
      EditText editTextFirstCardAmount = (EditText) rootView.findViewById(id);
      if (editTextFirstCardAmount == null) {
        break missingId;
      }

      id = R.id.editTextFirstCardCVV;
      EditText editTextFirstCardCVV = (EditText) rootView.findViewById(id);
      if (editTextFirstCardCVV == null) {
        break missingId;
      }

      id = R.id.editTextSecondCardAmount;
      EditText editTextSecondCardAmount = (EditText) rootView.findViewById(id);
      if (editTextSecondCardAmount == null) {
        break missingId;
      }

      id = R.id.editTextSecondCardCVV;
      EditText editTextSecondCardCVV = (EditText) rootView.findViewById(id);
      if (editTextSecondCardCVV == null) {
        break missingId;
      }

      id = R.id.firstPaymentMethodLayout;
      ConstraintLayout firstPaymentMethodLayout = (ConstraintLayout) rootView.findViewById(id);
      if (firstPaymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageViewFirstCard;
      ImageView imageViewFirstCard = (ImageView) rootView.findViewById(id);
      if (imageViewFirstCard == null) {
        break missingId;
      }

      id = R.id.imageViewSecondCard;
      ImageView imageViewSecondCard = (ImageView) rootView.findViewById(id);
      if (imageViewSecondCard == null) {
        break missingId;
      }

      id = R.id.paymentBackgroundView;
      // No cast here, since the field is declared as View.
      View paymentBackgroundView = rootView.findViewById(id);
      if (paymentBackgroundView == null) {
        break missingId;
      }

      id = R.id.paymentHeader;
      LinearLayout paymentHeader = (LinearLayout) rootView.findViewById(id);
      if (paymentHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondPaymentMethodLayout;
      ConstraintLayout secondPaymentMethodLayout = (ConstraintLayout) rootView.findViewById(id);
      if (secondPaymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.splitPaymentSwitch;
      Switch splitPaymentSwitch = (Switch) rootView.findViewById(id);
      if (splitPaymentSwitch == null) {
        break missingId;
      }

      id = R.id.textViewFirstCardAmountLabel;
      TextView textViewFirstCardAmountLabel = (TextView) rootView.findViewById(id);
      if (textViewFirstCardAmountLabel == null) {
        break missingId;
      }

      id = R.id.textViewFirstCardExpiration;
      TextView textViewFirstCardExpiration = (TextView) rootView.findViewById(id);
      if (textViewFirstCardExpiration == null) {
        break missingId;
      }

      id = R.id.textViewFirstCardLabel;
      TextView textViewFirstCardLabel = (TextView) rootView.findViewById(id);
      if (textViewFirstCardLabel == null) {
        break missingId;
      }

      id = R.id.textViewFirstCardNumber;
      TextView textViewFirstCardNumber = (TextView) rootView.findViewById(id);
      if (textViewFirstCardNumber == null) {
        break missingId;
      }

      id = R.id.textViewPayment;
      TextView textViewPayment = (TextView) rootView.findViewById(id);
      if (textViewPayment == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMessage;
      TextView textViewPaymentMessage = (TextView) rootView.findViewById(id);
      if (textViewPaymentMessage == null) {
        break missingId;
      }

      id = R.id.textViewPaymentState;
      TextView textViewPaymentState = (TextView) rootView.findViewById(id);
      if (textViewPaymentState == null) {
        break missingId;
      }

      id = R.id.textViewSecondCardAmountLabel;
      TextView textViewSecondCardAmountLabel = (TextView) rootView.findViewById(id);
      if (textViewSecondCardAmountLabel == null) {
        break missingId;
      }

      id = R.id.textViewSecondCardExpiration;
      TextView textViewSecondCardExpiration = (TextView) rootView.findViewById(id);
      if (textViewSecondCardExpiration == null) {
        break missingId;
      }

      id = R.id.textViewSecondCardLabel;
      TextView textViewSecondCardLabel = (TextView) rootView.findViewById(id);
      if (textViewSecondCardLabel == null) {
        break missingId;
      }

      id = R.id.textViewSecondCardNumber;
      TextView textViewSecondCardNumber = (TextView) rootView.findViewById(id);
      if (textViewSecondCardNumber == null) {
        break missingId;
      }

      // Last check; once it passes, all 26 child views are known to be non-null.
      id = R.id.textViewSwitchLabel;
      TextView textViewSwitchLabel = (TextView) rootView.findViewById(id);
      if (textViewSwitchLabel == null) {
        break missingId;
      }

      // rootView itself is cast to ConstraintLayout here, so a root of another type fails with
      // ClassCastException only after all child lookups have succeeded.
      return new AutoloadPaymentBinding((ConstraintLayout) rootView, buttonPaymentOption,
          editTextFirstCardAmount, editTextFirstCardCVV, editTextSecondCardAmount,
          editTextSecondCardCVV, firstPaymentMethodLayout, guideline3, imageViewFirstCard,
          imageViewSecondCard, paymentBackgroundView, paymentHeader, progressBar,
          secondPaymentMethodLayout, splitPaymentSwitch, textViewFirstCardAmountLabel,
          textViewFirstCardExpiration, textViewFirstCardLabel, textViewFirstCardNumber,
          textViewPayment, textViewPaymentMessage, textViewPaymentState, textViewSecondCardAmountLabel,
          textViewSecondCardExpiration, textViewSecondCardLabel, textViewSecondCardNumber,
          textViewSwitchLabel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name and throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException at bind time, not left as a null in a
    // @NonNull field; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
