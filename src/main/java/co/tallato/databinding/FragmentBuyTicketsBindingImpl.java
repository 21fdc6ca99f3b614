/*
 * Supplies the concrete binding for the buy-tickets layout that the abstract
 * FragmentBuyTicketsBinding declares. A static table maps nine view ids to fixed slot indexes;
 * mapBindings fills an array of views by those slots, and the private constructor casts each slot
 * into the matching superclass field. Slot 0 is the layout root. A dirty-flag field, guarded by
 * synchronizing on this instance, records whether a rebind is pending; invalidateAll sets it and
 * executeBindings clears it.
 */
package co.tallato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.tallato.buy_tickets.BuyTicketsViewModel;
import co.tallato.nywaterway.R;

public class FragmentBuyTicketsBindingImpl extends FragmentBuyTicketsBinding {

    /**
     * null here means no included layouts are resolved by mapBindings. The included agency layout
     * is instead bound by id through its slot in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array from mapBindings. Slot 0 is
        // never listed because it belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.changeAgencyLayout, 1);
        sViewsWithIds.put(R.id.emptyStateLayout, 2);
        sViewsWithIds.put(R.id.selectedCategoryLayout, 3);
        sViewsWithIds.put(R.id.selectedCategoryInfoLayout, 4);
        sViewsWithIds.put(R.id.categoryNameTextView, 5);
        sViewsWithIds.put(R.id.categoryTextView, 6);
        sViewsWithIds.put(R.id.categoryImageView, 7);
        sViewsWithIds.put(R.id.productListSwipeRefreshLayout, 8);
        sViewsWithIds.put(R.id.productListRecyclerView, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBuyTicketsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the slot array: slot 0 for the root plus slots 1 to 9 from the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBuyTicketsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (bindings[1] != null) ? co.tallato.databinding.LayoutChangeAgencyBinding.bind((android.view.View) bindings[1]) : null
            , (co.tallato.widgets.emptystateview.EmptyStateLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Slot 0 holds the root view itself, kept so its tag can be cleared below.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so the library can find it again from the view.
        setRootTag(root);
        // Marks the binding dirty right away, so the first pending-bindings check after
        // construction reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true. requestRebind then schedules
                // executeBindings, which resets the flags to zero.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted, and it routes to setViewModel. Any other id leaves the
        // binding unchanged and returns false.
        if (17 == variableId) {
            setViewModel((BuyTicketsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BuyTicketsViewModel ViewModel) {
        // Only stores the reference. It neither sets dirty flags nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so every
        // field-change callback is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view expressions are evaluated; running the bindings only clears the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
