/*
 * Holds five mutable category counts, each starting at zero unless passed in, and turns them into
 * one readable line of text.
 */
package com.samsung.android.app.reminder.model.type

data class StatusLoggerCategoryCountData(
    var totalCategoryCount: Int = 0,
    var reminderCategoryCount: Int = 0,
    var sharedCategoryCount: Int = 0,
    var msCategoryCount: Int = 0,
    var pinCategoryCount: Int = 0,
) {
    /**
     * Writes every count in the order it is declared, replacing the text a data class would
     * produce by default.
     */
    override fun toString(): String =
        "StatusLoggerCategoryCountData{, totalCategoryCount=$totalCategoryCount" +
            ", reminderCategoryCount=$reminderCategoryCount" +
            ", sharedCategoryCount=$sharedCategoryCount" +
            ", msCategoryCount=$msCategoryCount" +
            ", pinCategoryCount=$pinCategoryCount}"
}
