/*
 * Binds one text-input form field to its views and tracks whether that field is valid. Because
 * holders are recycled, onBind first detaches the validator, text watcher and mask formatters left
 * from the previous bind. It then builds a FormValidator, styles the field, and wires listeners
 * that validate the text and publish each change as a (field, text) pair on textChanges. A field
 * keyed "agree_to_terms" takes its own path: it gets a validator but no listeners, and isValid
 * checks the CheckBox given through setCheckBox instead. Validation on each text change runs only
 * once enableValidation is true, which enableValidation() or losing focus sets.
 */
package co.tallato.formly.adapter.viewholder

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import co.tallato.add_payment_card.Helper.TextWatcherHelper
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.authentication.TemplateOptions
import co.tallato.formly.FormlyUtil
import co.tallato.formly.validation.MaskInputFormatter
import co.tallato.helpers.ConfHelper
import co.tallato.helpers.FormValidator
import co.tallato.nywaterway.R
import co.tallato.widgets.util.Util
import com.google.android.material.textfield.TextInputLayout
import java.util.HashMap
import rx.subjects.PublishSubject

abstract class InputViewHolder(
    itemView: View,
    protected val textChanges: PublishSubject<Pair<Formly, String>>,
    protected val confHelper: ConfHelper
) : ValidatableViewHolder(itemView) {

    /**
     * Set on every bind; a value of "agree_to_terms" (any case) switches both onBind and isValid
     * to the checkbox path.
     */
    private var key: String? = null
    private var required: Boolean? = null
    /**
     * Gates validation inside afterTextChanged. onBind never resets it, so once set it stays true
     * for later binds of this holder.
     */
    protected var enableValidation = false
    private var checkBox: CheckBox? = null
    private var checkBoxErrorView : TextView? = null
    private var uncheckedFieldMessage : String? = null
    private var validator: FormValidator? = null
    private var textWatcher: TextWatcherHelper? = null
    /**
     * Keyed by the bound Formly. onBind clears the map first, so it holds at most one entry, for
     * the current field, which setMaskedText then looks up.
     */
    private val maskFormatters: MutableMap<Formly?, MaskInputFormatter> = HashMap()

    fun setCheckBox(checkBox: CheckBox?) {
        this.checkBox = checkBox
    }

    fun setCheckBoxErrorHolderView(textView: TextView?) {
        this.checkBoxErrorView = textView
    }

    abstract fun editText(): EditText?

    abstract fun textInputLayout(): TextInputLayout?

    abstract fun textView(): TextView?

    abstract fun equalityError()

    /**
     * Does nothing when onBind built no validator, for example when the formly was null.
     */
    private fun doValidation() {
        if (validator != null) {
            validator!!.validate()
        }
    }

    /**
     * Only ever shows the error; it never hides a checkbox error that is already visible.
     */
    private fun doValidationsForCheckBox() {
        if (checkBox != null && !checkBox!!.isChecked) {
            setCheckBoxError()
        }
    }

    private fun setCheckBoxError() {
        checkBoxErrorView?.visibility = View.VISIBLE
        checkBoxErrorView?.setTextColor(checkBoxErrorView?.context?.resources?.getColor(R.color.bt_error_red)!!)
        checkBoxErrorView?.text = uncheckedFieldMessage?:""
        checkBox?.error = uncheckedFieldMessage
    }

    /**
     * Sets the hint to the label plus "*" rather than appending, so repeated focus changes do not
     * stack asterisks. Example: label "Email" with required true gives "Email*".
     */
    private fun addAsteriskAfterField(templateOptions: TemplateOptions) {
        if (templateOptions.required == true) {
            val _textInputLayout = textInputLayout()
            if (_textInputLayout != null) {
                _textInputLayout.hint = "${templateOptions.label}*"
            }
        }
    }

    override fun enableValidation() {
        enableValidation = true
    }

    /**
     * For the terms key, a null required counts as valid. Any non-null required, even false, needs
     * the box to be checked, and an unchecked box shows its error. For other fields the validator
     * runs first, so its errors appear, and the result is false when there is no validator.
     */
    override fun isValid(): Boolean {
        return if(key.equals("agree_to_terms", ignoreCase = true)){
            if (required != null) {
                doValidationsForCheckBox()
                checkBox != null && checkBox!!.isChecked
            } else {
                true
            }
        }else{
            doValidation()
            validator != null && (validator?.isValid() ?: false)
        }

    }

    override fun onBind(formly: Formly?, forms: List<Formly>) {
        key = formly?.key
        required = formly?.templateOptions?.required
        // These removals must run before any listener is added again; otherwise a recycled
        // EditText would keep firing watchers bound to its old field.
        editText()?.removeTextChangedListener(validator)
        editText()?.removeTextChangedListener(textWatcher)
        maskFormatters.values.forEach { editText()?.removeTextChangedListener(it) }
        maskFormatters.clear()
        // No listeners are re-added on this path, so the EditText stays without watchers after the
        // removals above.
        if(key.equals("agree_to_terms", ignoreCase = true)){
            uncheckedFieldMessage = formly?.templateOptions?.unCheckedFieldMessage

            val _textInputLayout = textInputLayout()
            validator = if (formly != null && _textInputLayout != null) {
                FormValidator(
                    formly,
                    _textInputLayout
                )
            } else {
                null
            }
        }else{
            val templateOptions = formly?.templateOptions

            val _textInputLayout = textInputLayout()
            if (_textInputLayout != null) {
                validator = if (formly == null) null else FormValidator(formly, _textInputLayout)
                _textInputLayout.hint = templateOptions?.label
                _textInputLayout.transitionName = formly?.key
            }
            val _editText = editText()
            if (_editText != null) {
                // The hint uses the same color at alpha 122 of 255, about 48% opacity.
                _editText.setTextColor(confHelper.backgroundThemePrimaryTextColor)
                _editText.setHintTextColor(
                    ColorUtils.setAlphaComponent(
                        confHelper.backgroundThemePrimaryTextColor,
                        122
                    )
                )
                // The validator is added before textWatcher, so on each edit it sees the new text
                // before the change is published.
                _editText.addTextChangedListener(validator)
                // Publishes every edit, even while validation is still off, paired with the Formly
                // captured at this bind.
                textWatcher = object : TextWatcherHelper() {
                    override fun afterTextChanged(editable: Editable) {
                        if (enableValidation) {
                            doValidation()
                        }
                        textChanges.onNext(
                            Pair.create<Formly, String>(
                                formly,
                                editable.toString()
                            )
                        )
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                }
                _editText.addTextChangedListener(textWatcher)
            }

            templateOptions?.placeholder

            if (_editText != null) {
                // Each focus change re-applies the required asterisk. Leaving the field turns
                // validation on for good and validates at once; entering it shows the keyboard.
                _editText.setOnFocusChangeListener { view, hasFocus ->
                    if (templateOptions != null) {
                        addAsteriskAfterField(templateOptions)
                    }
                    if (!hasFocus) {
                        enableValidation = true
                        doValidation()
                    } else {
                        showKeyboard(_editText)
                    }
                }
            }

            // Added after the other watchers and stored under the bound formly, so setMaskedText
            // can push values through it later.
            if (!TextUtils.isEmpty(templateOptions?.mask) && _editText != null) {

                val mask = formly?.templateOptions?.mask ?: ""
                val maskInputFormatter = MaskInputFormatter(
                    _editText,
                    mask
                )

                _editText.addTextChangedListener(maskInputFormatter)

                maskFormatters[formly] = maskInputFormatter
            }

            // The description is rendered as HTML. When it is empty the view is hidden, so a
            // recycled holder never shows a stale description.
            val description = templateOptions?.description
            if (!TextUtils.isEmpty(description)) {
                val _textView = textView()
                if (_textView != null) {
                    _textView.visibility = View.VISIBLE
                    if (description != null) {
                        FormlyUtil.setTextViewHTML(_textView, description)
                    }
                    _textView.setTextColor(confHelper.backgroundThemePrimaryTextColor)
                }
            } else {
                textView()?.visibility = View.GONE
            }

            val adapterPosition = adapterPosition
            // The next field decides whether the keyboard offers "next" or "done".
            if (adapterPosition != RecyclerView.NO_POSITION && forms.size > adapterPosition + 1) {
                val nextFormly = forms[adapterPosition + 1]
                val type = nextFormly?.type

                // Example: forms [input, input, button]. Position 0 sees an input next and gets
                // NEXT, position 1 sees a button and gets DONE, and position 2 has no next item
                // and falls through to DONE.
                if (TextUtils.equals(type, "input")) {
                    _editText?.imeOptions = EditorInfo.IME_ACTION_NEXT
                } else {
                    _editText?.imeOptions = EditorInfo.IME_ACTION_DONE
                }

            } else {
                _editText?.imeOptions = EditorInfo.IME_ACTION_DONE
            }

            if (_editText != null) {
                _editText.setOnClickListener {
                    // Move caret to the end of the string.
                    if (Util.isTalkBackAccessibilityEnabled(_editText.context)) {
                        if (_editText.text != null) {
                            _editText.setSelection(_editText.text!!.length)
                        }
                    }
                }
            }
            // True only when the template explicitly sets editable to false; null or true leave
            // the enabled state unchanged.
            val isEditable = formly?.templateOptions?.editable == false
            if (isEditable) {
                _editText?.isEnabled = false
            }
        }
    }

    /**
     * SHOW_FORCED asks the input method to show the keyboard even though the focus change was not
     * a direct tap.
     */
    private fun showKeyboard(editText: EditText) {
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }

    companion object {}

    /**
     * isChecked must be non-null; the !! throws on null.
     */
    fun setCheckBoxState(isChecked : Boolean?){
        checkBox?.isChecked = isChecked!!
    }

    /**
     * Does nothing unless the current field has a mask, because only then does maskFormatters hold
     * an entry for it.
     */
    fun setMaskedText(text : CharSequence){
        maskFormatters[formly]?.setExternalValue(text.toString())
    }

}
