/*
 * Declares the typed view fields and bindable variables for one stored-ticket row; a subclass
 * supplies the views through the constructor and writes the variables through setters. The
 * handler, configuration helper and ticket data are held here so that bound views and click
 * handling read the same values.
 */
package co.tallato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.tallato.base.BaseHandler;
import co.tallato.helpers.ConfHelper;
import co.tallato.sdk.model.ticket_storage.TicketStorageData;

public abstract class TicketStorageItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final LinearLayout ticketDetailsView;

  @NonNull
  public final TextView expirationText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView secondaryLabel;

  @Bindable
  protected BaseHandler mHandler;

  @Bindable
  protected ConfHelper mConfHelper;

  @Bindable
  protected TicketStorageData mData;

  /**
   * The binding component, root and local field count go straight to ViewDataBinding; the five
   * views are stored as given.
   */
  protected TicketStorageItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryLabel, LinearLayout ticketDetailsView, TextView expirationText,
      ImageView iconView, TextView secondaryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryLabel = primaryLabel;
    this.ticketDetailsView = ticketDetailsView;
    this.expirationText = expirationText;
    this.iconView = iconView;
    this.secondaryLabel = secondaryLabel;
  }
}
