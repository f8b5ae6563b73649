package com.samsung.android.app.reminder.remote.widget.home

class MonotoneItemKeyLambda(
    private val items: List<ReminderWidgetItem>
) : (Int) -> Long {
    override fun invoke(index: Int): Long {
        // Indexing still throws for an out-of-range index even though the item is unused.
        val reminderWidgetItem = items[index]
        // every item gets the same placeholder id
        return Long.MIN_VALUE
    }
}
