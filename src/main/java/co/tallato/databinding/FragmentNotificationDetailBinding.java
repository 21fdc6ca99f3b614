/*
 * Declares the typed view fields and the single notification variable for the
 * fragment_notification_detail layout. How changes reach the views is left to the concrete
 * FragmentNotificationDetailBindingImpl, which implements setNotification. The static inflate
 * methods go through the data binding library, which creates the concrete binding for this layout.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tallato.domain.model.notification.Notification;
import co.tallato.nywaterway.R;

public abstract class FragmentNotificationDetailBinding extends ViewDataBinding {
  public final ScrollView detailRoot;

  public final Button linkButton;

  public final LinearLayout contentLayout;

  public final TextView bodyText;

  public final TextView titleText;

  /**
   * Holds the last value passed to setNotification; getNotification returns it, and the subclass
   * copies its values into the views.
   */
  protected Notification mNotification;

  protected FragmentNotificationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView detailRoot, Button linkButton, LinearLayout contentLayout, TextView bodyText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailRoot = detailRoot;
    this.linkButton = linkButton;
    this.contentLayout = contentLayout;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  public abstract void setNotification(Notification notification);

  public Notification getNotification() {
    return mNotification;
  }

  public static FragmentNotificationDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component, so callers that need none can avoid the
    // deprecated overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<FragmentNotificationDetailBinding>inflateInternal(inflater, R.layout.fragment_notification_detail, parent, attachToParent, component);
  }
}
