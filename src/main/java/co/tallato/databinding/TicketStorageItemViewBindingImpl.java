/*
 * Binds one TicketStorageData item into a ConstraintLayout row: labels, icon and content
 * description, plus an expiration text formatted with ConfHelper. Each setter stores its variable,
 * raises a dirty bit and requests a rebind. executeBindings later snapshots and clears the bits
 * under the lock, then refreshes only views whose inputs changed. Clicks on the icon travel
 * through a numbered callback to _internalCallbackOnClick, which hands the view and the current
 * data to the handler.
 */
package co.tallato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tallato.base.BaseHandler;
import co.tallato.generated.callback.OnClickListener;
import co.tallato.helpers.ConfHelper;
import co.tallato.nywaterway.R;
import co.tallato.sdk.Pass;
import co.tallato.sdk.model.ticket_storage.TicketStorageData;
import co.tallato.ticket_storage.TicketStorageBindingAdapter;
import co.tallato.widgets.util.BindingAdaptersKt;

import java.util.Calendar;

public class TicketStorageItemViewBindingImpl extends TicketStorageItemViewBinding implements co.tallato.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The details container has no data bound to it, so it is found by ID and placed at slot 5
        // of the six-slot bindings array; slot 0 is the root and slots 1 to 4 hold the bound
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ticketDetailsView, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Dirty bits: 0x1 handler, 0x2 confHelper, 0x4 data, 0x8 full refresh. Starts as all ones
     * until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public TicketStorageItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TicketStorageItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which observes nothing.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryLabel.setTag(null);
        this.expirationText.setTag(null);
        this.iconView.setTag(null);
        this.secondaryLabel.setTag(null);
        setRootTag(root);
        // Source ID 1 comes back as sourceId in _internalCallbackOnClick, which ignores it because
        // this is the only callback.
        mCallback6 = new co.tallato.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x8 falls inside every mask tested in
                // executeBindings, so earlier bits are covered anyway.
                mDirtyFlags = 0x8L;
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
        // These IDs match the ones each setter passes to notifyPropertyChanged; any other ID
        // returns false and changes nothing.
        if (11 == variableId) {
            setHandler((co.tallato.base.BaseHandler) variable);
        }
        else if (5 == variableId) {
            setConfHelper((co.tallato.helpers.ConfHelper) variable);
        }
        else if (7 == variableId) {
            setData((co.tallato.sdk.model.ticket_storage.TicketStorageData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable co.tallato.base.BaseHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setConfHelper(@Nullable co.tallato.helpers.ConfHelper ConfHelper) {
        this.mConfHelper = ConfHelper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setData(@Nullable co.tallato.sdk.model.ticket_storage.TicketStorageData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataContentDescription = null;
        co.tallato.helpers.ConfHelper confHelper = mConfHelper;
        co.tallato.sdk.Pass dataPass = null;
        java.util.Calendar dataPassExpiration = null;
        co.tallato.sdk.model.ticket_storage.TicketStorageData data = mData;
        int dataIconResource = 0;

        // 0xe covers confHelper, data and full refresh, the inputs of the expiration text; 0xc
        // covers only data and full refresh. For example, setConfHelper alone sets 0x2. Then 0x2 &
        // 0xe is nonzero, so the expiration is redrawn, while 0x2 & 0xc is 0, so labels and icon
        // keep their values. A handler change (0x1) touches no view.
        if ((dirtyFlags & 0xeL) != 0) {
                if (data != null) {
                    // read data.pass
                    dataPass = data.getPass();
                }
                // read data.pass.expiration
                dataPassExpiration = ((dataPass != null) ? (dataPass.getExpiration()) : (null));
                // With null data the icon stays 0 and the description null, and these are still
                // pushed to the views below.
                if ((dirtyFlags & 0xcL) != 0 && data != null) {
                    // read data.iconResource
                    dataIconResource = data.getIconResource();
                    // read data.contentDescription
                    dataContentDescription = data.getContentDescription();
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            TicketStorageBindingAdapter.setLabelNameByLocale(this.primaryLabel, dataPass);
            BindingAdaptersKt.setImageResource(this.iconView, dataIconResource);
            // The icon view's tag is set to the resource number it now shows.
            this.iconView.setTag(dataIconResource);
            TicketStorageBindingAdapter.setLabelNameByLocale(this.secondaryLabel, dataPass);
            if (getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(dataContentDescription);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TicketStorageBindingAdapter.setPassExpiration(this.expirationText, dataPassExpiration, confHelper);
        }
        // The listener depends on no variable, so it is attached only on a full refresh, first
        // requested by the constructor.
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconView.setOnClickListener(mCallback6);
        }
    }
    /**
     * Reads mHandler and mData at click time rather than the last bound values; with no handler
     * the click is dropped, and data may reach the handler as null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        co.tallato.base.BaseHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // data
        co.tallato.sdk.model.ticket_storage.TicketStorageData data = mData;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            // handler.onClick(callbackArg_0, data)
            handler.onClick(callbackArg_0, data);
        }
    }

}
