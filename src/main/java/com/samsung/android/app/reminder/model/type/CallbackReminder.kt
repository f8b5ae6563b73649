/*
 * Groups callback reminders by phone number into one list entry headed by the newest reminder,
 * with the remaining reminders exposed as followers. getCallbackThreads builds these groups from a
 * flat reminder list, and checkExpand then flattens the list for display, inserting followers
 * right after each expanded group. Expanded state lives in a companion map keyed by call number,
 * so it is shared by every group object with the same number and survives rebuilding the list
 * until clearExpand empties it.
 */
package com.samsung.android.app.reminder.model.type

import android.net.Uri
import androidx.annotation.VisibleForTesting as TestVisibleAnnotation

/**
 * The reminders list must not be empty, since the group's own fields and its weight come from the
 * first element.
 */
class CallbackReminder(
    val callNumber: String,
    var reminders: List<Reminder>
) : Reminder(reminders[0]) {
    private var _isExpanded: Boolean = false
    private var _threads: List<CallbackFollower>? = null

    // Kotlin callers read `isExpanded` / `threads` as properties of isExpanded()/getThreads().
    var isExpanded: Boolean
        @JvmName("isExpandedValue") get() = isExpanded()
        @JvmName("setExpandedValue") set(value) = setExpanded(value)

    val threads: List<Reminder>
        @JvmName("threadsValue") get() = getThreads()

    init {
        weight = reminders[0].weight
    }

    override val listType: Int = 16

    val size: Int
        get() = reminders.size

    /**
     * Wraps every reminder after the first as a follower pointing back to this group; a group of
     * one has none.
     */
    private fun generateFollowingThreads(): List<CallbackFollower> {
        return reminders.subList(1, reminders.size).map {
            CallbackFollower(this, it)
        }
    }

    fun getAnyFavorite(): Int {
        // Reports 1 when any reminder in the group has favorite 1, else 0.
        return if (reminders.any { it.favorite == 1 }) {
            1
        } else {
            0
        }
    }

    /**
     * Followers are built on the first call, and the same list is returned afterwards.
     */
    fun getThreads(): List<Reminder> {
        if (_threads == null) {
            _threads = generateFollowingThreads()
        }
        return _threads!!
    }

    /**
     * Equal content needs the same call number, the same number of reminders and each pair
     * matching in order.
     */
    override fun isContentTheSame(target: ListItem?): Boolean {
        if (target !is CallbackReminder || callNumber != target.callNumber) {
            return false
        }

        if (reminders.size != target.reminders.size) {
            return false
        }

        for (i in reminders.indices) {
            if (!reminders[i].isContentTheSame(target.reminders[i])) {
                return false
            }
        }
        return true
    }

    fun isExpanded(): Boolean {
        // A group of one can't be expanded, and its map entry is reset to false so it stays that
        // way.
        if (reminders.size == 1) {
            expandedCache[callNumber] = false
            return false
        }
        // A number never set in the map reads as collapsed.
        return expandedCache[callNumber] ?: false
    }

    fun setExpanded(value: Boolean) {
        _isExpanded = value
        expandedCache[callNumber] = value
    }

    companion object {
        private val expandedCache = HashMap<String, Boolean>()
        private var reloadRequired = false

        @JvmStatic
        @TestVisibleAnnotation
        fun checkExpand(reminders: List<ListItem>): List<ListItem> {
            val newReminders = arrayListOf<ListItem>()
            reminders.forEach {
                // Followers already in the input are dropped and re-added only under expanded
                // groups, so running this on its own output adds no duplicates; e.g. [G expanded
                // with 3 reminders, R] becomes [G, F1, F2, R].
                if (it.listType != 17) {
                    newReminders.add(it)
                    if (it.listType == 16) {
                        // Any item with list type 16 must be a CallbackReminder, or this cast
                        // throws.
                        val cbReminder = it as CallbackReminder
                        if (cbReminder.isExpanded()) {
                            newReminders.addAll(cbReminder.getThreads())
                        }
                    }
                }
            }
            return newReminders
        }

        @JvmStatic
        @TestVisibleAnnotation
        fun clearExpand() {
            // Reload is flagged only when some group was expanded at clearing time; the flag keeps
            // that value until the next call.
            reloadRequired = expandedCache.values.any { it }
            expandedCache.clear()
        }

        @JvmStatic
        @TestVisibleAnnotation
        fun getCallbackThreads(reminders: List<Reminder>): List<Reminder> {
            // Only reminders with card type 4 are grouped; the rest are appended unchanged after
            // all groups.
            val callback = reminders.partition { it.cardType == 4 }
            val (callbackReminders, otherReminders) = callback

            // Groups by the digits of the number stored in the card data uri, newest first
            val result = callbackReminders.groupBy {
                // Keeps only the digits of the part after the scheme, e.g. data3 "tel:555-0100"
                // groups under 5550100; reminders without card data or data3 all share one group.
                it.cardData?.data3?.let { data -> Uri.parse(data) }?.encodedSchemeSpecificPart?.let { callNumber ->
                    Regex("[^0-9]").replace(callNumber, "")
                } ?: ""
            }.mapValues { (_, value) ->
                value.sortedWith(compareByDescending<Reminder> { it.createdTime }.thenByDescending { it.modifiedTime })
            }.map { (callNumber, callbackThreads) ->
                CallbackReminder(callNumber, callbackThreads)
            } + otherReminders

            // Groups keep the order in which their numbers first appear in the input, and within a
            // group the newest createdTime comes first, ties going to the newer modifiedTime, so
            // that reminder heads the group.
            return result
        }

        @JvmStatic
        @TestVisibleAnnotation
        fun getFirstReminder(item: ListItem?): Reminder? {
            // Gives the group head both for a group and for any of its followers, and null for
            // other items.
            return when (item) {
                is CallbackReminder -> item
                is CallbackFollower -> item.firstReminder
                else -> null
            }
        }

        @JvmStatic
        @TestVisibleAnnotation
        fun getReminders(item: ListItem): List<Reminder> {
            val callbackReminder = when (item) {
                is CallbackReminder -> item
                else -> null
            }

            // Only a group yields its reminders; followers and plain reminders give an empty list.
            return callbackReminder?.reminders ?: emptyList()
        }

        @JvmStatic
        @TestVisibleAnnotation
        fun isReloadRequired(): Boolean {
            return reloadRequired
        }
    }
}
