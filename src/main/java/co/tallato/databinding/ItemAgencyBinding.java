/*
 * Declares the views of one agency row and the agency it shows, plus factories that inflate
 * item_agency or attach to a view already inflated from it. Every factory reaches
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The subclass implements setAgency, which stores
 * mAgency and requests a rebind that writes the agency's name into agencyNameTextView.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import co.tallato.domain.model.agency.Agency;
import co.tallato.nywaterway.R;

/**
 * Data-binding base for item_agency, one row of the agency list. Its single variable is the agency the row shows.
 */
public abstract class ItemAgencyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView agencyImageView;

  @NonNull
  public final TextView agencyNameTextView;

  /**
   * setAgency writes this and executeBindings reads it to fill the name text.
   */
  @Bindable
  protected Agency mAgency;

  /**
   * The subclass resolves these views from the inflated tree and passes them in.
   */
  protected ItemAgencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView agencyImageView,
      TextView agencyNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agencyImageView = agencyImageView;
    this.agencyNameTextView = agencyNameTextView;
  }

  public abstract void setAgency(@Nullable Agency agency);

  @Nullable
  public Agency getAgency() {
    return mAgency;
  }

  /**
   * When attachToRoot is true, the inflated row is added to root.
   */
  @NonNull
  public static ItemAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAgencyBinding>inflateInternal(inflater, R.layout.item_agency, root, attachToRoot, component);
  }

  /**
   * This overload has no parent and does not attach, so the caller places the row.
   */
  @NonNull
  public static ItemAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAgencyBinding>inflateInternal(inflater, R.layout.item_agency, null, false, component);
  }

  /**
   * Attaches to an existing row view. The cast in the overload below assumes it came from
   * item_agency.
   */
  public static ItemAgencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAgencyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAgencyBinding)bind(component, view, R.layout.item_agency);
  }
}
