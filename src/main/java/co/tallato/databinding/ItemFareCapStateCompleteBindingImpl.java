/*
 * Keeps the completed fare cap card in step with fareCapping using two bits in mDirtyFlags: 0x1
 * for a new value and 0x2 for a full refresh. Setting the value or calling invalidateAll raises a
 * bit and requests a rebind. executeBindings takes and clears the bits under the lock, reads the
 * five fields it needs and writes them to five text views. Either bit refreshes all five.
 */
package co.tallato.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import co.tallato.domain.model.fare_capping.FareCappingBindingData;
import co.tallato.nywaterway.R;

public class ItemFareCapStateCompleteBindingImpl extends ItemFareCapStateCompleteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Id-only views take the slots after the bound ones.
    sViewsWithIds = new SparseIntArray();
    // passExpires has an id but no expression, so it lands in slot 6, after the root and the five
    // bound views, and executeBindings never touches it.
    sViewsWithIds.put(R.id.passExpires, 6);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemFareCapStateCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 to 5 from binding tags, 6 from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemFareCapStateCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match its slot, not its argument position: titleText is slot 1, yet it is the
    // last argument.
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Frees the tags mapBindings used on bound views. passExpires, found by id, keeps its own tag.
    this.cardView.setTag(null);
    this.cycleEndTime.setTag(null);
    this.description.setTag(null);
    this.moreInformation.setTag(null);
    this.textViewTrips.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment is enough, because 0x2 alone passes the 0x3 mask and refreshes every
        // bound view.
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
    // Variable id 10 is fareCapping. Any other id returns false.
    if (10 == variableId) {
      setFareCapping((FareCappingBindingData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Storing the value before raising 0x1 means any pass that sees the bit reads this value.
   * notifyPropertyChanged(10) reaches observers of the binding before the rebind is requested.
   */
  @Override
  public void setFareCapping(@Nullable FareCappingBindingData FareCapping) {
    this.mFareCapping = FareCapping;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  /**
   * Swapping the flags to 0 under the lock lets a setter that runs mid-pass raise a new bit and
   * schedule another pass. Example: invalidateAll then setFareCapping leave 0x3; this pass reads
   * 0x3 and leaves 0.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SpannableStringBuilder fareCappingType = null;
    SpannableStringBuilder fareCappingUsesWording = null;
    String fareCappingDescription = null;
    String fareCappingMoreInfo = null;
    String fareCappingCycleEndLabel = null;
    FareCappingBindingData fareCapping = mFareCapping;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null fareCapping keeps the defaults: empty texts and a zero count.
        if (fareCapping != null) {
            // read fareCapping.type
            fareCappingType = fareCapping.getType();
            // read fareCapping.usesWording
            fareCappingUsesWording = fareCapping.getUsesWording();
            // read fareCapping.description
            fareCappingDescription = fareCapping.getDescription();
            // read fareCapping.moreInfo
            fareCappingMoreInfo = fareCapping.getMoreInfo();
            // read fareCapping.cycleEndLabel
            fareCappingCycleEndLabel = fareCapping.getCycleEndLabel();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.titleText, fareCappingType);
      TextViewBindingAdapter.setText(this.textViewTrips, fareCappingUsesWording);
      TextViewBindingAdapter.setText(this.description, fareCappingDescription);
      TextViewBindingAdapter.setText(this.moreInformation, fareCappingMoreInfo);
      // Writes the cycle end text only; passExpires beside it is left as the layout or outside
      // code set it.
      TextViewBindingAdapter.setText(this.cycleEndTime, fareCappingCycleEndLabel);
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): fareCapping
      flag 1 (0x2L): null
  flag mapping end*/
  //end
}
