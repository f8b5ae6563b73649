// Stand-in for the maker's SESL picker widget androidx.picker.widget.SeslNumberPicker: the framework NumberPicker with the fork's listener, formatter and typing-mode members.
package androidx.picker.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.EditText
import android.widget.NumberPicker

open class SeslNumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.numberPickerStyle) :
    NumberPicker(context, attrs, defStyleAttr) {

    /** Told of each value change (shrunk `J_2` in the tree). */
    interface OnValueChangeListener {
        fun onValueChange(picker: SeslNumberPicker, oldVal: Int, newVal: Int)
    }

    /** Text shown for a value (shrunk `G_2` in the tree). */
    interface Formatter {
        fun format(value: Int): String
    }

    private var editTextMode = false
    private var formatter: Formatter? = null

    fun setOnValueChangedListener(listener: OnValueChangeListener?) {
        super.setOnValueChangedListener(
            if (listener == null) null else NumberPicker.OnValueChangeListener { _, oldVal, newVal -> listener.onValueChange(this, oldVal, newVal) },
        )
    }

    fun setFormatter(formatter: Formatter?) {
        this.formatter = formatter
        super.setFormatter(if (formatter == null) null else NumberPicker.Formatter { formatter.format(it) })
    }

    /**
     * Shows the current value through the formatter at once (the fork's `a()`, called right after
     * setFormatter/setWrapSelectorWheel); the framework picker otherwise keeps the unformatted
     * text in its field until the wheel first moves.
     */
    fun refreshValueText() {
        val text = formatter?.format(value) ?: value.toString()
        for (field in PickerEditTexts.all(this)) field.setText(text)
        invalidate()
    }

    /** The field a value is typed into (the framework picker always holds one). */
    fun getEditText(): EditText = PickerEditTexts.all(this).first()

    /**
     * Whether the picker shows its typing field instead of the wheel; the fork switches to it when
     * its field is touched, so a focused field counts.
     */
    val isEditTextMode: Boolean
        get() = editTextMode || getEditText().isFocused

    /** Leaving typing mode takes the focus off the field, which commits the typed value. */
    fun setEditTextMode(editTextMode: Boolean) {
        if (isEditTextMode == editTextMode) return
        this.editTextMode = editTextMode
        PickerEditTexts.setTyping(this, editTextMode)
    }

    /** Whether typing may be switched on at all. */
    fun setEditTextModeEnabled(enabled: Boolean) {
        descendantFocusability = if (enabled) FOCUS_AFTER_DESCENDANTS else FOCUS_BLOCK_DESCENDANTS
        if (!enabled) setEditTextMode(false)
    }

    fun setPickerContentDescription(description: String?) {
        contentDescription = description
    }

    /** Colour of the values while not selected. */
    fun setCustomNumberPickerIdleColor(color: Int) {
        if (Build.VERSION.SDK_INT >= 29) setTextColor(color)
    }
}
