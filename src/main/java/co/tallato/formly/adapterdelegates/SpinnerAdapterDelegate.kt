/*
 * Builds the drop-down row of a formly form. The delegate picks fields through validator.spinner,
 * inflates the select layout and gives each SpinnerViewHolder the selection subject. On bind, the
 * holder labels the row and fills the spinner with the option names through an ArrayAdapter. It
 * reports each pick as the id of the option at the same list index.
 */
package co.tallato.formly.adapterdelegates

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import co.tallato.R.id
import co.tallato.domain.model.authentication.Formly
import co.tallato.formly.adapter.viewholder.FormlyViewHolder
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import rx.subjects.PublishSubject

/**
 * Drop-down field ("select"): a label and a spinner of the field's options. Each selection is
 * published on dropdownSelections as (formly, option id).
 */
class SpinnerAdapterDelegate(
    confHelper: ConfHelper,
    private val dropdownSelections: PublishSubject<Pair<Formly, String>>,
    private val validator: FormlyDelegatesValidator
) : FormlyAdapterDelegate(confHelper) {

    override fun isFormlyForType(formly: Formly?, position: Int, items: List<Formly>): Boolean {
        return validator.spinner(formly)
    }

    override fun onCreateFormlyViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FormlyViewHolder {
        val view = layoutInflater.inflate(R.layout.formly_select_item, parent, false)
        return SpinnerViewHolder(view, dropdownSelections, confHelper)
    }

    class SpinnerViewHolder(private val view: View,
                            private val dropdownSelections: PublishSubject<Pair<Formly, String>>,
                            private val confHelper: ConfHelper) : FormlyViewHolder(view) {

        val spinner: Spinner
            get() = view.findViewById(id.formlySpinner)

        override fun onBind(formly: Formly?, forms: List<Formly>) {
            // A field with no data or no options gives an empty list, so the spinner stays empty
            // and the index guard below stops any publish.
            val options = formly?.data?.allOptions ?: mutableListOf()
            view.findViewById<TextView>(id.formlySpinnerTitle).apply {
                val label = formly?.templateOptions?.label
                // A required field gets an asterisk after its label, so "Name" is shown as
                // "Name*"; other fields show the label as it is.
                text = if (formly?.templateOptions?.required == true) "$label*" else label
                setTextColor(confHelper.backgroundThemePrimaryTextColor)
            }

            // Only the names go into the adapter and the ids stay in options, so an adapter
            // position must equal the matching index in options.
            val adapter = ArrayAdapter(view.context, R.layout.formly_spinner_item, options.map { it.name })
            adapter.setDropDownViewResource(R.layout.formly_simple_spinner_dropdown_item)
            spinner.adapter = adapter
            // Each bind sets a new listener that replaces the old one, so a recycled holder
            // reports selections only for the field bound last.
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                    // Stops a null field and any position outside the list: with three options
                    // (indices 0 to 2), position 3 or -1 publishes nothing.
                    if (formly != null && position in options.indices) {
                        dropdownSelections.onNext(Pair.create(formly, options[position].id))
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }
}
