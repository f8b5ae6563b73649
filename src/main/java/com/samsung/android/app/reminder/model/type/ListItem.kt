/*
 * Describes one row of a list: its id, a listType code from the constants below, and a content
 * comparison with another row. The uuid, focus background and centre-focus properties default to
 * null or false unless an item overrides them.
 */
package com.samsung.android.app.reminder.model.type

interface ListItem {
    val id: Int

    val listType: Int

    /**
     * Reports whether this row shows the same content as target; target may be null.
     */
    fun isContentTheSame(target: ListItem?): Boolean

    val reminderUuid: String?
        get() = null

    /** Whether the row draws the focus background; false unless an item says otherwise. */
    val showFocusBG: Boolean
        get() = false

    val isFocusableOnCenter: Boolean
        get() = false

    /**
     * Row type codes for listType. No constant here takes 11, and HIGHLIGHT_REMINDER stands apart
     * at 100.
     */
    companion object {
        const val NO_ITEM = -1
        const val REMINDER = 1
        const val TIP = 2
        const val SUBHEADER = 3
        const val SUGGESTION = 4
        const val SEARCH_HISTORY = 5
        const val SUGGESTION_HEADER = 6
        const val EMPTY = 7
        const val CREATE = 8
        const val SPACE = 9
        const val TRASH_HEADER = 10
        const val CATEGORY_LIST = 12
        const val AUTO_CATEGORY_LIST = 13
        const val TRY_THESE_HEAD = 14
        const val TRY_THESE_ITEM = 15
        const val CALLBACK_THREAD = 16
        const val CALLBACK_THREAD_FOLLOWER = 17
        const val EMPTY_CATEGORY_LIST = 18
        const val FEED_BACK_LIST = 19
        const val SEARCH_FILTER = 20
        const val SEARCH_MIGHT_BE_LOOKING_FOR = 21
        const val TOP_MESSAGE = 22
        const val HIGHLIGHT_REMINDER = 100
    }
}
