/*
 * Declares the root EmptyStateLayout, the divider list and an adapter variable for the
 * fragment_select_agency layout. FragmentSelectAgencyBindingImpl implements setAdapter and pushes
 * the adapter into the list. The static inflate methods go through the data binding library, which
 * creates that concrete binding for the layout.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tallato.nywaterway.R;
import co.tallato.select_agency.AgencyListAdapter;
import co.tallato.widgets.LinearDividerRecyclerView;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

public abstract class FragmentSelectAgencyBinding extends ViewDataBinding {
  public final EmptyStateLayout rootLayout;

  public final LinearDividerRecyclerView recyclerView;

  /**
   * Holds the last adapter passed to setAdapter; the subclass hands it to recyclerView when
   * bindings run.
   */
  protected AgencyListAdapter mAdapter;

  protected FragmentSelectAgencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateLayout rootLayout, LinearDividerRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(AgencyListAdapter adapter);

  public AgencyListAdapter getAdapter() {
    return mAdapter;
  }

  public static FragmentSelectAgencyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component, so callers need not use the deprecated
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectAgencyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<FragmentSelectAgencyBinding>inflateInternal(inflater, R.layout.fragment_select_agency, parent, attachToParent, component);
  }
}
