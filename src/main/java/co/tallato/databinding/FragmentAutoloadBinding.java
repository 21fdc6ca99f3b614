/*
 * Holds a direct reference to each view of the autoload form layout, so callers reach widgets
 * through fields instead of repeated id lookups. An instance comes from one of the inflate
 * overloads, which inflate the layout and then call bind, or from bind on a tree inflated
 * elsewhere. bind looks up each id under the root in a fixed order and passes the results to the
 * private constructor. The root must be an EmptyStateLayout and every listed id must resolve, or
 * bind throws and names the first id it could not find. All fields are final and set once, so an
 * instance stays tied to the one view tree it was bound to.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.tallato.nywaterway.R;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

/**
 * Instances can only be made through bind, because the constructor is private and both inflate
 * overloads end in bind.
 */
public final class FragmentAutoloadBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as emptyStateLayout, because
   * bind passes the one root view into both parameters.
   */
  @NonNull
  private final EmptyStateLayout rootView;

  @NonNull
  public final View amountBackgroundView;

  @NonNull
  public final EditText amountEditText;

  @NonNull
  public final TextView amountErrorTextView;

  @NonNull
  public final HorizontalScrollView amountHorizontalScrollView;

  @NonNull
  public final Button amountOtherButton;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of the views it
   * references. This lets a caller show or hide the custom amount input as one block.
   */
  @NonNull
  public final Group amountOtherGroup;

  @NonNull
  public final TextView amountOtherTextView;

  @NonNull
  public final RadioGroup amountRadioGroup;

  @NonNull
  public final TextView autoloadAmountTextView;

  @NonNull
  public final TextView autoloadBalanceTextView;

  @NonNull
  public final TextView autoloadCardTextView;

  @NonNull
  public final Spinner autoloadSpinner;

  @NonNull
  public final View autoloadTypeBackgroundView;

  @NonNull
  public final View balanceBackgroundView;

  @NonNull
  public final EditText balanceEditText;

  @NonNull
  public final TextView balanceErrorTextView;

  @NonNull
  public final HorizontalScrollView balanceHorizontalScrollView;

  @NonNull
  public final Button balanceOtherButton;

  @NonNull
  public final Group balanceOtherGroup;

  @NonNull
  public final TextView balanceOtherTextView;

  @NonNull
  public final RadioGroup balanceRadioGroup;

  @NonNull
  public final View calendarSpinnerBackgroundView;

  @NonNull
  public final ImageView closeAmountImageView;

  @NonNull
  public final ImageView closeBalanceImageView;

  /**
   * Declared as a plain View, unlike currentAutoloadGroupView below, which is a constraint Group.
   * The two are separate views with separate ids, and bind looks up each one on its own.
   */
  @NonNull
  public final View currentAutoloadGroup;

  @NonNull
  public final Group currentAutoloadGroupView;

  @NonNull
  public final TextView currentAutoloadTextView;

  @NonNull
  public final TextView currentAutoloadValueTextView;

  @NonNull
  public final ImageView deleteAutoloadImageView;

  @NonNull
  public final Button doneAmountButton;

  @NonNull
  public final Button doneBalanceButton;

  /**
   * Not found by id: bind casts the root itself into this field. getRoot() and this field
   * therefore return the same EmptyStateLayout.
   */
  @NonNull
  public final EmptyStateLayout emptyStateLayout;

  @NonNull
  public final TextView everyCalendarTextView;

  /**
   * A nested binding object for an included layout, not a raw view. Its child views are reached
   * through this object's own fields.
   */
  @NonNull
  public final AutoloadPaymentBinding include;

  @NonNull
  public final TextView paymentMethodTextView;

  @NonNull
  public final Button saveAutoloadButton;

  /**
   * Unlike the other fields, its id does not come from the app's R class, as the note inside bind
   * explains.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Spinner timeSpinner;

  @NonNull
  public final Group timeSpinnerGroup;

  @NonNull
  public final Spinner timeValueSpinner;

  /**
   * Stores the arguments unchanged. Only bind calls it, and it does so after checking each view
   * argument for null.
   */
  private FragmentAutoloadBinding(@NonNull EmptyStateLayout rootView,
      @NonNull View amountBackgroundView, @NonNull EditText amountEditText,
      @NonNull TextView amountErrorTextView,
      @NonNull HorizontalScrollView amountHorizontalScrollView, @NonNull Button amountOtherButton,
      @NonNull Group amountOtherGroup, @NonNull TextView amountOtherTextView,
      @NonNull RadioGroup amountRadioGroup, @NonNull TextView autoloadAmountTextView,
      @NonNull TextView autoloadBalanceTextView, @NonNull TextView autoloadCardTextView,
      @NonNull Spinner autoloadSpinner, @NonNull View autoloadTypeBackgroundView,
      @NonNull View balanceBackgroundView, @NonNull EditText balanceEditText,
      @NonNull TextView balanceErrorTextView,
      @NonNull HorizontalScrollView balanceHorizontalScrollView, @NonNull Button balanceOtherButton,
      @NonNull Group balanceOtherGroup, @NonNull TextView balanceOtherTextView,
      @NonNull RadioGroup balanceRadioGroup, @NonNull View calendarSpinnerBackgroundView,
      @NonNull ImageView closeAmountImageView, @NonNull ImageView closeBalanceImageView,
      @NonNull View currentAutoloadGroup, @NonNull Group currentAutoloadGroupView,
      @NonNull TextView currentAutoloadTextView, @NonNull TextView currentAutoloadValueTextView,
      @NonNull ImageView deleteAutoloadImageView, @NonNull Button doneAmountButton,
      @NonNull Button doneBalanceButton, @NonNull EmptyStateLayout emptyStateLayout,
      @NonNull TextView everyCalendarTextView, @NonNull AutoloadPaymentBinding include,
      @NonNull TextView paymentMethodTextView, @NonNull Button saveAutoloadButton,
      @NonNull ScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Spinner timeSpinner, @NonNull Group timeSpinnerGroup,
      @NonNull Spinner timeValueSpinner) {
    this.rootView = rootView;
    this.amountBackgroundView = amountBackgroundView;
    this.amountEditText = amountEditText;
    this.amountErrorTextView = amountErrorTextView;
    this.amountHorizontalScrollView = amountHorizontalScrollView;
    this.amountOtherButton = amountOtherButton;
    this.amountOtherGroup = amountOtherGroup;
    this.amountOtherTextView = amountOtherTextView;
    this.amountRadioGroup = amountRadioGroup;
    this.autoloadAmountTextView = autoloadAmountTextView;
    this.autoloadBalanceTextView = autoloadBalanceTextView;
    this.autoloadCardTextView = autoloadCardTextView;
    this.autoloadSpinner = autoloadSpinner;
    this.autoloadTypeBackgroundView = autoloadTypeBackgroundView;
    this.balanceBackgroundView = balanceBackgroundView;
    this.balanceEditText = balanceEditText;
    this.balanceErrorTextView = balanceErrorTextView;
    this.balanceHorizontalScrollView = balanceHorizontalScrollView;
    this.balanceOtherButton = balanceOtherButton;
    this.balanceOtherGroup = balanceOtherGroup;
    this.balanceOtherTextView = balanceOtherTextView;
    this.balanceRadioGroup = balanceRadioGroup;
    this.calendarSpinnerBackgroundView = calendarSpinnerBackgroundView;
    this.closeAmountImageView = closeAmountImageView;
    this.closeBalanceImageView = closeBalanceImageView;
    this.currentAutoloadGroup = currentAutoloadGroup;
    this.currentAutoloadGroupView = currentAutoloadGroupView;
    this.currentAutoloadTextView = currentAutoloadTextView;
    this.currentAutoloadValueTextView = currentAutoloadValueTextView;
    this.deleteAutoloadImageView = deleteAutoloadImageView;
    this.doneAmountButton = doneAmountButton;
    this.doneBalanceButton = doneBalanceButton;
    this.emptyStateLayout = emptyStateLayout;
    this.everyCalendarTextView = everyCalendarTextView;
    this.include = include;
    this.paymentMethodTextView = paymentMethodTextView;
    this.saveAutoloadButton = saveAutoloadButton;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeSpinner = timeSpinner;
    this.timeSpinnerGroup = timeSpinnerGroup;
    this.timeValueSpinner = timeValueSpinner;
  }

  /**
   * Returns the EmptyStateLayout at the top of the layout. Callers such as a fragment's
   * view-creation step would return this as the content view.
   */
  @NonNull
  public EmptyStateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentAutoloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater uses it to build the root's layout params. The view is
   * added to the parent only when attachToParent is true.
   */
  @NonNull
  public static FragmentAutoloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the inflater returns the layout's own root and
    // never the parent. bind then receives the EmptyStateLayout that it casts.
    View root = inflater.inflate(R.layout.fragment_autoload, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the returned root the same whichever way
      // attachToParent is set.
      parent.addView(root);
    }
    // Reuses the lookup and null checks in bind, so inflate gives the same guarantees and failures
    // as binding an existing tree.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that is already inflated. rootView must be an
   * EmptyStateLayout; otherwise the cast at the end fails with ClassCastException. If any required
   * id is missing, it throws NullPointerException instead of returning a partly filled binding.
   */
  @NonNull
  public static FragmentAutoloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Everything that must be found sits inside this labeled block. The only normal exit is the
    // return at its end; every break lands on the error path below it.
    missingId: {
      // id is set before each lookup so that, at a break, it still holds the id of the lookup that
      // failed. For example, if amountEditText is absent, id equals R.id.amountEditText when
      // control leaves the block.
      id = R.id.amountBackgroundView;
      View amountBackgroundView = rootView.findViewById(id);
      if (amountBackgroundView == null) {
        break missingId;
      }

      id = R.id.amountEditText;
      // The cast assumes the view under this id has the declared widget type. A null result passes
      // through the cast and is caught by the check that follows.
      EditText amountEditText = (EditText) rootView.findViewById(id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amountErrorTextView;
      TextView amountErrorTextView = (TextView) rootView.findViewById(id);
      if (amountErrorTextView == null) {
        break missingId;
      }

      id = R.id.amountHorizontalScrollView;
      HorizontalScrollView amountHorizontalScrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (amountHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.amountOtherButton;
      Button amountOtherButton = (Button) rootView.findViewById(id);
      if (amountOtherButton == null) {
        break missingId;
      }

      id = R.id.amountOtherGroup;
      Group amountOtherGroup = (Group) rootView.findViewById(id);
      if (amountOtherGroup == null) {
        break missingId;
      }

      id = R.id.amountOtherTextView;
      TextView amountOtherTextView = (TextView) rootView.findViewById(id);
      if (amountOtherTextView == null) {
        break missingId;
      }

      id = R.id.amountRadioGroup;
      RadioGroup amountRadioGroup = (RadioGroup) rootView.findViewById(id);
      if (amountRadioGroup == null) {
        break missingId;
      }

      id = R.id.autoloadAmountTextView;
      TextView autoloadAmountTextView = (TextView) rootView.findViewById(id);
      if (autoloadAmountTextView == null) {
        break missingId;
      }

      id = R.id.autoloadBalanceTextView;
      TextView autoloadBalanceTextView = (TextView) rootView.findViewById(id);
      if (autoloadBalanceTextView == null) {
        break missingId;
      }

      id = R.id.autoloadCardTextView;
      TextView autoloadCardTextView = (TextView) rootView.findViewById(id);
      if (autoloadCardTextView == null) {
        break missingId;
      }

      id = R.id.autoloadSpinner;
      Spinner autoloadSpinner = (Spinner) rootView.findViewById(id);
      if (autoloadSpinner == null) {
        break missingId;
      }

      id = R.id.autoloadTypeBackgroundView;
      View autoloadTypeBackgroundView = rootView.findViewById(id);
      if (autoloadTypeBackgroundView == null) {
        break missingId;
      }

      id = R.id.balanceBackgroundView;
      View balanceBackgroundView = rootView.findViewById(id);
      if (balanceBackgroundView == null) {
        break missingId;
      }

      id = R.id.balanceEditText;
      EditText balanceEditText = (EditText) rootView.findViewById(id);
      if (balanceEditText == null) {
        break missingId;
      }

      id = R.id.balanceErrorTextView;
      TextView balanceErrorTextView = (TextView) rootView.findViewById(id);
      if (balanceErrorTextView == null) {
        break missingId;
      }

      id = R.id.balanceHorizontalScrollView;
      HorizontalScrollView balanceHorizontalScrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (balanceHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.balanceOtherButton;
      Button balanceOtherButton = (Button) rootView.findViewById(id);
      if (balanceOtherButton == null) {
        break missingId;
      }

      id = R.id.balanceOtherGroup;
      Group balanceOtherGroup = (Group) rootView.findViewById(id);
      if (balanceOtherGroup == null) {
        break missingId;
      }

      id = R.id.balanceOtherTextView;
      TextView balanceOtherTextView = (TextView) rootView.findViewById(id);
      if (balanceOtherTextView == null) {
        break missingId;
      }

      id = R.id.balanceRadioGroup;
      RadioGroup balanceRadioGroup = (RadioGroup) rootView.findViewById(id);
      if (balanceRadioGroup == null) {
        break missingId;
      }

      id = R.id.calendarSpinnerBackgroundView;
      View calendarSpinnerBackgroundView = rootView.findViewById(id);
      if (calendarSpinnerBackgroundView == null) {
        break missingId;
      }

      id = R.id.closeAmountImageView;
      ImageView closeAmountImageView = (ImageView) rootView.findViewById(id);
      if (closeAmountImageView == null) {
        break missingId;
      }

      id = R.id.closeBalanceImageView;
      ImageView closeBalanceImageView = (ImageView) rootView.findViewById(id);
      if (closeBalanceImageView == null) {
        break missingId;
      }

      id = R.id.currentAutoloadGroup;
      View currentAutoloadGroup = rootView.findViewById(id);
      if (currentAutoloadGroup == null) {
        break missingId;
      }

      id = R.id.currentAutoloadGroupView;
      Group currentAutoloadGroupView = (Group) rootView.findViewById(id);
      if (currentAutoloadGroupView == null) {
        break missingId;
      }

      id = R.id.currentAutoloadTextView;
      TextView currentAutoloadTextView = (TextView) rootView.findViewById(id);
      if (currentAutoloadTextView == null) {
        break missingId;
      }

      id = R.id.currentAutoloadValueTextView;
      TextView currentAutoloadValueTextView = (TextView) rootView.findViewById(id);
      if (currentAutoloadValueTextView == null) {
        break missingId;
      }

      id = R.id.deleteAutoloadImageView;
      ImageView deleteAutoloadImageView = (ImageView) rootView.findViewById(id);
      if (deleteAutoloadImageView == null) {
        break missingId;
      }

      id = R.id.doneAmountButton;
      Button doneAmountButton = (Button) rootView.findViewById(id);
      if (doneAmountButton == null) {
        break missingId;
      }

      id = R.id.doneBalanceButton;
      Button doneBalanceButton = (Button) rootView.findViewById(id);
      if (doneBalanceButton == null) {
        break missingId;
      }

      // The root needs no lookup or null check, since rootView is non-null by contract. This cast
      // fails with ClassCastException, not the missing-view error, if the root has another type.
      EmptyStateLayout emptyStateLayout = (EmptyStateLayout) rootView;

      id = R.id.everyCalendarTextView;
      TextView everyCalendarTextView = (TextView) rootView.findViewById(id);
      if (everyCalendarTextView == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View. The included layout's own root is passed on whole to the nested
      // binding.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Child views of the included layout are resolved by the nested binding's bind, not here.
      // This happens only after the include view itself was found.
      AutoloadPaymentBinding binding_include = AutoloadPaymentBinding.bind(include);

      id = R.id.paymentMethodTextView;
      TextView paymentMethodTextView = (TextView) rootView.findViewById(id);
      if (paymentMethodTextView == null) {
        break missingId;
      }

      id = R.id.saveAutoloadButton;
      Button saveAutoloadButton = (Button) rootView.findViewById(id);
      if (saveAutoloadButton == null) {
        break missingId;
      }

      // This id comes from co.tallato.sdk.R, not the app's R, so the view in the layout must use
      // the id from that resource namespace.
      id = co.tallato.sdk.R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.timeSpinner;
      Spinner timeSpinner = (Spinner) rootView.findViewById(id);
      if (timeSpinner == null) {
        break missingId;
      }

      id = R.id.timeSpinnerGroup;
      Group timeSpinnerGroup = (Group) rootView.findViewById(id);
      if (timeSpinnerGroup == null) {
        break missingId;
      }

      id = R.id.timeValueSpinner;
      Spinner timeValueSpinner = (Spinner) rootView.findViewById(id);
      if (timeValueSpinner == null) {
        break missingId;
      }

      // The call is reached only if all lookups before it succeeded. Every argument is therefore
      // non-null, which matches the @NonNull fields.
      return new FragmentAutoloadBinding((EmptyStateLayout) rootView, amountBackgroundView,
          amountEditText, amountErrorTextView, amountHorizontalScrollView, amountOtherButton,
          amountOtherGroup, amountOtherTextView, amountRadioGroup, autoloadAmountTextView,
          autoloadBalanceTextView, autoloadCardTextView, autoloadSpinner, autoloadTypeBackgroundView,
          balanceBackgroundView, balanceEditText, balanceErrorTextView, balanceHorizontalScrollView,
          balanceOtherButton, balanceOtherGroup, balanceOtherTextView, balanceRadioGroup,
          calendarSpinnerBackgroundView, closeAmountImageView, closeBalanceImageView,
          currentAutoloadGroup, currentAutoloadGroupView, currentAutoloadTextView,
          currentAutoloadValueTextView, deleteAutoloadImageView, doneAmountButton,
          doneBalanceButton, emptyStateLayout, everyCalendarTextView, binding_include,
          paymentMethodTextView, saveAutoloadButton, scrollView, swipeRefreshLayout, timeSpinner,
          timeSpinnerGroup, timeValueSpinner);
    }
    // Converts the numeric id left by the last failed lookup into its resource name, so the
    // message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported. Lookups after it never run, so
    // several missing views show up one at a time over repeated failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
