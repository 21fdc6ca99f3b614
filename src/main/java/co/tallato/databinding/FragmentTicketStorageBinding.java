/*
 * Declares the typed binding for the ticket storage screen: final references to two pass lists
 * with their headers, icons and labels, and a save-to-device button. Four bindable variables (a
 * click handler, one adapter per list and a view model) sit in protected fields that subclasses
 * write through the abstract setters and callers read through the getters. The static inflate
 * methods inflate the ticket storage layout and return its binding.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tallato.base.BaseHandler;
import co.tallato.nywaterway.R;
import co.tallato.ticket_storage.TicketStorageAdapter;
import co.tallato.ticket_storage.TicketStorageViewModel;
import co.tallato.widgets.LinearDividerRecyclerView;

public abstract class FragmentTicketStorageBinding extends ViewDataBinding {
  public final LinearDividerRecyclerView cloudPassRecyclerView;

  public final ImageView deviceImageView;

  public final RelativeLayout devicePassHeader;

  public final TextView deviceTextView;

  public final LinearDividerRecyclerView devicePassRecyclerView;

  public final TextView saveToCloudTextView;

  public final TextView saveToDeviceTextView;

  public final TextView cloudTextView;

  public final ImageView cloudImageView;

  public final RelativeLayout cloudPassHeader;

  public final Button saveToDeviceButton;

  /**
   * Receives save-to-device clicks in the subclass; null until setHandler is called.
   */
  protected BaseHandler mHandler;

  /**
   * There is one adapter per list; the subclass rebinds each list only when its own adapter, its
   * LiveData or the view model changes.
   */
  protected TicketStorageAdapter mDevicePassAdapter;

  protected TicketStorageAdapter mCloudPassAdapter;

  /**
   * Supplies the LiveData for both pass lists; null until setViewModel is called.
   */
  protected TicketStorageViewModel mViewModel;

  /**
   * The parameter order differs from the order of the field declarations, so subclasses must pass
   * views in this constructor's order, not the field order.
   */
  protected FragmentTicketStorageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cloudImageView, RelativeLayout cloudPassHeader,
      LinearDividerRecyclerView cloudPassRecyclerView, TextView cloudTextView,
      ImageView deviceImageView, RelativeLayout devicePassHeader,
      LinearDividerRecyclerView devicePassRecyclerView, TextView deviceTextView,
      Button saveToDeviceButton, TextView saveToCloudTextView, TextView saveToDeviceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudImageView = cloudImageView;
    this.cloudPassHeader = cloudPassHeader;
    this.cloudPassRecyclerView = cloudPassRecyclerView;
    this.cloudTextView = cloudTextView;
    this.deviceImageView = deviceImageView;
    this.devicePassHeader = devicePassHeader;
    this.devicePassRecyclerView = devicePassRecyclerView;
    this.deviceTextView = deviceTextView;
    this.saveToDeviceButton = saveToDeviceButton;
    this.saveToCloudTextView = saveToCloudTextView;
    this.saveToDeviceTextView = saveToDeviceTextView;
  }

  /**
   * Implementations store the handler; clicks read the stored handler when they happen, so a new
   * handler applies to the next click.
   */
  public abstract void setHandler(BaseHandler Handler);

  public BaseHandler getHandler() {
    return mHandler;
  }

  public abstract void setDevicePassAdapter(TicketStorageAdapter DevicePassAdapter);

  public TicketStorageAdapter getDevicePassAdapter() {
    return mDevicePassAdapter;
  }

  public abstract void setCloudPassAdapter(TicketStorageAdapter CloudPassAdapter);

  public TicketStorageAdapter getCloudPassAdapter() {
    return mCloudPassAdapter;
  }

  public abstract void setViewModel(TicketStorageViewModel ViewModel);

  public TicketStorageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with the default binding component.
   */
  public static FragmentTicketStorageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Deprecated.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  public static FragmentTicketStorageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout resource comes from the co.tallato.nywaterway package.
    return ViewDataBinding.<FragmentTicketStorageBinding>inflateInternal(inflater, R.layout.fragment_ticket_storage, root, attachToRoot, bindingComponent);
  }
}
