/*
 * Reads and writes reminder card data, checklist contents and dates rows through Room. Each method
 * hands a one-shot connection action to performBlocking and casts the result to the type it
 * expects. Deletions by reminder build their IN clauses with appendPlaceholders, one placeholder
 * per uuid, and pass the uuid list for binding. Card data deletions split the matched rows by
 * whether graph_linked_resource_id is set: unlinked rows are removed and linked rows are only
 * flagged. Methods with several steps, such as update and the card data deletions, issue each step
 * as its own performBlocking call, in the order written.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.AttachedFile

/**
 * Each call runs its work through performBlocking on database; reads pass (true, false), writes pass (false,
 * true).
 */
class CardDataDao(val database: RoomDatabase) {

    /**
     * This is lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException; the DAO itself never assigns it.
     */
    lateinit var transactionHelper: ReminderDaoBase

    /**
     * The adapter fields are built once per DAO and are public, so actions below that receive this
     * DAO, such as InsertCardDataAction and DatesInsertion, can reach them.
     */
    val cardDataInserter = AttachedFileInsertAdapter()

    val datesInserter = ContentsInsertAdapter()

    val contentsInserter = CardDataInsertAdapter()

    val cardDataQuery = GroupShareInsertAdapter()

    val datesQuery = DatesInsertAdapter()

    val cardDataListQuery = DueDateInsertAdapter()

    val cardDataByUuidQuery = AttachedFileDeleteAdapter()

    val linkedCardDataQuery = DueDateDeletionAdapter()

    val cardDataUpdater = AttachedFileUpdateAdapter()

    val datesUpdater = DatesUpdateAdapter()

    companion object {
        // @JvmStatic exposes this as a static method to Java callers; the DAO is passed in as an
        // argument because the companion has no instance of its own.
        @JvmStatic
        fun queryDatesAtCurrentTime(dao: CardDataDao): Dates? {
            // The clock is read once, so the query compares against a single instant for the whole
            // call.
            val now = System.currentTimeMillis()
            return performBlocking(
                dao.database,
                true,
                false,
                DatesSnoozeQuery(now)
            ) as Dates?
        }
    }

    fun getCardDataListByUuid(reminderUuid: String): List<AttachedFile> {
        return performBlocking(database, true, false, GetAttachedFilesByReminder(reminderUuid)) as List<AttachedFile>
    }

    /**
     * Applies the same unlinked/linked split as deleteLinkedCardData, but only to rows of one
     * app_card_type.
     */
    fun deleteCardDataByType(cardType: Int, reminderUuids: List<String>) {
        val placeholdersSb = StringBuilder()
        // The SQL puts the uuid placeholders before the card type, so with two uuids it reads IN
        // (?,?) AND app_card_type = ? and the type sits at position 3.
        appendPlaceholders(placeholdersSb, reminderUuids.size)
        
        // Rows without a linked graph resource are deleted; linked ones are only flagged as deleted.
        val deleteNonLinkedQuery = "DELETE FROM card_data WHERE reminder_uuid IN ($placeholdersSb) AND app_card_type = ? AND (graph_linked_resource_id IS NULL OR graph_linked_resource_id = '')"

        performBlocking(
            database,
            false,
            true,
            UpdateWithInClauseAndCount(deleteNonLinkedQuery, reminderUuids.size, cardType, reminderUuids)
        ) as Int

        // This WHERE test on graph_linked_resource_id is the exact complement of the one above, so
        // each matched row is either removed or flagged, never both; the same placeholder text
        // serves because the uuid count is unchanged.
        val markDeletedQuery = "UPDATE card_data SET is_deleted = 1  WHERE reminder_uuid IN ($placeholdersSb) AND app_card_type = ? AND (graph_linked_resource_id IS NOT NULL AND graph_linked_resource_id != '')"

        performBlocking(
            database,
            false,
            true,
            CountQueryTask(markDeletedQuery, reminderUuids.size, cardType, reminderUuids)
        ) as Int
    }

