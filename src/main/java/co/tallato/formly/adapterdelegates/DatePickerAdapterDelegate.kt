/*
 * Renders a Formly field as a button that shows a date and opens DatePickerFragment when tapped.
 * The delegate accepts items through FormlyDelegatesValidator and creates an inner holder, so the
 * holder can reach the delegate's textChangesSubject. A picked date is written to the button and
 * emitted with its Formly item on that subject; the date shown at bind time is never emitted.
 */
package co.tallato.formly.adapterdelegates

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentManager
import co.tallato.R.id
import co.tallato.domain.model.authentication.Formly
import co.tallato.formly.adapter.viewholder.FormlyViewHolder
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import rx.subjects.PublishSubject

class DatePickerAdapterDelegate(
    confHelper: ConfHelper,
    private val textChangesSubject: PublishSubject<Pair<Formly, String>>,
    private val fragmentManager: FragmentManager,
    private val validator: FormlyDelegatesValidator) : FormlyAdapterDelegate(confHelper) {

    override fun isFormlyForType(formly: Formly?, position: Int, items: List<Formly>): Boolean {
        return validator.datePickerAdapterDelegate(formly)
    }

    override fun onCreateFormlyViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FormlyViewHolder {
        val view = layoutInflater.inflate(R.layout.formly_date_picker_item,
                parent,
                false)
        return DatePickerViewHolder(view, confHelper, fragmentManager)
    }

    /**
     * Declared inner so that onBind can use the outer textChangesSubject. Its own fragmentManager
     * is the one the delegate passes in.
     */
    inner class DatePickerViewHolder(private val view: View, private val confHelper: ConfHelper, val fragmentManager: FragmentManager) : FormlyViewHolder(view) {

        override fun onBind(formly: Formly?, forms: List<Formly>) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault())
            // Every bind resets the button to today in the device locale, so a recycled view drops
            // any date picked earlier.
            view.findViewById<Button>(id.formlyDatePickerButton).text = dateFormat.format(Calendar.getInstance().time)

            view.findViewById<Button>(id.formlyDatePickerButton).setOnClickListener {
                // A new fragment is made on each click. The listener is set in code rather than
                // through fragment arguments, so only this instance holds it.
                val datePicker = DatePickerFragment()
                datePicker.setListener(object : DatePickerFragment.OnSetDateListener {
                    override fun onSetDate(date: Date) {
                        val selectedDate = SimpleDateFormat("yyyy-MM-dd",
                                Locale.US).format(date)
                        view.findViewById<Button>(id.formlyDatePickerButton).text = selectedDate
                        textChangesSubject.onNext(Pair.create(formly,
                                selectedDate))
                    }
                })
                datePicker.show(fragmentManager, DatePickerFragment::class.java.canonicalName)
            }
        }
    }
}
