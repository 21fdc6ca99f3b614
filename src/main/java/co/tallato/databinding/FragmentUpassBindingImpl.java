/*
 * Implements the upass binding, which has no data to bind. The constructor maps seven views into
 * the inherited fields: the root by tag and six others by id. The dirty-flag methods keep the
 * runtime's contract, so it can schedule and run a pass. executeBindings only clears the flags and
 * writes nothing to the views, so their contents come from the layout and from code that uses the
 * fields.
 */
package co.tallato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tallato.nywaterway.R;
import co.tallato.widgets.LinearDividerRecyclerView;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentUpassBindingImpl extends FragmentUpassBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the root is bound by tag; every other view is found by id, at slots 1-6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.horizontalProgressBar, 2);
    sViewsWithIds.put(R.id.registrationCodeGroup, 3);
    sViewsWithIds.put(R.id.registrationCodeLayout, 4);
    sViewsWithIds.put(R.id.editTextRegistrationCode, 5);
    sViewsWithIds.put(R.id.buttonSubmit, 6);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentUpassBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: index 0 is the root and 1 to 6 come from sViewsWithIds. Each cast in the
    // private constructor must use the same index as the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentUpassBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A field count of 0 means no observable fields are tracked, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (Button) bindings[6]
        , (TextInputEditText) bindings[5]
        , (EmptyStateLayout) bindings[0]
        , (ProgressBar) bindings[2]
        , (LinearDividerRecyclerView) bindings[1]
        , (Group) bindings[3]
        , (TextInputLayout) bindings[4]
        );
    // Only the root was mapped by tag, so only its tag is cleared.
    this.emptyStateLayout.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single refresh bit. Because the constructor calls this, the initial all-ones
        // value is replaced before any pass.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables, so no id is accepted.
    boolean variableSet = true;
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No local fields are registered, so no field change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing under the lock makes hasPendingBindings return false after a pass, even though
    // nothing is written to the views.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
  //end
}
