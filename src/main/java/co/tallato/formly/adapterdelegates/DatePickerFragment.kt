/*
 * Shows a themed date-picker dialog that opens on today and passes the chosen day to a single
 * listener as a Date. The listener must be set with setListener before a date is chosen; without
 * it the selection is dropped.
 */
package co.tallato.formly.adapterdelegates

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import co.tallato.CustomerMobileApp
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.JvmField

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    private var dateListener: OnSetDateListener? = null

    @JvmField
    @Inject
    var confHelper: ConfHelper? = null

    /**
     * DatePicker months are zero-based like Calendar's, so they pass through unchanged. The hour,
     * minute and second keep the current time.
     */
    private fun getDateFromDatePicker(datePicker: DatePicker): Date {
        val day = datePicker.dayOfMonth
        val month = datePicker.month
        val year = datePicker.year

        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        return calendar.time
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection happens here, when the dialog is created, and fills confHelper.
        CustomerMobileApp.component.inject(this)
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]
        val picker = DatePickerDialog(activity!!, R.style.CustomDialog, this, year, month, day)
        // Disables days before today by setting the lower bound just before the current moment.
        picker.datePicker.minDate = System.currentTimeMillis() - 1000
        return picker
    }

    override fun onDateSet(datePicker: DatePicker, selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        dateListener?.onSetDate(getDateFromDatePicker(datePicker))
    }

    fun setListener(onSetDateListener: OnSetDateListener?) {
        dateListener = onSetDateListener
    }

    interface OnSetDateListener {
        fun onSetDate(date: Date)
    }
}
