/*
 * Renders a Formly field as a checkbox row with an HTML label and an optional linkified
 * description. The delegate asks FormlyDelegatesValidator whether an item belongs to it, inflates
 * the checkbox layout and builds a CheckBoxViewHolder that shares the text-changes subject with
 * the other input holders. On bind, the holder first hands its checkbox and description view to
 * InputViewHolder and calls super.onBind. It then wires the checked listener, applies the default
 * value, and fills the label, the description and the accessibility text, in that order.
 */
package co.tallato.formly.adapterdelegates

import android.text.TextUtils
import android.text.util.Linkify
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import co.tallato.R.id
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.authentication.TemplateOptions
import co.tallato.formly.FormlyUtil
import co.tallato.formly.adapter.viewholder.FormlyViewHolder
import co.tallato.formly.adapter.viewholder.InputViewHolder
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import com.google.android.material.textfield.TextInputLayout
import rx.subjects.PublishSubject

class CheckBoxAdapterDelegate(
    confHelper: ConfHelper,
    private val textChangesSubject: PublishSubject<Pair<Formly, String>>,
    private val validator: FormlyDelegatesValidator
) : FormlyAdapterDelegate(confHelper) {

    override fun isFormlyForType(formly: Formly?, position: Int, items: List<Formly>): Boolean {
        return validator.checkBoxAdapterDelegate(formly)
    }

    override fun onCreateFormlyViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FormlyViewHolder {
        val view = layoutInflater.inflate(R.layout.formly_check_box_item,
                parent,
                false)

        return CheckBoxViewHolder(
                view,
                textChangesSubject,
                confHelper)
    }

    /**
     * Follows InputViewHolder's input flow, but a checkbox has no text field. So editText and
     * textInputLayout return new views built from the context, and nothing here adds them to the
     * layout.
     */
    class CheckBoxViewHolder(val view: View,
                             textChanges: PublishSubject<Pair<Formly, String>>,
                             confHelper: ConfHelper) : InputViewHolder(
            view,
            textChanges,
            confHelper) {

        override fun editText(): EditText {
            return EditText(view.context)
        }

        override fun textInputLayout(): TextInputLayout {
            return TextInputLayout(view.context)
        }

        /**
         * The description view also serves as the error view, since onBind registers it with
         * setCheckBoxErrorHolderView.
         */
        public override fun textView(): TextView {
            return view.findViewById<TextView>(id.formlyCheckboxDescription)
        }

        override fun equalityError() {

        }

        override fun onBind(formly: Formly?, forms: List<Formly>) {
            val checkBox = view.findViewById<CheckBox>(id.formlyCheckbox)
            val checkBoxErrorHolderView = view.findViewById<TextView>(id.formlyCheckboxDescription)
            // Both views are handed over before super.onBind runs, so they are already in place
            // during the base bind.
            super.setCheckBox(checkBox)
            super.setCheckBoxErrorHolderView(checkBoxErrorHolderView)
            super.onBind(formly, forms)

            val templateOptions = formly?.templateOptions
            // The listener is attached before the default value is applied below, so a default of
            // true fires it and passes the state to InputViewHolder. Checking clears the label
            // error, resets the description color and restores the description text; unchecking
            // does nothing here.
            view.findViewById<CheckBox>(id.formlyCheckbox).setOnCheckedChangeListener { _, isChecked ->
                super.setCheckBoxState(isChecked)

                if (isChecked) {
                    view.findViewById<TextView>(id.formlyCheckboxText).error = null
                    view.findViewById<TextView>(id.formlyCheckboxDescription).setTextColor(
                            confHelper.backgroundThemePrimaryTextColor
                    )

                    // Restoring the template description overwrites any error text shown in this
                    // same view. Null options or a null description give an empty string.
                    view.findViewById<TextView>(id.formlyCheckboxDescription).text = if (templateOptions != null)
                        getCheckBoxDescription(templateOptions) ?: ""
                    else
                        ""

                    Linkify.addLinks(view.findViewById<TextView>(id.formlyCheckboxDescription), Linkify.ALL)
                }
            }

            // A null formly or a null defaultValue leaves the box unchecked.
            view.findViewById<CheckBox>(id.formlyCheckbox).isChecked = formly?.defaultValue ?: false

            val label = templateOptions?.label

            label?.let {
                FormlyUtil.setTextViewHTML(
                        view.findViewById(id.formlyCheckboxText),
                        it
                )
            }

            val description = templateOptions?.description
            // TextUtils.isEmpty treats null and "" alike, so the description row is hidden in both
            // cases.
            if (!TextUtils.isEmpty(description)) {
                view.findViewById<TextView>(id.formlyCheckboxDescription).visibility = View.VISIBLE
                view.findViewById<TextView>(id.formlyCheckboxDescription).text = description
                Linkify.addLinks(view.findViewById<TextView>(id.formlyCheckboxDescription), Linkify.ALL)
            } else {
                view.findViewById<TextView>(id.formlyCheckboxDescription).visibility = View.GONE
            }

            // Accessibility description built from the checkbox label, text and description
            val checkboxDescription = view.context.getString(R.string.sign_up_checkbox_voonly) + "\n " + view.findViewById<TextView>(id.formlyCheckboxText).text + " \n " + view.findViewById<TextView>(id.formlyCheckboxDescription).text

            // Set on the whole row, so a screen reader reads the prefix string, the label and the
            // description as one unit. It is rebuilt on every bind from the texts just set.
            view.contentDescription=checkboxDescription


        }

        private fun getCheckBoxDescription(templateOptions: TemplateOptions): String? {
            return templateOptions.description
        }
    }
}
