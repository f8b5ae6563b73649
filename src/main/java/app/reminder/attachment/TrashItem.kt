package app.reminder.attachment

import com.samsung.android.app.reminder.model.type.Reminder

/**
 * A reminder read from reminder_trash: the reminder columns are set through the Reminder setters
 * after construction, and the trash columns (when and from where it was deleted, and the space it
 * belonged to) are kept here.
 */
class TrashItem(
    val insertedTime: Long,
    val trashType: Int,
    val relatedUuid: String?,
    val spaceName: String?,
    val spaceType: Int,
    val spaceIsOwnedByMe: Int,
    val spaceMembersCount: Int,
    val spaceColor: Int,
    val spaceIconIndex: Int,
    val spacePin: Boolean,
    val deletedFrom: String?
) : Reminder()
