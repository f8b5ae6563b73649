// Stand-in for the maker's SESL wear picker piece androidx.picker.widget.SeslwDatePickerSpinnerLayout: the year/month/day
// spinners of SeslwDatePicker, here the stock date spinners (layout attribute android:datePickerMode="spinner").
package androidx.picker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker

open class SeslwDatePickerSpinnerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SeslDatePicker(context, attrs, defStyleAttr) {

    /** Told of each date the spinners turn to. */
    interface OnSpinnerDateChangedListener {
        fun onDateChanged(view: SeslwDatePickerSpinnerLayout, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    fun setOnSpinnerDateChangedListener(listener: OnSpinnerDateChangedListener?) {
        setOnDateChangedListener(
            if (listener == null) null else DatePicker.OnDateChangedListener { _, y, m, d -> listener.onDateChanged(this, y, m, d) },
        )
    }

    /** A tap outside the spinners ends typing. */
    fun onOutsideClick() {
        setEditTextMode(false)
    }
}
