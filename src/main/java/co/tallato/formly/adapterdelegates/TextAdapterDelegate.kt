/*
 * Builds the read-only text row of a formly form. validator.textAdapter picks the fields. On each
 * bind, TextViewHolder chooses the description or the label and hands it to
 * FormlyUtil.setTextViewHTML in the theme's primary text color.
 */
package co.tallato.formly.adapterdelegates

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.tallato.R.id
import co.tallato.domain.model.authentication.Formly
import co.tallato.formly.FormlyUtil
import co.tallato.formly.adapter.viewholder.FormlyViewHolder
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R

/**
 * Read-only text in a form ("text"): the field's label, or its description when it has one, shown
 * as HTML with clickable links.
 */
class TextAdapterDelegate(
    confHelper: ConfHelper,
    private val validator: FormlyDelegatesValidator
) : FormlyAdapterDelegate(confHelper) {

    override fun isFormlyForType(formly: Formly?, position: Int, items: List<Formly>): Boolean {
        return validator.textAdapter(formly)
    }

    override fun onCreateFormlyViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FormlyViewHolder {
        val view = layoutInflater.inflate(R.layout.formly_text_item, parent, false)
        return TextViewHolder(view, confHelper)
    }

    class TextViewHolder(private val view: View, private val confHelper: ConfHelper) : FormlyViewHolder(view) {

        override fun onBind(formly: Formly?, forms: List<Formly>) {
            val templateOptions = formly?.templateOptions
            // TextUtils.isEmpty treats null and "" alike, so an empty description falls back to
            // the label: a description of "" with the label "Terms" shows "Terms".
            val text = if (!TextUtils.isEmpty(templateOptions?.description)) templateOptions?.description else templateOptions?.label
            view.findViewById<TextView>(id.textViewContent).apply {
                setTextColor(confHelper.backgroundThemePrimaryTextColor)
                // A field with neither text yields null, and that is rendered as an empty string
                // instead of being passed on as null.
                FormlyUtil.setTextViewHTML(this, text ?: "")
            }
        }
    }
}
