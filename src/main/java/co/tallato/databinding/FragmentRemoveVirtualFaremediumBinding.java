/*
 * Declares the typed views of the fragment_remove_virtual_faremedium layout and two variables: a
 * UI configuration that drives what is shown and a view model that receives button actions.
 * FragmentRemoveVirtualFaremediumBindingImpl implements both setters and does the actual view
 * updates. The static inflate methods go through the data binding library, which creates that
 * concrete binding for the layout.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tallato.manage.remove_card.virtual.RemoveVirtualFareMediumViewModel;
import co.tallato.nywaterway.R;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

public abstract class FragmentRemoveVirtualFaremediumBinding extends ViewDataBinding {
  public final EmptyStateLayout rootLayout;

  public final ImageView mainIcon;

  public final Button cancelButton;

  public final Button neutralButton;

  public final Button positiveButton;

  public final TextView messageText;

  /**
   * Supplies the icon, message and button texts and visibility flags. When it is null, the
   * subclass writes null texts, icon resource 0 and false for every flag.
   */
  protected RemoveVirtualFareMediumViewModel.RemoveCardStateUiConfiguration mUiConfig;

  /**
   * The subclass reads this when a button is clicked rather than when binding, so replacing it
   * takes effect on the next click.
   */
  protected RemoveVirtualFareMediumViewModel mViewModel;

  protected FragmentRemoveVirtualFaremediumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyStateLayout rootLayout, ImageView mainIcon, Button cancelButton,
      Button neutralButton, Button positiveButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.mainIcon = mainIcon;
    this.cancelButton = cancelButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.messageText = messageText;
  }

  public abstract void setUiConfig(RemoveVirtualFareMediumViewModel.RemoveCardStateUiConfiguration uiConfig);

  public RemoveVirtualFareMediumViewModel.RemoveCardStateUiConfiguration getUiConfig() {
    return mUiConfig;
  }

  public abstract void setViewModel(RemoveVirtualFareMediumViewModel viewModel);

  public RemoveVirtualFareMediumViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentRemoveVirtualFaremediumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component, so callers need not use the deprecated
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemoveVirtualFaremediumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<FragmentRemoveVirtualFaremediumBinding>inflateInternal(inflater, R.layout.fragment_remove_virtual_faremedium, parent, attachToParent, component);
  }
}
