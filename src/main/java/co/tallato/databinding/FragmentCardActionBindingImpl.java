/*
 * Binds the views of FragmentCardActionBinding to a BlockUnblockCardViewModel and a
 * CardStateUiConfiguration. Setters and LiveData callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the lock and updates only
 * the views whose inputs changed. Texts and icons come from the configuration, while which views
 * are shown depends on isStateUpdateSuccessful, on whether a positive button text exists, and on
 * isLoading. The three buttons route clicks through _internalCallbackOnClick to updateCardState,
 * onCancelClick and onDoneClick on the view model.
 */
package co.tallato.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import co.tallato.generated.callback.OnClickListener;
import co.tallato.manage.block_unblock_card.BlockUnblockCardViewModel;
import co.tallato.widgets.ProgressViewLayout;
import co.tallato.widgets.util.BindingAdaptersKt;

/**
 * Dirty bits: 0x1 viewModel.isLoading LiveData, 0x2 viewModel.isStateUpdateSuccessful LiveData,
 * 0x4 uiConfig, 0x8 viewModel, 0x10 full rebind.
 */
public class FragmentCardActionBindingImpl extends FragmentCardActionBinding implements OnClickListener.Listener {

  /**
   * Both of these stay null, so mapBindings works from the layout's binding slots alone, with no
   * included layouts and no id-only views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // variables
  @Nullable
  private final View.OnClickListener mCallback4;
  @Nullable
  private final View.OnClickListener mCallback5;
  @Nullable
  private final View.OnClickListener mCallback6;
  // values
  // listeners
  // Inverse Binding Event Handlers

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * This is the public entry point. mapBindings collects the nine views from the root, and the
   * private constructor casts them into the typed fields.
   */
  public FragmentCardActionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: 0 root, 1 first image, 2 second image, 3 title, 4 message, 5-7 the first,
    // second and third buttons, and 8 the progress layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentCardActionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: 0 for isLoading, 1 for isStateUpdateSuccessful.
    super(bindingComponent, root, 2
        , (Button) bindings[5]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (Button) bindings[6]
        , (Button) bindings[7]
        , (ProgressViewLayout) bindings[8]
        , (TextView) bindings[4]
        );
    // Each view's tag is cleared once mapBindings has found it, so no binding marker is left on
    // the view.
    this.firstButton.setTag(null);
    this.firstImageView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.messageTextView.setTag(null);
    this.progressLayout.setTag(null);
    this.secondButton.setTag(null);
    this.secondImageView.setTag(null);
    this.thirdButton.setTag(null);
    this.titleTextView.setTag(null);
    // Stores this binding on the root view so the binding can be looked up from that view later.
    setRootTag(root);
    // listeners
    mCallback4 = new OnClickListener(this, 1);
    // The ids 1, 2 and 3 given here are the sourceId values that _internalCallbackOnClick switches
    // on. Changing one of them here requires changing the matching case there.
    mCallback5 = new OnClickListener(this, 2);
    mCallback6 = new OnClickListener(this, 3);
    // This sets only the full-rebind bit 0x10, which every mask in executeBindings includes. The
    // first pass therefore fills all views and attaches the click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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

