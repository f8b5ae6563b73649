package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

/*
 * Enter on a typing field of the date/time dialog moves to the next field; Enter on the last field
 * of a picker leaves typing mode (the typed value stays in the picker).
 */

class FirstDateFieldAction(private val state: DateTimeDialogState) : () -> Unit {
    override fun invoke() {
        state.datePicker.getEditText(1)?.requestFocus()
    }
}

class SecondDateFieldAction(private val state: DateTimeDialogState) : () -> Unit {
    override fun invoke() {
        state.datePicker.getEditText(2)?.requestFocus()
    }
}

class ThirdDateFieldAction(private val state: DateTimeDialogState) : () -> Unit {
    override fun invoke() {
        state.updateEditTextMode()
    }
}

class FirstTimeFieldAction(private val state: DateTimeDialogState) : () -> Unit {
    override fun invoke() {
        state.timePicker.getEditText(1)?.requestFocus()
    }
}

class SecondTimeFieldAction(private val state: DateTimeDialogState) : () -> Unit {
    override fun invoke() {
        state.updateEditTextMode()
    }
}
