/*
 * Wires two RecyclerViews to pass lists held in LiveData on a TicketStorageViewModel, and routes
 * the save-to-device button to a BaseHandler. Setters and LiveData updates set bits in mDirtyFlags
 * and request a rebind; executeBindings reads the bits and, for each list whose inputs changed,
 * hands the list view, its adapter and its LiveData to
 * TicketStorageBindingAdapter.setRecyclerAdapter. The two LiveData objects occupy observer slots 0
 * and 1, so a change in either marks only its own list dirty. The click listener is attached on
 * full refresh and looks up the handler at click time.
 */
package co.tallato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import co.tallato.base.BaseHandler;
import co.tallato.generated.callback.OnClickListener;
import co.tallato.sdk.Pass;
import co.tallato.ticket_storage.TicketStorageAdapter;
import co.tallato.ticket_storage.TicketStorageBindingAdapter;
import co.tallato.ticket_storage.TicketStorageViewModel;
import co.tallato.widgets.LinearDividerRecyclerView;

import java.util.List;

public class FragmentTicketStorageBindingImpl extends FragmentTicketStorageBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 11 are views reached by id; slots 0 to 3 are the views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indices read in the private constructor.
        sViewsWithIds.put(co.tallato.nywaterway.R.id.cloudPassHeader, 4);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.cloudImageView, 5);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.cloudTextView, 6);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.saveToDeviceTextView, 7);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.devicePassHeader, 8);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.deviceImageView, 9);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.deviceTextView, 10);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.saveToCloudtextView, 11);
    }

    // all bits set: everything pending until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Root layout from slot 0; kept only so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;
    // save-to-device button click, source id 1
    private final View.OnClickListener saveToDeviceClickCallback;

    public FragmentTicketStorageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fills a 12-slot array from the root's tagged views and the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "this-escape"})
    private FragmentTicketStorageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the device and cloud
        // LiveData.
        super(bindingComponent, root, 2
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (LinearDividerRecyclerView) bindings[1]
            , (TextView) bindings[6]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[8]
            , (LinearDividerRecyclerView) bindings[2]
            , (TextView) bindings[10]
            , (Button) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            );
        // The binding tags are cleared once the views are mapped.
        this.cloudPassRecyclerView.setTag(null);
        this.devicePassRecyclerView.setTag(null);
        this.saveToDeviceButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        this.saveToDeviceClickCallback = new OnClickListener(this, 1);
        // Marks everything pending, so the first pass binds both lists and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests, so a full refresh rebinds both
                // lists and the click listener.
                mDirtyFlags = 0x40L;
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
        // Ids this layout does not declare return false and set nothing.
        boolean variableSet = true;
        // 11: handler
        if (11 == variableId) {
            setHandler((BaseHandler) variable);
        }
        // 8: devicePassAdapter
        else if (8 == variableId) {
            setDevicePassAdapter((TicketStorageAdapter) variable);
        }
        // 4: cloudPassAdapter
        else if (4 == variableId) {
            setCloudPassAdapter((TicketStorageAdapter) variable);
        }
        // 17: viewModel
        else if (17 == variableId) {
            setViewModel((TicketStorageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(BaseHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x4 appears in no mask in executeBindings: a new handler changes no view, because
            // the click callback reads mHandler when clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setDevicePassAdapter(TicketStorageAdapter DevicePassAdapter) {
        this.mDevicePassAdapter = DevicePassAdapter;
        synchronized(this) {
            // 0x8 is tested only by the device-list mask 0x69.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCloudPassAdapter(TicketStorageAdapter CloudPassAdapter) {
        this.mCloudPassAdapter = CloudPassAdapter;
        synchronized(this) {
            // 0x10 is tested only by the cloud-list mask 0x72.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(TicketStorageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in both list masks, so a new view model rebinds both lists and moves both
            // LiveData registrations.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the device LiveData and slot 1 the cloud LiveData, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevicePassesLiveData((MutableLiveData<List<Pass>>) object, fieldId);
            case 1 :
                return onChangeViewModelCloudPassesLiveData((MutableLiveData<List<Pass>>) object, fieldId);
        }
        return false;
    }
    /**
     * Any change of the device LiveData sets 0x1, which rebinds only the device list; the cloud
     * handler below does the same with 0x2.
     */
    private boolean onChangeViewModelDevicePassesLiveData(MutableLiveData<List<Pass>> ViewModelDevicePassesLiveData, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCloudPassesLiveData(MutableLiveData<List<Pass>> ViewModelCloudPassesLiveData, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a change during the pass
            // schedules a further pass instead of being lost.
            mDirtyFlags = 0;
        }
        TicketStorageAdapter devicePassAdapter = mDevicePassAdapter;
        TicketStorageAdapter cloudPassAdapter = mCloudPassAdapter;
        MutableLiveData<List<Pass>> viewModelDevicePassesLiveData = null;
        MutableLiveData<List<Pass>> viewModelCloudPassesLiveData = null;
        List<Pass> viewModelCloudPassesLiveDataValue = null;
        List<Pass> viewModelDevicePassesLiveDataValue = null;
        TicketStorageViewModel viewModel = mViewModel;

        // 0x7b covers every bit except the handler bit 0x4, so a handler-only change skips all
        // list work.
        if ((dirtyFlags & 0x7bL) != 0) {


            // For example, a new devicePassAdapter sets 0x8; 0x8 & 0x69 is nonzero while 0x8 &
            // 0x72 is zero, so only the device LiveData is looked up, re-registered and rebound.
            if ((dirtyFlags & 0x69L) != 0) {
                    // read ViewModel.devicePassesLiveData
                    viewModelDevicePassesLiveData = (viewModel != null) ? viewModel.getDevicePassesLiveData() : null;
                    // Trying to start observing listener when viewModelDevicePassesLiveData is null which is supported by ViewDataBinding only if LifecycleOwner is set by a call to setLifecycleOwner(LifecycleOwner) method.
                    updateLiveDataRegistration(0, viewModelDevicePassesLiveData);

                    if ((dirtyFlags & 0x61L) != 0 && viewModelDevicePassesLiveData != null) {
                        // read ViewModel.devicePassesLiveData.getValue()
                        viewModelDevicePassesLiveDataValue = viewModelDevicePassesLiveData.getValue();
                    }
            }
            // Mirrors the device branch for the cloud list, using observer slot 1 and the cloud
            // bits 0x2 and 0x10.
            if ((dirtyFlags & 0x72L) != 0) {

                    // read ViewModel != null ? ViewModel.cloudPassesLiveData : null
                    viewModelCloudPassesLiveData = (viewModel != null) ? viewModel.getCloudPassesLiveData() : null;
                    // Trying to start observing listener when viewModelCloudPassesLiveData is null which is supported by ViewDataBinding only if LifecycleOwner is set by a call to setLifecycleOwner(LifecycleOwner) method.
                    updateLiveDataRegistration(1, viewModelCloudPassesLiveData);

                    if ((dirtyFlags & 0x62L) != 0 && viewModelCloudPassesLiveData != null) {
                        // read ViewModel.cloudPassesLiveData.getValue()
                        viewModelCloudPassesLiveDataValue = viewModelCloudPassesLiveData.getValue();
                    }
            }
        }
        // setRecyclerAdapter receives the LiveData object itself rather than its current value;
        // with no view model it receives null.
        if ((dirtyFlags & 0x72L) != 0) {
            TicketStorageBindingAdapter.setRecyclerAdapter(this.cloudPassRecyclerView, cloudPassAdapter, viewModelCloudPassesLiveData);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            TicketStorageBindingAdapter.setRecyclerAdapter(this.devicePassRecyclerView, devicePassAdapter, viewModelDevicePassesLiveData);
        }
        // The click listener is attached only on full refresh; it stays in place across later
        // passes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.saveToDeviceButton.setOnClickListener(saveToDeviceClickCallback);
        }
    }

    /**
     * Only one click source exists, so sourceId is ignored; the clicked view goes to the handler
     * with a null second argument, and the click is dropped when no handler is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        BaseHandler handler = mHandler;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onClick(callbackArg_0, null);
        }
    }
}
