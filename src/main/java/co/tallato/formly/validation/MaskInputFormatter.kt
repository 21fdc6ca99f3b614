/*
 * Formats an EditText's input against a mask where '9' takes a digit, 'A' a letter and '*' either,
 * while every other mask character stays fixed. The TextWatcher callbacks record the previous
 * length and send a longer text to insert and a shorter one to delete. afterTextChanged then
 * rewrites the field from the masked buffer through updateEditText. The ignoreChanges flag stops
 * that rewrite from being handled as new input. filledCount tracks how many editable slots hold a
 * character; at zero the field is cleared instead of showing the bare mask.
 */
package co.tallato.formly.validation

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.jakewharton.rxbinding.view.RxView

class MaskInputFormatter(
  private val editText: EditText,
  private val maskFormat: String
) : TextWatcher {

  private var ignoreChanges: Boolean = false
  private var filledCount: Int = 0
  private val editablePositions = mutableListOf<Int>()
  private var previousLength: Int = -1
  private val maskedText: StringBuilder = StringBuilder()
  private val charRegexes: Map<Char, String> = mutableMapOf(
      '9' to "\\d",
      'A' to "[a-zA-Z]",
      '*' to "[a-zA-Z0-9]"
  )
  private val placeholder: Char = '-'
  private var cursorPosition: Int = 0

  init {
    extractEditablePositionFromFormat(maskFormat)
    // Every editable slot starts as the placeholder, so "(99)-9" becomes "(--)--".
    maskedText.append(maskFormat.replace(Regex("[9A*]"), placeholder.toString()))
    cursorPosition = getNextEditablePositionFrom(0)
    setUpFocusListener()
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    s?.run {
      previousLength = length
    }
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    if (!ignoreChanges && s != null) {
      if(s.length > previousLength) {
        // A longer text means a character was typed, and it is read at start+before.
        insert(s[start+before], start+before)
      } else {
        delete(start+before-1)
      }
    }
  }

  override fun afterTextChanged(s: Editable?) {
    if (ignoreChanges) {
      ignoreChanges = false
      return
    }
    updateEditText()
  }

  private fun insert(c: Char, position: Int) {
    // The character lands in the first editable slot at or after the index, so fixed mask
    // characters are skipped. A character that fails that slot's pattern is dropped and the cursor
    // is not moved.
    when (val maskPosition = getNextEditablePositionFrom(position)) {
      -1 -> {
        cursorPosition = position
        return
      }
      else -> {
        val currentChar: String? = maskFormat[maskPosition].run {
          charRegexes[this]
        }
        currentChar?.run {
          if (c.toString().matches(Regex(this))) {
            // The count rises only when a placeholder is filled, so overwriting a filled slot
            // keeps it unchanged.
            if (maskedText[maskPosition] == placeholder) filledCount++
            maskedText[maskPosition] = c
            cursorPosition = if (maskPosition + 1 >= maskFormat.length) maskFormat.length else maskPosition + 1
          }
        }
      }
    }
  }

  private fun delete(position: Int) {
    // A deletion clears the nearest editable slot at or before the index; when no such slot
    // exists, the cursor goes to position+1.
    when (val pos = getPreviousEditablePositionFrom(position)) {
      -1 -> {
        cursorPosition = position + 1
        return
      }
      else -> {
        if (maskedText[pos] != placeholder) {
          maskedText[pos] = placeholder
          filledCount--
        }
        cursorPosition = pos
      }
    }
  }

  private fun extractEditablePositionFromFormat(maskFormat: String) {
    maskFormat.forEachIndexed { index, char ->
      if (char.toString().matches(Regex("[9A*]"))) {
        editablePositions.add(index)
      }
    }
  }

  /**
   * Returns -1 when no editable slot lies at or after the position.
   */
  private fun getNextEditablePositionFrom(position: Int): Int = editablePositions
      .firstOrNull { editablePosition -> editablePosition >= position } ?: -1

  private fun getPreviousEditablePositionFrom(position: Int): Int = editablePositions
      .lastOrNull { editablePosition -> editablePosition <= position } ?: -1

  // Shows the mask once the first focus gain happens in the view hierarchy
  private fun setUpFocusListener() {
    RxView.focusChanges(editText.rootView)
        .filter { hasFocus -> hasFocus }
        .take(1)
        .subscribe {
          editText.post { updateEditText() }
        }
  }

  private fun updateEditText() {
    ignoreChanges = true
    when (filledCount) {
      0 -> {
        // With nothing filled, the text is emptied rather than showing only placeholders.
        editText.text.clear()
        ignoreChanges = false
        editText.setSelection(0)
      }
      else -> {
        editText.run {
          setText(maskedText)
          setSelection(cursorPosition)
        }
      }
    }
  }

  fun setExternalValue(value: String?) {
    value?.run {
      maskedText.clear()
      maskedText.append(this)
      if (maskedText.length < maskFormat.length) maskedText.append(maskFormat.substring(maskedText.length).replace(Regex("[9A*]"), placeholder.toString()))
      // The value is copied in as-is, not checked against the mask, and padded with the rest of the
      // mask when shorter; "(12)-3" counts 3 filled.
      filledCount = value.replace(Regex("[^A-Za-z0-9]"), "").length
      updateEditText()
    }
  }
}
