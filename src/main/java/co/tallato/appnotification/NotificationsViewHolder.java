/*
 * Holds the three views of one notification row so a RecyclerView adapter can reuse them, and
 * fills the public fields once, in the constructor, by binding them to the row view.
 */
package co.tallato.appnotification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.tallato.nywaterway.R;

public class NotificationsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_notification_item)
    public LinearLayout linearLayoutNotificationItem;

    @BindView(R.id.notification_title)
    public TextView notificationTitle;

    @BindView(R.id.notification_teaser)
    public TextView notificationTeaser;

    public NotificationsViewHolder(View itemView) {
        super(itemView);

        // If the row layout lacks any of the three ids, binding throws here rather than later,
        // when an adapter first touches a field.
        ButterKnife.bind(this, itemView);
    }
}
