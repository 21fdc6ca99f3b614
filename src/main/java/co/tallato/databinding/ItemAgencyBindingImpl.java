/*
 * Implements the agency row binding. The constructor maps the root, the name text and the image
 * into three slots. setAgency sets the agency bit and requests a rebind, and executeBindings then
 * reads fullName from the agency and writes it to agencyNameTextView. Nothing here sets the image
 * view; it is only exposed as a field. Bit 0x1 marks an agency change and 0x2 a full refresh, and
 * either one triggers the same text update.
 */
package co.tallato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import co.tallato.domain.model.agency.Agency;
import co.tallato.nywaterway.R;

public class ItemAgencyBindingImpl extends ItemAgencyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Id-only views take the slots after the bound ones.
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 hold the root and the name view, which are found by tag, so the image takes
    // slot 2.
    sViewsWithIds.put(R.id.agencyImageView, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemAgencyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, the name at 1, and the image at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemAgencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    // The root has no field in the base class, so it is kept here. The cast assumes the layout
    // root is a ConstraintLayout.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Tags are cleared after mapping, and setRootTag records this binding on root.
    this.mboundView0.setTag(null);
    this.agencyNameTextView.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Because the constructor calls this, the initial all-ones flags are replaced by the
        // refresh bit 0x2 before the first pass.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Variable id 2 is agency. Any other id returns false.
    if (2 == variableId) {
      setAgency((Agency) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAgency(@Nullable Agency Agency) {
    this.mAgency = Agency;
    synchronized(this) {
      // ORing keeps a pending refresh bit alongside the agency bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock keeps bits set during the pass for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String agencyFullName = null;
    Agency agency = mAgency;

    // For example, after setAgency the flags are 0x1 and after invalidateAll they are 0x2. Both
    // share a bit with 0x3, so either reads fullName, and the matching check below then passes the
    // name, or null, to TextViewBindingAdapter.setText. With flags of 0, the text is left
    // unchanged.
    if ((dirtyFlags & 0x3L) != 0) {

        // A null agency leaves the name empty.
        if (agency != null) {
            // read agency.fullName
            agencyFullName = agency.getFullName();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.agencyNameTextView, agencyFullName);
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): agency
      flag 1 (0x2L): null
  flag mapping end*/
  //end
}
