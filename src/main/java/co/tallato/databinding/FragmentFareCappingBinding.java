/*
 * Declares the typed views and the adapter variable for the fare cap screen, plus static factories
 * that build a binding either by inflating fragment_fare_capping or by attaching to a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with that layout
 * id. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. The subclass implements setAdapter, which stores mAdapter and requests the
 * rebind that hands it to recyclerViewFareCapping.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.tallato.fare_capping.FareCappingAdapter;
import co.tallato.nywaterway.R;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

/**
 * Data-binding base for fragment_fare_capping. Its single variable is the adapter of the fare cap
 * list.
 */
public abstract class FragmentFareCappingBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStateLayout emptyStateLayout;

  @NonNull
  public final RecyclerView recyclerViewFareCapping;

  /**
   * Stored here so getAdapter can return it. setAdapter writes it, and the next pass of
   * executeBindings reads it and pushes it to the list.
   */
  @Bindable
  protected FareCappingAdapter mAdapter;

  /**
   * Receives views already resolved by the subclass, which maps them from the inflated tree before
   * calling this constructor.
   */
  protected FragmentFareCappingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateLayout emptyStateLayout, RecyclerView recyclerViewFareCapping) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateLayout = emptyStateLayout;
    this.recyclerViewFareCapping = recyclerViewFareCapping;
  }

  public abstract void setAdapter(@Nullable FareCappingAdapter adapter);

  @Nullable
  public FareCappingAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static FragmentFareCappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFareCappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFareCappingBinding>inflateInternal(inflater, R.layout.fragment_fare_capping, root, attachToRoot, component);
  }

  /**
   * Attaches to a view that already exists instead of inflating a new one.
   */
  @NonNull
  public static FragmentFareCappingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFareCappingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_fare_capping, since that layout id is
    // what is passed to the runtime.
    return (FragmentFareCappingBinding)bind(component, view, R.layout.fragment_fare_capping);
  }
}
