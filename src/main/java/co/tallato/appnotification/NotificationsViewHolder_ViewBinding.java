/*
 * Looks up the notification row's views by id in the source view and stores them in the holder's
 * fields, and unbind nulls those fields again; each binding object may be unbound only once.
 */
package co.tallato.appnotification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;

public class NotificationsViewHolder_ViewBinding implements Unbinder {
  private NotificationsViewHolder target;

  public NotificationsViewHolder_ViewBinding(NotificationsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that message.
    target.linearLayoutNotificationItem = Utils.findRequiredViewAsType(source, R.id.ll_notification_item, "field 'linearLayoutNotificationItem'", LinearLayout.class);
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
    target.notificationTeaser = Utils.findRequiredViewAsType(source, R.id.notification_teaser, "field 'notificationTeaser'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsViewHolder target = this.target;
    // The first unbind sets target to null, so any second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutNotificationItem = null;
    target.notificationTitle = null;
    target.notificationTeaser = null;
  }
}
