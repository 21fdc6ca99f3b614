/*
 * Renders multi-line text input fields. The delegate claims a field only when the validator's
 * multi-line check passes. It then inflates a dedicated layout and wraps it in
 * MultiLineTextViewHolder. That holder points the inherited input handling at the layout's edit
 * text, input layout and label views, and it passes text changes on to the shared subject.
 */
package co.tallato.formly.adapterdelegates

import android.text.InputFilter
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

/**
 * This adapter delegate is responsible for providing a view holder
 * which inflates layout file formly_multi_line_text_input.xml
 * */

class MultiLineTextInputAdapterDelegate(
        private var helper: ConfHelper,
        private val textChanges: PublishSubject<Pair<Formly, String>>,
        private val formlyDelegatesValidator: FormlyDelegatesValidator
) : EditTextAdapterDelegate(helper, textChanges, formlyDelegatesValidator) {

    override fun isFormlyForType(formly: Formly?, position: Int, items: List<Formly>) =
            formlyDelegatesValidator.multiLineTextAdapter(formly)

    override fun onCreateFormlyViewHolder(layoutInflater: LayoutInflater,
                                          parent: ViewGroup): FormlyViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself. The holder
        // receives the same text-change subject, so edits here reach the same subscribers as other
        // input rows.
        val view = layoutInflater.inflate(R.layout.formly_multi_line_text_input, parent, false)
        return MultiLineTextViewHolder(view, textChanges, helper)
    }

    class MultiLineTextViewHolder(itemView: View,
                                  textChanges: PublishSubject<Pair<Formly, String>>,
                                  confHelper: ConfHelper)
        : InputViewHolder(itemView, textChanges, confHelper) {

        /**
         * Each accessor looks up its view by ID on every call instead of caching it.
         */
        override fun editText(): EditText = itemView.findViewById<TextInputEditText>(id.messageEditText)

        fun restrictEmojiInput(filters: Array<InputFilter>) {
            // Assigning the array replaces any filters already on the field, so callers must pass
            // every filter they still need.
            itemView.findViewById<TextInputEditText>(id.messageEditText).filters = filters
        }
        override fun textInputLayout(): TextInputLayout {
            return itemView.findViewById<TextInputLayout>(id.messageTextInputLayout)
        }

        /**
         * The lookup yields null if the inflated layout has no view with this ID.
         */
        override fun textView(): TextView? {
            return itemView.findViewById<TextView>(id.messageTextView)
        }

        /**
         * This override does nothing, so this row shows no equality error.
         */
        override fun equalityError() {}

    }
}
