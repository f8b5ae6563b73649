// Stand-in for the maker's SESL picker widget androidx.picker.widget.SeslTimePicker: the framework TimePicker with the fork's listener and typing-mode members.
package androidx.picker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TimePicker

open class SeslTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TimePicker(context, attrs, defStyleAttr) {

    /** Told of each time change (shrunk `A0_2` in the tree). */
    interface OnTimeChangedListener {
        fun onTimeChanged(hourOfDay: Int, minute: Int)
    }

    /** Told when typing mode turns on or off (shrunk `z0_2` in the tree). */
    interface OnEditTextModeChangedListener {
        fun onEditTextModeChanged(editTextMode: Boolean)
    }

    private var editTextMode = false
    private var editTextModeListener: OnEditTextModeChangedListener? = null
    private var fiveMinuteInterval = false

    fun setOnTimeChangedListener(listener: OnTimeChangedListener?) {
        super.setOnTimeChangedListener(
            if (listener == null) null else TimePicker.OnTimeChangedListener { _, hour, minute -> listener.onTimeChanged(hour, minute) },
        )
    }

    fun setOnEditTextModeChangedListener(listener: OnEditTextModeChangedListener?) {
        editTextModeListener = listener
    }

    val isEditTextMode: Boolean
        get() = editTextMode

    fun setEditTextMode(editTextMode: Boolean) {
        if (this.editTextMode == editTextMode) return
        this.editTextMode = editTextMode
        PickerEditTexts.setTyping(this, editTextMode)
        editTextModeListener?.onEditTextModeChanged(editTextMode)
    }

    /** Typing field of the hour (0) or minute (1); null where the stock picker shows none. */
    fun getEditText(index: Int): EditText? = PickerEditTexts.all(this).getOrNull(index)

    /** Minutes move in steps of five: the current minute is rounded down to one. */
    fun set5MinuteInterval(interval: Boolean) {
        fiveMinuteInterval = interval
        if (interval && minute % 5 != 0) minute -= minute % 5
    }

    /** Colour of the values while not selected; the stock picker keeps its theme colours. */
    fun setCustomTimePickerIdleColor(color: Int) = Unit
}
