/*
 * Binds a removal screen's icon, message and three buttons to a UI configuration, and routes
 * button clicks to a view model. Each setter sets its own dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits under the lock and updates only the views
 * those bits cover. The click listeners are created in the constructor and attached on the first
 * full pass. They forward to _internalCallbackOnClick, which calls the matching view model action.
 */
package co.tallato.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.tallato.generated.callback.OnClickListener;
import co.tallato.manage.remove_card.virtual.RemoveVirtualFareMediumViewModel;
import co.tallato.widgets.emptystateview.EmptyStateLayout;
import co.tallato.widgets.util.BindingAdaptersKt;

public class FragmentRemoveVirtualFaremediumBindingImpl extends FragmentRemoveVirtualFaremediumBinding implements OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No views are located by id; all six slots of the bindings array come from layout binding tags,
   * which the constructor then clears.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  private long mDirtyFlags = -1L;
  /**
   * Each listener carries the source id that _internalCallbackOnClick switches on, and the field
   * suffixes do not match those ids. mCallback1 has id 3 and goes on the positive button.
   * mCallback3 has id 1 and goes on the cancel button. mCallback2 has id 2 and goes on the neutral
   * button.
   */
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback2;

  public FragmentRemoveVirtualFaremediumBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentRemoveVirtualFaremediumBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EmptyStateLayout) bindings[0]
        , (ImageView) bindings[1]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (Button) bindings[5]
        , (TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.mainIcon.setTag(null);
    this.cancelButton.setTag(null);
    this.neutralButton.setTag(null);
    this.positiveButton.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    mCallback1 = new OnClickListener(this, 3);
    mCallback3 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Value 4 is the full-refresh bit. It is the only bit that attaches click listeners, so
        // listeners are set on the pass after construction or after a later invalidateAll.
        mDirtyFlags = 4L;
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
    if (15 == variableId) {
      setUiConfig((RemoveVirtualFareMediumViewModel.RemoveCardStateUiConfiguration) variable);
    }
    else if (17 == variableId) {
      setViewModel((RemoveVirtualFareMediumViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUiConfig(RemoveVirtualFareMediumViewModel.RemoveCardStateUiConfiguration UiConfig) {
    this.mUiConfig = UiConfig;
    synchronized(this) {
      // Value 1 marks the UI configuration; it is accepted by setVariable under id 15.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setViewModel(RemoveVirtualFareMediumViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Value 2 marks the view model. No view reads it in executeBindings, so this rebind changes
      // nothing on screen; clicks pick up the new model when they fire.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(17);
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
    SpannableStringBuilder uiConfigFormattedMessage = null;
    java.lang.String uiConfigPositiveButtonText = null;
    boolean uiConfigShowCancelButton = false;
    boolean uiConfigShowPositiveButton = false;
    java.lang.String uiConfigNeutralButtonText = null;
    int uiConfigMainIconResource = 0;
    boolean uiConfigShowNeutralButton = false;
    RemoveVirtualFareMediumViewModel.RemoveCardStateUiConfiguration uiConfig = mUiConfig;

    // Mask 0x7 covers all three bits, and 0x5 selects a UI configuration change or a full refresh.
    // Example: after setUiConfig alone the flags are 1, so 1 & 5 updates the views, while 1 & 4 is
    // 0 and the listeners are left as they were.
    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x5L) != 0) {

                // If uiConfig is null, the defaults above stay in place: null texts, icon resource
                // 0 and every show flag false.
                if (uiConfig != null) {
                    // read uiConfig.formattedMessage
                    uiConfigFormattedMessage = uiConfig.getFormattedMessage();
                    // read uiConfig.mainIconResource
                    uiConfigMainIconResource = uiConfig.getMainIconResource();
                    // read uiConfig.positiveButtonText
                    uiConfigPositiveButtonText = uiConfig.getPositiveButtonText();
                    // read uiConfig.showCancelButton
                    uiConfigShowCancelButton = uiConfig.getShowCancelButton();
                    // read uiConfig.showPositiveButton
                    uiConfigShowPositiveButton = uiConfig.getShowPositiveButton();
                    // read uiConfig.neutralButtonText
                    uiConfigNeutralButtonText = uiConfig.getNeutralButtonText();
                    // read uiConfig.showNeutralButton
                    uiConfigShowNeutralButton = uiConfig.getShowNeutralButton();
                }
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        BindingAdaptersKt.setImageResource(this.mainIcon, uiConfigMainIconResource);
        BindingAdaptersKt.setVisible(this.cancelButton, uiConfigShowCancelButton);
        TextViewBindingAdapter.setText(this.neutralButton, uiConfigNeutralButtonText);
        BindingAdaptersKt.setVisibleOrGone(this.neutralButton, uiConfigShowNeutralButton);
        TextViewBindingAdapter.setText(this.positiveButton, uiConfigPositiveButtonText);
        BindingAdaptersKt.setVisibleOrGone(this.positiveButton, uiConfigShowPositiveButton);
        TextViewBindingAdapter.setText(this.messageText, uiConfigFormattedMessage);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // These listeners keep working after later updates because they reference this binding,
        // not a particular view model.
        this.cancelButton.setOnClickListener(mCallback3);
        this.neutralButton.setOnClickListener(mCallback2);
        this.positiveButton.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackView) {
    // localize variables for thread safety
    RemoveVirtualFareMediumViewModel viewModel = mViewModel;
    boolean hasViewModel = false;

    // A sourceId other than 1, 2 or 3 does nothing, and a click while no view model is set is
    // ignored.
    switch(sourceId) {
        case 1: {
            // Reads the field at click time, so a model set after binding is the one called.
            viewModel = mViewModel;
            hasViewModel = (viewModel) != (null);
            if (hasViewModel) {

                viewModel.onNegativeAction();
            }
            break;
        }
        case 2: {
            viewModel = mViewModel;
            hasViewModel = (viewModel) != (null);
            if (hasViewModel) {

                viewModel.onNeutralAction();
            }
            break;
        }
        case 3: {
            viewModel = mViewModel;
            hasViewModel = (viewModel) != (null);
            if (hasViewModel) {

                viewModel.onPositiveAction();
            }
            break;
        }
    }
  }
}
