/*
 * Provides a list delegate for numeric text fields. It reuses the plain edit-text delegate's
 * behavior and changes only which rows it claims and which layout it inflates. Its holder adds
 * nothing to EditTextViewHolder, so binding and text reporting come from that class.
 */
package co.tallato.formly.adapterdelegates

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.tallato.domain.model.authentication.Formly
import co.tallato.formly.adapter.viewholder.FormlyViewHolder
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import rx.subjects.PublishSubject

class NumericInputAdapterDelegate
constructor(
  helper: ConfHelper,
  private val textChanges: PublishSubject<Pair<Formly, String>>,
  private val formlyDelegatesValidator: FormlyDelegatesValidator
) : EditTextAdapterDelegate(helper, textChanges, formlyDelegatesValidator) {

  private inner class NumericInputViewHolder
  constructor(
    itemView: View,
    textChanges: PublishSubject<Pair<Formly, String>>,
    confHelper: ConfHelper
  ) : EditTextViewHolder(itemView, textChanges, confHelper)

  override fun isFormlyForType(
    formly: Formly?,
    position: Int,
    items: List<Formly>
  ): Boolean {
    // Row matching is left entirely to the validator's numeric check.
    return formlyDelegatesValidator.numericInputAdapterDelegate(formly)
  }

  override fun onCreateFormlyViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup
  ): FormlyViewHolder {
    return NumericInputViewHolder(
      layoutInflater.inflate(R.layout.formly_numeric_input_item, parent, false),
      textChanges, confHelper)
  }

}
