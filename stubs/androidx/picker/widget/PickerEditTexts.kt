// Shared helpers of the stand-ins for the maker's SESL picker widgets (SeslNumberPicker, SeslTimePicker, SeslDatePicker): the text fields the stock pickers hold.
package androidx.picker.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

internal object PickerEditTexts {
    /** The picker's text fields in layout order. */
    fun all(root: View): List<EditText> {
        val out = ArrayList<EditText>()
        fun walk(v: View) {
            if (v is EditText) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Typing mode on: first field focused with the keyboard; off: fields lose focus, keyboard hidden. */
    fun setTyping(root: View, on: Boolean) {
        val fields = all(root)
        val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (on) {
            val first = fields.firstOrNull() ?: return
            first.requestFocus()
            imm?.showSoftInput(first, 0)
        } else {
            fields.forEach { it.clearFocus() }
            imm?.hideSoftInputFromWindow(root.windowToken, 0)
        }
    }
}
