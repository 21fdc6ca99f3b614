/*
 * Connects the adapter-delegates library to Formly form fields. A subclass decides which field it
 * handles in isFormlyForType and builds a FormlyViewHolder. This base class picks the item at the
 * position, supplies a LayoutInflater from the parent's context, and binds each holder with its
 * field plus the full list.
 */
package co.tallato.formly.adapterdelegates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.tallato.domain.model.authentication.Formly
import co.tallato.formly.adapter.viewholder.FormlyViewHolder
import co.tallato.helpers.ConfHelper

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

abstract class FormlyAdapterDelegate(protected val confHelper: ConfHelper) : AdapterDelegate<List<Formly>>() {

    override fun isForViewType(items: List<Formly>, position: Int) = isFormlyForType(items[position], position, items)

    override fun onBindViewHolder(items: List<Formly>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val formly = items[position]
        (holder as FormlyViewHolder).bindFormly(formly, items)
    }

    protected override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return onCreateFormlyViewHolder(inflater, parent)
    }

    protected abstract fun isFormlyForType(formly: Formly?, position: Int, items: List<Formly>): Boolean
    protected abstract fun onCreateFormlyViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FormlyViewHolder
}
