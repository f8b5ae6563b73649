// Stand-in for the maker's SESL picker widget androidx.picker.widget.SeslDatePicker: the framework DatePicker with the fork's listener, view-type and typing-mode members.
package androidx.picker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.EditText

open class SeslDatePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    DatePicker(context, attrs, defStyleAttr) {

    /** Told of each date change (shrunk `r_2` in the tree). */
    interface OnDateChangedListener {
        fun onDateChanged(year: Int, month: Int, dayOfMonth: Int)
    }

    /** Told when typing mode turns on or off (shrunk `s_2` in the tree). */
    interface OnEditTextModeChangedListener {
        fun onEditTextModeChanged(editTextMode: Boolean)
    }

    /** Told when the picker switches between calendar and spinner (shrunk `u_2` in the tree); the stock picker never switches. */
    interface OnViewTypeChangedListener

    init {
        // The stock spinner picker also shows a month grid beside its spinners, which squeezes the year's spinner out of
        // a phone's width; the add screen's row shows the spinners.
        @Suppress("DEPRECATION")
        calendarViewShown = false
    }

    private var editTextMode = false
    private var editTextModeListener: OnEditTextModeChangedListener? = null
    private var viewTypeListener: OnViewTypeChangedListener? = null

    /** Sets the date and the listener told of later changes. */
    fun init(year: Int, monthOfYear: Int, dayOfMonth: Int, listener: OnDateChangedListener?) {
        super.init(
            year,
            monthOfYear,
            dayOfMonth,
            if (listener == null) null else DatePicker.OnDateChangedListener { _, y, m, d -> listener.onDateChanged(y, m, d) },
        )
    }

    fun setOnEditTextModeChangedListener(listener: OnEditTextModeChangedListener?) {
        editTextModeListener = listener
    }

    fun setOnViewTypeChangedListener(listener: OnViewTypeChangedListener?) {
        viewTypeListener = listener
    }

    /** 0 calendar, 1 spinner; the stock picker keeps the one its theme gives. */
    fun setCurrentViewType(type: Int) = Unit

    val isEditTextMode: Boolean
        get() = editTextMode

    fun setEditTextMode(editTextMode: Boolean) {
        if (this.editTextMode == editTextMode) return
        this.editTextMode = editTextMode
        PickerEditTexts.setTyping(this, editTextMode)
        editTextModeListener?.onEditTextModeChanged(editTextMode)
    }

    /** Typing field of the date's first, second or third part; null where the stock picker shows none. */
    fun getEditText(index: Int): EditText? = PickerEditTexts.all(this).getOrNull(index)
}
