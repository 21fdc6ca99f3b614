package co.tallato.voucher_redeem.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * The voucher code field: one line taking up to [itemCount] characters, spaced out one per slot.
 * Filling the last slot reports the code complete; with no count configured (0) the code is taken
 * as complete when the keyboard's done action is pressed.
 */
class VoucherCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Told once the code has all its characters.
     */
    interface VoucherCodeCompletionListener {
        fun onComplete()
    }

    private var itemCount = 0
    private var completionListener: VoucherCodeCompletionListener? = null

    /** The code as typed, without surrounding spaces. */
    val value: String
        get() = text?.toString()?.trim() ?: ""

    init {
        isSingleLine = true
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        imeOptions = EditorInfo.IME_ACTION_DONE
        letterSpacing = 0.5f
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only a change that fills the last slot completes; clear() empties and does not.
                if (itemCount > 0 && (s?.length ?: 0) == itemCount) {
                    completionListener?.onComplete()
                }
            }
        })
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && value.isNotEmpty() &&
                (itemCount <= 0 || value.length == itemCount)) {
                completionListener?.onComplete()
                true
            } else {
                false
            }
        }
    }

    /**
     * Sets how many characters a code has; a count of 0 or less leaves the length open.
     */
    fun updateItemCount(count: Int) {
        itemCount = count
        filters = if (count > 0) arrayOf<InputFilter>(InputFilter.LengthFilter(count)) else arrayOf()
        hint = if (count > 0) "_".repeat(count) else null
    }

    fun setCompletionListner(listener: VoucherCodeCompletionListener?) {
        completionListener = listener
    }

    /** Empties the field and keeps the focus in it, so a new code can be typed. */
    fun clear() {
        setText("")
        requestFocus()
    }

    /** Moves the focus into the field and brings up the keyboard. */
    fun focus() {
        requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
