/*
 * Gives content-provider style access to the reminder Room database: SELECT queries that return
 * cursors, row inserts and updates on the writable database, a per-reminder event_type
 * recomputation, and moving reminders to trash. Each public method looks up the ReminderComponent
 * through EntryPointLocator and calls getReminderDatabase on every call. The constructor keeps
 * three DAOs for moveToTrash. moveToTrash parses uuids out of a selection string, drops any
 * already in reminder_trash, inserts the rest as trash rows, moves their attachment images and
 * then notifies observers of ReminderProvider.baseUri.
 */
package app.reminder.provider

import androidx.room.util.performBlocking
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import app.log2.AppLogger
import app.reminder.dispatch2.ReminderComponent
import app.reminder.util.DispatchPredicate
import app.reminder.util.NetworkUtils
import app.reminder.util.RegexMatchPredicate
import app.reminder.util.TrashUtils
import com.samsung.android.app.reminder.room.dao.CardAndAttachmentUuidLoader
import com.samsung.android.app.reminder.room.dao.CardDataDao
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore
import com.samsung.android.app.reminder.room.dao.SqlInClauseBuilder
import com.samsung.android.app.reminder.room.dao.StringListQuery4
import com.samsung.android.app.reminder.room.dao.TrashReader
import reminder.data.ReminderProvider
import app.reminder.entry.ReminderEntryPoint
import locator.EntryPointLocator
import androidx.sqlite.db.SimpleSQLiteQuery as RawSqlQuery
import sqlquery.SqlQueryBuilder
import java.util.Locale

class ReminderRoomProvider(val context: Context) {
    val reminderDao: CardDataDao
    val eventDao: SpaceCategoryStore
    val trashDao: TrashReader

    /**
     * Resolves the database once, at construction. A failing locate or a failing cast to
     * ReminderComponent therefore throws from the constructor.
     */
    init {
        val component = EntryPointLocator.locate(
            context,
            ReminderEntryPoint::class.java
        ) as ReminderComponent
        val database = component.getReminderDatabase()
        database.alarmDao() // first call — result unused
        reminderDao = database.cardDataDao()
        database.trashReader() // second call — result unused
        eventDao = database.spaceCategoryStore()
        trashDao = database.trashReader()
    }

