package co.tallato.add_payment_card.validators;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

/**
 * Base of the card form validators. Each one is both the field's input filter (what may be typed)
 * and its text watcher (it keeps the current text), and reports whether that text is complete and
 * valid.
 */
public abstract class TextValidator implements InputFilter, TextWatcher {

    /**
     * True when the current text is valid for this field.
     */
    public abstract boolean isTextValid();

    /**
     * True when the text is complete and valid, so the form may be saved.
     */
    public abstract boolean isValid();

    /**
     * True when the text has the length the field expects, so validity can be reported.
     */
    public abstract boolean hasFullLengthText();

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public abstract void afterTextChanged(Editable editable);
}
