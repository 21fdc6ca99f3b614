/*
 * Renders a Formly field as a Material text input. The delegate accepts items through
 * FormlyDelegatesValidator, inflates the input layout and returns an EditTextViewHolder. That
 * holder only supplies InputViewHolder with its edit text, input layout and label view, and leaves
 * binding and text reporting to the base class. Both classes are open so that other delegates can
 * extend them.
 */
package co.tallato.formly.adapterdelegates

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import co.tallato.R.id
import co.tallato.domain.model.authentication.Formly
import co.tallato.formly.adapter.viewholder.FormlyViewHolder
import co.tallato.formly.adapter.viewholder.InputViewHolder
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import rx.subjects.PublishSubject

open class EditTextAdapterDelegate(
    confHelper: ConfHelper,
    private val textChangesSubject: PublishSubject<Pair<Formly, String>>,
    private val validator: FormlyDelegatesValidator
) : FormlyAdapterDelegate(confHelper) {

    override fun isFormlyForType(formly: Formly?,
                                 position: Int,
                                 items: List<Formly>): Boolean {
        return validator.editTextAdapterDelegate(formly)
    }

    override fun onCreateFormlyViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FormlyViewHolder {
        val view = layoutInflater.inflate(R.layout.formly_input_item,
                parent,
                false)

        return EditTextViewHolder(view, textChangesSubject, confHelper)
    }

    /**
     * Each accessor looks its view up by id on every call instead of caching it, so these ids must
     * exist in formly_input_item.
     */
    open class EditTextViewHolder(private val view: View,
                                  textChanges: PublishSubject<Pair<Formly, String>>,
                                  confHelper: ConfHelper) : InputViewHolder(
            view,
            textChanges,
            confHelper) {

        override fun editText(): EditText {
            return view.findViewById<TextInputEditText>(id.formlyInputEditText)
        }

        override fun textInputLayout(): TextInputLayout {
            return view.findViewById<TextInputLayout>(id.formlyInputTextInput)
        }

        public override fun textView(): TextView {
            return view.findViewById<TextView>(id.formlyInputTextView)
        }

        /**
         * Has no effect here, so this field type never shows an equality error.
         */
        override fun equalityError() {

        }
    }
}
