/*
 * Concrete data binding for the product card layout with no variables or expressions. A static
 * table maps 24 view ids to slots in a 25-entry array, mapBindings fills that array from the view
 * tree, and the private constructor casts each slot into its base-class field. The constructor
 * then marks the binding dirty and requests a rebind, and executeBindings only clears the flag, as
 * there is nothing to bind.
 */
package co.tallato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardViewProductsBindingImpl extends CardViewProductsBinding {

    /**
     * null, so mapBindings handles no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slot 0 is not listed and
        // is read back as productCardView, the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.tallato.nywaterway.R.id.productLogoImageView, 1);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.singleProductLinearLayout, 2);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.productNameTextView, 3);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.originDestinationTextView, 4);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.shortDescriptionTextView, 5);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.licenseSpotNoTextView, 6);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.licenseNoInputLayout, 7);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.licenseNoEditText, 8);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.spotNoInputLayout, 9);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.spotNoEditText, 10);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.productAmountTextView, 11);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.buttonMinus, 12);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.textViewQuantity, 13);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.buttonPlus, 14);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.buyButtonLinearLayout, 15);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.addToCartButton, 16);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.buyNowButton, 17);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.googlePayButton, 18);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.showLongDescImageView, 19);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.deleteButtonLayout, 20);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.subscribeTextView, 21);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.subscribe, 22);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.deleteButton, 23);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.longDescriptionTextView, 24);
    }

    public CardViewProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size: slot 0 plus slots 1 to 24 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private CardViewProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match that view's number in sViewsWithIds, e.g. addToCartButton is put
        // at 16 and read from bindings[16]; the 0 before the views is the local field count.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (co.tallato.widgets.JustifiedTextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the root card's tag before setRootTag stores this binding on the root view.
        this.productCardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only inside synchronized(this) blocks, so
        // hasPendingBindings sees a consistent value.
        synchronized(this) {
                // A single bit is enough to mark that a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, since invalidateAll sets the flag
     * and only executeBindings clears it.
     */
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