    fun getCardData(reminderUuid: String, isReminderUuid: Boolean): CardData? {
        // The flag only picks which lookup runs; both lookups take the same uuid string.
        return if (isReminderUuid) {
            performBlocking(database, true, false, GetCardDataByReminder(reminderUuid)) as CardData?
        } else {
            performBlocking(database, true, false, FindCardDataByReminderUuid(reminderUuid)) as CardData?
        }
    }

    /**
     * Returns the Long produced by InsertCardDataAction, which also receives this DAO.
     */
    fun insertCardData(cardData: CardData): Long {
        return performBlocking(
            database,
            false, 
            true, 
            InsertCardDataAction(this, cardData)
        ) as Long
    }

    /**
     * Deletes every card_data row of the reminders, linked to a graph resource or not (a GRAPH
     * request replaces the reminder's cards wholesale).
     */
    fun deleteCardDataForReminder(reminderUuids: List<String>) {
        val placeholders = StringBuilder()
        appendPlaceholders(placeholders, reminderUuids.size)
        performBlocking(
            database,
            false,
            true,
            UpdateWithStringArgs("DELETE FROM card_data WHERE reminder_uuid IN ($placeholders)", reminderUuids)
        )
    }

    /**
     * Applies the delete-or-flag split to every card type of the given reminders; only the uuids
     * are bound, so position i holds reminderUuids[i - 1].
     */
    fun deleteLinkedCardData(reminderUuids: List<String>) {
        val deletePlaceholdersSb = StringBuilder()
        appendPlaceholders(deletePlaceholdersSb, reminderUuids.size)

        // Rows without a linked graph resource are deleted; linked ones are only flagged as deleted.
        val deleteNonLinkedQuery = "DELETE FROM card_data WHERE reminder_uuid IN ($deletePlaceholdersSb) AND (graph_linked_resource_id IS NULL OR graph_linked_resource_id = '')"

        performBlocking(
            database,
            false,
            true,
            UpdateWithStringArgs(deleteNonLinkedQuery, reminderUuids)
        ) as Int

        // A second builder is filled for the update; its text matches the first one because the
        // count is the same.
        val markPlaceholdersSb = StringBuilder()
        appendPlaceholders(markPlaceholdersSb, reminderUuids.size)

        val markDeletedQuery = "UPDATE card_data SET is_deleted = 1  WHERE reminder_uuid IN ($markPlaceholdersSb) AND (graph_linked_resource_id IS NOT NULL AND graph_linked_resource_id != '')"

        performBlocking(
            database,
            false,
            true,
            UpdateByStringArgsAndCount(markDeletedQuery, reminderUuids)
        ) as Int
    }

    /**
     * Both branches run the same ContentsByReminderQuery; only the false branch drops rows
     * afterward.
     */
    fun getCardDataList(reminderUuid: String, isReminderUuid: Boolean): List<Contents> {
        return if (isReminderUuid) {
            performBlocking(database, true, false, ContentsByReminderQuery(reminderUuid)) as List<Contents>
        } else {
            // Filtering happens in memory after the read: rows with deletedForGraph 0, 1 and 0
            // leave two entries, kept in their original order.
            performBlocking(
                database,
                true, 
                false, 
                ContentsByReminderQuery(reminderUuid)
            ).let { all -> (all as List<Contents>).filter { it.deletedForGraph == 0 } }
        }
    }

    /**
     * Replaces the checklist rows (contentsType 2) of each reminder named in the list with the
     * given contents; other contents rows of those reminders stay as they are.
     */
    fun update(contents: List<Contents>) {
        // distinct keeps one delete per reminder: contents for uuids A, A and B cause two deletes,
        // one for A and one for B.
        for (reminderUuid in contents.map { it.reminderUuid }.distinct()) {
            performBlocking(database, false, true, BindStringListUpdate("DELETE FROM contents WHERE reminder_uuid = ? AND contentsType = 2", listOf(reminderUuid)))
        }
        // The insert runs after every delete, so the deletes cannot remove the new checklist rows;
        // an empty list triggers no delete at all.
        insertContents(contents)
    }

    fun insertContents(contents: List<Contents>) {
        performBlocking(
            database,
            false,
            true,
            ReminderInsert(this, contents)
        )
    }

