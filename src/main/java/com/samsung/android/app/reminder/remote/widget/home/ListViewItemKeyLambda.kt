package com.samsung.android.app.reminder.remote.widget.home

class ListViewItemKeyLambda(
    private val items: List<ReminderWidgetItem>,
) : (Int) -> Long {
    override fun invoke(index: Int): Long {
        // Indexing still throws IndexOutOfBoundsException for an index outside the list, even
        // though the result does not depend on the item.
        val reminderWidgetItem = items[index]
        // every item gets the same placeholder id
        return Long.MIN_VALUE
    }
}