    /**
     * Returns without doing anything when trash is disabled, when expression is null or empty, or
     * when no uuid survives parsing and the RegexMatchPredicate filter. uuidColumnName is only
     * logged and passed to insertTrashItems, where null becomes an empty string.
     */
    fun moveToTrash(expression: String?, uuidColumnName: String?, args: Array<String>?) {
        val context = this.context
        if (!TrashUtils.isTrashEnabled(context)) {
            return
        }

        var uuids: List<String>? = null
        if (!expression.isNullOrEmpty()) {
            // Lowercasing and stripping all whitespace lets the substring matches below find
            // "uuidin(" and "uuid=" whatever the case or spacing. For example, "UUID IN (?, ?)"
            // becomes "uuidin(?,?)".
            var normalized =
                expression.lowercase(Locale.ROOT).filterNot { it.isWhitespace() }

            // Substitute each selection argument for its placeholder, one at a time
            if (!args.isNullOrEmpty()) {
                var index = 0
                // Placeholders are filled left to right, so args[0] goes to the first "?". Extra
                // args are ignored, and leftover placeholders stay when args run out.
                while (normalized.contains("?") && index < args.size) {
                    normalized = normalized.replaceFirst("?", args[index])
                    index++
                }
            }

            // Normalizes again because the substituted arguments may carry uppercase letters or
            // whitespace. For example, the arg "A B" turns "uuid=?" into "uuid=A B" and then into
            // "uuid=ab".
            normalized = normalized.lowercase(Locale.ROOT).filterNot { it.isWhitespace() }

            // Only one form is read, and "uuidin(" wins when both appear. For "uuidin('a','b')",
            // the text after "uuidin(" up to the last ")" is unquoted and split on commas, giving
            // [a, b].
            val rawIds = when {
                "uuidin(" in normalized -> normalized
                    .substringAfter("uuidin(")
                    .substringBeforeLast(")")
                    .replace("\"", "")
                    .replace("'", "")
                    .split(",")

                "uuid=" in normalized -> {
                    // Keeps everything after the first "uuid=", so any trailing clause text
                    // remains. Only the first 36 characters are then kept, and shorter text yields
                    // null.
                    val id = normalized
                        .substringAfter("uuid=")
                        .replace("\"", "")
                        .replace("'", "")
                    if (id.length >= 36) id.substring(0, 36).split(",") else null
                }

                else -> null
            }

            // Keeps only the ids accepted by the RegexMatchPredicate wrapped in DispatchPredicate.
            // A null rawIds leaves uuids null, and the method then returns just below.
            uuids = rawIds?.stream()?.filter(DispatchPredicate(RegexMatchPredicate(), 0))?.toList()
        }

        if (uuids.isNullOrEmpty()) {
            return
        }

        // Prepares a lookup of which requested uuids already exist in reminder_trash.
        // StringListQuery4 receives both this SQL and the uuid list.
        val sql = SqlInClauseBuilder.buildInClause(
            uuids,
            StringBuilder().append("SELECT uuid FROM reminder_trash WHERE uuid IN ("),
            ")",
            "toString(...)"
        )
        // Holds the uuids already present in reminder_trash. They are logged as skipped and
        // removed from the list to insert.
        val reason = performBlocking(
            trashDao.database,
            true,
            false,
            StringListQuery4(
                sql,
                uuids
            )
        ) as List<String>
        AppLogger.logInfo(
            "RoomProvider",
            "[moveToTrash] requested: " + uuids.size + ", skip: " + reason.size + ": " + uuidColumnName
        )

        // Works on a copy, so uuids itself is left unchanged. For example, requested [a, b, c]
        // with [b] already trashed leaves [a, c].
        val deletedUuids = ArrayList(uuids)
        deletedUuids.removeAll(reason)

        // The HashSet drops duplicate uuids from the loader result before the images are moved.
        val attachmentUuids = HashSet(
            performBlocking(
                reminderDao.database,
                false,
                true,
                CardAndAttachmentUuidLoader(reminderDao, deletedUuids)
            ) as List<String>
        )

        // Stamps the trash rows with the current time in milliseconds. This step and the image
        // move still run when every requested uuid was already trashed and deletedUuids is empty.
        trashDao.insertTrashItems(deletedUuids, 0, System.currentTimeMillis(), uuidColumnName.orEmpty(), true)
        TrashUtils.moveImagesToTrash(context, attachmentUuids)

        // Observers are notified only after both the trash rows and the images have been handled.
        NetworkUtils.notifyChange(context.contentResolver, ReminderProvider.baseUri)
    }

    /**
     * Runs a raw SQL string with optional bind args directly on the database. The caller owns the
     * returned cursor and must close it.
     */
    fun query2(query: String, bindArgs: Array<String>?): Cursor {
        val component = EntryPointLocator.locate(
            context,
            ReminderEntryPoint::class.java
        ) as ReminderComponent
        val database = component.getReminderDatabase()
        return database.query(query, bindArgs)
    }

    /**
     * Assembles "SELECT <columns or *> FROM table [WHERE selection] [ORDER BY orderBy]" by hand
     * and binds selectionArgs to the placeholders in selection. For example, columns [uuid, title]
     * with selection "uuid=?" give "SELECT uuid, title FROM <table> WHERE uuid=?".
     */
    fun queryReminders(
        table: String?,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?
    ): Cursor {
        val component = EntryPointLocator.locate(
            context,
            ReminderEntryPoint::class.java
        ) as ReminderComponent
        val database = component.getReminderDatabase()
        // The builder serves here only as a holder: its fields are set and then read back while
        // the SQL text is built.
        val builder = SqlQueryBuilder(table)
        builder.columns = columns
        builder.selection = selection
        builder.args = selectionArgs
        builder.orderBy = orderBy

        val query = StringBuilder(120).apply {
            append("SELECT ")
            val columns = builder.columns
            // Null or empty columns select every column with "*".
            if (columns != null && columns.isNotEmpty()) {
                columns.forEachIndexed { index, column ->
                    if (index > 0) {
                        append(", ")
                    }
                    append(column)
                }
                // The trailing space separates the last column from "FROM".
                append(' ')
            } else {
                append("* ")
            }
            append("FROM ")
            append(builder.table)

            val selection = builder.selection
            if (!selection.isNullOrEmpty()) {
                append(" WHERE ")
                append(selection)
            }

            val orderBy = builder.orderBy
            if (!orderBy.isNullOrEmpty()) {
                append(" ORDER BY ")
                append(orderBy)
            }
        }.toString()
        
        return database.query(RawSqlQuery(query, builder.args))
    }

