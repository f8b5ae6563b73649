package sqlquery

/**
 * The parts of a SELECT on one table that ReminderRoomProvider.queryReminders puts together:
 * null or empty columns mean "*", and the selection args are bound, not spliced into the text.
 */
class SqlQueryBuilder(val table: String?) {
    var columns: Array<String>? = null
    var selection: String? = null
    var args: Array<String>? = null
    var orderBy: String? = null
}
