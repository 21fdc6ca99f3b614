/*
 * Decides which Formly fields the form adapter can render. Each matcher compares the field's type,
 * and for input fields also its template options type, against a fixed name while ignoring case.
 * filterValidFormly runs every field through all matchers and drops, in place, any field that none
 * of them accept, logging each one it drops.
 */
package co.tallato.formly.adapterdelegates

import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.authentication.TemplateOptions

import timber.log.Timber

class FormlyDelegatesValidator {

    /**
     * A plain OR chain, so the order of checks changes only how soon evaluation stops, not the
     * result; an unmatched field is logged in its toString form before returning false.
     */
    private fun canProvideFormly(formly: Formly): Boolean {
        var can = buttonAdapterDelegate(formly)
        can = can || checkBoxAdapterDelegate(formly)
        can = can || datePickerAdapterDelegate(formly)
        can = can || editTextAdapterDelegate(formly)
        can = can || passwordAdapterDelegate(formly)
        can = can || emailAdapterDelegate(formly)
        can = can || phoneAdapterDelegate(formly)
        can = can || spinner(formly)
        can = can || numericInputAdapterDelegate(formly)
        can = can || switchAdapterDelegate(formly)
        can = can || textAdapter(formly)
        can = can || multiLineTextAdapter(formly)
        can = can || multiSpinner(formly)
        if (!can) {
            Timber.e("Invalid formly : %s", formly.toString())
        }
        return can
    }

    /**
     * For a null field the safe call yields null, and the nullable equals extension then returns
     * false, so every matcher rejects null. A type of "BUTTON" still matches here because case is
     * ignored.
     */
    fun buttonAdapterDelegate(formly: Formly?) = formly?.type.equals("button", true)
    fun checkBoxAdapterDelegate(formly: Formly?) = formly?.type.equals("checkbox", true)
    fun datePickerAdapterDelegate(formly: Formly?) = formly?.type.equals("datepicker", true)
    /**
     * Both "input" and "maskedInput" qualify here, as they do for numeric and phone. Email,
     * password and multi-line accept only "input". A missing templateOptions fails the second
     * test.
     */
    fun editTextAdapterDelegate(formly: Formly?): Boolean {
        return (formly?.type.equals("input", true) ||
               formly?.type.equals("maskedInput", true)) &&
               formly?.templateOptions?.type.equals(TemplateOptions.TEMPLATE_TYPE_INPUT, true)
    }
    fun emailAdapterDelegate(formly: Formly?) =
            formly?.type.equals("input", true) &&
            formly?.templateOptions?.type.equals(TemplateOptions.TEMPLATE_TYPE_EMAIL, true)
    fun filterValidFormly(forms: MutableList<Formly>) {
        // Removing through the iterator edits the caller's list directly without a
        // concurrent-modification error. For example, three fields where only the middle one is
        // unknown leave two.
        val iterator = forms.iterator()
        while (iterator.hasNext()) {
            if (!canProvideFormly(iterator.next())) {
                iterator.remove()
            }
        }
    }
    fun multiLineTextAdapter(formly: Formly?) =
            formly?.type.equals("input", true) &&
            formly?.templateOptions?.type.equals(TemplateOptions.TEMPLATE_TYPE_MULTI_LINE_TEXT, true)
    /**
     * The match is exact apart from case, so "multi_select" and "select" never overlap.
     */
    fun multiSpinner(formly: Formly?) = formly?.type.equals("multi_select", true)
    fun numericInputAdapterDelegate(formly: Formly?): Boolean {
        return (formly?.type.equals("input", true) ||
               formly?.type.equals("maskedInput", true)) &&
                formly?.templateOptions?.type.equals(TemplateOptions.TEMPLATE_TYPE_NUMERIC_INPUT, true)
    }
    fun passwordAdapterDelegate(formly: Formly?) =
            formly?.type.equals("input", true) &&
            formly?.templateOptions?.type.equals(TemplateOptions.TEMPLATE_TYPE_PASSWORD, true)
    fun phoneAdapterDelegate(formly: Formly?): Boolean {
        return (formly?.type.equals("input", true) ||
               formly?.type.equals("maskedInput", true)) &&
                formly?.templateOptions?.type.equals(TemplateOptions.TEMPLATE_TYPE_PHONE, true)
    }
    fun spinner(formly: Formly?) = formly?.type.equals("select", true)
    fun switchAdapterDelegate(formly: Formly?) = formly?.type.equals("switch", true)
    fun textAdapter(formly: Formly?) = formly?.type.equals("text", true)
}
