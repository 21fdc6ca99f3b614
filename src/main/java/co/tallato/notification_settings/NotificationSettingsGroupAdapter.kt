/*
 * Outer adapter of a two-level list: one row per NotificationSettings group, showing the group
 * name and a nested RecyclerView of its setting types. The fragment replaces the data through
 * setNotificationSettings. Switch changes from each nested NotificationSettingsItemAdapter are
 * forwarded unchanged through onClick.
 */
package co.tallato.notification_settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.tallato.nywaterway.R
import co.tallato.domain.model.notificationSettings.NotificationSettingTypes
import co.tallato.domain.model.notificationSettings.NotificationSettings
import kotlinx.android.synthetic.main.settings_menu_group_item_template.view.*

class NotificationSettingsGroupAdapter(val onClick: (NotificationSettingTypes, Boolean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Owned by this adapter and only ever replaced wholesale.
    private val settingsGroups = ArrayList<NotificationSettings>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
       }

    override fun getItemCount(): Int {
        return settingsGroups.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notificationSetting = settingsGroups[position]
        holder.itemView.run {
            menuGroupHeader.text = notificationSetting.name
            // A fresh inner adapter is built on every bind. A null type list becomes an empty one,
            // so that group shows only its header.
            dynamicMenuItemRecyclerView.adapter =
                NotificationSettingsItemAdapter(
                    { data,dataBoolean -> onClick(data,dataBoolean) },
                    notificationSetting.notificationSettingTypes ?: ArrayList()
                )

        }

    }

    fun setNotificationSettings(list: List<NotificationSettings>?){
        // A null list is ignored and the current groups stay. An empty list clears the screen, and
        // any other list fully replaces the content and redraws every row.
        list?.let {
            settingsGroups.clear()
            settingsGroups.addAll(it)
            notifyDataSetChanged()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemCohort = LayoutInflater.from(parent.context)
            .inflate(R.layout.settings_menu_group_item_template, parent, false)
        return ViewHolder(
            itemCohort
        )
    }


}
