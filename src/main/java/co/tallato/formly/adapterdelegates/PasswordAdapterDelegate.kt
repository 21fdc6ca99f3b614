/*
 * Supplies the password row of a formly form to the adapter. The delegate claims a field when the
 * shared validator accepts it, inflates the password layout and builds a PasswordViewHolder. It
 * passes the text change subject it was given on to each holder. The holder only names its edit
 * text, input layout and label, and the rest of its behaviour comes from InputViewHolder.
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
import com.google.android.material.textfield.TextInputLayout
import rx.subjects.PublishSubject

/**
 * Password field ("input" with template type "password"): masked text with a show/hide toggle.
 */
class PasswordAdapterDelegate(
    confHelper: ConfHelper,
    private val textChangesSubject: PublishSubject<Pair<Formly, String>>,
    private val validator: FormlyDelegatesValidator
) : FormlyAdapterDelegate(confHelper) {

    /**
     * Position and items play no part here; the result rests wholly on
     * validator.passwordAdapterDelegate for this field, which may be null.
     */
    override fun isFormlyForType(formly: Formly?, position: Int, items: List<Formly>): Boolean {
        return validator.passwordAdapterDelegate(formly)
    }

    override fun onCreateFormlyViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FormlyViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        val view = layoutInflater.inflate(R.layout.formly_password_item, parent, false)
        return PasswordViewHolder(view, textChangesSubject, confHelper)
    }

    class PasswordViewHolder(private val view: View,
                             textChanges: PublishSubject<Pair<Formly, String>>,
                             confHelper: ConfHelper) : InputViewHolder(view, textChanges, confHelper) {

        /**
         * Each accessor runs findViewById again on every call instead of caching, so these ids
         * must stay in formly_password_item.
         */
        override fun editText(): EditText {
            return view.findViewById(id.formlyPasswordEditText)
        }

        override fun textInputLayout(): TextInputLayout {
            return view.findViewById(id.formlyPasswordTextInput)
        }

        override fun textView(): TextView {
            return view.findViewById(id.formlyPasswordTextView)
        }

        /**
         * Shown on the confirming field when the two passwords differ; an error already showing is
         * kept.
         */
        override fun equalityError() {
            val layout = textInputLayout()
            // Setting a non-empty error also turns isErrorEnabled on, so a second call leaves this
            // message as it is.
            if (!layout.isErrorEnabled) {
                layout.error = layout.resources.getString(R.string.sign_in_password_equality_error)
            }
        }
    }
}