  /**
   * This returns true even when the value is null. A value of the wrong type for id 15 or 17 fails
   * the cast with a ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 15 is uiConfig and 17 is viewModel. Any other id returns false.
    if (15 == variableId) {
      setUiConfig((BlockUnblockCardViewModel.CardStateUiConfiguration) variable);
    }
    else if (17 == variableId) {
      setViewModel((BlockUnblockCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUiConfig(@Nullable BlockUnblockCardViewModel.CardStateUiConfiguration UiConfig) {
    // The field is written before the bit is set, so the rebind requested below reads the new
    // configuration.
    this.mUiConfig = UiConfig;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable BlockUnblockCardViewModel ViewModel) {
    // A new view model sets bit 0x8, which selects both LiveData branches. Their registrations
    // then move to the new model's LiveData.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches on the slot number passed to updateLiveDataRegistration. Any other slot returns
    // false, which requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelIsStateUpdateSuccessful((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(MutableLiveData<Boolean> ViewModelIsLoading,
      int fieldId) {
    // 0: all properties
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true after setting the bit is what makes the base class schedule a rebind. Any
      // other field id leaves the flags untouched.
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsStateUpdateSuccessful(
      MutableLiveData<Boolean> ViewModelIsStateUpdateSuccessful, int fieldId) {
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
      // The flags are copied and zeroed under the lock. A change that arrives while the views are
      // being updated then sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These are the defaults used when uiConfig or viewModel is null: icon resource 0, null texts,
    // an empty positive text, and each LiveData value unboxed to false.
    int uiConfigMainIconResource = 0;
    int uiConfigSuccessIconResource = 0;
    SpannableStringBuilder uiConfigFormattedAlertMessage = null;
    SpannableStringBuilder uiConfigFormattedSuccessMessage = null;
    java.lang.String uiConfigPositiveButtonText = null;
    java.lang.String uiConfigDoneButtonText = null;
    boolean uiConfigPositiveButtonTextEmpty = true;
    MutableLiveData<Boolean> viewModelIsLoading = null;
    MutableLiveData<Boolean> viewModelIsStateUpdateSuccessful = null;
    Boolean viewModelIsLoadingGetValue = null;
    Boolean viewModelIsStateUpdateSuccessfulGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsStateUpdateSuccessfulGetValue = false;
    boolean showActionButtons = false;
    boolean showDoneButton = false;
    BlockUnblockCardViewModel.CardStateUiConfiguration uiConfig = mUiConfig;
    BlockUnblockCardViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x1fL) != 0) {

      // The configuration is read not only when it changes (0x14) but also under 0x1e, because the
      // button visibilities need the positive text. For example, dirtyFlags 0x2 gives 0x2 & 0x14 =
      // 0 but 0x2 & 0x1e = 0x2. So uiConfig is read here, while the text and icon setters below
      // are skipped.
      if ((dirtyFlags & 0x14L) != 0 || (dirtyFlags & 0x1eL) != 0) {

        // A null uiConfig keeps the defaults: icon resources 0 and null texts.
        if (uiConfig != null) {
          // read uiConfig.mainIconResource
          uiConfigMainIconResource = uiConfig.getMainIconResource();
          // read uiConfig.successIconResource
          uiConfigSuccessIconResource = uiConfig.getSuccessIconResource();
          // read uiConfig.formattedAlertMessage
          uiConfigFormattedAlertMessage = uiConfig.getFormattedAlertMessage();
          // read uiConfig.formattedSuccessMessage
          uiConfigFormattedSuccessMessage = uiConfig.getFormattedSuccessMessage();
          // read uiConfig.positiveButtonText
          uiConfigPositiveButtonText = uiConfig.getPositiveButtonText();
          // read uiConfig.doneButtonText
          uiConfigDoneButtonText = uiConfig.getDoneButtonText();
        }
        // read uiConfig.positiveButtonText.isEmpty()
        uiConfigPositiveButtonTextEmpty = (uiConfigPositiveButtonText == null) || uiConfigPositiveButtonText.isEmpty();
      }
      // 0x19 covers the isLoading, viewModel and full-rebind bits. Re-registering slot 0 each time
      // moves the observer to the current view model's LiveData, or removes it when there is no
      // view model.
      if ((dirtyFlags & 0x19L) != 0) {

        // read viewModel.isLoading
        viewModelIsLoading = (viewModel != null) ? viewModel.isLoading() : null;
        updateLiveDataRegistration(0, viewModelIsLoading);

        if (viewModelIsLoading != null) {
          // read viewModel.isLoading.getValue()
          viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
        }
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
      }
      // 0x1e includes the uiConfig bit 0x4 because both show flags depend on the positive button
      // text.
      if ((dirtyFlags & 0x1eL) != 0) {

        // read viewModel.isStateUpdateSuccessful
        viewModelIsStateUpdateSuccessful = (viewModel != null) ? viewModel.isStateUpdateSuccessful() : null;
        updateLiveDataRegistration(1, viewModelIsStateUpdateSuccessful);

        if (viewModelIsStateUpdateSuccessful != null) {
          // read viewModel.isStateUpdateSuccessful.getValue()
          viewModelIsStateUpdateSuccessfulGetValue = viewModelIsStateUpdateSuccessful.getValue();
        }
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStateUpdateSuccessful.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelIsStateUpdateSuccessfulGetValue = ViewDataBinding.safeUnbox(viewModelIsStateUpdateSuccessfulGetValue);
        // Before success the positive and cancel buttons are shown while there is a positive
        // action; a configuration without one (the failure one) offers only the done button.
        showActionButtons = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsStateUpdateSuccessfulGetValue && !uiConfigPositiveButtonTextEmpty;
        // showDoneButton is always the negation of showActionButtons, so only one set of buttons
        // is visible at a time. Tracing the cases: success false with a non-empty positive text
        // shows the first and second buttons. Success false with an empty text, or success true,
        // shows only the third button.
        showDoneButton = androidxDatabindingViewDataBindingSafeUnboxViewModelIsStateUpdateSuccessfulGetValue || uiConfigPositiveButtonTextEmpty;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x14L) != 0) {
      // api target 1

      BindingAdaptersKt.setImageResource(this.firstImageView, uiConfigMainIconResource);
      // The first image and the title hold the pre-success icon and alert message; the second
      // image and the message view hold the success ones. Their visibility is set in the next
      // block.
      BindingAdaptersKt.setImageResource(this.secondImageView, uiConfigSuccessIconResource);
      TextViewBindingAdapter.setText(this.firstButton, uiConfigPositiveButtonText);
      TextViewBindingAdapter.setText(this.thirdButton, uiConfigDoneButtonText);
      TextViewBindingAdapter.setText(this.titleTextView, uiConfigFormattedAlertMessage);
      TextViewBindingAdapter.setText(this.messageTextView, uiConfigFormattedSuccessMessage);
    }
    // Before success, the first image and the title are shown and the second image and the message
    // are gone. Once isStateUpdateSuccessful is true, the two pairs swap.
    if ((dirtyFlags & 0x1eL) != 0) {
      // api target 1

      BindingAdaptersKt.setVisibleOrGone(this.firstImageView, !androidxDatabindingViewDataBindingSafeUnboxViewModelIsStateUpdateSuccessfulGetValue);
      BindingAdaptersKt.setVisibleOrGone(this.titleTextView, !androidxDatabindingViewDataBindingSafeUnboxViewModelIsStateUpdateSuccessfulGetValue);
      BindingAdaptersKt.setVisibleOrGone(this.secondImageView, androidxDatabindingViewDataBindingSafeUnboxViewModelIsStateUpdateSuccessfulGetValue);
      BindingAdaptersKt.setVisibleOrGone(this.messageTextView, androidxDatabindingViewDataBindingSafeUnboxViewModelIsStateUpdateSuccessfulGetValue);
      BindingAdaptersKt.setVisibleOrGone(this.firstButton, showActionButtons);
      BindingAdaptersKt.setVisibleOrGone(this.secondButton, showActionButtons);
      BindingAdaptersKt.setVisibleOrGone(this.thirdButton, showDoneButton);
    }
    // The progress layout follows isLoading alone; a null view model or a null value hides it.
    if ((dirtyFlags & 0x19L) != 0) {
      // api target 1

      BindingAdaptersKt.setVisibleOrGone(this.progressLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue);
    }
    // Click listeners are attached only on a full rebind. Swapping the view model needs no new
    // listeners, because the callbacks read mViewModel at click time.
    if ((dirtyFlags & 0x10L) != 0) {
      // api target 1

      this.firstButton.setOnClickListener(mCallback4);
      this.secondButton.setOnClickListener(mCallback5);
      this.thirdButton.setOnClickListener(mCallback6);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    BlockUnblockCardViewModel viewModel = mViewModel;
    // mViewModel is read once into a local, so the null check and the call see the same object
    // even if setViewModel runs in between. With no view model, a click does nothing.
    boolean viewModelJavaLangObjectNull = false;

    // sourceId 1 is the first button (updateCardState), 2 the second (onCancelClick) and 3 the
    // third (onDoneClick), matching the callbacks made in the constructor. Any other id is
    // ignored.
    switch(sourceId) {
      case 1: {
        // viewModel.updateCardState()
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.updateCardState();
        }
        break;
      }
      case 2: {
        // viewModel.onCancelClick()
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onCancelClick();
        }
        break;
      }
      case 3: {
        // viewModel.onDoneClick()
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onDoneClick();
        }
        break;
      }
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): viewModel.isLoading
      flag 1 (0x2L): viewModel.isStateUpdateSuccessful
      flag 2 (0x3L): uiConfig
      flag 3 (0x4L): viewModel
      flag 4 (0x5L): null
  flag mapping end*/
  //end
}
