// Stand-in for the maker's SESL picker piece androidx.picker.widget.SeslDatePickerSpinnerLayout: the year/month/day
// spinners of SeslDatePicker with their typing mode, here the SeslDatePicker stand-in (stock date spinners).
package androidx.picker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

open class SeslDatePickerSpinnerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SeslDatePicker(context, attrs, defStyleAttr) {

    /** Typing into the fields is on. */
    @JvmField var isEditMode = false

    /** The view holding the fields; focus moves forward within it. */
    @JvmField val spinnerContainer: ViewGroup = this

    /** Takes what was typed: each stock field commits its text when it loses focus. */
    fun commitEditTexts() {
        PickerEditTexts.all(this).forEach { it.clearFocus() }
    }

    fun updateEditMode(editMode: Boolean) {
        isEditMode = editMode
        setEditTextMode(editMode)
    }

    companion object {
        /** Year, month and day. */
        const val FIELD_COUNT = 3
    }
}
