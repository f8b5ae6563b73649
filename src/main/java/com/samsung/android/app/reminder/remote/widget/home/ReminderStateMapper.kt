package com.samsung.android.app.reminder.remote.widget.home

import com.samsung.android.app.reminder.model.type.CallbackReminder
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import app.reminder.subtitle.ReminderDisplayUtils

/**
 * Maps one reminder to a list item of ten boolean flags; count is shared state, so reusing an
 * instance keeps adding across calls.
 */
class ReminderStateMapper {

    // Running total of set flags over every reminder mapped by this instance
    var count = 0

    fun createState(reminder: Reminder): ReminderListItem {
        val id: Int = reminder.id

        // Pending: not completed and item status 0
        val flag1 = !reminder.isCompleted && reminder.itemStatus == 0

        // DuringStatus
        val flag2 = ReminderDisplayUtils.hasValidDuringOption(reminder.alarm)
        // Each set flag adds one to count; flag1 never does, so one reminder adds at most nine.
        if (flag2) count++

        // RepeatStatus: repeating alarm or recurrence rule
        val flag3 = (reminder.alarm?.repeatType?.let { it > 0 && it != 10 } == true) ||
                !reminder.dates?.rrule.isNullOrEmpty()
        if (flag3) count++

        // Has contents of type 2
        val descList = Contents.getContentsListByType(reminder.contents, 2)
        // A null or empty list both mean no type-2 contents, so the stored flag is the negation.
        val flag4 = descList.isNullOrEmpty()
        val flag4Bool = !flag4
        if (!flag4) count++

        // Has attached files
        val flag5 = reminder.attachedFileList?.isNotEmpty() ?: false
        if (flag5) count++

        // Has web card data
        val flag6 = reminder.webCardData != null
        if (flag6) count++

        // Card type other than 0 and 7
        val cardTypeForFlag7 = (reminder.cardData ?: reminder.webCardData)?.cardType ?: 0
        val flag7 = cardTypeForFlag7 != 0 && cardTypeForFlag7 != 7
        if (flag7) count++

        val cardForBadge = reminder.cardData ?: reminder.webCardData
        cardForBadge?.cardType

        // Favorite
        val flag9 = reminder.favorite == 1
        if (flag9) count++

        // Both a time or date and a place or occasion are set
        val flag10 = (reminder.alarmTime != null || reminder.dates != null) &&
                (reminder.alarmPlace != null || reminder.alarmOccasion != null)
        if (flag10) count++

        // Callback reminder with more than one entry
        val flag11 = (reminder is CallbackReminder && reminder.size > 1)
        if (flag11) count++

        val state = ReminderListItem().apply {
            this.itemId = id
            this.flag1 = flag1
            this.flag2 = flag2
            this.flag3 = flag3
            this.flag4 = flag4Bool
            this.flag5 = flag5
            this.flag6 = flag6
            this.flag7 = flag7
            // Item fields are shifted by one from the local names: flag8 holds favorite, flag9
            // time-and-place, flag10 callback.
            this.flag8 = flag9
            this.flag9 = flag10
            this.flag10 = flag11
        }
        return state
    }
}
