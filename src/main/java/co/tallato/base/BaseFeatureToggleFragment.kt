/*
 * Base screen for turning a single feature on or off. It inflates a shared layout with the feature
 * name, taken from the activity's "title" extra, plus a switch, an edit button, an optional
 * mobile-number group and a description. Subclasses react by overriding onSwitchCheckedChange and
 * onEditButtonClicked, and read or set the switch through switchState. The switch track uses the
 * theme accent colour when checked and grey when unchecked, both at setup and on each change. The
 * setters and switchState call requireView, so they throw if used before the view exists or after
 * it is destroyed.
 */
package co.tallato.base

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.sdk.hide

/**
 * This class is to allow toggling features on and off.
 */
abstract class BaseFeatureToggleFragment : BaseMvvmFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout comes from the nywaterway R, while view ids below come from co.tallato.R.
        // Both must refer to the same inflated views.
        return inflater.inflate(co.tallato.nywaterway.R.layout.fragment_base_feature_toggle, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.featureNameTextView).text = activity?.intent?.extras?.getString("title")
        view.findViewById<Button>(R.id.editButton).setOnClickListener(::onEditButtonClicked)
        // This colours the track for the starting state, because the listener below only runs on
        // later changes.
        updateSwitchColor()

        view.findViewById<SwitchCompat>(R.id.switchCompat).setOnCheckedChangeListener { buttonView, isChecked ->
            updateSwitchColor()
            // The colour is updated before the subclass hook runs, so the hook already sees the
            // new track colour.
            onSwitchCheckedChange(buttonView,isChecked)
        }
    }

    private fun updateSwitchColor() {
        // The let gives null only when context is null, which leads to the early return. Otherwise
        // the apply block has already recoloured the track.
        if(context?.let { requireView().findViewById<SwitchCompat>(R.id.switchCompat).apply {
                trackTintList = if (isChecked) {
                    ColorStateList.valueOf(confHelper.accentThemeBacgroundColor)
                } else {
                    ColorStateList.valueOf(ContextCompat.getColor(it, co.tallato.nywaterway.R.color.warm_grey))
                }
            } } == null){
           return;
        }
    }

    open fun onSwitchCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {

    }

    /**
     * Called when the edit button is clicked. Override to handle it.
     */
    open fun onEditButtonClicked(view: View) {

    }

    /**
     * Shows the mobile group and fills in the number and button label. An empty label hides the
     * button, and any other label makes it visible again.
     */
    open fun setAndDisplayMobileInformation(mobileNumber: String, editButtonText: String) {
        requireView().findViewById<View>(R.id.mobileDetailGroup).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.mobileNumberTextView).text = mobileNumber
        requireView().findViewById<Button>(R.id.editButton).text = editButtonText

        //Hide the edit button if the text is empty
        if (editButtonText.isEmpty()) {
            requireView().findViewById<View>(R.id.editButton).hide()
        } else {
            requireView().findViewById<View>(R.id.editButton).visibility = View.VISIBLE
        }
    }

    fun setDescription(featureDescription: String) {
        requireView().findViewById<AppCompatTextView>(R.id.featureDescriptionTextView).text = featureDescription
    }

    /**
     * Reads and writes the switch on every access and keeps no separate field.
     */
    var switchState: Boolean
        get() {
            return requireView().findViewById<SwitchCompat>(R.id.switchCompat).isChecked
        }
        set(value) {
            // CompoundButton calls its change listener when the value actually changes, so a
            // programmatic change also recolours the track and calls onSwitchCheckedChange.
            requireView().findViewById<SwitchCompat>(R.id.switchCompat).isChecked = value
        }
}
