/*
 * Checks one text field against the pattern, the required flag and the length limits taken from
 * its Formly template options. As a TextWatcher it only keeps the latest text after each change.
 * isValid combines the four checks. validate puts every failing check's message on the
 * TextInputLayout, or turns the error off when none fail.
 */
package co.tallato.helpers

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import co.tallato.domain.model.authentication.Formly
import co.tallato.nywaterway.R
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

class FormValidator(private val formly: Formly, private val textInputLayout: TextInputLayout) : TextWatcher {
  private val required: Boolean? = formly.templateOptions.required
  private val maxLength: Int? = formly.templateOptions.maxLength
  private val minLength: Int? = formly.templateOptions.minLength
  private val pattern: String? = formly.templateOptions.pattern
  private var currentText: String? = null

  /**
   * Valid when no pattern is set, when an empty field is not required, or when non-empty text
   * fully matches the pattern. An empty required field fails here and also in isRequiredEmpty, so
   * both messages appear.
   */
  private fun isTextValid(): Boolean {
    val text: String? = currentText
    return TextUtils.isEmpty(pattern)
        || TextUtils.isEmpty(text) && required != true
        || !TextUtils.isEmpty(text) && Pattern.compile(pattern!!).matcher(text!!).matches()
  }

  private fun isRequiredEmpty(): Boolean {
    return required != null && required && TextUtils.isEmpty(currentText)
  }

  private fun isGreaterThanMaxLength(): Boolean {
    return maxLength != null && currentText != null && currentText!!.length > maxLength
  }

  private fun isLessThanMinLength(): Boolean {
    // Whenever a minimum is set, an empty field counts as too short, even if the field is not
    // required.
    return minLength != null && (TextUtils.isEmpty(currentText) || currentText!!.length < minLength)
  }

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
  }

  override fun afterTextChanged(s: Editable) {
    currentText = s.toString()
  }

  fun isValid() = isTextValid()
      && !isRequiredEmpty()
      && !isGreaterThanMaxLength()
      && !isLessThanMinLength()

  fun validate() {
    // Reads the field directly when no change has been seen yet, such as on prefilled text.
    if (TextUtils.isEmpty(currentText)) {
      currentText = textInputLayout.editText?.text.toString()
    }

    val text = StringBuilder()
    val context = textInputLayout.context
    if (!isTextValid()) {
      text.append(context.getString(R.string.validation_invalid, formly.templateOptions.label))
    }

    if (isRequiredEmpty()) {
      text.append(context.getString(R.string.validation_required, formly.templateOptions.label))
    }

    if (isGreaterThanMaxLength()) {
      text.append(context.getString(R.string.validation_max_length, maxLength, formly.templateOptions.label))
    }

    if (isLessThanMinLength()) {
      text.append(context.getString(R.string.validation_min_length, minLength, formly.templateOptions.label))
    }

    if (!TextUtils.isEmpty(text)) {
      // The messages are appended back to back, and surrounding whitespace and control characters
      // are trimmed before display.
      textInputLayout.error = text.toString().trim { it <= ' ' }
    } else {
      textInputLayout.isErrorEnabled = false
    }
  }
}
