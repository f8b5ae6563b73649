/*
 * List row model for a message banner, carrying its type, text, sync state and counters. Every
 * instance reports id 0 and listType 22, so isContentTheSame decides whether it changed by
 * comparing all eight mutable fields.
 */
package app.list.category

import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.ui.list.viewholders.MessageType
import com.samsung.android.app.reminder.ui.list.viewholders.SyncState

class MessageListItem : ListItem {
    @JvmField
    var messageType: MessageType? = null
    @JvmField
    var messageText: String? = null
    var isPending: Boolean = false
    var timestamp: Long = 0
    @JvmField
    var syncState: SyncState? = null
    @JvmField
    var isRead: Boolean = false
    var count: Int = 0
    var updatedAt: Long = 0

    override val id: Int
        get() = 0

    override val listType: Int
        get() = 22

    override fun isContentTheSame(listItem: ListItem?): Boolean {
        // Null or any other ListItem type never matches.
        if (listItem !is MessageListItem) return false
        return isPending == listItem.isPending &&
            messageText == listItem.messageText &&
            messageType == listItem.messageType &&
            syncState == listItem.syncState &&
            timestamp == listItem.timestamp &&
            isRead == listItem.isRead &&
            count == listItem.count &&
            updatedAt == listItem.updatedAt
    }
}
