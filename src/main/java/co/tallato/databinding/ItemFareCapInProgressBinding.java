/*
 * Gives callers typed handles to the views of the in-progress fare cap card and to the value they
 * show. The static inflate and bind methods ask ViewDataBinding to build or attach a binding for
 * R.layout.item_fare_cap_in_progress and cast it to this type. A concrete subclass implements
 * setFareCapping and the view updates. A caller first inflates or binds, then passes data through
 * setFareCapping; the views change when the scheduled rebind runs, not during the call.
 */
package co.tallato.databinding;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import co.tallato.domain.model.fare_capping.FareCappingBindingData;
import co.tallato.nywaterway.R;

/**
 * Data-binding base for item_fare_cap_in_progress: a fare cap whose count has started. Its single variable is the fare cap data.
 */
public abstract class ItemFareCapInProgressBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cycleEndTime;

  @NonNull
  public final TextView cycleStartTime;

  @NonNull
  public final TextView description;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final TextView labelCountEnds;

  @NonNull
  public final TextView labelCountStarted;

  @NonNull
  public final TextView moreInformation;

  @NonNull
  public final TextView textViewTrips;

  @NonNull
  public final TextView titleText;

  /**
   * Last value given to setFareCapping, null until then, and returned as is by getFareCapping.
   * Writing this field directly skips the dirty bit the subclass setter raises, so the views keep
   * the old data.
   */
  @Bindable
  protected FareCappingBindingData mFareCapping;

  /**
   * Subclasses pass each view in this order. Swapping two TextView arguments still compiles but
   * sends text to the wrong view.
   */
  protected ItemFareCapInProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      TextView cycleEndTime,
      TextView cycleStartTime,
      TextView description,
      ProgressBar horizontalProgressBar,
      TextView labelCountEnds,
      TextView labelCountStarted,
      TextView moreInformation,
      TextView textViewTrips,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cycleEndTime = cycleEndTime;
    this.cycleStartTime = cycleStartTime;
    this.description = description;
    this.horizontalProgressBar = horizontalProgressBar;
    this.labelCountEnds = labelCountEnds;
    this.labelCountStarted = labelCountStarted;
    this.moreInformation = moreInformation;
    this.textViewTrips = textViewTrips;
    this.titleText = titleText;
  }

  /**
   * Null is accepted. The concrete class then blanks every bound text and sets the progress bar's
   * maximum and progress to 0.
   */
  public abstract void setFareCapping(@Nullable FareCappingBindingData fareCapping);

  @Nullable
  public FareCappingBindingData getFareCapping() {
    return mFareCapping;
  }

  @NonNull
  public static ItemFareCapInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFareCapInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFareCapInProgressBinding>inflateInternal(inflater, R.layout.item_fare_cap_in_progress, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument overload with a null root and attachToRoot false, so the card gets
   * no parent layout parameters.
   */
  @NonNull
  public static ItemFareCapInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFareCapInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFareCapInProgressBinding>inflateInternal(inflater, R.layout.item_fare_cap_in_progress, null, false, component);
  }

  /**
   * For a view already inflated from item_fare_cap_in_progress; the cast in the overload below
   * assumes that layout.
   */
  public static ItemFareCapInProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFareCapInProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFareCapInProgressBinding)bind(component, view, R.layout.item_fare_cap_in_progress);
  }
}
