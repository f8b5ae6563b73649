/*
 * Builds display-ready Reminder objects from a reminder row and the related rows loaded with it.
 * setSubtitleItem calls setters on the wrapped Reminder and returns that same instance. It takes
 * the first alarm and dates entry, non-empty attachments, undeleted contents, the last group
 * share, undeleted card data and one space category. toReminderItem maps a single row, and
 * toReminder maps a whole list on a parallel stream with one shared space category map.
 */
package com.samsung.android.app.reminder.model.type

/**
 * Each related list may be null or empty, and the alarm and dates lists may also hold null
 * elements, which firstOrNull returns as null.
 */
data class ReminderForList(
    val reminder: Reminder,
    var alarmTime: List<AlarmTime?>?,
    var alarmPlace: List<AlarmPlace?>?,
    var alarmOccasion: List<AlarmOccasion?>?,
    var dates: List<Dates?>?,
    var contents: List<ContentsForList>?,
    var cardData: List<CardData>?,
    var attachedFiles: List<AttachedFile>?,
    var spaceCategories: List<SpaceCategory>?,
    var groupShares: List<GroupShare>?
) {
    companion object {
        /** The mapping step of toReminder (ReminderForListMapper). */
        fun toReminderItem(spaceCategoryMap: Map<String, SpaceCategory>?, reminderForList: ReminderForList): Reminder {
            return setSubtitleItem(reminderForList, spaceCategoryMap)
        }

        private fun setSubtitleItem(reminderForList: ReminderForList, spaceCategoryMap: Map<String, SpaceCategory>?): Reminder {
            val reminder = reminderForList.reminder
            val eventType = reminder.eventType
            // Only these event types take their alarm from the first alarm time
            var isAlarmTimeSet = false
            // Types 5/9 need a place, 6/11 an occasion, and 1/4/7 a time; any other type sets no
            // alarm. For example, type 9 with an empty alarmPlace list falls back to event type 0.
            when (eventType) {
                5, 9 -> {
                    val alarmPlaceList = reminderForList.alarmPlace
                    val alarmPlace = alarmPlaceList?.firstOrNull()
                    if (alarmPlace != null) {
                        reminder.setAlarmPlace(alarmPlace)
                    } else {
                        reminder.setEventType(0)
                    }
                }
                6, 11 -> {
                    val alarmOccasionList = reminderForList.alarmOccasion
                    val alarmOccasion = alarmOccasionList?.firstOrNull()
                    if (alarmOccasion != null) {
                        // Only the concrete occasion is passed on, not the AlarmOccasion wrapper.
                        reminder.setAlarmOccasion(alarmOccasion.concreteAlarmOccasion)
                    } else {
                        reminder.setEventType(0)
                    }
                }
                8 -> {
                    val alarmTimeList = reminderForList.alarmTime
                    val alarmTime = alarmTimeList?.firstOrNull()
                    val alarmPlaceList = reminderForList.alarmPlace
                    val alarmPlace = alarmPlaceList?.firstOrNull()
                    // Both entries are required; if either is missing nothing is set and, unlike
                    // the single-alarm cases, the event type is not reset to 0.
                    if (alarmTime != null && alarmPlace != null) {
                        reminder.setAlarmTimeOrPlaceOccasion(alarmTime, alarmPlace, null)
                    }
                }
                10 -> {
                    val alarmTimeList = reminderForList.alarmTime
                    val alarmTime = alarmTimeList?.firstOrNull()
                    val alarmOccasionList = reminderForList.alarmOccasion
                    val alarmOccasion = alarmOccasionList?.firstOrNull()
                    if (alarmTime != null && alarmOccasion != null) {
                        reminder.setAlarmTimeOrPlaceOccasion(alarmTime, null, alarmOccasion)
                    }
                }
                1, 4, 7 -> {
                    isAlarmTimeSet = true
                }
            }

            if (isAlarmTimeSet) {
                val alarmTimeList = reminderForList.alarmTime
                val alarmTime = alarmTimeList?.firstOrNull()
                if (alarmTime != null) {
                    reminder.setAlarmTime(alarmTime)
                } else {
                    reminder.setEventType(0)
                }
            }

            val datesList = reminderForList.dates
            val dates = datesList?.firstOrNull()
            if (dates != null) {
                reminder.setDates(dates)
            }

            val attachedFilesList = reminderForList.attachedFiles
            // An empty list is skipped rather than passed on, so the setter is only reached with
            // at least one file.
            if (attachedFilesList != null && attachedFilesList.isNotEmpty()) {
                reminder.setAttachedFileList(attachedFilesList)
            }

            val contentsForListList = reminderForList.contents
            if (contentsForListList != null && contentsForListList.isNotEmpty()) {
                val contentsList = ArrayList<Contents>()
                for (contentsForList in contentsForListList) {
                    // Every ContentsForList must carry non-null contents, since the next line
                    // dereferences it with !!.
                    var contents: Contents? = contentsForList.contents
                    // Skip contents already deleted on the synced graph side
                    val isDeleted = contents!!.graphSynced > 0 && contents.deletedForGraph > 0
                    if (isDeleted) {
                        contents = null
                    }
                    contents?.let { contentsList.add(it) }
                }
                // Runs whenever the source list was non-empty, even if every entry was filtered
                // out and contentsList is empty.
                reminder.setContents(contentsList, false)
            }

            val groupSharesList = reminderForList.groupShares
            // If several shares exist, the last one in the list is used.
            val groupShare = groupSharesList?.lastOrNull()
            if (groupShare != null) {
                reminder.groupShare = groupShare
            }

            val cardDataList = reminderForList.cardData
            if (cardDataList != null) {
                for (cardData in cardDataList) {
                    if (!cardData.isDeleted) {
                        when (cardData.cardType) {
                            7 -> reminder.setWebCardData(cardData, false)
                            8 -> reminder.toDoCardData = cardData
                            else -> reminder.setCardData(cardData)
                        }
                    }
                }
            }

            // Space category lookup: own space, then the local space, then the first related category
            val spaceCategoryKey = reminder.spaceId
            // Looked up by the reminder's spaceId; a null map skips both map lookups and goes
            // straight to the reminder's own category list.
            var spaceCategory = spaceCategoryMap?.let { it[spaceCategoryKey] }
            if (spaceCategory == null) {
                spaceCategory = spaceCategoryMap?.let { it["LOCAL_SPACE"] }
                if (spaceCategory == null) {
                    val spaceCategoriesList = reminderForList.spaceCategories
                    spaceCategory = spaceCategoriesList?.firstOrNull()
                }
            }
            // May pass null when the map lookups fail and spaceCategories is null or empty.
            reminder.setSpaceCategory(spaceCategory)
            return reminder
        }

        /**
         * Rows are mapped concurrently, but the collected list keeps the input order. The same map
         * instance is read by every mapping call.
         */
        fun toReminder(reminderForLists: List<ReminderForList>, spaceCategoryMap: Map<String, SpaceCategory>? = null): List<Reminder> {
            return reminderForLists.parallelStream()
                .map<Reminder> { setSubtitleItem(it, spaceCategoryMap) }.toList()
        }
    }
}
