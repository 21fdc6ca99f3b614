package co.tallato.appnotification

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import co.tallato.CustomerMobileApp
import co.tallato.domain.model.notification.Notification
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import javax.inject.Inject

/**
 * Clicks default to a no-op, so the adapter can be built without a handler.
 */
class NotificationsAdapter(val onClick: (Notification, View) -> Unit = { _, _ -> }) : RecyclerView.Adapter<NotificationsViewHolder>() {
    @Inject
    lateinit var confHelper: ConfHelper
    private val notifications = mutableListOf<Notification>()

    init {
        // Injection must run before any bind, since confHelper is lateinit and reading it earlier
        // throws.
        CustomerMobileApp.component.inject(this)
        setHasStableIds(true)
    }

    override fun getItemCount() = notifications.size
    // Stable ids come from the id's hash, so two different ids with equal hashes share one item
    // id.
    override fun getItemId(position: Int) = notifications[position].id.hashCode().toLong()

    fun setNotifications(notifications: List<Notification>?) {
        // A null list keeps the current items instead of clearing them.
        if (notifications == null)
            return
        this.notifications.clear()
        this.notifications.addAll(notifications)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NotificationsViewHolder, position: Int) {
        val confHelper = this.confHelper
        val notification = notifications[position]
        val isRead = notification.read

        // Unread rows use the theme background; read rows use the accent colour at alpha 10 of
        // 255.
        holder.linearLayoutNotificationItem.setBackgroundColor(if (!isRead) confHelper.dataThemeBackgroundColor
        else ColorUtils.setAlphaComponent(confHelper.dataThemeAccentColor, 10))

        holder.notificationTitle.text = notification.title
        holder.notificationTitle.setTextColor(confHelper.dataThemePrimaryTextColor)

        holder.notificationTeaser.visibility = if (TextUtils.isEmpty(notification.teaser)) View.GONE else View.VISIBLE
        holder.notificationTeaser.text = notification.teaser
        holder.notificationTeaser.setTextColor(confHelper.dataThemePrimaryTextColor)

        holder.itemView.setOnClickListener {
            // Repaints the row in the read colour at once, before the list is refreshed.
            holder.linearLayoutNotificationItem.setBackgroundColor(ColorUtils.setAlphaComponent(confHelper.dataThemeAccentColor, 10))
            onClick(notification, holder.notificationTitle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsViewHolder {
        return NotificationsViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.notification_item, parent, false))
    }

}
