/*
 * Connects an AgencyListAdapter to the agency list. setAdapter stores the adapter, sets dirty bit
 * 1 and requests a rebind. executeBindings then snapshots and clears the bits under the lock and,
 * if any relevant bit was set, passes the stored adapter to the RecyclerView. The two views come
 * from layout binding tags in the constructor.
 */
package co.tallato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tallato.select_agency.AgencyListAdapter;
import co.tallato.widgets.LinearDividerRecyclerView;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

public class FragmentSelectAgencyBindingImpl extends FragmentSelectAgencyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null means no view is found by id; both slots of the bindings array come from binding tags.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  private long mDirtyFlags = -1L;
  public FragmentSelectAgencyBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentSelectAgencyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (EmptyStateLayout) bindings[0]
        , (LinearDividerRecyclerView) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Value 2 is the full-refresh bit, and it lies inside the 0x3 mask, so the adapter is
        // applied on the first pass even if setAdapter was never called.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only variable this binding accepts; any other id returns false so the caller
    // knows the variable was not set.
    if (1 == variableId) {
      setAdapter((AgencyListAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(AgencyListAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AgencyListAdapter adapter = mAdapter;

    if ((dirtyFlags & 0x3L) != 0) {

        // On a full pass with no adapter set, this passes null to RecyclerView.setAdapter, which
        // leaves the list without an adapter.
        this.recyclerView.setAdapter(adapter);
    }
  }
}
