/*
 * Lists one switch row per NotificationSettingTypes within a group. A switch starts checked when
 * the setting's first permission allows it. Its track color follows the checked state, and each
 * tap announces the change and reports the setting with its new state through onClick. confHelper
 * is injected during construction so the colors are available from the first bind.
 */
package co.tallato.notification_settings

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import co.tallato.CustomerMobileApp
import co.tallato.nywaterway.R
import co.tallato.domain.model.notificationSettings.NotificationSettingTypes
import co.tallato.helpers.ConfHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.notification_settings_sub_category.view.*

class NotificationSettingsItemAdapter(
    val onClick: (NotificationSettingTypes, Boolean) -> Unit,
    private val notificationSettings: List<NotificationSettingTypes>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Filled by the injection in init. setSwitchColor reads the accent color from it.
    @Inject lateinit var confHelper: ConfHelper

    init {
        CustomerMobileApp.component.inject(this)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    // The thumb always stays very light gray. The track uses the theme accent when checked and
    // warm grey when unchecked, so this must run after isChecked changes.
    private fun setSwitchColor(switchCompat: SwitchCompat) {
        switchCompat.thumbTintList = ColorStateList.valueOf(
            switchCompat.context.resources.getColor(R.color.bt_very_light_gray)
        )
        if (switchCompat.isChecked) {
            switchCompat.trackTintList = ColorStateList.valueOf(
                confHelper.accentThemeBacgroundColor
            )
        } else switchCompat.trackTintList = ColorStateList.valueOf(
            switchCompat.context.resources.getColor(R.color.warm_grey)
        )
    }

    override fun getItemCount(): Int {
        return notificationSettings.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notificationSetting = notificationSettings[position]
        holder.itemView.run {
            subCategoryText.text = notificationSetting.name
            // Only the first permission counts. A null or empty permission list, or allow not
            // true, leaves the switch unchecked. For example, a first entry with allow = true
            // makes it checked.
            subscribe.isChecked = notificationSetting.notificationPermissions?.firstOrNull()?.allow == true
            setSwitchColor(subscribe)
            // The listener is replaced on every bind, so a recycled row reports the setting it
            // currently shows. SwitchCompat toggles itself before calling the listener, so
            // isChecked is already the new state.
            subscribe.setOnClickListener {
                setSwitchColor(subscribe)
                // The name is joined directly to "true" or "false", for example "Alerts" plus true
                // reads "Alertstrue". A null name becomes "null".
                subCategoryItemLinearLayout.announceForAccessibility(notificationSetting.name.toString() + subscribe.isChecked)
                onClick(
                    notificationSetting, subscribe.isChecked
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemCohort = LayoutInflater.from(parent.context)
            .inflate(R.layout.notification_settings_sub_category, parent, false)
        return ViewHolder(
            itemCohort
        )
    }


}