    /**
     * Inserts through the writable database, passing 0 as the conflict algorithm, and returns the
     * row id that insert reports.
     */
    fun insertRow(values: ContentValues, table: String): Long {
        val component = EntryPointLocator.locate(
            context,
            ReminderEntryPoint::class.java
        ) as ReminderComponent
        val database = component.getReminderDatabase()
        val db = database.openHelper.writableDatabase
        return db.insert(table, 0, values)
    }

    /**
     * Passes 5 as the conflict algorithm and returns the number of rows changed. A null
     * whereClause updates every row of the table.
     */
    fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int {
        val component = EntryPointLocator.locate(
            context,
            ReminderEntryPoint::class.java
        ) as ReminderComponent
        val database = component.getReminderDatabase()
        val db = database.openHelper.writableDatabase
        return db.update(table, 5, values, whereClause, whereArgs)
    }

    /**
     * Recomputes event_type for the reminder with this uuid, based on which related rows exist in
     * alarm_event, dates, location_event and occasion_event. A null or empty uuid does nothing.
     */
    fun updateEventTypes(uuid: String?) {
        if (uuid.isNullOrEmpty()) {
            return
        }
        
        val component = EntryPointLocator.locate(
            context,
            ReminderEntryPoint::class.java
        ) as ReminderComponent
        val database = component.getReminderDatabase()
        val db = database.openHelper.writableDatabase
        // The CASE branches are tried in order, so the combined cases win. A reminder with both
        // alarm_event and location_event rows gets 8, not 4. Dates rows count only together with a
        // location or occasion row. With no related rows the value is 0.
        db.execSQL("UPDATE reminder SET event_type = CASE WHEN EXISTS (SELECT _id FROM alarm_event WHERE reminder_uuid = reminder.uuid) AND EXISTS (SELECT _id FROM location_event WHERE reminder_uuid = reminder.uuid) THEN 8 WHEN EXISTS (SELECT _id FROM dates WHERE dates.reminder_uuid = reminder.uuid) AND EXISTS (SELECT _id FROM location_event WHERE reminder_uuid = reminder.uuid) THEN 9 WHEN EXISTS (SELECT _id FROM alarm_event WHERE reminder_uuid = reminder.uuid) AND EXISTS (SELECT _id FROM occasion_event WHERE reminder_uuid = reminder.uuid) THEN 10 WHEN EXISTS (SELECT _id FROM dates WHERE dates.reminder_uuid = reminder.uuid) AND EXISTS (SELECT _id FROM occasion_event WHERE reminder_uuid = reminder.uuid) THEN 11 WHEN EXISTS (SELECT _id FROM alarm_event WHERE reminder_uuid = reminder.uuid) THEN 4 WHEN EXISTS (SELECT _id FROM location_event WHERE reminder_uuid = reminder.uuid) THEN 5 WHEN EXISTS (SELECT _id FROM occasion_event WHERE reminder_uuid = reminder.uuid) THEN 6 ELSE 0 END WHERE uuid = ?", arrayOf(uuid))
    }

    companion object {
        /**
         * Appends each remaining row of cursor to destinationCursor, reading the named columns as
         * strings in the given order. It closes cursor afterwards, even on error. A column missing
         * from cursor throws IllegalArgumentException.
         */
        fun copyCursorRows(cursor: Cursor, destinationCursor: MatrixCursor, columns: Array<String>) {
            cursor.use { c ->
                while (c.moveToNext()) {
                    val row = destinationCursor.newRow()
                    columns.forEach { columnName ->
                        val columnIndex = c.getColumnIndexOrThrow(columnName)
                        row.add(c.getString(columnIndex))
                    }
                }
            }
        }
    }
}
