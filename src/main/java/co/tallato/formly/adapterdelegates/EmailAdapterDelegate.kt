/*
 * Renders a Formly email field as an auto-complete text box inside a Material input layout. The
 * delegate accepts items through FormlyDelegatesValidator and builds an EmailViewHolder, which
 * gives InputViewHolder its views. The holder shows an equality error when asked, and after the
 * base bind it attaches a dropdown of suggested addresses if it holds any.
 */
package co.tallato.formly.adapterdelegates

import android.text.InputFilter
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import co.tallato.R.id
import co.tallato.domain.model.authentication.Formly
import co.tallato.formly.adapter.viewholder.FormlyViewHolder
import co.tallato.formly.adapter.viewholder.InputViewHolder
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import com.google.android.material.textfield.TextInputLayout
import rx.subjects.PublishSubject

class EmailAdapterDelegate(
    confHelper: ConfHelper,
    private val textChangesSubject: PublishSubject<Pair<Formly, String>>,
    private val validator: FormlyDelegatesValidator) : FormlyAdapterDelegate(confHelper) {

    override fun isFormlyForType(formly: Formly?, position: Int, items: List<Formly>): Boolean {
        return validator.emailAdapterDelegate(formly)
    }

    override fun onCreateFormlyViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FormlyViewHolder {
        val view = layoutInflater.inflate(R.layout.formly_email_item,
                parent,
                false)

        return EmailViewHolder(view, textChangesSubject, confHelper)
    }

    class EmailViewHolder(private val view: View, textChanges: PublishSubject<Pair<Formly, String>>, confHelper: ConfHelper) : InputViewHolder(view, textChanges, confHelper) {

        /**
         * Dropdown suggestions; onBind attaches an adapter only when this list is non-empty.
         */
        private val emails = ArrayList<String>()

        override fun editText(): EditText {
            return view.findViewById<AutoCompleteTextView>(id.tv_email)
        }

        /**
         * Sets the message only while error display is off, so an error already shown on the
         * layout is not replaced.
         */
        override fun equalityError() {
            if (!view.findViewById<TextInputLayout>(id.tl_email).isErrorEnabled) {
                view.findViewById<TextInputLayout>(id.tl_email)
                        .error = view.findViewById<TextInputLayout>(id.tl_email).resources.getString(R.string.sign_in_email_equality_error)
            }
        }

        override fun onBind(formly: Formly?, forms: List<Formly>) {
            super.onBind(formly, forms)

            if (!emails.isEmpty()) {
                // The ArrayAdapter is built directly over this list, and each bind creates a new
                // one.
                val adapter = ArrayAdapter(
                        view.findViewById<AutoCompleteTextView>(id.tv_email).context,
                        R.layout.simple_dropdown_item_1line,
                        emails)
                view.findViewById<AutoCompleteTextView>(id.tv_email)
                        ?.setAdapter(adapter)
            }
        }

        /**
         * Replaces the field's whole filter array with the one given, so any filters set earlier,
         * such as a length limit, are dropped.
         */
        fun restrictEmojiInput(filters: Array<InputFilter>?) {
            view.findViewById<AutoCompleteTextView>(id.tv_email).filters = filters
        }

        override fun textInputLayout(): TextInputLayout {
            return view.findViewById(id.tl_email)
        }

        public override fun textView(): TextView {
            return view.findViewById(id.textView)
        }
    }
}
