/*
 * Serializable bundle of options describing how the category screen is opened, such as select
 * mode, move or default-storage origin, and traits of the reminders involved. As a data class,
 * equality and copies cover all eleven fields. The secondary constructors serve shorter call
 * sites: each leaves groupId null and maps its hasRepeat argument onto hasRrule.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import java.io.Serializable

data class CategoryParams(
    var isSelectMode: Boolean = false,
    var isFromMoveCategory: Boolean = false,
    var isFromDefaultStorage: Boolean = false,
    var hasMultipleReminders: Boolean = false,
    var hasRrule: Boolean = false,
    var hasAttachment: Boolean = false,
    var hasAlarmOccasion: Boolean = false,
    var checkListType: Int = 0,
    var groupType: Int = 0,
    var groupId: String? = null,
    var spaceId: String? = null
) : Serializable {

    /**
     * Only select mode is chosen here; every other field keeps the same value as the primary
     * defaults.
     */
    constructor(isSelectMode: Boolean) : this(
        isSelectMode = isSelectMode,
        isFromMoveCategory = false,
        isFromDefaultStorage = false,
        hasMultipleReminders = false,
        hasRrule = false,
        hasAttachment = false,
        hasAlarmOccasion = false,
        checkListType = 0,
        groupType = 0,
        groupId = null,
        spaceId = null
    )

    /**
     * The origin flags and hasMultipleReminders are fixed to false; only the reminder traits,
     * types and spaceId come from the caller.
     */
    constructor(
        isSelectMode: Boolean,
        hasRepeat: Boolean,
        hasAttachment: Boolean,
        hasAlarmOccasion: Boolean,
        checkListType: Int,
        groupType: Int,
        spaceId: String?
    ) : this(
        isSelectMode = isSelectMode,
        isFromMoveCategory = false,
        isFromDefaultStorage = false,
        hasMultipleReminders = false,
        hasRrule = hasRepeat,
        hasAttachment = hasAttachment,
        hasAlarmOccasion = hasAlarmOccasion,
        checkListType = checkListType,
        groupType = groupType,
        groupId = null,
        spaceId = spaceId
    )

    /**
     * Sets every field except groupId, which stays null; use the primary constructor to supply it.
     */
    constructor(
        isSelectMode: Boolean,
        isFromMoveCategory: Boolean,
        isFromDefaultStorage: Boolean,
        hasMultipleReminders: Boolean,
        hasRepeat: Boolean,
        hasAttachment: Boolean,
        hasAlarmOccasion: Boolean,
        checkListType: Int,
        groupType: Int,
        spaceId: String?
    ) : this(
        isSelectMode = isSelectMode,
        isFromMoveCategory = isFromMoveCategory,
        isFromDefaultStorage = isFromDefaultStorage,
        hasMultipleReminders = hasMultipleReminders,
        hasRrule = hasRepeat,
        hasAttachment = hasAttachment,
        hasAlarmOccasion = hasAlarmOccasion,
        checkListType = checkListType,
        groupType = groupType,
        groupId = null,
        spaceId = spaceId
    )
}
