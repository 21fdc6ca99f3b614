/*
 * Builds the on/off row of a formly form. validator.switchAdapterDelegate picks the fields, and on
 * each bind SwitchViewHolder sets the label, the checked state and the enabled state from the
 * field.
 */
package co.tallato.formly.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import co.tallato.R.id
import co.tallato.domain.model.authentication.Formly
import co.tallato.formly.adapter.viewholder.FormlyViewHolder
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R

/**
 * On/off field ("switch"): the label and a switch set from the field's default value.
 */
class SwitchAdapterDelegate(
    confHelper: ConfHelper,
    private val validator: FormlyDelegatesValidator
) : FormlyAdapterDelegate(confHelper) {

    override fun isFormlyForType(formly: Formly?, position: Int, items: List<Formly>): Boolean {
        return validator.switchAdapterDelegate(formly)
    }

    override fun onCreateFormlyViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FormlyViewHolder {
        val view = layoutInflater.inflate(R.layout.formly_switch_item, parent, false)
        return SwitchViewHolder(view, confHelper)
    }

    class SwitchViewHolder(private val view: View, private val confHelper: ConfHelper) : FormlyViewHolder(view) {

        override fun onBind(formly: Formly?, forms: List<Formly>) {
            view.findViewById<TextView>(id.textViewSwitchLabel).apply {
                text = formly?.templateOptions?.label
                setTextColor(confHelper.backgroundThemePrimaryTextColor)
            }
            view.findViewById<SwitchCompat>(id.switchWidget).apply {
                // Only a default value equal to true checks the switch; false, null or a null
                // field leave it unchecked.
                isChecked = formly?.defaultValue == true
                // The switch stays enabled unless editable is exactly false, so a null field or a
                // missing editable option leaves it enabled.
                isEnabled = formly?.templateOptions?.editable != false
                // The label also serves as the content description, so screen readers announce the
                // switch by the same name.
                contentDescription = formly?.templateOptions?.label
            }
        }
    }
}
