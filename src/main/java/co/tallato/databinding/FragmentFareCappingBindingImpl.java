/*
 * Implements the fare cap binding. It holds the two views mapped from the layout and keeps a word
 * of dirty bits that records what must be rebound. On the next executeBindings pass it gives the
 * current adapter to the RecyclerView. setAdapter and invalidateAll only set bits and request a
 * rebind. executeBindings swaps the bits out under the lock, so a change made during a pass is
 * kept for the following one.
 */
package co.tallato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.tallato.fare_capping.FareCappingAdapter;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

public class FragmentFareCappingBindingImpl extends FragmentFareCappingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  private long mDirtyFlags = -1L;

  /**
   * sIncludes and sViewsWithIds are both null, so mapBindings finds both views by their binding
   * tags, not by id.
   */
  public FragmentFareCappingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: 0 the EmptyStateLayout root, 1 the fare cap list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentFareCappingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (EmptyStateLayout) bindings[0]
        , (RecyclerView) bindings[1]
        );
    // The binding tags are cleared once the views are mapped, and setRootTag records this binding
    // on root.
    this.emptyStateLayout.setTag(null);
    this.recyclerViewFareCapping.setTag(null);
    setRootTag(root);
    // Schedules a first pass, so the adapter, even if still null, is applied once without any call
    // to setAdapter.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs, so a pending adapter bit is replaced by the refresh bit, which
    // executeBindings handles the same way.
    synchronized(this) {
        // Bit 0x1 means the adapter changed and 0x2 means a full refresh.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the refresh bit from invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the adapter. Any other id returns false.
    if (1 == variableId) {
      setAdapter((FareCappingAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable FareCappingAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // Notifies observers with property id 1, the same id that setVariable accepts, before the
    // rebind is requested.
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
      // Copying and clearing under the lock means bits set by another thread during binding
      // survive to the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FareCappingAdapter adapter = mAdapter;

    // For example, after setAdapter dirtyFlags is 0x1 and after invalidateAll it is 0x2. Both
    // share a bit with 0x3, so either one sets the adapter, while 0 skips the call.
    if ((dirtyFlags & 0x3L) != 0) {

        this.recyclerViewFareCapping.setAdapter(adapter);
    }
  }
}
