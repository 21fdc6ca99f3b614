/*
 * Abstract data-binding base for the product card layout: it declares a public final field for
 * each view on the card and leaves finding those views to a subclass such as
 * CardViewProductsBindingImpl, which passes them up through the protected constructor. Extending
 * ViewDataBinding links each instance to the library's rebind scheduling, which the subclass
 * drives through its dirty flags.
 */
package co.tallato.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.tallato.widgets.JustifiedTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CardViewProductsBinding extends ViewDataBinding {
  @NonNull
  public final Button addToCartButton;

  @NonNull
  public final ImageButton buttonMinus;

  @NonNull
  public final ImageButton buttonPlus;

  @NonNull
  public final LinearLayout buyButtonLinearLayout;

  @NonNull
  public final Button buyNowButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ConstraintLayout deleteButtonLayout;

  /**
   * Typed as RelativeLayout rather than Button, so the view under this id is a container.
   */
  @NonNull
  public final RelativeLayout googlePayButton;

  @NonNull
  public final TextInputEditText licenseNoEditText;

  @NonNull
  public final TextInputLayout licenseNoInputLayout;

  @NonNull
  public final TextView licenseSpotNoTextView;

  @NonNull
  public final TextView longDescriptionTextView;

  @NonNull
  public final TextView originDestinationTextView;

  @NonNull
  public final TextView productAmountTextView;

  /**
   * The subclass fills this from bindings[0], the layout's root view.
   */
  @NonNull
  public final CardView productCardView;

  @NonNull
  public final ImageView productLogoImageView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView shortDescriptionTextView;

  @NonNull
  public final ImageView showLongDescImageView;

  @NonNull
  public final LinearLayout singleProductLinearLayout;

  @NonNull
  public final TextInputEditText spotNoEditText;

  @NonNull
  public final TextInputLayout spotNoInputLayout;

  @NonNull
  public final SwitchCompat subscribe;

  /**
   * A project widget type; the subclass casts the view under this id to it, which throws
   * ClassCastException if the layout uses another type.
   */
  @NonNull
  public final JustifiedTextView subscribeTextView;

  @NonNull
  public final TextView textViewQuantity;

  /**
   * Arguments are stored in parameter order, so the subclass must pass each view in its own
   * position. Several share a type, such as licenseNoEditText and spotNoEditText, and a swap
   * between them would still compile.
   */
  protected CardViewProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addToCartButton, ImageButton buttonMinus, ImageButton buttonPlus,
      LinearLayout buyButtonLinearLayout, Button buyNowButton, Button deleteButton,
      ConstraintLayout deleteButtonLayout, RelativeLayout googlePayButton,
      TextInputEditText licenseNoEditText, TextInputLayout licenseNoInputLayout,
      TextView licenseSpotNoTextView, TextView longDescriptionTextView,
      TextView originDestinationTextView, TextView productAmountTextView, CardView productCardView,
      ImageView productLogoImageView, TextView productNameTextView,
      TextView shortDescriptionTextView, ImageView showLongDescImageView,
      LinearLayout singleProductLinearLayout, TextInputEditText spotNoEditText,
      TextInputLayout spotNoInputLayout, SwitchCompat subscribe, JustifiedTextView subscribeTextView,
      TextView textViewQuantity) {
    // The three leading arguments go to ViewDataBinding unchanged; the subclass passes 0 as the
    // local field count, in line with its onFieldChange always returning false.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartButton = addToCartButton;
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
    this.buyButtonLinearLayout = buyButtonLinearLayout;
    this.buyNowButton = buyNowButton;
    this.deleteButton = deleteButton;
    this.deleteButtonLayout = deleteButtonLayout;
    this.googlePayButton = googlePayButton;
    this.licenseNoEditText = licenseNoEditText;
    this.licenseNoInputLayout = licenseNoInputLayout;
    this.licenseSpotNoTextView = licenseSpotNoTextView;
    this.longDescriptionTextView = longDescriptionTextView;
    this.originDestinationTextView = originDestinationTextView;
    this.productAmountTextView = productAmountTextView;
    this.productCardView = productCardView;
    this.productLogoImageView = productLogoImageView;
    this.productNameTextView = productNameTextView;
    this.shortDescriptionTextView = shortDescriptionTextView;
    this.showLongDescImageView = showLongDescImageView;
    this.singleProductLinearLayout = singleProductLinearLayout;
    this.spotNoEditText = spotNoEditText;
    this.spotNoInputLayout = spotNoInputLayout;
    this.subscribe = subscribe;
    this.subscribeTextView = subscribeTextView;
    this.textViewQuantity = textViewQuantity;
  }
}
