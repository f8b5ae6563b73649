/*
 * Utility functions for Reminder objects: copying fields into and out of a Bundle under fixed
 * string keys, several equality checks that compare different subsets of fields, emptiness and
 * checked-state change detection over the contents list, and deriving the title and search title
 * from the contents. The equality checks share private helpers that each compare one group of
 * scalar fields. Each public check combines those helpers with the list comparisons of Contents,
 * Alarm, CardData, AttachedFile and Dates. toBundle and fromBundle must keep the same key strings,
 * since fromBundle reads what toBundle writes. updateNote and updateSearchTitle both take their
 * text from getTitle, so its priority order decides the titles a reminder gets.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.VisibleForTesting as TestVisibleAnnotation
import java.util.Arrays

object ReminderUtils {
    @TestVisibleAnnotation
    @JvmStatic
    fun findUpdatedCheckItem(r1: Reminder, r2: Reminder): MutableList<Int> {
        val resultList = mutableListOf<Int>()
        val selfContents = r1.contents
        val otherContents = r2.contents
        // Positions only mean something when both lists line up one to one, so a null list or any
        // size difference yields an empty result rather than a partial match.
        if (selfContents == null || otherContents == null || selfContents.size != otherContents.size) {
            return resultList
        }
        val size = selfContents.size
        for (i in 0 until size) {
            val contents = selfContents[i]
            val otherReminder = otherContents[i]
            if (contents.contentsType == otherReminder.contentsType &&
                    contents.reminderUuid == otherReminder.reminderUuid &&
                    contents.text == otherReminder.text &&
                    contents.isChecked != otherReminder.isChecked) {
                resultList.add(i)
            }
        }
        return resultList
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun fromBundle(reminder: Reminder, bundle: Bundle) {
        reminder.id = bundle.getInt("mId", reminder.id)
        reminder.uuid = bundle.getString("mUuid", reminder.uuid)
        reminder.cloudUuid = bundle.getString("mCloudUuid", reminder.cloudUuid)
        reminder.calendarUuid = bundle.getString("mCalendarUuid")
        reminder.eventType = bundle.getInt("mEventType", 0)
        reminder.itemStatus = bundle.getInt("mItemStatus", 0)
        reminder.itemColor = bundle.getInt("mItemColor", 0)
        reminder.title = bundle.getString("mTitle")
        reminder.createdTime = bundle.getLong("mCreatedTime", 0)
        reminder.modifiedTime = bundle.getLong("mModifiedTime", 0)
        reminder.mainImageName = bundle.getString("mMainImageName")
        reminder.mainImageType = bundle.getInt("mMainImageType", 0)
        reminder.deletedForGear = bundle.getInt("mIsDeletedForGear", 0)
        reminder.gearSynced = bundle.getInt("mIsGearSynced", 0)
        reminder.dirtyForGear = bundle.getInt("mDirtyForGear", 1)
        reminder.deletedForCloud = bundle.getInt("mIsDeletedForCloud", 0)
        reminder.cloudSynced = bundle.getInt("mIsCloudSynced", 0)
        reminder.dirtyForCloud = bundle.getInt("mDirtyForCloud", 1)
        reminder.cloudSyncedAccount = bundle.getString("mCloudSyncedAccount")
        // toBundle skips a null list, so its key is absent and the list becomes null here.
        reminder.contents = bundle.getParcelableArrayList("mContents", Contents::class.java)
        reminder.alarmTime = bundle.getParcelable("mAlarmTime", AlarmTime::class.java)
        reminder.alarmPlace = bundle.getParcelable("mAlarmPlace", AlarmPlace::class.java)
        reminder.alarmOccasion = bundle.getParcelable("mAlarmOccasion", AlarmOccasion::class.java)
        reminder.webCardData = bundle.getParcelable("mWebCardData", CardData::class.java)
        reminder.cardData = bundle.getParcelable("mCardData", CardData::class.java)
        reminder.attachedFileList = bundle.getParcelableArrayList("mAttachedFileList", AttachedFile::class.java)
        reminder.groupId = bundle.getString("mGroupId")
        reminder.dirtyForGroupShare = bundle.getInt("mDirtyForGroupShare")
        reminder.deletedForGroupShare = bundle.getInt("mIsDeletedForGroupShare")
        reminder.spaceId = bundle.getString("mSpaceId")
        reminder.groupType = bundle.getInt("mGroupType")
        reminder.groupShare = bundle.getParcelable("mGroupShare", GroupShare::class.java)
        reminder.dates = bundle.getParcelable("mDates", Dates::class.java)
        reminder.favorite = bundle.getInt("mFavorite")
        reminder.weight = bundle.getLong("mWeight")
    }

    /**
     * Leaves out id, modifiedTime and searchTitle, so callers add modifiedTime themselves when it
     * matters.
     */
    private fun hasEqualReminderData(r1: Reminder, r2: Reminder): Boolean {
        return hasEqualReminderUuidData(r1, r2) && r1.eventType == r2.eventType && hasEqualReminderItemData(r1, r2) && r1.title == r2.title && r1.createdTime == r2.createdTime && hasEqualReminderImageData(r1, r2) && hasEqualReminderGroupData(r1, r2) && r1.spaceId == r2.spaceId && r1.favorite == r2.favorite && r1.weight == r2.weight
    }

    private fun hasEqualReminderGroupData(r1: Reminder, r2: Reminder): Boolean {
        return r1.groupId == r2.groupId && r1.groupType == r2.groupType
    }

    private fun hasEqualReminderImageData(r1: Reminder, r2: Reminder): Boolean {
        return r1.mainImageName == r2.mainImageName && r1.mainImageType == r2.mainImageType
    }

    private fun hasEqualReminderItemData(r1: Reminder, r2: Reminder): Boolean {
        return r1.itemStatus == r2.itemStatus && r1.itemColor == r2.itemColor
    }

    private fun hasEqualReminderUuidData(r1: Reminder, r2: Reminder): Boolean {
        return r1.uuid == r2.uuid && r1.cloudUuid == r2.cloudUuid && r1.calendarUuid == r2.calendarUuid
    }

    /**
     * Covers every gear, cloud and group-share flag plus the synced account, so a reminder whose
     * only change is its sync state still differs in the checks that use this helper.
     */
    private fun hasEqualSyncData(r1: Reminder, r2: Reminder): Boolean {
        return r1.deletedForGear == r2.deletedForGear && r1.gearSynced == r2.gearSynced && r1.dirtyForGear == r2.dirtyForGear && r1.deletedForCloud == r2.deletedForCloud && r1.cloudSynced == r2.cloudSynced && r1.dirtyForCloud == r2.dirtyForCloud && r1.cloudSyncedAccount == r2.cloudSyncedAccount && r1.dirtyForGroupShare == r2.dirtyForGroupShare && r1.deletedForGroupShare == r2.deletedForGroupShare
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun isContentTheSame(r1: Reminder, r2: Reminder): Boolean {
        // Two reminders that match in every field isEqual checks but have different modifiedTime
        // values count as different here.
        return isEqual(r1, r2) && r1.modifiedTime == r2.modifiedTime
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun isEmpty(reminder: Reminder): Boolean {
        reminder.contents?.let {
            it.forEach { contents: Contents ->
                val text = contents.text
                if (text != null && text.isNotEmpty()) {
                    return false
                }
            }
        }
        reminder.attachedFileList?.let {
            it.forEach { file: AttachedFile ->
                val fileName = file.fileName
                if (fileName != null && fileName.isNotEmpty()) {
                    return false
                }
            }
        }
        return true
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun isEqual(r1: Reminder, r2: Reminder?): Boolean {
        if (r1 === r2) return true
        if (r2 == null) return false
        return (hasEqualReminderData(r1, r2) && hasEqualSyncData(r1, r2) && Arrays.equals(r1.iconImage, r2.iconImage) && Contents.isEqualList(r1.contents, r2.contents) && Alarm.isEqualList(r1.alarmList, r2.alarmList) && CardData.isEqual(r1.cardData, r1.webCardData, r2.cardData, r2.webCardData) && AttachedFile.isEqualList(r1.attachedFileList, r2.attachedFileList) && Dates.isEqual(r1.dates, r2.dates))
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun isEqualForCallbackReminder(r1: CallbackReminder?, r2: CallbackReminder?): Boolean {
        if (r1 == null && r2 == null) return true
        if (r1 == null) return false
        if (r2 == null) return false

        // Only the call number, the count of grouped reminders and the expanded state are
        // compared. An edit inside a grouped reminder that keeps the count the same still counts
        // as equal.
        return (r1.callNumber == r2.callNumber && r1.reminders.size == r2.reminders.size && r1.isExpanded == r2.isExpanded)
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun isEqualForDetailViewUpdate(r1: Reminder, r2: Reminder): Boolean {
        return hasEqualReminderData(r1, r2) &&
                Arrays.equals(r1.iconImage, r2.iconImage) &&
                Contents.isEqualList(r1.contents, r2.contents) &&
                Alarm.isEqualForDetailViewUpdate(r1.alarm, r2.alarm) &&
                CardData.isEqual(r1.cardData, r1.webCardData, r2.cardData, r2.webCardData) &&
                AttachedFile.isEqualListForDetailViewUpdate(r1.attachedFileList, r2.attachedFileList) &&
                Dates.isEqual(r1.dates, r2.dates) &&
                GroupShare.isEqual(r1.groupShare, r2.groupShare)
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun isEqualForListBind(r1: Reminder, r2: Reminder?): Boolean {
        if (r1 === r2) return true
        if (r2 == null) return false
        if (r1.listType != r2.listType) return false
        if (r1.isExpired != r2.isExpired) return false
        return isEqualForListBindContent(r1, r2)
    }

    private fun isEqualForListBindContent(r1: Reminder, r2: Reminder): Boolean {
        // Contents are compared ignoring checked state, so a toggled checkbox alone keeps the item
        // equal. The last check passes when neither reminder is a CallbackReminder, because both
        // casts give null, and fails when only one is.
        return (hasEqualReminderData(r1, r2) && hasEqualSyncData(r1, r2) && Arrays.equals(r1.iconImage, r2.iconImage) && Contents.isEqualListExceptCheckedState(r1.contents, r2.contents) && Alarm.isEqualList(r1.alarmList, r2.alarmList) && CardData.isEqual(r1.cardData, r1.webCardData, r2.cardData, r2.webCardData) && AttachedFile.isEqualList(r1.attachedFileList, r2.attachedFileList) && Dates.isEqual(r1.dates, r2.dates) && isEqualForCallbackReminder(r1 as? CallbackReminder, r2 as? CallbackReminder))
    }

    /**
     * Narrower than isEqual: title, weight, contents, alarms and dates are not compared, so a
     * change to those alone leaves the result true.
     */
    fun isEqualForSaLogging(r1: Reminder, r2: Reminder?): Boolean {
        if (r1 === r2) return true
        if (r2 == null) return false
        return hasEqualReminderUuidData(r1, r2) && r1.eventType == r2.eventType && r1.itemStatus == r2.itemStatus && r1.itemColor == r2.itemColor && r1.createdTime == r2.createdTime && hasEqualReminderImageData(r1, r2) && hasEqualReminderGroupData(r1, r2) && isEqualForSaLoggingSub(r1, r2)
    }

    private fun isEqualForSaLoggingSub(r1: Reminder, r2: Reminder): Boolean {
        return r1.spaceId == r2.spaceId && r1.favorite == r2.favorite && hasEqualSyncData(r1, r2) && Arrays.equals(r1.iconImage, r2.iconImage) && CardData.isEqual(r1.cardData, r1.webCardData, r2.cardData, r2.webCardData) && AttachedFile.isEqualList(r1.attachedFileList, r2.attachedFileList)
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun isExpired(alarm: Alarm?): Boolean {
        // Only an eventStatus of 2 counts, and a null alarm returns false.
        return alarm != null && alarm.eventStatus == 2
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun isGroupSynced(groupType: Int, dirtyForGroupShare: Int): Boolean {
        // True only for groupType 1 together with dirtyForGroupShare 0.
        return groupType == 1 && dirtyForGroupShare == 0
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun toBundle(reminder: Reminder): Bundle {
        return Bundle().apply {
            putInt("mId", reminder.id)
            putString("mUuid", reminder.uuid)
            putString("mCloudUuid", reminder.cloudUuid)
            putString("mCalendarUuid", reminder.calendarUuid)
            putInt("mEventType", reminder.eventType)
            putInt("mItemStatus", reminder.itemStatus)
            putInt("mItemColor", reminder.itemColor)
            putString("mTitle", reminder.title)
            putLong("mCreatedTime", reminder.createdTime)
            putLong("mModifiedTime", reminder.modifiedTime)
            putString("mMainImageName", reminder.mainImageName)
            putInt("mMainImageType", reminder.mainImageType)
            putInt("mIsDeletedForGear", reminder.deletedForGear)
            putInt("mIsGearSynced", reminder.gearSynced)
            putInt("mDirtyForGear", reminder.dirtyForGear)
            putInt("mIsDeletedForCloud", reminder.deletedForCloud)
            putInt("mIsCloudSynced", reminder.cloudSynced)
            putInt("mDirtyForCloud", reminder.dirtyForCloud)
            putString("mCloudSyncedAccount", reminder.cloudSyncedAccount)
            reminder.contents?.let { putParcelableArrayList("mContents", ArrayList<Parcelable>(it)) }
            putParcelable("mAlarmTime", reminder.alarmTime)
            putParcelable("mAlarmPlace", reminder.alarmPlace)
            putParcelable("mAlarmOccasion", reminder.alarmOccasion)
            putParcelable("mWebCardData", reminder.webCardData)
            putParcelable("mCardData", reminder.cardData)
            reminder.attachedFileList?.let { putParcelableArrayList("mAttachedFileList", ArrayList<Parcelable>(it)) }
            putString("mGroupId", reminder.groupId)
            putInt("mDirtyForGroupShare", reminder.dirtyForGroupShare)
            putInt("mIsDeletedForGroupShare", reminder.deletedForGroupShare)
            putString("mSpaceId", reminder.spaceId)
            putInt("mGroupType", reminder.groupType)
            putParcelable("mGroupShare", reminder.groupShare)
            putParcelable("mDates", reminder.dates)
            putInt("mFavorite", reminder.favorite)
            putLong("mWeight", reminder.weight)
        }
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun updateNote(reminder: Reminder) {
        getTitle(reminder)?.takeIf { it.isNotEmpty() }?.let {
            reminder.title = Contents.getMeaningfulTitleText(it)
            reminder.searchTitle = Contents.getSearchTitleText(it)
        }
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun updateTitleIfEmpty(reminder: Reminder) {
        // When updateNote found text it has already set searchTitle, so the second check runs
        // updateSearchTitle only if searchTitle is still empty.
        if (reminder.title.isNullOrEmpty()) {
            updateNote(reminder = reminder)
        }
        if (reminder.searchTitle.isNullOrEmpty()) {
            updateSearchTitle(reminder = reminder)
        }
    }

    /**
     * Refreshes searchTitle only and leaves title unchanged.
     */
    fun updateSearchTitle(reminder: Reminder) {
        getTitle(reminder)?.takeIf { it.isNotEmpty() }?.let {
            reminder.searchTitle = Contents.getSearchTitleText(it)
        }
    }

    /**
     * Picks text by contentsType priority: type 4, then type 1, then type 2, and returns null when
     * none has text. Example: for contents [type 2 "milk", type 1 "eggs", type 1 "bread"] there is
     * no type 4, so the last type 1 text, "bread", is returned.
     */
    fun getTitle(reminder: Reminder): String? {
        var title: String? = ""
        // A null contents list returns an empty string rather than null. The callers here treat
        // both alike through takeIf { it.isNotEmpty() }.
        reminder.contents ?: return title

        var titleCheckList: String? = ""
        var titleCheckListCheck: String? = ""
        reminder.contents?.let { contentsList ->
            contentsList.forEach {
                // Type 4 and type 2 keep their first non-empty text, while type 1 keeps the last
                // non-empty one seen.
                when (it.contentsType) {
                    2 -> {
                        if (titleCheckList.isNullOrEmpty())
                            titleCheckList = it.text
                    }
                    1 -> {
                        if (!it.text.isNullOrEmpty())
                            titleCheckListCheck = it.text
                    }
                    4 -> {
                        if (title.isNullOrEmpty())
                            title = it.text
                    }
                }
            }
        }

        if (title.isNullOrEmpty().not()) return title

        if (titleCheckListCheck.isNullOrEmpty().not()) return titleCheckListCheck

        if (titleCheckList.isNullOrEmpty().not()) return titleCheckList

        return null
    }

    @TestVisibleAnnotation
    @JvmStatic
    fun getContentsByType(reminder: Reminder, type: Int?): Contents? {
        // Returns the first item with the requested contentsType. A null type or a null contents
        // list gives null.
        return reminder.contents?.firstOrNull {
            val checkedState = it.contentsType
            type != null && checkedState == type
        }
    }
}