    fun getDates(reminderUuid: String): Dates? {
        return performBlocking(
            database,
            true,
            false,
            DatesByReminderUuid(reminderUuid)
        ) as Dates?
    }

    fun deleteDatesByUuids(reminderUuids: List<String>) {
        val placeholdersSb = StringBuilder()
        appendPlaceholders(placeholdersSb, reminderUuids.size)
        val query = "DELETE FROM dates WHERE reminder_uuid IN ($placeholdersSb)"
        // There is one placeholder per uuid, and ExecuteStatementWithArgs2 binds the list in
        // order.
        performBlocking(database, false, true, ExecuteStatementWithArgs2(query, reminderUuids))
    }

    /**
     * Number of dates rows of the given reminders; one placeholder per uuid.
     */
    fun getDateReminderAlarmCount(reminderUuids: List<String>): Int {
        val placeholdersSb = StringBuilder()
        appendPlaceholders(placeholdersSb, reminderUuids.size)
        val query = "SELECT count(*) FROM dates WHERE reminder_uuid IN ($placeholdersSb)"
        return performBlocking(database, true, false, CountByStringArgsQuery(query, reminderUuids))
    }

    /**
     * File names (relative to the files directory) that the given reminders point to: attached
     * images and card data files (data4), the two places AttachedFileLookup checks for other
     * references. The uuids are bound once for each part of the union.
     */
    fun getImageData(reminderUuids: List<String>): List<String> {
        val placeholdersSb = StringBuilder()
        appendPlaceholders(placeholdersSb, reminderUuids.size)
        val query = "SELECT original_image_path FROM attached_file WHERE original_image_path IS NOT NULL AND original_image_path != '' AND reminder_uuid IN ($placeholdersSb)" +
            " UNION SELECT data4 FROM card_data WHERE data4 IS NOT NULL AND data4 != '' AND reminder_uuid IN ($placeholdersSb)"
        // The placeholder block appears twice in the SQL, so the list is doubled: uuids [a, b]
        // bind as a, b, a, b. UNION also drops a name that appears in both tables.
        return performBlocking(database, true, false, BindAndQueryStringList(query, reminderUuids + reminderUuids))
    }

    fun insertDates(dates: Dates): Long {
        return performBlocking(
            database,
            false, 
            true, 
            InsertDatesForReminder(this, dates)
        ) as Long
    }

    /**
     * dates may be null and is passed on unchanged to DatesInsertion; the Int that DatesInsertion
     * returns is handed back.
     */
    fun updateDates(dates: Dates?): Int {
        return performBlocking(
            database,
            false, 
            true, 
            DatesInsertion(this, dates)
        ) as Int
    }

    /**
     * Returns Dates rows, not card data, for the uuid list, as read by DatesByReminderUuidsQuery,
     * which also receives this DAO.
     */
    fun getCardDataByUuids(reminderUuidList: List<String>): List<Dates> {
        return performBlocking(
            database,
            false, 
            true, 
            DatesByReminderUuidsQuery(this, reminderUuidList)
        ) as List<Dates>

    }

    /**
     * The flag picks CardDataQuery or CardDataLookup; CardDataLookup also receives a fixed 0.
     */
    fun getCardDataByUuid(reminderUuid: String, isReminderUuid: Boolean): CardData? {
        return if (isReminderUuid) {
            performBlocking(database, true, false, CardDataQuery(reminderUuid)) as CardData?
        } else {
            performBlocking(database, true, false, CardDataLookup(reminderUuid, 0)) as CardData?
        }
    }

    /**
     * The flag picks between CategoryViewUpdater, which is given a fixed 0, and
     * CardDataByReminderQuery; either result is cast to CardData?.
     */
    fun getLinkedCardData(reminderUuid: String, isReminderUuid: Boolean): CardData? {
        return if (isReminderUuid) {
            performBlocking(
                database,
                true, 
                false, 
                CategoryViewUpdater(reminderUuid, 0)
            ) as CardData?
        } else {
            performBlocking(
                database,
                true, 
                false, 
                CardDataByReminderQuery(reminderUuid)
            ) as CardData?
        }
    }
}
