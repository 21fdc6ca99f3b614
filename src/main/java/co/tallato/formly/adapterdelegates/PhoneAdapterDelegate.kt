/*
 * Supplies the phone number row of a formly form. The delegate claims a field when
 * validator.phoneAdapterDelegate accepts it, inflates the phone layout and hands the row a
 * PhoneViewHolder. The holder only points InputViewHolder at the row's edit text, TextInputLayout
 * and label. The text change subject is passed through unchanged.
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
 * Phone number field ("input" or "maskedInput" with template type "phone").
 */
class PhoneAdapterDelegate(
    confHelper: ConfHelper,
    private val textChangesSubject: PublishSubject<Pair<Formly, String>>,
    private val validator: FormlyDelegatesValidator
) : FormlyAdapterDelegate(confHelper) {

    /**
     * Position and the item list play no part; a null field goes to the validator as it is.
     */
    override fun isFormlyForType(formly: Formly?, position: Int, items: List<Formly>): Boolean {
        return validator.phoneAdapterDelegate(formly)
    }

    override fun onCreateFormlyViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FormlyViewHolder {
        // The parent only supplies layout params; with attachToRoot false, the RecyclerView adds
        // the view itself.
        val view = layoutInflater.inflate(R.layout.formly_phone_item, parent, false)
        return PhoneViewHolder(view, textChangesSubject, confHelper)
    }

    class PhoneViewHolder(private val view: View,
                          textChanges: PublishSubject<Pair<Formly, String>>,
                          confHelper: ConfHelper) : InputViewHolder(view, textChanges, confHelper) {

        /**
         * Each accessor runs findViewById again on every call, so these ids must stay in
         * formly_phone_item.
         */
        override fun editText(): EditText {
            return view.findViewById(id.formlyPhoneEditText)
        }

        override fun textInputLayout(): TextInputLayout {
            return view.findViewById(id.formlyPhoneTextInput)
        }

        override fun textView(): TextView {
            return view.findViewById(id.formlyPhoneTextView)
        }

        /**
         * Does nothing; phone numbers are not compared with another field.
         */
        override fun equalityError() {
        }
    }
}
