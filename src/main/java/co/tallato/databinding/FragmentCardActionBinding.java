/*
 * Declares the typed holder for the card action layout, built on the data binding library's
 * ViewDataBinding. It exposes three buttons, two images, two text views and a progress layout as
 * final fields set through the protected constructor. It also carries two bindable variables, a UI
 * configuration and the card view model; setting them is left to a concrete subclass, and plain
 * getters read them. The inflate methods pass the layout id to inflateInternal, which returns that
 * subclass.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tallato.manage.block_unblock_card.BlockUnblockCardViewModel;
import co.tallato.nywaterway.R;
import co.tallato.widgets.ProgressViewLayout;

/**
 * Abstract because the variable setters and binding logic are supplied by the concrete subclass
 * that the library creates on inflation.
 */
public abstract class FragmentCardActionBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final ProgressViewLayout progressLayout;

  @NonNull
  public final TextView messageTextView;

  /**
   * A nested type of the view model, kept as a separate bindable variable so it can be set apart
   * from the view model itself.
   */
  @Bindable
  protected BlockUnblockCardViewModel.CardStateUiConfiguration mUiConfig;

  @Bindable
  protected BlockUnblockCardViewModel mViewModel;

  /**
   * The view arguments are stored unchanged; _localFieldCount is handed straight to
   * ViewDataBinding.
   */
  protected FragmentCardActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, ImageView firstImageView, ImageView secondImageView, TextView titleTextView,
      Button secondButton, Button thirdButton, ProgressViewLayout progressLayout,
      TextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.titleTextView = titleTextView;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.progressLayout = progressLayout;
    this.messageTextView = messageTextView;
  }

  /**
   * Implementations write mUiConfig; whether a rebind follows depends on the subclass.
   */
  public abstract void setUiConfig(
      @Nullable BlockUnblockCardViewModel.CardStateUiConfiguration uiConfig);

  @Nullable
  public BlockUnblockCardViewModel.CardStateUiConfiguration getUiConfig() {
    return mUiConfig;
  }

  /**
   * Stores the view model that getViewModel returns.
   */
  public abstract void setViewModel(@Nullable BlockUnblockCardViewModel viewModel);

  @Nullable
  public BlockUnblockCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_card_action through inflateInternal. root and attachToRoot keep
    // their usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentCardActionBinding>inflateInternal(inflater, R.layout.fragment_card_action, root, attachToRoot, component);
  }
}
