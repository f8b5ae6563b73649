package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun updateMediumItemCheckedState(reminder: ReminderWidgetItem, isChecked: MutableState<Boolean>) {
    // Keyed on the item, so the state is reset only when the item changes; booleanValue must hold
    // at least three characters or this throws.
    LaunchedEffect(reminder) {
        // the flag at index 2 of the boolean value string marks the item as checked
        isChecked.value = reminder.booleanValue?.getOrNull(2) == '1'
    }
}
