/*
 * Defines the typed view-and-variable holder for the buy-tickets screen layout, built on the data
 * binding library's ViewDataBinding. The inflate methods hand the layout id to inflateInternal,
 * which creates a concrete subclass and fills the final view fields through the protected
 * constructor. The view model is a bindable variable: subclasses store it through setViewModel,
 * and getViewModel reads it back.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.tallato.buy_tickets.BuyTicketsViewModel;
import co.tallato.nywaterway.R;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

/**
 * Abstract because setViewModel and the binding logic live in a concrete subclass, which the data
 * binding library creates when the layout is inflated.
 */
public abstract class FragmentBuyTicketsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryImageView;

  @NonNull
  public final TextView categoryNameTextView;

  @NonNull
  public final TextView categoryTextView;

  /**
   * The included agency-change layout, held as its own binding object. The subclass may pass null
   * here when the include view is absent.
   */
  @NonNull
  public final LayoutChangeAgencyBinding changeAgencyLayout;

  @NonNull
  public final EmptyStateLayout emptyStateLayout;

  @NonNull
  public final RecyclerView productListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout productListSwipeRefreshLayout;

  @NonNull
  public final LinearLayout selectedCategoryInfoLayout;

  @NonNull
  public final ConstraintLayout selectedCategoryLayout;

  @Bindable
  protected BuyTicketsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * straight to ViewDataBinding.
   */
  protected FragmentBuyTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryImageView, TextView categoryNameTextView, TextView categoryTextView,
      LayoutChangeAgencyBinding changeAgencyLayout, EmptyStateLayout emptyStateLayout,
      RecyclerView productListRecyclerView, SwipeRefreshLayout productListSwipeRefreshLayout,
      LinearLayout selectedCategoryInfoLayout, ConstraintLayout selectedCategoryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryImageView = categoryImageView;
    this.categoryNameTextView = categoryNameTextView;
    this.categoryTextView = categoryTextView;
    this.changeAgencyLayout = changeAgencyLayout;
    this.emptyStateLayout = emptyStateLayout;
    this.productListRecyclerView = productListRecyclerView;
    this.productListSwipeRefreshLayout = productListSwipeRefreshLayout;
    this.selectedCategoryInfoLayout = selectedCategoryInfoLayout;
    this.selectedCategoryLayout = selectedCategoryLayout;
  }

  /**
   * Implementations decide whether setting the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable BuyTicketsViewModel viewModel);

  @Nullable
  public BuyTicketsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBuyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_buy_tickets and returns the binding that the
    // library maps to that layout. attachToRoot behaves as in LayoutInflater.
    return ViewDataBinding.<FragmentBuyTicketsBinding>inflateInternal(inflater, R.layout.fragment_buy_tickets, root, attachToRoot, component);
  }
}
