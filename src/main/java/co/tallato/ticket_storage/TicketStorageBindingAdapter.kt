/*
 * Binding adapters for ticket-storage layouts: one sets a pass label for the device language, one
 * shows a formatted use-by date, and one fills a TicketStorageAdapter from LiveData. Being
 * JvmStatic on an object lets data binding call them as static methods.
 */
package co.tallato.ticket_storage

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Pass
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic

object TicketStorageBindingAdapter {

    @JvmStatic
    @BindingAdapter("labelNameByLocale")
    fun setLabelNameByLocale(view: View?, pass: Pass) {
        (view as AppCompatTextView?)?.text = pass.getLabelName(Locale.getDefault().language)
    }

    @JvmStatic
    @BindingAdapter("passExpiration", "confHelper")
    fun setPassExpiration(view: View?, timestamp: Calendar?, confHelper: ConfHelper) {
        // If the view or timestamp is null, nothing is changed, so the view keeps its earlier text
        // and visibility.
        if (timestamp != null && view != null) {
            val statusText = SpannableStringBuilder()
            statusText.apply {
                val formattedDate = confHelper.dateDisplayFormat.format(timestamp.time)
                // The formatted date is put into the use-by string resource.
                append(view.context.getString(R.string.ticket_storage_use_by_XXX, formattedDate))
                if (isEmpty()) {
                    (view as AppCompatTextView).visibility = View.GONE
                } else {
                    (view as AppCompatTextView).visibility = View.VISIBLE
                    view.setText(this, TextView.BufferType.SPANNABLE)
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("recyclerAdapter", "remoteLiveData")
    fun setRecyclerAdapter(
        recyclerView: RecyclerView,
        adapter: TicketStorageAdapter,
        list: MutableLiveData<List<Pass>>
    ) {
        // Each time the binding runs, the adapter is emptied and then refilled from the current
        // LiveData value. A null value leaves it empty.
        adapter.clear()
        list.value?.let { adapter.addPasses(it) }
    }
}
